/*
 * Checks the action codes ActionFactory produces and that requests whose values change under URL
 * encoding are still accepted.
 */
package com.sdk.account;

import android.content.Context;

import com.a.a.action.ActionFactory;
import com.a.a.action.BaseAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.sdk.account.SdkRun.*;
import static org.junit.Assert.assertEquals;

/** The v1 SDK's rules: the action made for each number AccountSdk passes, and the signature of a request with URL-encoded values. */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void factoryMakesTheActionWhoseConstructorCarriesTheNumber() {
        // Numbers 7 to 10 are not listed; each listed n must give 600 + n, e.g. 11 gives 611.
        for (int n : new int[]{1, 2, 3, 4, 5, 6, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21})
            assertEquals(600 + n, ((BaseAction) ActionFactory.create(ctx, n)).getActionCode());
    }

    @Test
    public void signatureCoversEncodedValuesAsSent() throws Exception {
        start();
        // The Chinese characters and '+' in the name, and '@' and '+' in the password, all change
        // under URL encoding; finding the name taken afterwards shows both requests went through.
        String name = unique("上虞+");
        AccountApi.registerWithCredentials(ctx, cb(RegisterCallback.class), name, "p@ss+1234");
        next("onRegister");
        AccountApi.checkAccountExist(ctx, cb(BooleanCallback.class), name);
        assertEquals(true, next("onResult").get(1));
    }
}
