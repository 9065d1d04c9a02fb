/*
 * Contract for a component that can issue runtime permission requests and report whether a
 * rationale should be shown.
 */
package com.pribevan.shangyu.manager;

import android.support.annotation.NonNull;

/**
 * 描述 权限请求者（fragment，activity等）
 *
 */

public interface PermissionRequester {
    void requestRuntimePermissions(@NonNull String[] permissions, int requestCode);
    boolean shouldShowRationale(@NonNull String perm);
}
