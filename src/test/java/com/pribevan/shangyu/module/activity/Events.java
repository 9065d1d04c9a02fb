package com.pribevan.shangyu.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.module.login.LoginActivity;
import com.pribevan.shangyu.network.RetrofitClient;
import com.pribevan.shangyu.stubserver.StubServer;
import com.pribevan.shangyu.utils.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** What the event tests share: the main screen's events tab on a given server, logging in, taps and reads. */
final class Events
{
    /** The main screen against the server at url (set as the app's own test-server switch does), on its events tab. */
    static MainActivity eventsTab(String url)
    {
        PreferenceUtils.getInstance().put("test", url);
        RetrofitClient.getInstance().reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_activity).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Logs in on the login screen the intent opens, with an account the sign-in stand-in holds. */
    static void logIn(Intent loginIntent, String phone) throws Exception
    {
        RuntimeEnvironment.getApplication().getSharedPreferences("passport_standin", 0).edit().putString(phone, "secret123").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText("secret123");
        click(login.findViewById(R.id.tv_login));
        AppRun.waitFor("the login", 10000, () -> Constants.AppConfig.USER_INFO.getIsLogin() && login.isFinishing());
    }

    /** The events tab's view, or null before it is made. */
    static View tab(MainActivity main)
    {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
        {
            if (f instanceof ActivityListFragment) return f.getView();
        }
        return null;
    }

    /** The events tab's row at position, or null while it is not laid out. */
    static View row(MainActivity main, int position)
    {
        View tab = tab(main);
        return tab == null ? null : ((RecyclerView) tab.findViewById(R.id.recycler_view)).getLayoutManager().findViewByPosition(position);
    }

    static String text(View parent, int id)
    {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A tap a second after the last one, past the app's double-tap guard. */
    static void click(View view)
    {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The next screen the given one (or, with null, the app through a route) asked to open. */
    static Intent started(Activity from) throws Exception
    {
        Intent[] next = {null};
        AppRun.waitFor("a screen to open", 10000, () -> (next[0] = from == null
                ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : AppRun.nextStarted(from)) != null);
        return next[0];
    }

    static String toast()
    {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }

    static TextView find(View view, String text)
    {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
        {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Takes the event offline on the stand-in, as its operators would (the stand-in has no call for it). */
    @SuppressWarnings("unchecked")
    static void takeOffline(StubServer server, int id) throws Exception
    {
        Field state = StubServer.class.getDeclaredField("state");
        state.setAccessible(true);
        Object s = state.get(server);
        Field activities = s.getClass().getDeclaredField("activities");
        activities.setAccessible(true);
        synchronized (s)
        {
            ((Map<Integer, JSONObject>) activities.get(s)).get(id).put("offline", true);
        }
    }
}
