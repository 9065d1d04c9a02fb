/*
 * Checks liking an article and liking a comment. The first like tap asks for a login, and after
 * the login the article's like is confirmed by asking the stub server. The comment-count area
 * opens the comment list, where tapping a comment's like must raise its count from 1 to 2.
 */
package com.pribevan.shangyu.module.news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.login.LoginActivity;
import com.pribevan.shangyu.module.news.detail.NewsDetailPresenter;
import com.pribevan.shangyu.module.news.request.GetNewsDetailRequest;
import com.pribevan.shangyu.network.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pribevan.shangyu.module.news.NewsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsLikeTest
{
    /** Liking asks for a login first; then the article's like and a comment's like reach the server and show. */
    @Test
    public void likeTheArticleAfterLoggingInAndLikeAComment() throws Exception
    {
        AppRun.useStubServer();
        NewsDetailActivity detail = NewsScreens.<NewsDetailActivity>openArticle(NewsScreens.bean(101, 1)).get();
        AppRun.waitFor("the article", 10000, () -> "城区新增三处口袋公园".equals(text(detail, R.id.tv_newsTitle)));
        // The page is marked loaded first so the like view is in its working state before it is
        // tapped.
        NewsScreens.pageLoaded(((NewsDetailPresenter) detail.getPresenter()).getWebView());

        NewsScreens.click(detail.zanView);
        Intent login = NewsScreens.started(detail);
        // While logged out, the like tap starts LoginActivity rather than sending a like.
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        NewsScreens.logIn(login, "13900000005");
        shadowOf(detail).receiveResult(login, Activity.RESULT_OK, null);
        AppRun.waitFor("the reload", 10000, () -> !detail.needReload);

        NewsScreens.click(detail.zanView);
        // The server is asked for the article until praised is 1, which proves the like reached
        // it.
        AppRun.waitFor("the like", 10000, () -> RetrofitClient.getApiService()
                .getNewsDetail(new GetNewsDetailRequest(101)).blockingFirst().data.praised == 1);

        NewsScreens.click(detail.findViewById(R.id.fl_CommentNum));
        NewsCommentListActivity comments = (NewsCommentListActivity) NewsScreens.start(NewsScreens.started(detail)).get();
        AppRun.waitFor("the comments", 10000, () -> NewsScreens.shows(comments, "希望多建几个。"));
        // The comment's row is found in the whole window, not in a particular list view.
        View row = NewsScreens.row(comments.getWindow().getDecorView(), "希望多建几个。");
        TextView likes = row.findViewById(R.id.tv_Zan);
        assertEquals("1", likes.getText().toString());
        NewsScreens.click(row.findViewById(R.id.ll_zan));
        View liked = row;
        // The count is read from the row again on each poll, since the update arrives after the
        // tap.
        AppRun.waitFor("the comment's like", 10000, () -> "2".equals(((TextView) liked.findViewById(R.id.tv_Zan)).getText().toString()));
    }
}
