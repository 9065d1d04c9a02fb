/*
 * Queries real-name information by posting a JSON body instead of query parameters, and returns
 * the Content field split on '|', e.g. "a|b" gives ["a", "b"].
 */
package com.a.a.action;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.sdk.account.core.AppConfig;
import com.sdk.common.net.ProxyUtils;

/**
 * QueryRealNameAction
 * 
 * 
 */
public class QueryRealNameAction extends BaseAction {
    public QueryRealNameAction(Context context) {
        super(context, TYPE_QUERY_REAL_NAME);
        httpHelper.setMethod(HttpHelper.METHOD_POST);
    }

    @Override
    public void buildParams(Object... args) {
        try {
            JSONObject data = new JSONObject();
            // appid and UserName are URL-encoded before being placed in the JSON. No default or
            // signature params apply, because the POST path ignores params.
            data.put("appid", encode(args[0]));
            data.put("UserName", encode(args[1]));
            data.put("IPAddr", ProxyUtils.getLocalIpAddress());
            data.put("area_id", AppConfig.getAreaId());
            JSONObject json = new JSONObject();
            json.put("data", data);
            jsonBody = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getUrl() {
        return HttpHelper.QUERY_REAL_NAME_URL;
    }

    @Override
    public void parseResult(JSONObject json) throws Exception {
        // A missing data node leaves json null, so the next line throws and run reports
        // NOTIFY_ERROR. A missing Content gives an array holding one empty string.
        json = json.optJSONObject("data");
        result = json.optString("Content").split("\\|");
    }
}
