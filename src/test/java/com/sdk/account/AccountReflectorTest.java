/*
 * Runs one chain of calls through an AccountReflector built around AccountApi.class, against the
 * shared test server, reading each answer from SdkRun's queued callbacks. Later calls reuse
 * earlier answers, such as the registered sndaId and the captcha key.
 */
package com.sdk.account;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.sdk.account.SdkRun.*;

/** AccountReflector reaches AccountApi's methods by name: the lookups that matched no method (and the instance ones) now answer. */
@RunWith(RobolectricTestRunner.class)
public class AccountReflectorTest {
    @Test
    public void eachLookupReachesItsApiMethod() throws Exception {
        start();
        Context ctx = RuntimeEnvironment.getApplication();
        AccountReflector api = new AccountReflector(AccountApi.class);
        api.registerWithCredentials(ctx, cb(RegisterCallback.class), unique("ref"), "pass1234");
        String sndaId = (String) next("onRegister").get(1);
        api.getImageCaptcha(ctx, cb(ImageCaptchaCallback.class));
        api.registerWithBinding(ctx, cb(RegisterCallback.class), unique("ref"), "pass1234", (String) next("onCaptchaImage").get(1), null);
        next("onRegister");
        // These argument lists differ from the direct AccountApi calls in AccountApiTest, with an
        // extra null here and a reordered bindMobile below; each must still produce its callback.
        api.getSmsCaptcha(ctx, cb(SmsCaptchaCallback.class), "13500135009", null);
        next("onSmsSent");
        api.validateSmsCaptcha(ctx, cb(ValidateCallback.class), "13500135009", server.smsCode("13500135009"));
        next("onSuccess");
        api.bindMobile(ctx, cb(ExtendedCallback.class), sndaId, server.smsCode("13500135009"), null, "13500135009");
        next("onSuccess");
        api.queryMobileToLogin(ctx, cb(LoginQueryCallback.class), "13500135009", sndaId);
        next("onLoginQuery");
    }
}
