/*
 * Checks how the app reacts when the server refuses a stored session. A logged-in UserInfo with an
 * unknown token is saved before MainActivity starts, and opening the mine tab triggers a call that
 * the StubServer refuses. A bottom sheet that offers only login must then show, and the login flag
 * must be cleared both in memory and in storage. The second half logs in through the API, then
 * logs the same user in again over a raw HTTP request, as another device would. When the mine tab
 * is reopened, the other refusal message is expected.
 */
package com.pribevan.shangyu.data;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.module.login.LoginActivity;
import com.pribevan.shangyu.module.login.request.LoginRequest;
import com.pribevan.shangyu.module.mine.bean.UserInfo;
import com.pribevan.shangyu.network.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForcedLoginTest
{
    /** A stored login whose session the server no longer knows (10033), or signed in elsewhere (10034): the mine tab's call logs out and offers only the login screen. */
    @Test
    public void refusedSessionLogsOutAndOffersLogin() throws Exception
    {
        String server = AppRun.useStubServer();
        UserInfo user = Constants.AppConfig.USER_INFO;
        user.setIsLogin(true);
        user.setNickName("老用户");
        user.setToken("EXPIRED0000SESSION");
        // save() persists the flag, so the later UserInfo.load() check proves the logout was
        // written to storage and not only to the in-memory object.
        user.save();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_mine).performClick();
        AppRun.waitFor("the re-login sheet", 10000, () -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("登录已失效，请重新登录", ((TextView) sheet.findViewById(R.id.tv_question)).getText().toString());
        // With cancel gone, the confirm button is the sheet's only way out.
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_cancel).getVisibility());
        assertFalse(Constants.AppConfig.USER_INFO.getIsLogin());
        assertFalse(UserInfo.load().getIsLogin());

        sheet.findViewById(R.id.tv_confirm).performClick();
        final Intent[] login = {null};
        AppRun.waitFor("the login screen", 5000, () -> (login[0] = AppRun.nextStarted(main)) != null);
        assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
        assertFalse(sheet.isShowing());

        // signed in again, then the same account signs in on another device: 10034 does the same
        LoginRequest request = new LoginRequest();
        request.setUserId("13800000031");
        request.setThirdApp("ZB");
        // blockingFirst waits for the login response, so this session exists on the server before
        // the competing login below.
        RetrofitClient.getApiService().login(request).blockingFirst();
        user.setIsLogin(true);
        user.save();
        // This connection goes around the app's client, so the server records a second login for
        // the same user that the app knows nothing about.
        HttpURLConnection other = (HttpURLConnection) new URL(server + "app/v0/user/login").openConnection();
        other.setDoOutput(true);
        other.getOutputStream().write("{\"userId\":\"13800000031\",\"thirdApp\":\"ZB\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, other.getResponseCode());
        // Switching to news and back makes the mine tab run its call again.
        main.findViewById(R.id.tv_tab_news).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_tab_mine).performClick();
        // The wait requires a showing dialog other than the first sheet that has tv_question,
        // which skips both the old sheet and unrelated dialogs.
        AppRun.waitFor("the second re-login sheet", 10000, () -> ShadowDialog.getLatestDialog() != sheet
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_question) != null);
        assertEquals("您的账号已在其他设备登录，请重新登录",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_question)).getText().toString());
        assertFalse(UserInfo.load().getIsLogin());
    }
}
