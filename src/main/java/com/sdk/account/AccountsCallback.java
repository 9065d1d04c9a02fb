package com.sdk.account;

import java.util.List;

/**
 * 回调函数
 */
public interface AccountsCallback extends BaseCallback {

    /**
     * 当绑定关系查询成功，会回调返回已绑定账号列表
     */
    void onAccounts(List<String> accounts);
}
