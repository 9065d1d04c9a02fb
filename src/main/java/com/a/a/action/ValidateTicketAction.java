/*
 * Validates a login ticket and turns the response into a UserData object. buildParams sends the
 * ticket, a security level and a fixed protocol version. parseResult reads nine required fields
 * and copies them into UserData setters, turning the four bind flags into booleans.
 */
package com.a.a.action;

import android.content.Context;

import com.sdk.account.UserData;
import com.sdk.account.core.AppConfig;

import org.json.JSONObject;

public class ValidateTicketAction extends BaseAction {

    /**
     * Sent as the text "21" in the version parameter.
     */
    private static final int VERSION = 21;

    public ValidateTicketAction(Context context) {
        super(context, 1);
    }

    @Override
    public void buildParams(Object... args) {
        // Two arguments are read: the ticket first, then the security level.
        params.put("ticket", String.valueOf(args[0]));
        params.put("customSecurityLevel", String.valueOf(args[1]));
        params.put("version", String.valueOf(VERSION));
        params.put("appId", AppConfig.getAppId());
        params.put("areaId", AppConfig.getAreaId());
        putDefaultParams(1);
    }

    @Override
    protected String getUrl() {
        return "http://hps.passport.example/cas/validate.signature";
    }

    @Override
    public void parseResult(JSONObject json) throws Exception {
        // getString and getInt throw JSONException when a key is missing, so a response lacking
        // any of these nine fields fails the parse.
        String sndaId = json.getString("sndaId");
        String displayAccount = json.getString("displayAccount");
        String inputUserId = json.getString("inputUserId");
        int userIdType = json.getInt("userIdType");

        int ekeyBindFlag = json.getInt("ekeyBindFlag");
        int ecardBindFlag = json.getInt("ecardBindFlag");
        int loginType = json.getInt("loginType");
        int emailBindFlag = json.getInt("emailBindFlag");
        int mobileBindFlag = json.getInt("mobileBindFlag");

        UserData user = new UserData();
        user.setName(sndaId);
        user.setAvatar(displayAccount);
        user.setSignature(inputUserId);
        user.setGender(userIdType);
        user.setLevel(loginType);
        // Each flag becomes true only for exactly 1; 0, 2 or any other number gives false.
        user.setBlocked(ecardBindFlag == 1);
        user.setOnline(ekeyBindFlag == 1);
        user.setVip(emailBindFlag == 1);
        user.setVerified(mobileBindFlag == 1);

        result = user;
    }
}
