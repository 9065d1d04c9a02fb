/*
 * Reports app-wide foreground and background transitions by counting started activities in
 * lifecycle callbacks registered on the Application. A drop to zero emits "bas_suspend" and arms a
 * 30-second timer. The next rise to one cancels the timer and emits "bas_resume", passing true
 * only if the timer had already fired. The counter, the timed-out flag and the timer are static
 * and shared by the callbacks.
 */
package com.calbedor.tasdk.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

/**
 * Treats the app as backgrounded when the started count drops to 0 in onActivityStopped. It treats
 * the app as returning when the count goes back to 1.
 */
public class ActivityTracker {

    private static int startedCount = 0;
    private static Handler handler = new Handler();
    /**
     * The no-argument Handler binds to the Looper of the thread that initializes this class, so
     * that thread needs one.
     */
    private static Handler suspendHandler = new Handler();
    private static boolean suspendTimedOut = false;

    private static Runnable suspendTimeout = new Runnable() {
        @Override
        public void run() {
            suspendTimedOut = true;
            suspendHandler.removeCallbacks(suspendTimeout);
        }
    };

    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // Stays false until the first drop to zero, so the first activity start at launch emits no
        // resume.
        public boolean inBackground = false;
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

            try{
                startedCount++;
                // Example: the last activity stops (count 0, suspend sent) and one starts 10 s
                // later (count 1), giving resume with false. Starting after 40 s instead gives
                // true and clears the flag.
                if (startedCount == 1 && inBackground) {
                    suspendHandler.removeCallbacks(suspendTimeout);
                    if (suspendTimedOut) {
                        TAService.trackLifecycle("bas_resume", true);
                        suspendTimedOut = false;
                    } else {
                        TAService.trackLifecycle("bas_resume", false);
                    }
                }
            }catch(Exception e){

            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }


        @Override
        public void onActivityStopped(Activity activity) {
            try{
                startedCount--;
                if (startedCount == 0) {
                    inBackground = true;

                    TAService.trackLifecycle("bas_suspend", false);
                    suspendHandler.postDelayed(suspendTimeout, 30 * 1000);//30s background exit


                }
            }catch(Exception e){

            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public static void register(Context context) {
        Application app = (Application) context;
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

}
