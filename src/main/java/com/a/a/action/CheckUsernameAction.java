/*
 * Asks whether a username, email or mobile number is already registered, picks the endpoint by the
 * form of the input, and returns the flag plus any suggested names.
 */
package com.a.a.action;

import android.content.Context;

import org.json.JSONObject;

import com.sdk.common.net.AccountValidator;

/**
 * 账号检测Action
 * 
 * 
 */
public class CheckUsernameAction extends BaseAction {
	private String username;

	public CheckUsernameAction(Context context) {
		super(context, TYPE_CHECK_USERNAME);
		unsigned = true;
		responseFormat = FORMAT_STATUS;
	}

	@Override
	public void buildParams(Object... args) {
		username = String.valueOf(args[0]);
		params.put("username", encode(username));
		// 0 matches neither GET nor POST, so no default parameters are added.
		putDefaultParams(0); // 不补齐缺省参数
	}

	@Override
	protected String getUrl() {
		// Email is tested first, so an input matching both patterns uses the email check.
		if (AccountValidator.isEmail(username)) { // Email
			return HttpHelper.CHECK_EMAIL_URL;
		} else if (AccountValidator.isMobile(username)) { // Mobile
			return HttpHelper.CHECK_MOBILE_URL;
		} else {
			return HttpHelper.CHECK_USERNAME_URL;
		}
	}

	@Override
	public void parseResult(JSONObject json) throws Exception {
		boolean existing = json.getBoolean("existing");
		String recommendNames = null;
		if (json.has("recommendNames")) {
			recommendNames = json.getString("recommendNames");
		}
		// Observers receive {Boolean existing, String recommendNames or null}.
		result = new Object[] { existing, recommendNames };
	}
}
