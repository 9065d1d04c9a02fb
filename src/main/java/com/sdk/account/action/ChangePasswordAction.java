/*
 * Builds a change-password request and runs it. It puts the session id, the encrypted password and
 * the public key version into params, then calls execute. A successful response is only logged.
 */
package com.sdk.account.action;

import android.content.Context;
import android.util.Log;

import com.sdk.account.security.CryptoUtils;

import org.json.JSONObject;

public class ChangePasswordAction extends BaseAction {

    public ChangePasswordAction(Context context) {
        super(context, 5);
    }

    @Override
    protected String getActionCode() {
        return ActionCodes.CHANGE_PASSWORD;
    }

    @Override
    public void parseResponse(JSONObject json) throws Exception {
        Log.i("ActionSupport", "change password success");
    }

    /**
     * args[0] is the session id and args[1] the plain password, which is encrypted with the
     * provider's public key before it is sent. Passing fewer than two args throws
     * ArrayIndexOutOfBoundsException.
     */
    public void sendPasswordChange(Object... args) {
        params.put("sessionId", String.valueOf(args[0]));
        params.put("password", CryptoUtils.encrypt(
                PublicKeyProvider.getPublicKey(context), String.valueOf(args[1])));
        params.put("pubKeyVersion", PublicKeyProvider.getPublicKeyVersion(context));
        execute();
    }

}
