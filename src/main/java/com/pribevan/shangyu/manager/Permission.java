/*
 * Constants aliasing four Android runtime permission names, in the form PermissionManager.request
 * accepts.
 */
package com.pribevan.shangyu.manager;

import android.Manifest;

/**
 * 描述 应用用到的动态权限
 */
public final class Permission {
    public static final String STORAGE_READE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String STORAGE_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String PHONE_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
}
