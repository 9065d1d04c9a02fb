package com.pribevan.shangyu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: the backend stand-in on this machine, then the app launched under
 * Robolectric (its host here) from InitActivity to the main screen, whose texts it prints.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
    public static void main(String[] args)
    {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // One stand-in serves the app's API, the account SDK's passport hosts and the analytics collector.
        String url = com.pribevan.shangyu.stubserver.StubServer.start(0).url();
        System.setProperty("stub.url", url);
        // The account SDK reaches its passport hosts through the default proxy: this stand-in.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", url.substring(url.lastIndexOf(':') + 1, url.length() - 1));
        System.setProperty("ta.url", url + "c/ta");
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures())
        {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception
    {
        System.out.println("backend stand-in: " + AppRun.useStubServer());
        MainActivity main = AppRun.launchUntil(MainActivity.class, 20000);
        AppRun.waitFor("the columns", 10000, () -> main.newsLoaded);
        List<String> texts = new ArrayList<>();
        AppRun.waitFor("the first articles", 10000, () -> {
            texts.clear();
            collect(main.getWindow().getDecorView(), texts);
            return texts.size() > 12;
        });
        System.out.println("The main screen shows:");
        for (String text : texts)
        {
            System.out.println("  " + text);
        }
    }

    private static void collect(View view, List<String> texts)
    {
        if (view.getVisibility() != View.VISIBLE)
        {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
        {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
