package com.pribevan.shangyu.module.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.network.RetrofitClient;
import com.pribevan.shangyu.utils.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** What the service and H5 tests share: the main screen on a given server, opened screens, and what a person reads. */
final class Services
{
    /** The main screen against the server at url (set as the app's own test-server switch does), on its service tab. */
    static MainActivity serviceTab(String url)
    {
        PreferenceUtils.getInstance().put("test", url);
        RetrofitClient.getInstance().reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_service).performClick();
        return main;
    }

    /** The next screen the given one (or the app, for a route) asked to open. */
    static Intent started(Activity from) throws Exception
    {
        Intent[] next = {null};
        AppRun.waitFor("a screen to open", 10000, () -> (next[0] = from == null
                ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : AppRun.nextStarted(from)) != null);
        return next[0];
    }

    static boolean logged(String text)
    {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) if (item.msg.contains(text)) return true;
        return false;
    }

    static String toast()
    {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }

    static TextView find(Activity screen, String text)
    {
        return find(screen.getWindow().getDecorView(), text);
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
}
