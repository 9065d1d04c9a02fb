/*
 * A static facade that forwards each call unchanged to TAService. Events and page views both go to
 * trackEvent, the save variants go to trackEventEnd, and close stops the service.
 */
package com.calbedor.tasdk.service;

import android.content.Context;
import android.support.annotation.NonNull;

import com.calbedor.tasdk.entity.EventData;
import com.calbedor.tasdk.entity.PageData;

public class TrackerApi {

    public static void close() {
        TAService.stop();
    }

    /**
     * Coordinates pass straight through as doubles, with no range check here.
     */
    public static void setLocation(double lat, double lng) {
        TAService.setLocation(lat, lng);
    }

    public static void sendEvent(@NonNull EventData event) {
        TAService.trackEvent(event);
    }

    public static void sendPageView(@NonNull PageData page) {
        TAService.trackEvent(page);
    }

    public static void init(@NonNull String appKey, @NonNull String appName, @NonNull String appVersion, String appChannel, @NonNull String userID,@NonNull String sendURL, @NonNull Context context) {
        TAService.init(appKey, appName, appVersion, appChannel, userID,sendURL, context);
    }

    public static void saveEvent(@NonNull EventData event){
        TAService.trackEventEnd(event);
    }

    public static void savePageView(@NonNull PageData page){
        TAService.trackEventEnd(page);
    }

}
