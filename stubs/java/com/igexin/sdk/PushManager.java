// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk): no push server is reachable, so
// the client id is a local one kept in preferences, and the registered services are started locally.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<?> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("igexin_standin", Context.MODE_PRIVATE);
    }

    /** Creates the client id once and starts the app's push service, which hands it on. */
    public void initialize(Context context, Class<?> serviceClass) {
        if (getClientid(context) == null) {
            prefs(context).edit().putString("cid", UUID.randomUUID().toString().replace("-", "")).putBoolean("on", true).apply();
        }
        try {
            context.startService(new Intent(context, serviceClass));
        } catch (IllegalStateException e) {
            // background start not allowed: the id is delivered on the next start
        }
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentService = serviceClass;
    }

    public String getClientid(Context context) {
        return prefs(context).getString("cid", null);
    }

    public boolean turnOnPush(Context context) {
        return prefs(context).edit().putBoolean("on", true).commit();
    }

    public boolean turnOffPush(Context context) {
        return prefs(context).edit().putBoolean("on", false).commit();
    }

    public boolean isPushTurnedOn(Context context) {
        return prefs(context).getBoolean("on", false);
    }

    /** Sends the client id to the registered GTIntentService (called when the push service starts). */
    void deliverClientId(Context context) {
        String cid = getClientid(context);
        if (intentService != null && cid != null && isPushTurnedOn(context)) {
            context.startService(new Intent(context, intentService).putExtra(GTIntentService.EXTRA_CLIENT_ID, cid));
        }
    }
}
