/*
 * Tests writing a comment and then paging through the comments. The first comment tap on the
 * article starts a login; after a RESULT_OK the article reloads. The second tap opens the input
 * sheet, where the remaining-characters counter and the send button are checked. After sending,
 * nine more comments are posted through the API so the comment list must load a second page.
 */
package com.pribevan.shangyu.module.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.news.request.SubmitNewsCommentRequest;
import com.pribevan.shangyu.network.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.pribevan.shangyu.module.news.NewsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsCommentTest
{
    /** Write a comment from the bottom bar (counter, send), the badge follows; the comment list pages by time. */
    @Test
    public void writeACommentThenPageThroughTheComments() throws Exception
    {
        AppRun.useStubServer();
        NewsDetailActivity detail = NewsScreens.<NewsDetailActivity>openArticle(NewsScreens.bean(101, 1)).get();
        // The stub article starts with 2 comments, which is the baseline for the badge check
        // below.
        AppRun.waitFor("the article", 10000, () -> "2".equals(text(detail, R.id.tv_commentNum)));
        NewsScreens.click(detail.findViewById(R.id.tv_comment));
        Intent login = NewsScreens.started(detail);
        NewsScreens.logIn(login, "13900000007");
        // Feeding RESULT_OK back to the article triggers its reload, and the wait on needReload
        // confirms that reload finished.
        shadowOf(detail).receiveResult(login, Activity.RESULT_OK, null);
        AppRun.waitFor("the reload", 10000, () -> !detail.needReload);

        NewsScreens.click(detail.findViewById(R.id.tv_comment));
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView send = sheet.findViewById(R.id.tv_send);
        assertTrue(!send.isEnabled());
        ((EditText) sheet.findViewById(R.id.et_comment)).setText("家门口的公园真不错");
        // The text has 9 characters, so 200 − 9 leaves 191.
        assertEquals("还可以输入191个汉字", ((TextView) sheet.findViewById(R.id.tv_hasNum)).getText().toString());
        NewsScreens.click(send);
        // Sending opens the comment list, whose intent is kept and started later.
        Intent list = NewsScreens.started(detail);
        assertEquals(NewsCommentListActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(NewsScreens.toasted("评论成功"));
        // The badge goes from 2 to 3 after one successful send.
        assertEquals("3", text(detail, R.id.tv_commentNum));
        assertTrue(!sheet.isShowing());

        // These nine comments plus the one sent from the sheet and the 2 existing comments make 12
        // in total.
        for (int i = 1; i <= 9; i++)
        {
            RetrofitClient.getApiService().submitComment(new SubmitNewsCommentRequest(101, "第" + i + "条")).blockingFirst();
        }
        NewsCommentListActivity comments = (NewsCommentListActivity) NewsScreens.start(list).get();
        // The first page holds the 10 newest comments, so the last one posted through the API
        // comes first.
        AppRun.waitFor("the first page", 10000, () -> comments.commentAdapter.getData().size() == 10);
        assertEquals("第9条", comments.commentAdapter.getData().get(0).content);
        comments.xrv_Comment.smoothScrollToPosition(comments.xrv_Comment.getAdapter().getItemCount() - 1);
        // Scrolling to the end loads the remaining 2: index 9 is the comment written in the sheet,
        // and indices 10 and 11 are the older existing comments.
        AppRun.waitFor("the next page", 10000, () -> comments.commentAdapter.getData().size() == 12);
        assertEquals("家门口的公园真不错", comments.commentAdapter.getData().get(9).content);
        assertEquals("虞舜故里", comments.commentAdapter.getData().get(11).commentUserNickname);
    }
}
