/*
 * Relative endpoint paths that BaseAction.execute appends to HttpHelper.BASE_URL_HPS before adding
 * the query string.
 */
package com.sdk.account.action;

/**
 * 账号服务接口路径（相对 HttpHelper.BASE_URL_HPS）
 */
public class ActionCodes {
    public static final String CHECK_ACCOUNT = "msc/user/checkAccount";
    public static final String SESSION = "msc/user/session";
    public static final String CHANGE_PASSWORD = "msc/user/changePassword";
}
