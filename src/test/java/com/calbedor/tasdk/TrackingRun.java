package com.calbedor.tasdk;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pribevan.shangyu.AppRun;
import com.pribevan.shangyu.module.login.LoginActivity;
import com.pribevan.shangyu.stubserver.StubServer;
import com.pribevan.shangyu.utils.Router;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Points the app's analytics at a collector stand-in on this machine before the Application starts
 * tracking (TrackUtils reads ta.url then), and reads what the SDK keeps in TASDKBASE.db.
 */
public abstract class TrackingRun
{
    protected static StubServer collector;

    @BeforeClass
    public static void pointTrackingAtCollector()
    {
        collector = StubServer.start(0);
        System.setProperty("ta.url", collector.url() + "c/ta");
    }

    /** Rows of a TASDKBASE.db table in id order, each as column -> value (null columns left out); none before it exists. */
    protected static List<Map<String, String>> rows(String table)
    {
        Application app = RuntimeEnvironment.getApplication();
        List<Map<String, String>> rows = new ArrayList<>();
        if (!app.getDatabasePath("TASDKBASE.db").exists()) return rows;
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("TASDKBASE.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.query(table, null, null, null, null, null, "id");
        while (c.moveToNext())
        {
            Map<String, String> row = new HashMap<>();
            for (int i = 0; i < c.getColumnCount(); i++)
            {
                if (c.getString(i) != null) row.put(c.getColumnName(i), c.getString(i));
            }
            rows.add(row);
        }
        c.close();
        db.close();
        return rows;
    }

    protected static List<Map<String, String>> events()
    {
        return rows("TASDKData");
    }

    /** Points the app's API at the backend stand-in; lets the SDK's start, posted at launch, run until bas_startup is stored. */
    protected static void awaitStartup() throws Exception
    {
        AppRun.useStubServer();
        AppRun.waitFor("bas_startup", 10000, () -> !events().isEmpty() && "bas_startup".equals(events().get(0).get("e_key")));
    }

    /** Opens the login screen by its route, as the app does, and resumes it. */
    protected static ActivityController<LoginActivity> openLogin()
    {
        Router.getInstance().navigate("/module/service/LoginActivity");
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }
}
