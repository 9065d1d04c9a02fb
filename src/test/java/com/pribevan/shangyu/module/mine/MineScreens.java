package com.pribevan.shangyu.module.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.MainActivity;
import com.pribevan.shangyu.R;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.module.login.LoginActivity;
import com.pribevan.shangyu.module.splash.SplashActivity;
import com.pribevan.shangyu.network.RetrofitClient;
import com.pribevan.shangyu.utils.PreferenceUtils;
import com.pribevan.shangyu.utils.Router;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the mine screens' tests share: logging in on the login screen, opening screens by their
 * routes, taps (past the app's double-tap guard), the shown toast and bottom sheet.
 */
class MineScreens
{
    static final String PASSWORD = "abc12345";

    /** The app from its launcher to the main screen, whose lifecycle the test then drives. */
    static ActivityController<MainActivity> launchMain() throws Exception
    {
        AppRun.useStubServer();
        SplashActivity splash = AppRun.launchUntil(SplashActivity.class, 20000);
        return Robolectric.buildActivity(MainActivity.class, waitForStart(splash)).setup();
    }

    /** Points the app's server setting at a port where nothing answers. */
    static void cutOffTheServer() throws Exception
    {
        int port;
        try (ServerSocket free = new ServerSocket(0))
        {
            port = free.getLocalPort();
        }
        PreferenceUtils.getInstance().put("test", "http://127.0.0.1:" + port + "/");
        RetrofitClient.getInstance().reset();
    }

    /** Logs in on the login screen opened by its route, with an account the sign-in stand-in knows. */
    static void logIn(String phone) throws Exception
    {
        AppRun.useStubServer();
        Router.getInstance().navigate("/module/service/LoginActivity");
        logIn(waitForStart(null), phone);
    }

    static void logIn(Intent loginIntent, String phone) throws Exception
    {
        RuntimeEnvironment.getApplication().getSharedPreferences("passport_standin", 0).edit().putString(phone, PASSWORD).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        click(login.findViewById(R.id.tv_login));
        AppRun.waitFor("the login", 10000, () -> Constants.AppConfig.USER_INFO.getIsLogin() && login.isFinishing());
    }

    /** Opens a screen by its route and sets up the activity the app starts for it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(String route) throws Exception
    {
        Router.getInstance().navigate(route);
        return (ActivityController<T>) start(waitForStart(null));
    }

    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> start(Intent intent) throws Exception
    {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The next activity the given screen (or, with null, the app) asked to start. */
    static Intent waitForStart(Activity from) throws Exception
    {
        Intent[] next = {null};
        AppRun.waitFor("a screen to open", 15000, () -> (next[0] = from == null
                ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : AppRun.nextStarted(from)) != null);
        return next[0];
    }

    /** A click a second after the last one, so the app's double-tap guards let it through. */
    static void click(View view)
    {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
    }

    /** A finger tap at the middle of the view, sent to the window as the screen would. */
    static void tap(Activity activity, View view)
    {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Types the text one character at a time, as a keyboard does. */
    static void type(EditText input, String text)
    {
        for (char c : text.toCharArray())
        {
            input.append(String.valueOf(c));
        }
    }

    /** How often the app has logged the server's acceptance of the push client id. */
    static long binds(String clientId)
    {
        return ShadowLog.getLogsForTag("shangyu").stream().filter(l -> l.msg.equals("bindClientId = " + clientId)).count();
    }

    /** The text of the app's last toast, or null. */
    static String toast()
    {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }

    static Dialog sheet()
    {
        return ShadowDialog.getLatestDialog();
    }
}
