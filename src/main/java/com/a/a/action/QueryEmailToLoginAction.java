/*
 * Queries whether an email can be used to log in to an account. buildParams takes the email, then
 * the account id, and on success observers receive the top-level querySessionKey string.
 */
package com.a.a.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import com.sdk.account.core.AppConfig;
import com.sdk.common.net.ProxyUtils;

public class QueryEmailToLoginAction extends BaseAction {
	private static final String TAG = "QueryEmailToLoginAction";

	public QueryEmailToLoginAction(Context context) {
		super(context, TYPE_QUERY_EMAIL_LOGIN);
	}

	@Override
	public void buildParams(Object... args) {
		params.put("appId", AppConfig.getAppId());
		// areaId is sent only when it is configured, so an empty value is left out of the query.
		if (!TextUtils.isEmpty(AppConfig.getAreaId())) {
			params.put("areaId", AppConfig.getAreaId());
		}
		params.put("clientIp", ProxyUtils.getLocalIpAddress());
		params.put("email", String.valueOf(args[0]));
		params.put("sndaId", String.valueOf(args[1]));
		putDefaultParams(HttpHelper.METHOD_POST);
	}

	@Override
	protected String getUrl() {
		return HttpHelper.QUERY_EMAIL_LOGIN_STATUS_URL;
	}

	@Override
	public void parseResult(JSONObject json) throws Exception {
		Log.i(TAG, "query email to login success");
		// A missing key throws, which run reports as NOTIFY_ERROR.
		result = json.getString("querySessionKey");
	}
}
