/*
 * Looks up the accounts tied to a mobile number, using the SMS session key that SendSmsCodeAction
 * stored for that number, and hands observers a List of account strings.
 */
package com.a.a.action;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sdk.account.core.AppConfig;
import com.sdk.common.net.ProxyUtils;

/**
 * 通过手机号查询帐号
 * 
 * 
 */
public class QueryAccountIdAction extends BaseAction {

	public QueryAccountIdAction(Context context) {
		super(context, TYPE_QUERY_ACCOUNT_ID);
	}

	@Override
	public void buildParams(Object... args) {
		String mobile = String.valueOf(args[0]);
		params.put("mobile", mobile);
		// The key is looked up with the exact mobile string passed in.
		params.put("smsSessionKey", SendSmsCodeAction.getSessionKey(mobile));
		params.put("appId", AppConfig.getAppId());
		params.put("areaId", AppConfig.getAreaId());
		params.put("clientIp", ProxyUtils.getLocalIpAddress());
		putDefaultParams(HttpHelper.METHOD_POST);
	}

	@Override
	protected String getUrl() {
		return HttpHelper.QUERY_ACCOUNT_ID_URL;
	}

	@Override
	public void parseResult(JSONObject json) throws Exception {
		// Reads data.bfAccount. A missing node throws and run reports NOTIFY_ERROR; an empty array
		// yields an empty list.
		json = json.getJSONObject("data");
		JSONArray jsonArray = json.getJSONArray("bfAccount");
		List<String> accounts = new ArrayList<String>();
		int length = jsonArray.length();
		for (int i = 0; i < length; i++) {
			accounts.add(jsonArray.getString(i));
		}
		result = accounts;
	}
}
