package com.pribevan.shangyu.manager;

import java.util.List;

/**
 * 描述 动态权限回调
 *
 */

public interface PermissionCallback {

    /**
     *
     * 申请结果(返回已被授权的和被拒绝两个集合)
     */
    void onPermissionsResult(List<String> granted,List<String> deny);

    /**
     * 权限已被授权
     */

    void onPermissionsChecked(boolean byChecked);


    /**
     * 权限申请之前，检查是否被授权，是则直接执行被保护代码
     */
    void onPermissionsGranted(List<String> permissions);
}
