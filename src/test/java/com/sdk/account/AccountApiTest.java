/*
 * Exercises the v1 account calls against the HTTP server that SdkRun.start reaches through the
 * proxy properties. Each call gets a callback from cb(), a proxy that queues the invoked method's
 * name followed by its arguments. next(name) takes the oldest entry within 20 s and asserts its
 * name, so index 1 is the first callback argument. Answers feed later calls, such as a
 * registration's id, a captcha key or the server's SMS code, so the calls must run in the order
 * shown.
 */
package com.sdk.account;

import android.content.Context;

import com.sdk.account.core.AccountSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static com.sdk.account.SdkRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 6: the v1 SDK's other public calls, one test per purpose, each answered by the passport stand-in to its callback. */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test: the server starts only once, and leftover answers are cleared so a
     * test never reads another test's callback.
     */
    @Before
    public void passport() {
        start();
    }

    @Test
    public void imageCaptchaGivesTheSessionKeyARegistrationTakes() throws Exception {
        AccountApi.getImageCaptcha(ctx, cb(ImageCaptchaCallback.class));
        // captcha.get(1) is the session key handed to the registration; get(2) must be false.
        List<Object> captcha = next("onCaptchaImage");
        assertEquals(false, captcha.get(2));
        String name = unique("img");
        AccountApi.registerWithBinding(ctx, cb(RegisterCallback.class), name, "pass1234", (String) captcha.get(1), null);
        // subList(2, 4) is the callback's second and third arguments, the name and password just
        // registered.
        assertEquals(Arrays.asList(name, "pass1234"), next("onRegister").subList(2, 4));
    }

    @Test
    public void checkUsernameTellsTakenFromFree() throws Exception {
        // unique appends System.nanoTime in base 36 to the prefix, so names differ across tests
        // sharing the same server.
        String name = unique("chk");
        AccountApi.checkAccountExist(ctx, cb(BooleanCallback.class), name);
        // The name must be free before registration and taken after it.
        assertEquals(false, next("onResult").get(1));
        AccountApi.registerWithCredentials(ctx, cb(RegisterCallback.class), name, "pass1234");
        next("onRegister");
        AccountApi.checkAccountExist(ctx, cb(BooleanCallback.class), name);
        assertEquals(true, next("onResult").get(1));
    }

    @Test
    public void ticketGivesTheUserData() throws Exception {
        AccountApi.register(ctx, cb(RegisterCallback.class));
        List<Object> account = next("onRegister");
        // The ticket comes from the server for the registered account; a forged one must end in
        // onError instead of user data.
        AccountSdk.queryUserInfo(ctx, cb(UserInfoCallback.class), server.passportTicket((String) account.get(2)), 1);
        UserData user = (UserData) next("onUserInfo").get(1);
        assertEquals(account.get(1), user.getName());
        assertEquals(account.get(2), user.getAvatar());
        AccountSdk.queryUserInfo(ctx, cb(UserInfoCallback.class), "forged", 1);
        next("onError");
    }

    @Test
    public void phoneBindsWithItsCodeAndUnbinds() throws Exception {
        String sndaId = withPhone("13500135001");
        AccountApi.queryBindedMobile(ctx, cb(BindInfoCallback.class), sndaId);
        AccountInfo info = (AccountInfo) next("onBindInfo").get(1);
        assertEquals("13500135001", info.getMobileBinding().getKey());
        AccountSdk.bindPhone(ctx, cb(ModifyCallback.class), sndaId, "lost"); // both bindPhone and unbindPhone unbind
        next("onSuccess");
        AccountApi.queryBindedMobile(ctx, cb(BindInfoCallback.class), sndaId);
        assertFalse(((AccountInfo) next("onBindInfo").get(1)).hasMobile());
    }

    @Test
    public void emailBindsAndUnbinds() throws Exception {
        AccountApi.register(ctx, cb(RegisterCallback.class));
        String sndaId = (String) next("onRegister").get(1);
        AccountApi.bindEmail(ctx, cb(ExtendedCallback.class), sndaId, "reader@mail.example", null);
        next("onSuccess");
        AccountApi.queryBindedEmail(ctx, cb(BindInfoCallback.class), sndaId);
        assertEquals("reader@mail.example", ((AccountInfo) next("onBindInfo").get(1)).getEmailBinding().getKey());
        AccountSdk.unbindPhone(ctx, cb(ModifyCallback.class), sndaId, null);
        next("onSuccess");
        AccountApi.queryBindedEmail(ctx, cb(BindInfoCallback.class), sndaId);
        assertFalse(((AccountInfo) next("onBindInfo").get(1)).hasEmail());
    }

    @Test
    public void accountsOfAPhoneAfterItsCode() throws Exception {
        withPhone("13500135002");
        AccountApi.getSmsCaptcha(ctx, cb(SmsCaptchaCallback.class), "13500135002");
        next("onSmsSent");
        // A fresh SMS code is requested first because the lookup takes the code the server issued
        // for this number; exactly one account, the one withPhone made, must come back.
        AccountApi.queryAccountsByMobile(ctx, cb(AccountsCallback.class), "13500135002", server.smsCode("13500135002"));
        assertEquals(1, ((List<?>) next("onAccounts").get(1)).size());
    }

    @Test
    public void passwordChangesOnlyWithTheOldOne() throws Exception {
        String name = unique("pwd");
        AccountApi.registerWithCredentials(ctx, cb(RegisterCallback.class), name, "pass1234");
        next("onRegister");
        AccountApi.changePassword(ctx, cb(PasswordCallback.class), name, "wrong123", "pass5678");
        // Index 2 of onError is the message; the failed attempt leaves the password unchanged, so
        // the retry with pass1234 succeeds.
        assertEquals("原密码错误", next("onError").get(2));
        AccountApi.changePassword(ctx, cb(PasswordCallback.class), name, "pass1234", "pass5678");
        next("onSuccess");
    }

    @Test
    public void phoneAndEmailBecomeLoginNames() throws Exception {
        String sndaId = withPhone("13500135003");
        // The login-name calls are instance methods, so an AccountApi object is needed.
        AccountApi api = new AccountApi();
        api.queryMobileToLogin(ctx, cb(LoginQueryCallback.class), "13500135003", sndaId);
        String query = (String) next("onLoginQuery").get(1);
        AccountApi.getSmsCaptcha(ctx, cb(SmsCaptchaCallback.class), "13500135003");
        String smsKey = (String) next("onSmsSent").get(1);
        // The SMS code is validated before setMobileToLogin, which takes the query answer and the
        // key from onSmsSent.
        AccountApi.validateSmsCaptcha(ctx, cb(ValidateCallback.class), "13500135003", server.smsCode("13500135003"));
        next("onSuccess");
        api.setMobileToLogin(ctx, cb(SimpleCallback.class), "13500135003", sndaId, query, smsKey);
        next("onSuccess");
        AccountApi.bindEmail(ctx, cb(ExtendedCallback.class), sndaId, "login@mail.example", null);
        next("onSuccess");
        api.queryEmailToLogin(ctx, cb(LoginQueryCallback.class), "login@mail.example", sndaId);
        // next("onLoginQuery") is evaluated as an argument, so the query answer is read before
        // setEmailToLogin is sent.
        api.setEmailToLogin(ctx, cb(SimpleCallback.class), "login@mail.example", sndaId, (String) next("onLoginQuery").get(1), "empty");
        next("onSuccess");
    }

    @Test
    public void realNameSetThenQueried() throws Exception {
        AccountApi.register(ctx, cb(RegisterCallback.class));
        String sndaId = (String) next("onRegister").get(1);
        AccountApi.setSocialBinding(ctx, cb(BindCallback.class), sndaId);
        // Before any real-name data is set, the binding fails with this message at index 2.
        assertEquals("未实名认证", next("onError").get(2));
        AccountApi.setLoginSecurity(ctx, cb(SimpleCallback.class), sndaId, sndaId, "张三", "11010519491231002X");
        next("onSuccess");
        AccountApi.setSocialBinding(ctx, cb(BindCallback.class), sndaId);
        // subList(1, 3) is the name and ID number the binding returns.
        assertEquals(Arrays.asList("张三", "11010519491231002X"), next("onBindResult").subList(1, 3));
    }

    /** A new account with the phone bound by its SMS code; its sndaId. */
    private String withPhone(String mobile) throws Exception {
        // Registers the account, requests an SMS code for the number, then binds with the code the
        // server recorded; binding before the request would have no code to use.
        AccountApi.register(ctx, cb(RegisterCallback.class));
        String sndaId = (String) next("onRegister").get(1);
        AccountApi.getSmsCaptcha(ctx, cb(SmsCaptchaCallback.class), mobile);
        next("onSmsSent");
        AccountApi.bindMobileSimple(ctx, cb(ExtendedCallback.class), sndaId, mobile, server.smsCode(mobile));
        next("onSuccess");
        return sndaId;
    }
}
