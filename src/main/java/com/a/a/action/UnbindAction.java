/*
 * Removes a phone or email binding from an account. The bindType taken from the first argument
 * selects the endpoint and the name logged on success; the field and FIELD_NAMES come from
 * BindAction.
 */
package com.a.a.action;

import android.content.Context;
import android.util.Log;

import com.sdk.account.core.AppConfig;
import com.sdk.common.net.ProxyUtils;

import org.json.JSONObject;

public class UnbindAction extends BindAction {

    public UnbindAction(Context context) {
        super(context, 3);
    }

    @Override
    public void buildParams(Object... args) {
        // 0 selects the phone endpoint and any other value selects email; parseResult's
        // FIELD_NAMES[bindType] throws if the value is outside that array.
        bindType = (Integer) args[0];

        params.put("sndaId", String.valueOf(args[1]));
        // Three arguments are read; a null comment is left out of the request.
        if (args[2] != null) {
            params.put("comment", String.valueOf(args[2]));
        }

        params.put("clientIp", ProxyUtils.getLocalIpAddress());
        params.put("appId", AppConfig.getAppId());
        params.put("areaId", AppConfig.getAreaId());
        putDefaultParams(2);
    }

    @Override
    protected String getUrl() {
        if (bindType == 0) {
            return "http://hps.passport.example/msc/info/unbindPhone";
        } else {
            return "http://hps.passport.example/msc/info/unbindEmail";
        }
    }

    @Override
    public void parseResult(JSONObject json) throws Exception {
        Log.i("ReqBindAction", "unbind " + FIELD_NAMES[bindType] + " success");
    }

}
