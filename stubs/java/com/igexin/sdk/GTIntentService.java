// Stand-in for the Getui push SDK's GTIntentService (com.igexin.sdk): a service that turns the
// intents it is started with (client id, pass-through payload) into the callbacks below.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Only client-id and payload extras become callbacks here; this stub never calls
 * onReceiveServicePid, onReceiveOnlineState or onReceiveCommandResult, unlike the Getui SDK, which
 * reports them.
 */
public abstract class GTIntentService extends Service {
    public static final String EXTRA_CLIENT_ID = "igexin_client_id";
    public static final String EXTRA_PAYLOAD = "igexin_payload";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra(EXTRA_CLIENT_ID)) {
                onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
            }
            if (intent.hasExtra(EXTRA_PAYLOAD)) {
                onReceiveMessageData(this, new GTTransmitMessage(intent.getByteArrayExtra(EXTRA_PAYLOAD)));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);
}
