/*
 * Registers an account in one of two modes chosen by the first argument. Quick mode sends only the
 * common fields and receives generated credentials. Username mode sends a chosen name and password
 * with a session key and an optional captcha. The mode is stored in a field and steers both getUrl
 * and parseResult, so buildParams must run before either.
 */
package com.a.a.action;

import android.content.Context;

import com.sdk.account.core.AppConfig;
import com.sdk.common.net.ProxyUtils;

import org.json.JSONObject;

public class RegisterAction extends BaseAction {

    public static final int QUICK_MODE = 0;
    public static final int USERNAME_MODE = 1;

    private int mode;

    public RegisterAction(Context context) {
        super(context, 11);
        // responseFormat 1 is set here and in ValidateCodeAction, the two actions that call the
        // reguser host.
        this.responseFormat = 1;
    }

    @Override
    public void buildParams(Object... args) {
        // Unboxing throws NullPointerException on a null mode and ClassCastException on a
        // non-Integer; a mode other than 0 or 1 adds only the common fields below.
        mode = (Integer) args[0];
        switch (mode) {
            case QUICK_MODE:
                break;
            case USERNAME_MODE:
                params.put("userName", encode(args[1]));
                params.put("password", encode(args[2]));
                params.put("sessionKey", String.valueOf(args[3]));
                // Username mode needs five arguments; a null args[4] leaves validateCode out,
                // which is what login does when no captcha is required.
                if (args[4] != null) {
                    params.put("validateCode", String.valueOf(args[4]));
                }
                break;
        }

        params.put("userIp", ProxyUtils.getLocalIpAddress());
        params.put("appId", AppConfig.getAppId());
        putDefaultParams(0);
    }

    @Override
    protected String getUrl() {
        switch (mode) {
            case QUICK_MODE:
                return "http://reguser.passport.example/user/register/quick.json";
            case USERNAME_MODE:
                return "http://reguser.passport.example/user/register/username.json";
        }
        // Reached only for a mode other than QUICK_MODE or USERNAME_MODE.
        return null;
    }

    @Override
    public void parseResult(JSONObject json) throws Exception {
        switch (mode) {
            case QUICK_MODE:
                String bfAccount = json.getString("bfAccount");
                String password = json.getString("password");
                // Quick mode result is {sndaId, bfAccount, password, ptId}; getLoginInfo forwards
                // only the first three.
                result = new String[]{json.getString("sndaId"), bfAccount, password, json.getString("ptId")};
                break;
            case USERNAME_MODE:
                // Username mode result has two entries; loginWithCode reads only index 0 and
                // reuses its own username and password.
                result = new String[]{json.getString("sndaId"), json.getString("username")};
                break;
        }
    }

}
