/*
 * Checks an SMS code against the session key SendSmsCodeAction stored for the same account, and on
 * success returns that account as the result.
 */
package com.a.a.action;

import android.content.Context;

import com.sdk.account.core.AppConfig;
import com.sdk.common.net.ProxyUtils;

import org.json.JSONObject;

public class ValidSmsCodeAction extends BaseAction {

    private String account;

    public ValidSmsCodeAction(Context context) {
        super(context, 6);
    }

    @Override
    public void buildParams(Object... args) {
        account = String.valueOf(args[0]);
        params.put("vcode", String.valueOf(args[1]));
        // getSessionKey returns null unless a code was requested under exactly this account
        // string.
        params.put("smsSessionKey", SendSmsCodeAction.getSessionKey(account));
        params.put("appId", AppConfig.getAppId());
        params.put("areaId", AppConfig.getAreaId());
        params.put("clientIp", ProxyUtils.getLocalIpAddress());
        putDefaultParams(2);
    }

    @Override
    protected String getUrl() {
        return "http://hps.passport.example/msc/info/validCode";
    }

    @Override
    public void parseResult(JSONObject json) throws Exception {
        // validateSmsCode compares this returned account with the one it asked about.
        result = account;
    }

}
