/*
 * Covers paging, reading and the offline cache of the message list. Nine feedbacks are sent
 * through the API before the list opens. The list must then load a page of 10, reach 12 by
 * scrolling to the end, and show the no-more footer. Opening the newest message shows its title
 * and content and lowers the server's unread count. The server address is then pointed at a closed
 * port. Reopening the list must show the first page from the cache, with the read mark applied and
 * a toast for the failed request.
 */
package com.pribevan.shangyu.module.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.api.ApiService;
import com.pribevan.shangyu.module.mine.bean.MyMessage;
import com.pribevan.shangyu.module.mine.request.FeedbackRequest;
import com.pribevan.shangyu.network.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static com.pribevan.shangyu.module.mine.MineScreens.click;
import static com.pribevan.shangyu.module.mine.MineScreens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageListTest
{
    @Test
    public void messagesArePagedToTheEndReadOnOpenAndShownFromTheCacheWhenTheServerIsGone() throws Exception
    {
        MineScreens.logIn("13800000011");
        ApiService api = RetrofitClient.getApiService();
        // Each call blocks until the server answers, so all nine exist before the screen opens.
        for (int i = 1; i <= 9; i++)
        {
            api.submitFeedback(new FeedbackRequest("13800000011", "第" + i + "条意见")).blockingFirst();
        }
        MineMessageActivity messages = MineScreens.<MineMessageActivity>open("/module/mine/MineMessageActivity").get();
        List<MyMessage> shown = messages.mAdapter.getData();
        // Ten is the first page's size; one more page brings the total to twelve.
        AppRun.waitFor("the first page", 10000, () -> shown.size() == 10);
        assertEquals(View.VISIBLE, messages.findViewById(R.id.fl_right_Text).getVisibility());
        ViewGroup list = messages.findViewById(R.id.rv_msg);
        list.scrollBy(0, 5000);
        AppRun.waitFor("the last page", 10000, () -> shown.size() == 12);
        // A second scroll past the end asks for yet another page, which must bring the no-more
        // footer instead of rows.
        list.scrollBy(0, 5000);
        ShadowLooper.idleMainLooper();
        assertTrue("the no-more footer", shows(list, messages.getString(R.string.no_more)));

        list.scrollBy(0, -10000);
        ShadowLooper.idleMainLooper();
        // After scrolling back to the top, index 0 holds the newest message, still unread.
        MyMessage newest = shown.get(0);
        assertEquals(0, newest.getReaded());
        // Child 1 is the view clicked to open the message at index 0, as the detail's title and
        // content below confirm.
        click(list.getChildAt(1));
        Intent detail = waitForStart(null);
        assertEquals(MineMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        MineMessageDetailActivity page = Robolectric.buildActivity(MineMessageDetailActivity.class, detail).setup().get();
        assertEquals(newest.getTitle(), ((TextView) page.findViewById(R.id.tv_topic)).getText().toString());
        assertEquals(newest.getContent(), ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
        // The unread count reaches 11 only once the detail's read call has reached the server.
        AppRun.waitFor("the server's read mark", 10000, () -> api.getUserInfo().blockingFirst().data.getUnread() == 11);

        // From here every request fails, so only cached data can fill the list.
        MineScreens.cutOffTheServer();
        MineMessageActivity offline = MineScreens.<MineMessageActivity>open("/module/mine/MineMessageActivity").get();
        AppRun.waitFor("the cached messages", 10000, () -> offline.mAdapter.getData().size() == 10);
        assertEquals(newest.getId(), offline.mAdapter.getData().get(0).getId());
        // The cached copy carries the read mark set when the detail opened.
        assertEquals(1, offline.mAdapter.getData().get(0).getReaded());
        // The failed refresh must still show some toast; its text is not checked.
        assertNotNull(MineScreens.toast());
    }

    /**
     * A depth-first search for a visible TextView with exactly the given text. A hidden view hides
     * its whole subtree, so text in gone or invisible parents never counts.
     */
    private static boolean shows(View view, String text)
    {
        if (view.getVisibility() != View.VISIBLE)
        {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
        {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            if (shows(((ViewGroup) view).getChildAt(i), text))
            {
                return true;
            }
        }
        return false;
    }
}
