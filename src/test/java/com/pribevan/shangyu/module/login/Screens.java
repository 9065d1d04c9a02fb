package com.pribevan.shangyu.module.login;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.module.mine.service.PushService;
import com.pribevan.shangyu.utils.Router;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the login tests share: the app started against the stand-ins, and a person's taps and reads. */
final class Screens {
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** The stand-in server in use (also as the account SDK's passport), a push id as the app's start makes one, and the server's SMS printout kept. */
    static void start() throws Exception {
        passport(AppRun.useStubServer());
        Application app = RuntimeEnvironment.getApplication();
        PushManager.getInstance().initialize(app, PushService.class);
        final PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                synchronized (out) {
                    out.write(b);
                }
            }
        }, true));
    }

    /** Points the account SDK's own proxy setting (the default proxy host) at the passport stand-in at url. */
    static void passport(String url) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(URI.create(url).getPort()));
    }

    /** An account the sign-in service already holds. */
    static void account(String phone, String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences("passport_standin", 0).edit().putString(phone, password).commit();
    }

    /** Opens the screen of the route, as the app's Router does. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(String route, Class<T> type) {
        Router.getInstance().navigate(route);
        return Robolectric.buildActivity(type, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks as a person does: an enabled view, not within the app's 500 ms double-click window. */
    static void click(Activity screen, int id) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        View view = screen.findViewById(id);
        assertTrue(view.isEnabled());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text of the app's last toast. */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }

    static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) if (item.msg.contains(text)) return true;
        return false;
    }

    /** The last code a stand-in's SMS printout (the sign-in plugin's log or the server's stdout) gave phone. */
    static String sms(String phone) {
        String code = null;
        Pattern p = Pattern.compile(Pattern.quote(phone) + ": (?:code )?(\\d{6})");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PassportPlugin")) {
            Matcher m = p.matcher(item.msg);
            if (m.find()) code = m.group(1);
        }
        synchronized (out) {
            Matcher m = p.matcher(new String(out.toByteArray()));
            while (m.find()) code = m.group(1);
        }
        return code;
    }
}
