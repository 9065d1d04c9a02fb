/*
 * Static entry points for the account features. Each method creates an action by number from
 * ActionFactory, fills its parameters, attaches an ActionObserver that casts the untyped result
 * into a typed callback call, and starts it. Some flows chain requests from inside an earlier
 * callback: login fetches a session key before registering, and verifyIdentity and queryBindList
 * validate an SMS code first. init should run first, since actions read appId and areaId from
 * AppConfig, which are null until then.
 */
package com.sdk.account.core;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.account.AccountInfo;
import com.sdk.account.BindCallback;
import com.sdk.account.AccountsCallback;
import com.sdk.account.BindInfoCallback;
import com.sdk.account.BooleanCallback;
import com.sdk.account.ExtendedCallback;
import com.sdk.account.ImageCaptchaCallback;
import com.sdk.account.LoginQueryCallback;
import com.sdk.account.ModifyCallback;
import com.sdk.account.PasswordCallback;
import com.sdk.account.RegisterCallback;
import com.sdk.account.SimpleCallback;
import com.sdk.account.SmsCaptchaCallback;
import com.sdk.account.UserData;
import com.sdk.account.UserInfoCallback;
import com.sdk.account.ValidateCallback;
import com.a.a.action.ActionFactory;
import com.a.a.action.ActionObserver;
import com.a.a.action.BaseAction;
import com.a.a.action.RegisterAction;

import java.util.List;

public class AccountSdk {

    /**
     * Initialize the SDK.
     *
     * @param context context used for initialization
     */
    public static void init(Context context) {
        AppConfig.init(context);
    }

    /**
     * Action 12 is built with no arguments; the observer casts the result to Object[] and forwards
     * elements 0, 1 and 2 as session key, captcha-needed flag and image URL.
     */
    public static void getAccountInfo(Context context, ImageCaptchaCallback callback) {
        BaseAction action = (BaseAction) ActionFactory.create(context, 12);
        action.buildParams();
        action.addObserver(new ActionObserver(action, callback) {
            @Override
            public void notifySuccess(Object object) {
                // With a null callback the result is dropped without being cast.
                if (callback != null) {
                    Object[] result = (Object[]) object;
                    callback.onCaptchaImage(asString(result[0]), asBoolean(result[1]), asString(result[2]));
                }
            }
        });
        action.execute();
    }

    /**
     * Sends the session key through action 13 and reports element 0 as a boolean and element 1 as
     * a string.
     */
    public static void queryAccountByKey(Context context, BooleanCallback callback, String sessionKey) {
        BaseAction action = (BaseAction) ActionFactory.create(context, 13);
        action.buildParams(sessionKey);
        action.addObserver(new ActionObserver(action, callback) {
            @Override
            public void notifySuccess(Object object) {
                if (callback != null) {
                    Object[] result = (Object[]) object;
                    callback.onResult(asBoolean(result[0]), asString(result[1]));
                }
            }
        });
        action.execute();
    }

    /**
     * Quick registration that forwards elements 0 to 2 of the result; callback must be non-null,
     * because it is used here without a check.
     */
    public static void getLoginInfo(Context context, RegisterCallback callback) {
        BaseAction action = (BaseAction) ActionFactory.create(context, 11);
        action.buildParams(RegisterAction.QUICK_MODE);
        action.addObserver(new ActionObserver(action, callback) {
            @Override
            public void notifySuccess(Object object) {
                String[] result = (String[]) object;
                callback.onRegister(result[0], result[1], result[2]);
            }

            // Only delegates to ActionObserver, so failures are handled as in the methods without
            // this override.
            @Override
            public void notifyFailure(int errorCode, String errorMessage) {
                super.notifyFailure(errorCode, errorMessage);
            }
        });
        action.execute();
    }

    /**
     * Two-step login. Action 12 fetches a session key. If no captcha is needed, loginWithCode
     * registers with that key and a null captcha. Otherwise the callback gets error 800, and the
     * caller must obtain a captcha and call loginWithCode itself.
     */
    public static void login(Context context, RegisterCallback callback, final String username,
                             final String password) {
        getAccountInfo(context, new ImageCaptchaCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onCaptchaImage(String sessionKey, boolean needValidateCode, String captchaImageUrl) {
                if (needValidateCode) {
                    callback.onError(800, "regist need validateCode, please use the other method");
                } else {
                    loginWithCode(context, callback, username, password, sessionKey, null);
                }

            }
        });
    }

    /**
     * On success the callback gets the server's sndaId paired with the username and password
     * passed in here, not values read from the response.
     */
    public static void loginWithCode(Context context, RegisterCallback callback, final String username,
                                     final String password, String sessionKey, String validateCode) {
        BaseAction action = (BaseAction) ActionFactory.create(context, 11);
        // Five arguments in the order RegisterAction's username mode reads them; validateCode may
        // be null.
        action.buildParams(RegisterAction.USERNAME_MODE, username, password, sessionKey, validateCode);
        action.addObserver(new ActionObserver(action, callback) {
            @Override
            public void notifySuccess(Object object) {
                if (callback != null) {
                    String[] result = (String[]) object;
                    callback.onRegister(result[0], username, password);
                }
            }

            @Override
            public void notifyFailure(int errorCode, String errorMessage) {
                super.notifyFailure(errorCode, errorMessage);
            }
        });
        action.execute();
    }

    /**
     * Passes sessionId and type, and forwards the result cast to UserData.
     */
    public static void queryUserInfo(Context context, UserInfoCallback callback, String sessionId, int type) {
        BaseAction action = (BaseAction) ActionFactory.create(context, 1);
        action.buildParams(sessionId, type);
        action.addObserver(new ActionObserver(action, callback) {
            @Override
            public void notifySuccess(Object object) {
                if (callback != null) {
                    callback.onUserInfo((UserData) object);
                }
            }
        });
        action.execute();
    }

    /**
     * bindPhone may be null and is forwarded as is; callback must be non-null, since onSmsSent is
     * called without a check.
     */
    public static void querySessionKey(Context context, SmsCaptchaCallback callback, String account, Boolean bindPhone) {
        BaseAction action = (BaseAction) ActionFactory.create(context, 5);
        action.buildParams(account, bindPhone);
        action.addObserver(new ActionObserver(action, callback) {
            @Override
            public void notifySuccess(Object object) {
                callback.onSmsSent((String) object);
            }
        });
        action.execute();
    }

    public static void sendCode(Context context, ExtendedCallback callback, String name, final String account,
                                String idCard) {
        sendCodeWithType(context, callback, name, account, idCard, 1);
    }

    /**
     * Overrides both outcomes on the one-argument observer. Success is reported only when the
     * returned account equals the one requested. A mismatch becomes an error carrying the action's
     * own code and a "phone numbers differ" message.
     */
    public static void validateSmsCode(Context context, ValidateCallback callback, final String account,
                                       final String code) {
        BaseAction action = (BaseAction) ActionFactory.create(context, 6);
        action.buildParams(account, code);
        action.addObserver(new ActionObserver(action) {
            @Override
            public void notifySuccess(Object object) {
                String targetAccount = (String) object;
                if (targetAccount.equals(account)) {
                    callback.onSuccess();
                } else {
                    callback.onError(action.getActionCode(), "手机号码不一致");
                }
            }

            @Override
            public void notifyFailure(int errorCode, String errorMessage) {
                // A failure with an empty message is reported as "verification code expired".
                String errMsg = TextUtils.isEmpty(errorMessage) ? "验证码已失效" : errorMessage;
                callback.onError(errorCode, errMsg);
            }
        });
        action.execute();
    }

    /**
     * Validates the SMS code first and only then sends action 2 with flag 0, whereas sendCode
     * sends flag 1 with no prior validation.
     */
    public static void verifyIdentity(Context context, ExtendedCallback callback, final String name,
                                      final String account, final String code, final String idCard) {
        validateSmsCode(context, new ValidateCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onSuccess() {
                sendCodeWithType(context, callback, name, account, idCard, 0);
            }
        }, account, code);
    }

    /**
     * The observer is attached before buildParams here and in bindWithType, the reverse of most
     * methods; it gets the callback with no overrides.
     */
    private static void sendCodeWithType(Context context, ExtendedCallback callback, String name, String account,
                                         String idCard, int ibMobileFlag) {
        BaseAction action = (BaseAction) ActionFactory.create(context, 2);
        action.addObserver(new ActionObserver(action, callback));
        action.buildParams(ibMobileFlag, name, account, idCard);
        action.execute();
    }

    public static void bindPhone(Context context, ModifyCallback callback, String phone, String code) {
        bindWithType(context, callback, phone, code, 0);
    }

    public static void unbindPhone(Context context, ModifyCallback callback, String phone, String code) {
        bindWithType(context, callback, phone, code, 1);
    }

    /**
     * bindPhone passes type 0 and unbindPhone type 1; both go through action 3 as (type, phone,
     * code).
     */
    private static void bindWithType(Context context, ModifyCallback callback, String phone, String code, int type) {
        BaseAction action = (BaseAction) ActionFactory.create(context, 3);
        action.addObserver(new ActionObserver(action, callback));
        action.buildParams(type, phone, code);
        action.execute();
    }

    public static void queryBindInfo(Context context, BindInfoCallback callback, String sessionKey) {
        queryBindInfoWithType(context, callback, sessionKey, 0);
    }

    public static void queryBindInfoAgain(Context context, BindInfoCallback callback, String sessionKey) {
        queryBindInfoWithType(context, callback, sessionKey, 1);
    }

    /**
     * account receives the session key from the public wrappers; type 0 is the first query and 1
     * the repeat.
     */
    private static void queryBindInfoWithType(Context context, BindInfoCallback callback, String account, int type) {
        BaseAction action = (BaseAction) ActionFactory.create(context, 4);
        action.buildParams(type, account);
        action.addObserver(new ActionObserver(action, callback) {
            @Override
            public void notifySuccess(Object object) {
                if (callback != null) {
                    callback.onBindInfo((AccountInfo) object);
                }
            }
        });
        action.execute();
    }

    /**
     * sessionKey is the account for SMS validation and then the argument of action 14; the result
     * is cast to List<String> without a check.
     */
    public static void queryBindList(Context context, AccountsCallback callback, String sessionKey, final String code) {
        validateSmsCode(context, new ValidateCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onSuccess() {
                BaseAction action = (BaseAction) ActionFactory.create(context, 14);
                action.buildParams(sessionKey);
                action.addObserver(new ActionObserver(action, callback) {
                    @Override
                    public void notifySuccess(Object object) {
                        callback.onAccounts((List<String>) object);
                    }
                });
                action.execute();
            }
        }, sessionKey, code);
    }

    /**
     * Sends (username, password, sndaId) through action 15; success carries no data.
     */
    public static void setLoginName(Context context, PasswordCallback callback, String username, String password,
                                    String sndaId) {
        BaseAction action = (BaseAction) ActionFactory.create(context, 15);
        action.buildParams(username, password, sndaId);
        action.addObserver(new ActionObserver(action, callback) {
            @Override
            public void notifySuccess(Object object) {
                callback.onSuccess();
            }
        });
        action.execute();
    }

    /**
     * Same as checkAccountAgain except for action 16; String.valueOf makes a null result arrive as
     * "null".
     */
    public static void checkAccount(Context context, LoginQueryCallback callback, String identityCard, String name) {
        BaseAction action = (BaseAction) ActionFactory.create(context, 16);
        action.buildParams(identityCard, name);
        action.addObserver(new ActionObserver(action, callback) {
            @Override
            public void notifySuccess(Object object) {
                callback.onLoginQuery(String.valueOf(object));
            }
        });
        action.execute();
    }

    /**
     * Uses action 18 with the same arguments and result handling as checkAccount.
     */
    public static void checkAccountAgain(Context context, LoginQueryCallback callback, String identityCard, String name) {
        BaseAction action = (BaseAction) ActionFactory.create(context, 18);
        action.buildParams(identityCard, name);
        action.addObserver(new ActionObserver(action, callback) {
            @Override
            public void notifySuccess(Object object) {
                callback.onLoginQuery(String.valueOf(object));
            }
        });
        action.execute();
    }

    /**
     * Sends (phone, sndaId, session key, session id) through action 17; success carries no data.
     */
    public static void setRealName(Context context, SimpleCallback callback, String phone, final String sndaId,
                                   String loginSessionKey, String loginSessId) {
        BaseAction action = (BaseAction) ActionFactory.create(context, 17);
        action.buildParams(phone, sndaId, loginSessionKey, loginSessId);
        action.addObserver(new ActionObserver(action, callback) {
            @Override
            public void notifySuccess(Object object) {
                callback.onSuccess();
            }
        });
        action.execute();
    }

    /**
     * Same shape as setRealName with an email, using action 19.
     */
    public static void setRealNameAgain(Context context, SimpleCallback callback, String email, String sndaId,
                                        String loginSessionKey, String loginSessId) {
        BaseAction action = (BaseAction) ActionFactory.create(context, 19);
        action.buildParams(email, sndaId, loginSessionKey, loginSessId);
        action.addObserver(new ActionObserver(action, callback) {
            @Override
            public void notifySuccess(Object object) {
                callback.onSuccess();
            }
        });
        action.execute();
    }

    /**
     * Sends the configured appId with the session key; elements 0 and 1 of the result array become
     * displayAccount and inputAccount.
     */
    public static void fetchUserInfo(Context context, BindCallback callback, String sessionKey) {
        BaseAction action = (BaseAction) ActionFactory.create(context, 20);
        action.buildParams(AppConfig.getAppId(), sessionKey);
        action.addObserver(new ActionObserver(action, callback) {
            @Override
            public void notifySuccess(Object object) {
                callback.onBindResult(((String[]) object)[0], ((String[]) object)[1]);
            }
        });
        action.execute();
    }

    /**
     * Only after action 21 succeeds does fetchUserInfo run, with sndaId passed as its session key.
     * Its failure is reported with the original code and an "identity information incorrect"
     * message; its success completes the callback. A failure of action 21 itself goes to the
     * ActionObserver holding the callback.
     */
    public static void checkRealName(final Context context, final SimpleCallback callback, final String sndaId, String
            sndaIdType, String loginSessionKey, String loginSessId) {
        BaseAction action = (BaseAction) ActionFactory.create(context, 21);
        action.buildParams(sndaId, sndaIdType, loginSessionKey, loginSessId);
        action.addObserver(new ActionObserver(action, callback) {
            @Override
            public void notifySuccess(Object object) {
                AccountSdk.fetchUserInfo(context, new BindCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        callback.onError(errorCode, "身份信息有误");
                    }

                    @Override
                    public void onBindResult(String displayAccount, String inputAccount) {
                        callback.onSuccess();
                    }
                }, sndaId);
            }
        });
        action.execute();
    }
}
