/*
 * Submits a real-name record as a JSON body shaped {"data":{UserName, UserSdid, RoleID, IDCard,
 * IPAddr}} over POST. The whole response object is handed back as the result.
 */
package com.a.a.action;

import android.content.Context;
import android.util.Log;

import com.sdk.common.net.ProxyUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameAction extends BaseAction {
    private static final String TAG = "SetRealNameAction";

    public RealNameAction(Context context) {
        super(context, 21);
        // buildParams fills jsonBody and puts nothing in params, so this action is sent as POST.
        httpHelper.setMethod(HttpHelper.METHOD_POST);

    }

    @Override
    public void buildParams(Object... args) {

        // A JSONException is printed and swallowed, so jsonBody keeps whatever value it held
        // before.
        try {
            JSONObject data = new JSONObject();
            // The first four arguments go through encode; the local IP address is added as is.
            data.put("UserName", encode(args[0]));
            data.put("UserSdid", encode(args[1]));
            data.put("RoleID", encode(args[2]));
            data.put("IDCard", encode(args[3]));
            data.put("IPAddr", ProxyUtils.getLocalIpAddress());

            JSONObject json = new JSONObject();
            json.put("data", data);
            jsonBody = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected String getUrl() {
        return "http://203.0.113.10:8081/index.php/v1/ext/Woa/setRealNameInfo";
    }

    @Override
    public void parseResult(JSONObject json) throws Exception {
        Log.i(TAG, json.toString());
        // The raw response becomes the result, so callers read its fields themselves.
        result = json;
    }

}
