// Stand-in for the account plugin (the sign-in service behind com.sdk.account2.AccountManager): no
// passport server is reachable, so accounts live in this app's preferences. Only phones registered
// here exist; the SMS code it "sends" is written to the log (tag PassportPlugin) instead of a phone.
package com.sdk.passport;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.sdk.account2.AccountExistCallback;
import com.sdk.account2.AccountInfo;
import com.sdk.account2.AccountManager;
import com.sdk.account2.ErrorCallback;
import com.sdk.account2.LoginCallback;
import com.sdk.account2.RegisterSmsCallback;
import com.sdk.account2.ResetPasswordCallback;
import com.sdk.account2.SmsCaptchaCallback;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PassportPlugin {
    private static final String TAG = "PassportPlugin";
    private final SecureRandom random = new SecureRandom();
    /** SMS session token -> {phone, password, code} of a registration waiting for its code. */
    private final Map<String, String[]> pending = new HashMap<>();
    private SharedPreferences accounts;

    void init(Context context) {
        accounts = context.getApplicationContext().getSharedPreferences("passport_standin", Context.MODE_PRIVATE);
    }

    void checkAccountExist(Context context, String username, AccountExistCallback callback) {
        callback.onResult(accounts.contains(username), username);
    }

    void getSmsCaptcha(Context context, String mobile, String password, SmsCaptchaCallback callback) {
        String token = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1000000));
        pending.put(token, new String[]{mobile, password, code});
        Log.i(TAG, "短信验证码 " + mobile + ": " + code);
        callback.onSmsSent(token);
    }

    void registerBySmsCaptcha(Context context, String token, String captcha, RegisterSmsCallback callback) {
        String[] reg = pending.get(token);
        if (reg == null || !reg[2].equals(captcha)) {
            callback.onError2(ErrorCallback.CODE_900, "验证码错误");
        } else if (accounts.contains(reg[0])) {
            callback.onError2(ErrorCallback.CODE_900, "该手机号已注册");
        } else {
            pending.remove(token);
            accounts.edit().putString(reg[0], reg[1]).apply();
            callback.onRegisterSmsSuccess(signIn(reg[0], reg[1]));
        }
    }

    void login(Context context, String username, String password, LoginCallback callback) {
        String saved = accounts.getString(username, null);
        if (saved == null) {
            callback.onError2(ErrorCallback.CODE_900, "账号不存在");
        } else if (!saved.equals(password)) {
            callback.onError2(ErrorCallback.CODE_900, "账号或密码错误");
        } else {
            String sessionId = signIn(username, password);
            // The app reads the first argument as the session id.
            callback.onLoginSuccess(sessionId, password, sessionId);
        }
    }

    void resetPassword(Context context, String phone, String smsSessionKey, String newPassword, ResetPasswordCallback callback) {
        if (!accounts.contains(phone)) {
            callback.onError2(ErrorCallback.CODE_900, "账号不存在");
        } else if (TextUtils.isEmpty(smsSessionKey)) {
            callback.onError2(ErrorCallback.CODE_900, "请先获取验证码");
        } else {
            accounts.edit().putString(phone, newPassword).apply();
            callback.onSuccess();
        }
    }

    private String signIn(String username, String password) {
        AccountInfo info = new AccountInfo(username, password);
        // The session id begins with the account it was issued for, so the app's server can tell whose it is.
        info.setSessionId(username + "." + UUID.randomUUID().toString().replace("-", ""));
        AccountManager.setUserInfo(info);
        return info.getSessionId();
    }
}
