/*
 * Routes either a scheme URI or push extras to the matching screen, then finishes itself. With a
 * URI and an activity already tracked, it opens the target through openFromUri. With a URI and no
 * tracked activity, it passes the URI on to SplashActivity. Without a URI, handlePushIntent reads
 * the type, bean and param extras that PushIntentService attached. openFromUri is static and
 * returns the parsed bean, so callers can reuse the parsing without navigating.
 */
package com.pribevan.shangyu.module.mine.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.manager.AppManager;
import com.pribevan.shangyu.module.activity.ActivityDetailActivity;
import com.pribevan.shangyu.module.activity.ActivityListFragment;
import com.pribevan.shangyu.module.activity.bean.ActivityBean;
import com.pribevan.shangyu.module.news.NewsTabFragment;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.module.splash.SplashActivity;
import com.pribevan.shangyu.utils.Router;
import com.pribevan.shangyu.utils.StringUtils;

public class UriSchemeActivity extends AppCompatActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // True when AppManager reports any tracked activity; which task is in front is not checked
        // here.
        boolean isAppOnTop = AppManager.getInstance().hasActivity();
        if (uri != null) {
            if (isAppOnTop){
                openFromUri(uri,true);
                finish();
            }
            else {
                // With no live activity the URI goes unchanged to SplashActivity instead of being
                // opened here.
                Intent intent = new Intent(this, SplashActivity.class);
                intent.setData(this.getIntent().getData());
                startActivity(intent);
                finish();
            }
        }else {
            handlePushIntent();
        }
        // Every path reaches this call, so the activity never stays open after routing.
        finish();
    }

    /**
     * Returns a NewsBean when articleId is present, else an ActivityBean when activityId is
     * present, else null, and navigates only if isOpenActivity is true; articleId wins when both
     * exist. For example, ?articleId=7&docType=2 yields a NewsBean with id 7 and docType 2. A
     * non-numeric id throws NumberFormatException out of this method.
     */
    public static Parcelable openFromUri(Uri uri_,boolean isOpenActivity){
        Parcelable parcelable = null;
        if (uri_==null)return parcelable;
        String articleId = uri_.getQueryParameter("articleId");  // parse参数
        String activityId = uri_.getQueryParameter("activityId");

        if (StringUtils.isNotEmpty(articleId)) {
            NewsBean newsBean = new NewsBean();
            parcelable = newsBean;
            newsBean.setId(Long.parseLong(articleId));
            String docType = uri_.getQueryParameter("docType");
            // getQueryParameter returns the value already decoded, which undoes the URL encoding
            // applied in PushIntentService.
            String linkUrl = uri_.getQueryParameter("linkUrl");
            if (StringUtils.isNotEmpty(docType))
                newsBean.setDocType(Integer.parseInt(docType));
            if (StringUtils.isNotEmpty(linkUrl))
                newsBean.setLinkUrl(linkUrl);

            if (isOpenActivity){
                NewsTabFragment.openNewsDetail(newsBean);
            }

        }else if (StringUtils.isNotEmpty(activityId)){
            ActivityBean activity =  new ActivityBean();
            parcelable = activity;
            activity.setId(Integer.parseInt(activityId));
            if (isOpenActivity){
                Bundle bundle = ActivityListFragment.buildArguments(activity, -1);
                Router.getInstance().build("/ActivityDetailActivity/ActivityDetailActivity").withBundle(ActivityDetailActivity.EXTRA_BUNDLE,bundle).navigation();
            }
        }
        return parcelable;
    }

    /**
     * 判断app是否在栈顶
     */
    private boolean isAppOnTop(Context context){
        // Compares the package of the top activity in the most recent running task with this app's
        // package; a null context gives false.
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ComponentName componentName = activityManager.getRunningTasks(1).get(0).topActivity;
            String packageName = componentName.getPackageName();
            return !TextUtils.isEmpty(packageName) && packageName.equals(context.getPackageName());
        }
        return false;
    }

    private void handlePushIntent(){
        Intent intent = getIntent();//接收消息
        // A missing type extra reads as 2.
        int type =  intent.getIntExtra("type", 2);//消息类型
        NewsBean newsBean = (NewsBean) intent.getParcelableExtra("bean");//文章目标
        String param = intent.getStringExtra("param");
        //app 是否已经创建
        if (newsBean != null && !StringUtils.isEmpty(param)) {
            // With no activities left, the app relaunches through the scheme action so the URI
            // path can rebuild it; otherwise the existing task is used directly.
            if (AppManager.getInstance().getActivityCount() == 0) {
                Uri uri = Uri.parse("zjonlineshangyu://uri.activity?"+param);
                intent = new Intent("android.pribevan.schemeurl.activity");
                intent.setData( uri );
                startActivity(intent);
            }
            else {
                // MOVE_TASK_WITH_HOME brings this task forward with the home screen placed behind
                // it.
                if (!isAppOnTop(this)) {
                    ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    activityManager.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                }
                // Only Article and Link types navigate; any other type just brings the task
                // forward.
                if (type ==Constants.net.PushMessageType.Article.getId()) {
                    NewsTabFragment.openNewsDetail(newsBean);
                }else if (type ==Constants.net.PushMessageType.Link.getId()) {
                    Router.getInstance()
                            .build("/WebViewH5Activity/WebViewH5Activity")
                            .withString("webview_url", newsBean.linkUrl)
                            .navigation();
                }
            }
        }
    }
}
