/*
 * Process-wide singleton that runs Android runtime permission requests and reports through
 * PermissionCallback. request() drops permissions already granted, answers at once when none are
 * left or when any missing one needs a rationale, and otherwise stores requester and callback
 * under a new request code before asking the system. The host must forward
 * onRequestPermissionsResult with that code, which removes the entry and sorts the answer into all
 * granted or denied and permanently denied.
 */
package com.pribevan.shangyu.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 动态权限管理
 * <br>全部已授权 → onPermissionsChecked(true)；申请后全部授权 → onPermissionsChecked(false)
 * <br>曾被拒绝（应给出说明）→ onPermissionsGranted(被拒绝的权限)，不再申请
 * <br>申请后仍有被拒绝 → onPermissionsResult(被拒绝的, 被永久拒绝的)
 */
public class PermissionManager {

    private static PermissionManager instance;
    /**
     * Open requests keyed by request code; an entry lives until its result is forwarded.
     */
    private final SparseArray<Pending> pending = new SparseArray<>();
    private int nextCode = 100;

    private PermissionManager() {
    }

    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    public void request(PermissionRequester requester, PermissionCallback callback, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // The requester is cast to Context, so it must be a Context as well as a
            // PermissionRequester.
            if (ContextCompat.checkSelfPermission((Context) requester, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onPermissionsChecked(true);
            return;
        }
        for (String permission : denied) {
            if (requester.shouldShowRationale(permission)) {
                // No system dialog is shown on this path, and the callback receives the full
                // missing list, not just the permission that needs a rationale.
                callback.onPermissionsGranted(denied);
                return;
            }
        }
        int code = nextCode++;
        pending.put(code, new Pending(requester, callback));
        requester.requestRuntimePermissions(denied.toArray(new String[denied.size()]), code);
    }

    public void requestPermissions(PermissionRequester requester, PermissionCallback callback, String... permissions) {
        request(requester, callback, permissions);
    }

    /**
     * 由 BaseActivity.onRequestPermissionsResult 转入
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Pending p = pending.get(requestCode);
        // Unknown or already handled codes are ignored.
        if (p == null) return;
        pending.remove(requestCode);
        List<String> denied = new ArrayList<>();
        List<String> deniedForever = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant entry, as from an interrupted request, counts as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // Denied with no rationale wanted afterwards is treated as never ask again: CAMERA
                // denied with shouldShowRationale false lands in both lists.
                if (!p.requester.shouldShowRationale(permissions[i])) {
                    deniedForever.add(permissions[i]);
                }
            }
        }
        if (denied.isEmpty()) {
            p.callback.onPermissionsChecked(false);
        } else {
            p.callback.onPermissionsResult(denied, deniedForever);
        }
    }

    private static class Pending {
        final PermissionRequester requester;
        final PermissionCallback callback;

        Pending(PermissionRequester requester, PermissionCallback callback) {
            this.requester = requester;
            this.callback = callback;
        }
    }
}
