/*
 * Requests an SMS code for an account and records the returned SMS session key in a static map
 * keyed by that account. ValidSmsCodeAction reads the key from this map when the code is checked.
 * The map is shared by all instances. An entry stays until removeSessionKey is called, or until a
 * later request for the same account replaces it.
 */
package com.a.a.action;

import android.content.Context;

import com.sdk.account.core.AppConfig;
import com.sdk.common.net.ProxyUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class SendSmsCodeAction extends BaseAction {

    // SMS session keys by account, read back when the code is validated
    private static Map<String, String> sessionKeys = new HashMap<String, String>();

    public static String getSessionKey(String account) {
        return sessionKeys.get(account);
    }

    public static void removeSessionKey(String account) {
        sessionKeys.remove(account);
    }

    /**
     * Kept from buildParams so that parseResult can file the session key under the same string.
     */
    private String account;

    public SendSmsCodeAction(Context context) {
        super(context, 5);
    }

    @Override
    public void buildParams(Object... args) {
        account = String.valueOf(args[0]);

        boolean isCellphone = isMobileNumber(account);

        // The account's shape decides the parameter name unless args[1] is a non-null Boolean,
        // which overrides it. For example, "13812345678" with a null flag is sent as mobile, and
        // with false as loginAccount.
        boolean bindCellphone = isCellphone;
        if (args.length > 1) {
            if (args[1] != null) {
                bindCellphone = (Boolean) args[1];
            }
        }

        if (bindCellphone) {
            params.put("mobile", account);
        } else {
            params.put("loginAccount", account);
        }
        params.put("appId", AppConfig.getAppId());
        params.put("areaId", AppConfig.getAreaId());
        params.put("clientIp", ProxyUtils.getLocalIpAddress());
        params.put("businessId", "-303");
        putDefaultParams(2);
    }

    private boolean isMobileNumber(String account) {
        // Matches exactly 11 digits starting with 13, 15 or 18; any other account, such as one
        // starting 17, counts as not a mobile number.
        String regex = "^((13[0-9])|(15[0-9])|(18[0-9]))\\d{8}$";
        return Pattern.compile(regex).matcher(account).matches();
    }

    @Override
    protected String getUrl() {
        return "http://hps.passport.example/msc/info/sendCode";
    }

    @Override
    public void parseResult(JSONObject json) throws Exception {
        // A response without a data object or smsSessionKey throws JSONException before the map is
        // touched.
        JSONObject data = json.getJSONObject("data");
        result = data.getString("smsSessionKey");
        sessionKeys.put(account, (String) result);
    }

}
