/*
 * Edits the nickname through the info screen's input sheet. Typed text is checked after filtering:
 * in the first sample the digit and the exclamation mark are dropped, and a long sample is cut to
 * 13 characters. A two-letter name is rejected with the too-short error while the sheet stays
 * open. A valid name then closes the sheet and must appear on the screen, in the locally loaded
 * UserInfo and in the server's user info.
 */
package com.pribevan.shangyu.module.mine;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.mine.bean.UserInfo;
import com.pribevan.shangyu.network.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pribevan.shangyu.module.mine.MineScreens.click;
import static com.pribevan.shangyu.module.mine.MineScreens.sheet;
import static com.pribevan.shangyu.module.mine.MineScreens.type;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProfileInfoTest
{
    @Test
    public void nicknameIsFilteredCheckedThenSavedOnTheServerAndLocally() throws Exception
    {
        MineScreens.logIn("13800000002");
        MineInfoActivity info = MineScreens.<MineInfoActivity>open("/module/mine/MineInfoActivity").get();
        TextView nick = info.findViewById(R.id.tv_nick);
        // Waits until the loaded nickname appears; it begins with the prefix checked here.
        AppRun.waitFor("the nickname", 10000, () -> nick.getText().toString().startsWith("用户"));

        click(info.findViewById(R.id.rl_nick));
        Dialog sheet = sheet();
        EditText input = sheet.findViewById(R.id.et_input);
        // Typing 'ab1c_字!' loses the digit and the final '!', leaving 'abc_字'.
        type(input, "ab1c_字!");
        assertEquals("abc_字", input.getText().toString());
        // Two characters get past the filter but fail the length check on confirm.
        input.setText("ab");
        click(sheet.findViewById(R.id.tv_confirm));
        TextView error = sheet.findViewById(R.id.tv_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(info.getString(R.string.mine_info_nick_too_short), error.getText().toString());

        input.setText("");
        // '新昵称abcdefghijklmn' is 17 characters long; the field keeps the first 13, which gives
        // '新昵称abcdefghij'.
        type(input, "新昵称abcdefghijklmn");
        assertEquals("新昵称abcdefghij", input.getText().toString());
        click(sheet.findViewById(R.id.tv_confirm));
        // The sheet closing marks the end of the save; the three checks below then read the
        // screen, the stored UserInfo and a fresh server request.
        AppRun.waitFor("the sheet to close", 10000, () -> !sheet.isShowing());
        assertEquals("新昵称abcdefghij", nick.getText().toString());
        assertEquals("新昵称abcdefghij", UserInfo.load().getNickName());
        assertEquals("新昵称abcdefghij", RetrofitClient.getApiService().getUserInfo().blockingFirst().data.getNickName());
    }
}
