/*
 * Asks whether a username exists and stores the answer as a Boolean in result.
 */
package com.sdk.account.action;

import android.content.Context;

import org.json.JSONObject;

public class CheckAccountAction extends BaseAction {

    public CheckAccountAction(Context context) {
        super(context, 1);
    }

    @Override
    protected String getActionCode() {
        return ActionCodes.CHECK_ACCOUNT;
    }

    @Override
    public void parseResponse(JSONObject json) throws Exception {
        // Only existing == 1 gives true; 0 or any other number gives false. A missing key throws
        // JSONException.
        result = json.getInt("existing") == 1;
    }

    public void sendUsername(Object... args) {
        params.put("username", String.valueOf(args[0]));
        execute();
    }

}
