/*
 * Fetches a registration session key from the reguser host, together with whether a captcha is
 * required and an optional captcha image URL.
 */
package com.a.a.action;

import android.content.Context;

import com.sdk.account.core.AppConfig;
import com.sdk.common.net.ProxyUtils;

import org.json.JSONObject;

public class ValidateCodeAction extends BaseAction {

    public ValidateCodeAction(Context context) {
        super(context, 12);
        // The request is marked unsigned and sends only userIp, appId and the default fields.
        this.unsigned = true;
        this.responseFormat = 1;
    }

    @Override
    public void buildParams(Object... args) {
        params.put("userIp", ProxyUtils.getLocalIpAddress());
        params.put("appId", AppConfig.getAppId());
        putDefaultParams(0);
    }

    @Override
    protected String getUrl() {
        return "http://reguser.passport.example/user/validate-code.json";
    }

    @Override
    public void parseResult(JSONObject json) throws Exception {
        String sessionKey = json.getString("sessionKey");
        boolean needCaptcha = json.getBoolean("isNeedValidateCode");
        String captchaImageUrl = null;
        if (json.has("imgSrc")) {
            captchaImageUrl = json.getString("imgSrc");
        }
        // Result is {sessionKey, Boolean needCaptcha, image URL or null};
        // AccountSdk.getAccountInfo unpacks it in that order.
        result = new Object[] { sessionKey, needCaptcha, captchaImageUrl };

    }

}
