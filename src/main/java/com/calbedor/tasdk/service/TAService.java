/*
 * Collects analytics events on Android, adds app and device fields and a session token to each,
 * keeps them in a local EventStorage and uploads them as JSON over HTTP. init must run first: it
 * checks the keys and URL, then on the main handler sets up storage, the uploader, device info and
 * app info and records a startup lifecycle event. Page and custom events go from trackEvent or
 * trackEventEnd through buildEntity into saveEvent, which either buffers and posts them directly
 * in batch mode or stores them and starts uploadCachedEvents after enough page-end events. The
 * counters, session tokens and previousSource are static state shared by all these paths, and a
 * connectivity receiver retries the cached upload when the network returns.
 */
package com.calbedor.tasdk.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calbedor.tasdk.core.AppInfoFactory;
import com.calbedor.tasdk.core.SessionKeys;
import com.calbedor.tasdk.network.DeviceInfo;
import com.calbedor.tasdk.network.NetworkUtil;
import com.calbedor.tasdk.entity.AppInfo;
import com.calbedor.tasdk.entity.Event;
import com.calbedor.tasdk.entity.EventData;
import com.calbedor.tasdk.entity.OpenStyle;
import com.calbedor.tasdk.entity.PageData;
import com.calbedor.tasdk.http.HttpService;
import com.calbedor.tasdk.http.HttpUtils;
import com.calbedor.tasdk.http.NetworkChangeReceiver;
import com.calbedor.tasdk.http.TextCallback;
import com.calbedor.tasdk.storage.EventStorage;
import com.calbedor.tasdk.util.DebugLog;
import com.calbedor.tasdk.util.ProcessUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Lazily created singleton that owns the receiver and the upload callbacks; all tracking state is
 * static, so there is one tracking context per process.
 */
public class TAService implements NetworkChangeReceiver.NetworkStateListener {
    public static String deviceId;
    public static String appKey;
    private static TAService instance;
    private static Context context;
    private static EventStorage eventStore;
    private static HttpService uploader;
    private static String serverUrl;
    private static String appId;
    private static String sequenceNumber;
    private static AppInfo appInfo;
    private static String previousSource;
    private static String sessionToken;
    private static String lastEventId;
    private static long lastDuration;
    private static String latitude = "";
    private static String longitude = "";
    private static int pageIndex = 0;
    private static int eventIndex = 0;
    /**
     * Starts true and is set false only by init when the context, appKey, appId or URL is missing;
     * stop reads it.
     */
    private static boolean initialized = true;
    private static int pendingCount = 0;
    private static Handler mainHandler = new Handler();
    private static DeviceInfo deviceInfo;
    private static String currentTime = "";
    private static List<Event> pendingEvents = new ArrayList<>();
    private BroadcastReceiver networkReceiver;
    /**
     * In-memory buffer used only in batch mode; it is read and cleared under saveEvent's lock.
     */
    List<Event> batchList = null;
    /**
     * Counts page-end events (code A0010) since the last upload was triggered; saveEvent compares
     * it with 1 in batch mode and 10 otherwise.
     */
    private static int unsentCount = 0;
    /**
     * Load index read from storage in init; trackEventEnd parses it as an int, so it must hold a
     * decimal number.
     */
    private static String baseSequence;
    /**
     * Copied from DebugLog.enabled in init; chooses between direct batch posting and the
     * stored-queue path.
     */
    private static boolean batchMode = false;
    /**
     * Set by init and consumed by the next page-end PageData, which is then marked with the common
     * open style.
     */
    private static boolean openStylePending = false;
    /**
     * Set by a bas_resume lifecycle event and consumed by the next page-end PageData; if both
     * flags are set, the foreground style wins because it is applied second.
     */
    private static boolean resumePending = false;
    /**
     * Token handed to non-page-start events until the next A0010 event clears it.
     */
    private static String cachedSessionToken = null;

    /**
     * Stored as decimal strings by concatenation, e.g. 31.5 becomes "31.5"; only events built
     * after this call carry them, earlier ones carry empty strings.
     */
    public static void setLocation(double lat, double lng) {
        latitude = lat + "";
        longitude = lng + "";
    }

    /**
     * Copies the page fields into a new Event, turns class references into class names, and adds
     * the shared app, device and location fields; appInfo must already be set by init, otherwise
     * the call throws and the caller's catch drops the event.
     */
    private static Event buildEntity(PageData page) {
        Event event = new Event();
        event.setTimestamp(page.getTimestamp());
        event.setKind(page.getKind());
        event.setSessionId(page.getSessionId());
        event.setCode(page.getCode());
        event.setPageUrl(page.getPageUrl());
        event.setPageTitle(page.getPageTitle());
        event.setPageIndex(page.getPageIndex());
        event.setReferrer(page.getReferrer());
        event.setExtra(page.getExtra());
        event.setPosition(page.getPosition());
        event.setLabel(page.getLabel());
        event.setUrl(page.getUrl());
        event.setHost(page.getHost());
        event.setClientId(page.getClientId());
        if (page.getSourceClass() != null) {
            event.setSourceName(page.getSourceClass().getName());
        }

        event.setSource(page.getSource());
        event.setValue(page.getValue());
        // The flag is inverted when encoded: true becomes "0" and false becomes "1".
        event.setFlag(page.isFlag() ? "0" : "1");
        event.setPercent(page.getPercent());
        event.setLevel(page.getLevel());
        event.setStatus(page.getStatus());
        if (page.getTargetClass() != null) {
            event.setTargetName(page.getTargetClass().getName());
        }

        event.setAppVersion(appInfo.getAppVersion());
        event.setOsVersion(appInfo.getOsVersion());
        event.setOs(appInfo.getOs());
        event.setModel(appInfo.getModel());
        event.setBrand(appInfo.getBrand());
        event.setNetworkType(appInfo.getNetworkType());
        event.setCarrier(appInfo.getCarrier());
        event.setLocale(appInfo.getLocale());
        // Duration here is lastDuration, the span of the latest page-end event, not a duration
        // field of the page itself.
        event.setDuration(lastDuration + "");
        event.setScreen(appInfo.getScreen());
        event.setUserId(appInfo.getUserId());
        event.setLatitude(latitude);
        event.setLongitude(longitude);
        event.setResolution(appInfo.getResolution());
        event.setAppId(appInfo.getAppId());
        event.setPlatform(appInfo.getPlatform());
        event.setChannel(appInfo.getChannel());
        event.setDeviceId(appInfo.getDeviceId());
        // Non page-start events share a token for the upcoming page until the next page start
        if (!TextUtils.equals("A0010", event.getKind())) {
            if (cachedSessionToken == null) {
                // Uses pageIndex + 1 so the token matches the page the next page-end will open:
                // with pageIndex 3 this generates for 4, and the next A0010 raises pageIndex to 4
                // and generates with 4 as well.
                cachedSessionToken = SessionKeys.generate(pageIndex + 1, sequenceNumber, baseSequence, currentTime);
            }

            event.setSessionToken(cachedSessionToken);
        } else {
            // Clearing here makes the first non-page event after this page start generate a fresh
            // token for the following page.
            cachedSessionToken = null;
            // For page-end events trackEventEnd has already stored a new sessionToken, so that
            // value is the one normally used here.
            event.setSessionToken(sessionToken != null ? sessionToken : SessionKeys.generate(pageIndex, sequenceNumber, baseSequence, currentTime));
        }

        event.setSdkVersion(appInfo.getSdkVersion());
        event.setUa(appInfo.getUa());
        event.setImei(appInfo.getImei());
        event.setMac(appInfo.getMac());
        event.setPackageName(appInfo.getPackageName());
        event.setAppName(appInfo.getAppName());
        // Chains page starts: each A0010 event carries the value of the page start before it, then
        // stores its own value for the next; for values "X" then "Y" the second event gets
        // previousSource "X".
        if (TextUtils.equals("A0010", event.getKind())) {
            event.setPreviousSource(previousSource);
            previousSource = page.getValue();
            event.setTime(page.getTimestamp());
        }

        return event;
    }

    /**
     * Exceptions, such as unregistering a receiver that was never registered, are swallowed.
     */
    public static void stop() {
        try {
            if (!initialized) {
                DebugLog.logError("TASDK---TAService", "初始化未完成");
            } else {
                getInstance().unregisterNetworkReceiver();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Synchronized on the class so concurrent first calls create a single instance.
     */
    private static synchronized TAService getInstance() {
        if (instance == null) {
            instance = new TAService();
        }

        return instance;
    }

    /**
     * Builds a lifecycle event in category bas_sdk_event with the shared app and device fields.
     * With newSession true it first raises the stored open index, e.g. "7" becomes "8", and resets
     * currentTime, the session start used by bas_startup and by token generation. Any failure,
     * including calling before init has finished, is printed and the event is dropped.
     */
    public static void trackLifecycle(String eventName, boolean newSession) {
        try {
            if (newSession) {
                // Integer.parseInt needs the stored open index to be numeric; otherwise the catch
                // below ends the call.
                sequenceNumber = "" + (Integer.parseInt(eventStore.getOpenIndex()) + 1);
                eventStore.saveOpenIndex(sequenceNumber);
                currentTime = deviceInfo.getCurrentTime();
            }

            Event event = (new Event()).setName(eventName).setCategory("bas_sdk_event").setAppId(appId);
            // Only bas_startup is stamped with the session start time; other lifecycle events use
            // the current time.
            if (eventName.equals("bas_startup")) {
                event.setTime(currentTime);
            } else {
                event.setTime(deviceInfo.getCurrentTime());
            }

            event.setAppVersion(appInfo.getAppVersion());
            event.setOsVersion(appInfo.getOsVersion());
            event.setOs(appInfo.getOs());
            event.setModel(appInfo.getModel());
            event.setBrand(appInfo.getBrand());
            event.setNetworkType(appInfo.getNetworkType());
            event.setCarrier(appInfo.getCarrier());
            event.setLocale(appInfo.getLocale());
            event.setDuration(lastDuration + "");
            event.setScreen(appInfo.getScreen());
            event.setUserId(appInfo.getUserId());
            event.setLatitude(latitude);
            event.setLongitude(longitude);
            event.setResolution(appInfo.getResolution());
            event.setAppId(appInfo.getAppId());
            event.setPlatform(appInfo.getPlatform());
            event.setChannel(appInfo.getChannel());
            event.setDeviceId(appInfo.getDeviceId());
            event.setSdkVersion(appInfo.getSdkVersion());
            event.setUa(appInfo.getUa());
            event.setImei(appInfo.getImei());
            event.setMac(appInfo.getMac());
            event.setPackageName(appInfo.getPackageName());
            event.setAppName(appInfo.getAppName());
            // Marks the next page-end PageData as a foreground open.
            if (eventName.equals("bas_resume")) {
                resumePending = true;
            }

            // Before the first page end there is no sessionToken yet, so one is generated from the
            // current pageIndex.
            if (sessionToken != null) {
                event.setSessionToken(sessionToken);
            } else {
                event.setSessionToken(SessionKeys.generate(pageIndex, sequenceNumber, baseSequence, currentTime));
            }

            // bas_suspend skips saveEvent: it is stored directly and an upload of every stored row
            // starts at once, regardless of unsentCount or batch mode.
            if (eventName.equals("bas_suspend")) {
                eventStore.insertEvent(event);
                getInstance().uploadCachedEvents();
            } else {
                getInstance().saveEvent(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the ids as form parameters to "openapi/appDeviceId" beside the last path segment of
     * serverUrl, e.g. "x/y/collect" becomes "x/y/openapi/appDeviceId"; any failure is ignored.
     */
    private void uploadDeviceInfo(String mpId, String uvCookie, String externalDeviceId) {
        try {
            HashMap params = new HashMap();
            params.put("mpId", mpId);
            params.put("uvCookie", uvCookie);
            params.put("deviceId", externalDeviceId);
            String baseUrl = serverUrl.substring(0, serverUrl.lastIndexOf("/") + 1);
            uploader.post(params, baseUrl + "openapi/appDeviceId");
        } catch (Exception e) {
        }

    }

    /**
     * Records the end of a timed event, taking the duration from its base-36 start timestamp to
     * now. Code A0010 opens a new page: it counts toward the upload trigger, advances pageIndex,
     * persists the load index, makes a new sessionToken and resets eventIndex; any other code only
     * advances eventIndex.
     */
    public static void trackEventEnd(@NonNull EventData data) {
        try {
            if (data == null) {
                DebugLog.logError("TASDK---TAService", "参数不允许为空");
                return;
            }

            // Timestamps are base-36 encoded
            long startTime = Long.valueOf(data.getTimestamp(), 36);
            // Example: start "10" is 36 and now "1a" is 46, so the duration is 10.
            long now = Long.valueOf(deviceInfo.getCurrentTime(), 36);
            // A null code throws here and the event is dropped by the catch.
            if (data.getCode().equals("A0010")) {
                ++unsentCount;
                ++pageIndex;
                // Persists the running page count, e.g. baseSequence "100" with pageIndex 3 saves
                // 103.
                eventStore.saveLoadIndex(Integer.parseInt(baseSequence) + pageIndex);
                sessionToken = SessionKeys.generate(pageIndex, sequenceNumber, baseSequence, currentTime);
                lastEventId = data.getTimestamp();
                // Set before buildEntity so the page-end event carries its own span as its
                // duration.
                lastDuration = now - startTime;
                eventIndex = 0;
            } else {
                ++eventIndex;
                data.setIndex("" + eventIndex);
            }

            data.setDuration("" + (now - startTime));
            getInstance().saveEvent(buildEntity(data));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only a switch to connected triggers the upload; upload errors are ignored.
     */
    @Override
    public void onNetworkChanged(boolean connected) {
        if (connected) {
            try {
                this.uploadCachedEvents();
            } catch (Exception e) {
            }
        }

    }

    /**
     * Reads every stored row. For each name found on an A0010 row, all rows with that name get
     * that row's previousSource as their time; with repeated names the last row read wins, because
     * the map entry is overwritten. The whole list is then posted; on "ok" the rows are deleted by
     * id and the method runs again to send rows stored in the meantime, ending when the query
     * comes back empty. On an error or any other reply the rows stay stored for a later attempt.
     */
    private void uploadCachedEvents() {
        try {
            final List<Event> events = eventStore.queryEvents();
            if (events != null && events.size() != 0) {
                // Events named like a page-start event take that event's previous source as their time
                HashMap sourceByName = new HashMap();
                Iterator iterator = events.iterator();

                // The inner do-while skips rows whose kind is not A0010; once the iterator is
                // exhausted the time rewrite and the upload run, and the method returns.
                while (true) {
                    Event event;
                    do {
                        if (!iterator.hasNext()) {
                            iterator = sourceByName.keySet().iterator();

                            while (iterator.hasNext()) {
                                String name = (String) iterator.next();
                                Iterator eventIterator = events.iterator();

                                while (eventIterator.hasNext()) {
                                    Event item = (Event) eventIterator.next();
                                    if (item.getName() != null && item.getName().equals(name)) {
                                        item.setTime((String) sourceByName.get(item.getName()));
                                    }
                                }
                            }

                            uploader.postJson(HttpUtils.toJsonArray(events), HttpUtils.buildHeaders(events), serverUrl, new TextCallback() {
                                @Override
                                public void onResult(String result, Exception error) {
                                    if (error == null) {
                                        if (result.equals("ok")) {
                                            // Ids are taken from the same list that was posted, so
                                            // only rows that were sent are deleted.
                                            int[] ids = new int[events.size()];

                                            for (int index = 0; index < events.size(); ++index) {
                                                ids[index] = ((Event) events.get(index)).getId();
                                            }

                                            TAService.eventStore.deleteEvents(ids, new EventStorage.OperationCallback() {
                                                @Override
                                                public void onDeleted(String message) {
                                                    // Runs again only after deletion completes, so the
                                                    // next query does not return the rows just sent.
                                                    TAService.this.uploadCachedEvents();
                                                }
                                            });
                                        } else if (!result.equals("ok")) {
                                        }
                                    }

                                }
                            });
                            return;
                        }

                        event = (Event) iterator.next();
                    } while (event.getKind() == null || !event.getKind().equals("A0010"));

                    sourceByName.put(event.getName(), event.getPreviousSource());
                }
            }
        } catch (Exception e) {
            DebugLog.logError("TASDK---TAService", "Base处理异常：" + e.getMessage());
        }

    }

    /**
     * Same page and event bookkeeping as the EventData overload, plus the open style: a pending
     * init or resume flag is written onto the page-end and then cleared.
     */
    public static void trackEventEnd(@NonNull PageData page) {
        try {
            if (page == null) {
                DebugLog.logError("TASDK---TAService", "参数不允许为空");
                return;
            }

            long startTime = Long.valueOf(page.getTimestamp(), 36);
            long now = Long.valueOf(deviceInfo.getCurrentTime(), 36);
            if (page.getCode().equals("A0010")) {
                ++unsentCount;
                ++pageIndex;
                eventStore.saveLoadIndex(Integer.parseInt(baseSequence) + pageIndex);
                sessionToken = SessionKeys.generate(pageIndex, sequenceNumber, baseSequence, currentTime);
                lastEventId = page.getTimestamp();
                lastDuration = now - startTime;
                eventIndex = 0;
                if (openStylePending) {
                    page.setOpenStyle(OpenStyle.CommonOpenStytle);
                    openStylePending = false;
                }

                if (resumePending) {
                    page.setOpenStyle(OpenStyle.ForegroundOpenStyle);
                    resumePending = false;
                }
            } else {
                ++eventIndex;
                // For events that are not page ends, the running event index is written into the
                // page index field.
                page.setPageIndex("" + eventIndex);
            }

            page.setDuration("" + (now - startTime));
            getInstance().saveEvent(buildEntity(page));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Records a one-shot event: it advances eventIndex and computes a duration from its base-36
     * timestamp, but never advances the page.
     */
    public static void trackEvent(@NonNull EventData data) {
        try {
            if (data == null) {
                DebugLog.logError("TASDK---TAService", "参数不允许为空");
                return;
            }

            ++eventIndex;
            data.setIndex(eventIndex + "");
            long startTime = Long.valueOf(data.getTimestamp(), 36);
            long now = Long.valueOf(deviceInfo.getCurrentTime(), 36);
            data.setDuration(now - startTime + "");
            getInstance().saveEvent(buildEntity(data));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * PageData form of the one-shot event; the running index goes into the page index field.
     */
    public static void trackEvent(@NonNull PageData page) {
        try {
            if (page == null) {
                DebugLog.logError("TASDK---TAService", "参数不允许为空");
                return;
            }

            ++eventIndex;
            page.setPageIndex(eventIndex + "");
            long startTime = Long.valueOf(page.getTimestamp(), 36);
            long now = Long.valueOf(deviceInfo.getCurrentTime(), 36);
            page.setDuration(now - startTime + "");
            getInstance().saveEvent(buildEntity(page));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same assembly as the PageData overload, with these differences: the source name is copied as
     * a string, the flag is read from the strings "true" and "false" and left unset for any other
     * value, and level, status and target are not copied.
     */
    private static Event buildEntity(EventData data) {
        Event event = new Event();
        event.setTimestamp(data.getTimestamp());
        event.setKind(data.getKind());
        event.setSessionId(data.getSessionId());
        event.setCode(data.getCode());
        event.setPageUrl(data.getPageUrl());
        event.setPageTitle(data.getPageTitle());
        event.setPageIndex(data.getPageIndex());
        event.setReferrer(data.getReferrer());
        event.setExtra(data.getExtra());
        event.setPosition(data.getPosition());
        event.setLabel(data.getLabel());
        event.setUrl(data.getUrl());
        event.setHost(data.getHost());
        event.setClientId(data.getClientId());
        event.setSourceName(data.getSourceName());
        event.setSource(data.getSource());
        event.setValue(data.getValue());
        if (TextUtils.equals("true", data.getFlag())) {
            event.setFlag("0");
        } else if (TextUtils.equals("false", data.getFlag())) {
            event.setFlag("1");
        }

        event.setPercent(data.getPercent());
        event.setAppVersion(appInfo.getAppVersion());
        event.setOsVersion(appInfo.getOsVersion());
        event.setOs(appInfo.getOs());
        event.setModel(appInfo.getModel());
        event.setBrand(appInfo.getBrand());
        event.setNetworkType(appInfo.getNetworkType());
        event.setCarrier(appInfo.getCarrier());
        event.setLocale(appInfo.getLocale());
        event.setDuration(lastDuration + "");
        event.setScreen(appInfo.getScreen());
        event.setUserId(appInfo.getUserId());
        event.setLatitude(latitude);
        event.setLongitude(longitude);
        event.setResolution(appInfo.getResolution());
        event.setAppId(appInfo.getAppId());
        event.setPlatform(appInfo.getPlatform());
        event.setChannel(appInfo.getChannel());
        event.setDeviceId(appInfo.getDeviceId());
        if (!TextUtils.equals("A0010", event.getKind())) {
            if (cachedSessionToken == null) {
                cachedSessionToken = SessionKeys.generate(pageIndex + 1, sequenceNumber, baseSequence, currentTime);
            }

            event.setSessionToken(cachedSessionToken);
        } else {
            cachedSessionToken = null;
            // Before the first page start there is no page key yet; one is made as for lifecycle
            // events, since a row without it leaves its whole upload without TACODE/TAAPPKEY.
            event.setSessionToken(sessionToken != null ? sessionToken : SessionKeys.generate(pageIndex, sequenceNumber, baseSequence, currentTime));
        }

        event.setSdkVersion(appInfo.getSdkVersion());
        event.setUa(appInfo.getUa());
        event.setImei(appInfo.getImei());
        event.setMac(appInfo.getMac());
        event.setPackageName(appInfo.getPackageName());
        event.setAppName(appInfo.getAppName());
        if (TextUtils.equals("A0010", event.getKind())) {
            event.setPreviousSource(previousSource);
            previousSource = data.getValue();
            event.setTime(data.getTimestamp());
        }

        return event;
    }

    /**
     * Synchronized on the instance, so buffering, flushing and clearing batchList never overlap.
     */
    private synchronized void saveEvent(Event event) {
        try {
            if (batchMode) {
                if (this.batchList == null) {
                    this.batchList = new ArrayList();
                }

                this.batchList.add(event);
                // In batch mode a flush needs a network and at least one page end since the last
                // flush.
                if (NetworkUtil.isNetworkAvailable() && unsentCount >= 1) {
                    Iterator iterator = this.batchList.iterator();

                    while (iterator.hasNext()) {
                        Event queued = (Event) iterator.next();
                        // Every buffered event takes its time from the event being saved, which
                        // has a previousSource only when it was built as an A0010 event.
                        queued.setTime(event.getPreviousSource());
                    }

                    unsentCount = 0;
                    // A copy is posted because the buffer is cleared right after, while the post
                    // completes asynchronously.
                    this.uploadBatch(new ArrayList<Event>(this.batchList));
                    this.batchList.clear();
                }
            } else {
                eventStore.insertEvent(event);
                // In stored mode the upload starts on the tenth page end: at unsentCount 10 the
                // counter resets and every stored row is sent.
                if (NetworkUtil.isNetworkAvailable() && unsentCount >= 10) {
                    unsentCount = 0;
                    this.uploadCachedEvents();
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Posts a batch directly; on an error the events are inserted into storage so
     * uploadCachedEvents can send them later. unsentCount is reset whatever the result.
     */
    private synchronized void uploadBatch(final List<Event> events) {
        uploader.postJson(HttpUtils.toJsonArray(events), HttpUtils.buildHeaders(events), serverUrl, new TextCallback() {
            @Override
            public void onResult(String result, Exception error) {
                unsentCount = 0;
                if (error == null) {
                    if (result.equals("ok") || result.equals("ok")) {
                    }
                } else {
                    eventStore.insertEvents(events);
                    DebugLog.logError("TASDK---TAService", "数据上传失败：" + error.getMessage());
                }

            }
        });
    }

    /**
     * Takes the application context when ctx casts to Activity; any other context type makes the
     * cast throw, and ctx itself is kept. Setup runs only in the main process. Required arguments
     * are checked in order appKey, appId, URL, and the first missing one is logged and sets
     * initialized to false. The rest is posted to mainHandler, so track calls made before that
     * runnable runs hit unset statics and are dropped by their catches.
     */
    public static void init(@NonNull final String appKeyValue, @NonNull final String appIdValue, @NonNull String deviceIdValue, String extraInfo, @NonNull String extraValue, @NonNull String url, @NonNull Context ctx) {
        try {
            Activity activity = (Activity) ctx;
            context = ctx.getApplicationContext();
        } catch (Exception e) {
            context = ctx;
        }

        if (ProcessUtil.isMainProcess(ctx)) {
            try {
                if (ctx == null) {
                    initialized = false;
                } else {
                    DebugLog.init(context);
                    batchMode = DebugLog.enabled;
                    if (appKeyValue != null && !TextUtils.isEmpty(appKeyValue) && !appKeyValue.equals("")) {
                        if (appIdValue != null && !TextUtils.isEmpty(appIdValue) && !appIdValue.equals("")) {
                            if (url != null && !url.equals("")) {
                                // Optional values fall back to empty strings before the runnable
                                // captures them.
                                final String safeExtraInfo = extraInfo != null ? extraInfo : "";
                                final String safeExtraValue = extraValue != null ? extraValue : "";
                                final String safeDeviceId = deviceIdValue != null ? deviceIdValue : "";
                                // Marks the first page-end PageData as a common open.
                                openStylePending = true;
                                ActivityTracker.register(ctx);
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            TAService.getInstance().registerNetworkReceiver();
                                            TAService.serverUrl = url;
                                            TAService.appKey = appKeyValue;
                                            TAService.eventStore = new EventStorage(TAService.context, 6);
                                            // The open index is raised before it is read, so
                                            // sequenceNumber numbers this launch.
                                            TAService.eventStore.incrementOpenIndex();
                                            TAService.sequenceNumber = TAService.eventStore.getOpenIndex();
                                            TAService.baseSequence = TAService.eventStore.getLoadIndex();
                                            TAService.appId = appIdValue;
                                            TAService.uploader = new HttpService(ctx);
                                            if (TAService.deviceInfo == null) {
                                                TAService.deviceInfo = new DeviceInfo(TAService.context);
                                            }

                                            TAService.deviceId = TAService.deviceInfo.getDeviceId();
                                            // Session start time, used by bas_startup and by every
                                            // token generation.
                                            TAService.currentTime = TAService.deviceInfo.getCurrentTime();
                                            TAService.appInfo = AppInfoFactory.create(ctx, appKeyValue, safeExtraInfo, appIdValue, safeExtraValue);
                                            TAService.getInstance().uploadDeviceInfo(appIdValue, (new DeviceInfo(TAService.context)).getDeviceId(), safeDeviceId);
                                            // newSession is false because the open index was
                                            // already raised above for this launch.
                                            TAService.trackLifecycle("bas_startup", false);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                            } else {
                                DebugLog.logError("TASDK---TAService", "URL不允许为空");
                                initialized = false;
                            }
                        } else {
                            DebugLog.logError("TASDK---TAService", "appId不允许为空");
                            initialized = false;
                        }
                    } else {
                        DebugLog.logError("TASDK---TAService", "appKey不允许为空");
                        initialized = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Registers for the legacy connectivity broadcast, with this service as the listener of the
     * shared NetworkChangeReceiver; failures are ignored.
     */
    private void registerNetworkReceiver() {
        try {
            this.networkReceiver = NetworkChangeReceiver.getInstance(context, this).receiver;
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(this.networkReceiver, filter);
        } catch (Exception e) {
        }

    }

    /**
     * Unregisters the receiver stored by registerNetworkReceiver; failures are ignored.
     */
    private void unregisterNetworkReceiver() {
        try {
            context.unregisterReceiver(this.networkReceiver);
        } catch (Exception e) {
        }

    }
}
