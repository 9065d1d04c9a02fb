/*
 * Checks that an account not yet invited sees the invite-code entry on the info screen and loses
 * it once a code is accepted. A first account logs in only so post() can read its invite code
 * straight from the user/info endpoint. A second account then enters a bad code, which the sheet
 * filters and the server rejects. It then enters the first account's code, which closes the sheet.
 * The entry must also stay hidden on a newly opened info screen.
 */
package com.pribevan.shangyu.module.mine;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.module.mine.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static com.pribevan.shangyu.module.mine.MineScreens.click;
import static com.pribevan.shangyu.module.mine.MineScreens.sheet;
import static com.pribevan.shangyu.module.mine.MineScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileInviteTest
{
    @Test
    public void inviteCodeEntryIsOfferedUntilACodeIsAccepted() throws Exception
    {
        MineScreens.logIn("13800000003");
        // The code is read with this account's session before the second login replaces it.
        String friendsCode = JSON.parseObject(post("user/info", Constants.AppConfig.USER_INFO.getToken()))
                .getJSONObject("data").getString("inviteCode");
        MineScreens.logIn("13800000004");
        MineInfoActivity info = MineScreens.<MineInfoActivity>open("/module/mine/MineInfoActivity").get();
        View entry = info.findViewById(R.id.fl_right_Text);
        // The entry becomes visible only after user info has loaded for the second account.
        AppRun.waitFor("the invite entry", 10000, () -> entry.getVisibility() == View.VISIBLE);

        click(entry);
        Dialog sheet = sheet();
        EditText input = sheet.findViewById(R.id.et_input);
        type(input, "NO-SUCH1");
        // The hyphen is removed as it is typed, so 'NO-SUCH1' becomes 'NOSUCH1'.
        assertEquals("NOSUCH1", input.getText().toString());
        click(sheet.findViewById(R.id.tv_confirm));
        TextView error = sheet.findViewById(R.id.tv_error);
        AppRun.waitFor("the server's answer", 10000, () -> error.getVisibility() == View.VISIBLE);
        assertEquals("邀请码不存在", error.getText().toString());
        // A rejected code leaves the sheet open, with the server's message under the field.
        assertTrue(sheet.isShowing());

        input.setText(friendsCode);
        click(sheet.findViewById(R.id.tv_confirm));
        AppRun.waitFor("the sheet to close", 10000, () -> !sheet.isShowing());
        assertEquals(View.GONE, entry.getVisibility());
        // The stored user must now record the invitation as 1.
        assertEquals(1, UserInfo.load().getIsBeinvited());

        MineInfoActivity again = MineScreens.<MineInfoActivity>open("/module/mine/MineInfoActivity").get();
        // A non-empty nickname shows the new screen has loaded its user before the entry is
        // checked.
        AppRun.waitFor("the refreshed user", 10000, () -> ((TextView) again.findViewById(R.id.tv_nick)).length() > 0);
        assertEquals(View.GONE, again.findViewById(R.id.fl_right_Text).getVisibility());
    }

    /** A call to the backend stand-in outside the app, as the given session (a friend's phone). */
    private static String post(String path, String session) throws Exception
    {
        // Builds the URL from the server address, the app/v0/ prefix and the given path, and sends
        // the session as the JSESSIONID cookie with no request body.
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.useStubServer() + "app/v0/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Cookie", "JSESSIONID=" + session);
        // The \A delimiter makes next() return the whole body as one token. An empty body makes
        // next() throw NoSuchElementException, and an error status makes getInputStream throw.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A"))
        {
            return s.next();
        }
    }
}
