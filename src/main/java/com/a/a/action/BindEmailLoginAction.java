/*
 * Builds the request that makes an email address a login name for the account given by sndaId,
 * using a query session key and an email session key. On success it only logs and leaves the
 * result unset.
 */
package com.a.a.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sdk.account.core.AppConfig;
import com.sdk.common.net.ProxyUtils;

import org.json.JSONObject;

public class BindEmailLoginAction extends BaseAction {
    private static final String TAG = "SetEmailToLoginAction";

    public BindEmailLoginAction(Context context) {
        // Registers under action code 19 and changes nothing else, so the base action's default
        // method and response format apply.
        super(context, 19);
    }

    @Override
    public void buildParams(Object... args) {
        params.put("appId", AppConfig.getAppId());
        // areaId is left out only when it is null or empty; after a successful AppConfig.init it
        // is at least "1", so this skip matters only before init or after a failed one.
        if(!TextUtils.isEmpty(AppConfig.getAreaId())) {
            params.put("areaId", AppConfig.getAreaId());
        }
        params.put("clientIp", ProxyUtils.getLocalIpAddress());
        // Expects four arguments in this order: email, sndaId, query session key, email session
        // key; String.valueOf turns a null into the text "null", and fewer than four arguments
        // throws ArrayIndexOutOfBoundsException.
        params.put("email", String.valueOf(args[0]));
        params.put("sndaId", String.valueOf(args[1]));
        params.put("querySessionKey", String.valueOf(args[2]));
        params.put("emailSessionKey", String.valueOf(args[3]));
        putDefaultParams(2);
    }

    @Override
    protected String getUrl() {
        return "http://hps.passport.example/msc/user/bindLoginEmail";
    }

    @Override
    public void parseResult(JSONObject json) throws Exception {
        Log.i(TAG, "set email to login success");
    }

}
