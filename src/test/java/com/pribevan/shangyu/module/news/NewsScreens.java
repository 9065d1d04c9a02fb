package com.pribevan.shangyu.module.news;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.module.login.LoginActivity;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.network.RetrofitClient;
import com.pribevan.shangyu.utils.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** What the news tests share: screens opened as the app opens them, a person's taps and what is shown. */
final class NewsScreens
{
    /** Opens the article of the bean the way a list row does, and sets up the screen the app starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> openArticle(NewsBean bean) throws Exception
    {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        NewsTabFragment.openNewsDetail(bean);
        return (ActivityController<T>) start(started(null));
    }

    static NewsBean bean(long id, int docType)
    {
        NewsBean bean = new NewsBean();
        bean.id = id;
        bean.docType = docType;
        return bean;
    }

    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> start(Intent intent) throws Exception
    {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The next screen the given one (or, with null, the app) asked to open. */
    static Intent started(Activity from) throws Exception
    {
        Intent[] next = {null};
        AppRun.waitFor("a screen to open", 10000, () -> (next[0] = from == null
                ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : AppRun.nextStarted(from)) != null);
        return next[0];
    }

    /** Logs in on the login screen the app opened, with an account the sign-in stand-in knows. */
    static void logIn(Intent loginIntent, String phone) throws Exception
    {
        RuntimeEnvironment.getApplication().getSharedPreferences("passport_standin", 0).edit().putString(phone, "abc12345").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("abc12345");
        click(login.findViewById(R.id.tv_login));
        AppRun.waitFor("the login", 10000, () -> Constants.AppConfig.USER_INFO.getIsLogin() && login.isFinishing());
    }

    /** The server the app calls: the stand-in, or with false a loopback port where nothing answers. */
    static void serverReachable(boolean reachable) throws Exception
    {
        String url = AppRun.useStubServer();
        PreferenceUtils.getInstance().put("test", reachable ? url : "http://127.0.0.1:9/");
        RetrofitClient.getInstance().reset();
    }

    /** Plays the web engine that finished the page the app gave it (inline HTML loads as about:blank). */
    static void pageLoaded(WebView web) throws Exception
    {
        if (web.getUrl() == null)
        {
            Field url = ShadowWebView.class.getDeclaredField("originalUrl");
            url.setAccessible(true);
            url.set(shadowOf(web), "about:blank");
        }
        String url = web.getUrl();
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity screen, int id)
    {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A click a second after the last one, past the app's double-tap guards. */
    static void click(View view)
    {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger tap at the middle of the view, sent to the window as the screen would. */
    static void tap(Activity screen, View view)
    {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The shown view whose text is the given one, or null. */
    static TextView find(View root, String text)
    {
        if (root.getVisibility() != View.VISIBLE)
        {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
        {
            return (TextView) root;
        }
        if (root instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
            {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that shows the text. */
    static View row(View list, String text)
    {
        View row = find(list, text);
        while (row != null && !(row.getParent() instanceof RecyclerView))
        {
            row = (View) row.getParent();
        }
        return row;
    }

    static boolean shows(Activity screen, String text)
    {
        return find(screen.getWindow().getDecorView(), text) != null;
    }

    /** Whether one of the app's toasts showed the text. */
    static boolean toasted(String text)
    {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
        {
            TextView message = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast_msg);
            if (message != null && text.equals(message.getText().toString()))
            {
                return true;
            }
        }
        return false;
    }

    /** The text of the app's last toast, or null. */
    static String toast()
    {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }
}
