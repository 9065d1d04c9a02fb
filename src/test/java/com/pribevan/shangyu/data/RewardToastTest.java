/*
 * Checks that reading an article while logged in shows the server's read-task reward as a toast at
 * the top. The user logs in through the API and the login flag is saved. The article bean is
 * opened through NewsTabFragment.openNewsDetail, and the intent it starts is built into a
 * NewsDetailActivity. The test then waits for a TOP-gravity toast and reads its text from the
 * custom layout.
 */
package com.pribevan.shangyu.data;

import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.module.login.request.LoginRequest;
import com.pribevan.shangyu.module.news.NewsDetailActivity;
import com.pribevan.shangyu.module.news.NewsTabFragment;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.network.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardToastTest
{
    /** A logged-in reader opens an article: the server's read-task reward shows at the top. */
    @Test
    public void readingAnArticleShowsTheRewardAtTheTop() throws Exception
    {
        AppRun.useStubServer();
        LoginRequest request = new LoginRequest();
        request.setUserId("13800000001");
        request.setThirdApp("ZB");
        RetrofitClient.getApiService().login(request).blockingFirst();
        Constants.AppConfig.USER_INFO.setIsLogin(true);
        Constants.AppConfig.USER_INFO.save();

        NewsBean bean = new NewsBean();
        bean.id = 101;
        bean.docType = 1;
        // a device's clock has run since boot; the click throttle ignores taps within 800 ms of it
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        NewsTabFragment.openNewsDetail(bean);
        final Intent[] open = {null};
        // The intent is read from the application's shadow because openNewsDetail is called
        // without any activity to start it from.
        AppRun.waitFor("the article", 5000, () -> (open[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Robolectric.buildActivity(NewsDetailActivity.class, open[0]).setup();
        // Requiring TOP gravity singles out the reward toast from any other toast shown meanwhile.
        AppRun.waitFor("the reward toast", 10000, () -> ShadowToast.getLatestToast() != null
                && ShadowToast.getLatestToast().getGravity() == Gravity.TOP);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("完成阅读新闻5/5\n获得积分+1 经验+1", ((TextView) toast.getView().findViewById(R.id.tv_toast_msg)).getText().toString());
    }
}
