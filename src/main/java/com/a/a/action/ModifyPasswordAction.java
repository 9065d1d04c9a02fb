/*
 * Changes an account password. buildParams takes the username, the old password and the new
 * password in that order, and adds the app id, the client IP and two fixed zero flags. parseResult
 * only logs, so result stays null and observers get a success with no value.
 */
package com.a.a.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import com.sdk.account.core.AppConfig;
import com.sdk.common.net.ProxyUtils;

/**
 * 修改密码的Action
 * 
 * 
 */
public class ModifyPasswordAction extends BaseAction {
	private static final String TAG = "ModifyPasswordAction";

	public ModifyPasswordAction(Context context) {
		super(context, TYPE_MODIFY_PASSWORD);
		// Success therefore needs return_code 0.
		responseFormat = FORMAT_RETURN_CODE;
	}

	@Override
	public void buildParams(Object... args) {
		params.put("username", String.valueOf(args[0]));
		params.put("appId", AppConfig.getAppId());
		params.put("oldPwd", String.valueOf(args[1]));
		params.put("newPwd", String.valueOf(args[2]));
		params.put("clientIp", ProxyUtils.getLocalIpAddress());
		params.put("isAsynUnbind", "0");
		params.put("isAsyncSendNotify", "0");
		putDefaultParams(HttpHelper.METHOD_POST);
	}

	@Override
	protected String getUrl() {
		return HttpHelper.MODIFY_PWD_URL;
	}

	@Override
	public void parseResult(JSONObject json) throws Exception {
		Log.i(TAG, "modify password success");
	}
}
