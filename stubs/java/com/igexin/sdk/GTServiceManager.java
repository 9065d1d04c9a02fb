// Stand-in for the Getui push SDK's GTServiceManager (com.igexin.sdk): the app's push service
// forwards its lifecycle here; on start it hands the local client id to the registered intent service.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GTServiceManager {
    private static final GTServiceManager INSTANCE = new GTServiceManager();

    public static GTServiceManager getInstance() {
        return INSTANCE;
    }

    public void onCreate(Service service) {
        // nothing to connect to
    }

    public int onStartCommand(Service service, Intent intent, int flags, int startId) {
        PushManager.getInstance().deliverClientId(service);
        return Service.START_STICKY;
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }
}
