/*
 * Binds a mobile number or an email to an account. buildParams reads the bind type, the account id
 * and the value, and the type decides both the field name and the URL. For a phone it sends the
 * SMS session key that SendSmsCodeAction stored for that number, and it removes that key after a
 * successful bind.
 */
package com.a.a.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import com.sdk.account.core.AppConfig;
import com.sdk.common.net.ProxyUtils;

/**
 * 账号进行手机号码或者邮箱绑定的Action.
 * 
 * 
 */
public class BindAction extends BaseAction {
    protected static final String TAG = "ReqBindAction";
    public static final int BIND_TYPE_PHONE = 0;
    public static final int BIND_TYPE_EMAIL = 1;
    /**
     * Indexed by bindType, so only 0 and 1 are valid; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    protected static final String[] FIELD_NAMES = {"mobile", "email"};
    protected int bindType;
    protected String value;

    public BindAction(Context context) {
        super(context, TYPE_BIND);
    }

    /**
     * Lets subclasses reuse the bind fields under their own action type.
     */
    protected BindAction(Context context, int actionType) {
        super(context, actionType);
    }

    @Override
    public void buildParams(Object... args) {
        bindType = (Integer) args[0];
        params.put("sndaId", String.valueOf(args[1]));
        params.put(FIELD_NAMES[bindType], value = String.valueOf(args[2]));
        if (bindType == BIND_TYPE_PHONE) {
            params.put("smsSessionKey", SendSmsCodeAction.getSessionKey(value));
        } else {
            params.put("emailSessionKey", "empty");
        }
        params.put("periodDays", "0");
        params.put("clientIp", ProxyUtils.getLocalIpAddress());
        params.put("appId", AppConfig.getAppId());
        params.put("areaId", AppConfig.getAreaId());
        putDefaultParams(HttpHelper.METHOD_POST);
    }

    @Override
    protected String getUrl() {
        // Reads bindType, so buildParams must run before execute.
        if (bindType == BIND_TYPE_PHONE) {
            return HttpHelper.BIND_PHONE_URL;
        } else {
            return HttpHelper.BIND_EMAIL_URL;
        }
    }

    @Override
    public void parseResult(JSONObject json) throws Exception {
        Log.i(TAG, "bind " + FIELD_NAMES[bindType] + " success");
        if (bindType == BIND_TYPE_PHONE) {
            SendSmsCodeAction.removeSessionKey(value);
        }
    }
}
