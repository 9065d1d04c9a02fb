/*
 * Shows no screen of its own. When no other activity is tracked, it registers a battery-changed
 * receiver. On the first delivery, that receiver initializes the push SDK with PushService and
 * PushIntentService, hands the launch intent's data URI to SplashActivity, and finishes. If an
 * activity already exists, it finishes at once, so a relaunch does not restart the splash flow.
 * The receiver field is unregistered in onDestroy.
 */
package com.pribevan.shangyu.module.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.igexin.sdk.PushManager;
import com.pribevan.shangyu.AppContext;
import com.pribevan.shangyu.manager.AppManager;
import com.pribevan.shangyu.module.mine.service.PushIntentService;
import com.pribevan.shangyu.module.mine.service.PushService;
import com.pribevan.shangyu.utils.LogUtils;

public class InitActivity extends AppCompatActivity {

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // When this check is true nothing is registered and pushReceiver stays null, which
        // onDestroy relies on to skip unregistering.
        if(!AppManager.getInstance().hasActivity())
        {
            registerPushReceiver();
        }else
        {
            finish();
        }
    }

    BroadcastReceiver pushReceiver;

    public void registerPushReceiver()
    {
        pushReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                LogUtils.error("PushService =====> 收到电池广播");
                PushManager.getInstance().initialize(AppContext.getInstance(), PushService.class);
                PushManager.getInstance().registerPushIntentService(AppContext.getInstance(), PushIntentService.class);
                LogUtils.error("PushService =====> 个推初始化完成");
                Intent splashIntent = new Intent(InitActivity.this, SplashActivity.class);
                // Carries the deep-link URI along so SplashActivity.handleIntent can read it.
                splashIntent.setData(getIntent().getData());
                startActivity(splashIntent);
                finish();
            }
        };
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so onReceive runs with the current battery
        // state soon after registering instead of waiting for a change.
        registerReceiver(pushReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(pushReceiver != null){
            unregisterReceiver(pushReceiver);
            pushReceiver = null;
        }
    }
}
