/*
 * Exercises the message list's select mode for an account that has three messages. The test enters
 * the mode through the title's right text, picks two rows and deletes them. It then toggles
 * select-all and leaves the mode with back. After the delete, both the adapter's list and a direct
 * server query are checked, so the removal must reach the server as well as the screen.
 */
package com.pribevan.shangyu.module.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.mine.bean.MyMessage;
import com.pribevan.shangyu.module.mine.request.PageRequest;
import com.pribevan.shangyu.network.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.pribevan.shangyu.module.mine.MineScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class MessageDeleteTest
{
    @Test
    public void selectModePicksRowsDeletesThemOnTheServerAndBackLeavesIt() throws Exception
    {
        MineScreens.logIn("13800000012");
        MineMessageActivity messages = MineScreens.<MineMessageActivity>open("/module/mine/MineMessageActivity").get();
        // shown is the adapter's live list, so the waits below see it shrink without reading it
        // again.
        List<MyMessage> shown = messages.mAdapter.getData();
        AppRun.waitFor("the messages", 10000, () -> shown.size() == 3);
        ViewGroup list = messages.findViewById(R.id.rv_msg);
        TextView select = messages.findViewById(R.id.tv_select), delete = messages.findViewById(R.id.tv_delete);

        click(messages.findViewById(R.id.fl_right_Text));
        assertEquals(View.VISIBLE, messages.findViewById(R.id.ll_select).getVisibility());
        // Rows 1 and 2 are picked, and the delete button's count follows the selection.
        click(list.getChildAt(1));
        click(list.getChildAt(2));
        assertEquals("删除(2)", delete.getText().toString());
        // With only some rows picked, the toggle still offers select-all.
        assertEquals(messages.getString(R.string.mine_message_select_all), select.getText().toString());
        click(delete);
        AppRun.waitFor("the deletion", 10000, () -> shown.size() == 1);
        assertEquals(messages.getString(R.string.mine_message_delete_success), MineScreens.toast());
        assertEquals(1, RetrofitClient.getApiService().getUserMessages(new PageRequest(0)).blockingFirst().data.getList().size());

        // With one row left, select-all picks it and the toggle flips to select-none.
        click(select);
        assertEquals(messages.getString(R.string.mine_message_select_none), select.getText().toString());
        assertEquals("删除(1)", delete.getText().toString());
        // Back while in select mode only leaves the mode; the screen stays open.
        messages.onBackPressed();
        assertEquals(View.GONE, messages.findViewById(R.id.ll_select).getVisibility());
        assertFalse(messages.isFinishing());
    }
}
