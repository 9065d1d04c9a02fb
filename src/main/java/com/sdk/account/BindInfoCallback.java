package com.sdk.account;

/**
 * 回调函数
 */
public interface BindInfoCallback extends BaseCallback {

    /**
     * 手机/邮箱关系查询成功，会回调返回已绑定手机、邮箱等信息
     */
    void onBindInfo(AccountInfo accountInfo);
}
