/*
 * Sends the password and mobile session ids and keeps the returned token as the action's result.
 */
package com.sdk.account.action;

import android.content.Context;

import org.json.JSONObject;

public class SessionAction extends BaseAction {

    public SessionAction(Context context) {
        super(context, 7);
    }

    @Override
    protected String getActionCode() {
        return ActionCodes.SESSION;
    }

    @Override
    public void parseResponse(JSONObject json) throws Exception {
        // If the response has no token, getString throws and result is not assigned.
        result = json.getString("token");
    }

    public void sendSessionIds(Object... args) {
        // args[0] is the password session id and args[1] the mobile one.
        params.put("pwdSessionId", String.valueOf(args[0]));
        params.put("mobileSessionId", String.valueOf(args[1]));
        execute();
    }
    
}
