/*
 * Drives one register screen through its refusals in order, each step keeping the field values the
 * previous one left. A malformed number is refused on the screen and a seeded number is refused by
 * the server. For a free number, the send tap asks for the phone-state permission. The test
 * answers with a denial and reads the settings hint from the dialog, then grants the permission
 * and taps again. The countdown is then checked one second at a time through the main looper
 * clock, past a wrong code and a bad password, until it frees the button.
 */
package com.pribevan.shangyu.module.login;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.pribevan.shangyu.module.login.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The register screen's checks (phone, taken phone, phone permission denied, password characters, wrong code) and its 60 s countdown. */
@RunWith(RobolectricTestRunner.class)
public class RegisterRulesTest {
    @Test
    public void refusalsSayWhyAndTheCountdownFreesTheButtonAfter60s() throws Exception {
        start();
        account("13800138004", "secret123");
        RegisterActivity register = open("/RegisterActivity/RegisterActivity", RegisterActivity.class);
        type(register, R.id.et_phone, "12345678901");
        type(register, R.id.et_password, "newpass1");
        click(register, R.id.tv_send_captcha);
        assertEquals("请输入正确的手机号", text(register, R.id.tv_error_hint));
        type(register, R.id.et_phone, "13800138004");
        click(register, R.id.tv_send_captcha);
        AppRun.waitFor("the taken phone", 5000, () -> "该手机号已注册".equals(toast()));
        type(register, R.id.et_phone, "13700137002");
        click(register, R.id.tv_send_captcha);
        ShadowActivity.PermissionsRequest asked = shadowOf(register).getLastRequestedPermission();
        // Robolectric does not answer permission requests by itself, so the test hands the screen
        // the last request's code and permissions with a denial.
        register.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("在设置-应用-" + register.getString(R.string.app_name) + "-权限中开启电话权限",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        click(register, R.id.tv_send_captcha);
        AppRun.waitFor("the countdown", 5000, () -> text(register, R.id.tv_send_captcha).equals("重新获取60s"));
        // One simulated second takes the label from 60 s to 59 s.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("重新获取59s", text(register, R.id.tv_send_captcha));
        // Types whichever of 000000 or 000001 differs from the code the printout gave, so the code
        // is always wrong.
        type(register, R.id.et_captcha, "000000".equals(sms("13700137002")) ? "000001" : "000000");
        click(register, R.id.tv_register);
        AppRun.waitFor("the wrong code", 5000, () -> "注册失败".equals(toast()));
        type(register, R.id.et_password, "new#pass");
        click(register, R.id.tv_register);
        assertEquals("密码不能包含特殊字符", text(register, R.id.tv_error_hint));
        assertFalse(register.findViewById(R.id.tv_send_captcha).isEnabled());
        // This adds to the one second idled earlier for the full 60, and only now may the button
        // be enabled again.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals("重新获取", text(register, R.id.tv_send_captcha));
        assertTrue(register.findViewById(R.id.tv_send_captcha).isEnabled());
        assertFalse(register.isFinishing());
    }
}
