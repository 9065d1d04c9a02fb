/*
 * Turns a batch of Event objects into what an upload needs: a JSON array body and two request
 * headers. buildHeaders collects each event's pv string and a base-36 time from its vt, and
 * buildHeadersFromKeys blends those into one encoded TACODE value sent beside the app key.
 */
package com.calbedor.tasdk.http;

import com.google.gson.Gson;
import com.calbedor.tasdk.util.CodeEncoder;
import com.calbedor.tasdk.util.DebugLog;
import com.calbedor.tasdk.entity.Event;
import com.calbedor.tasdk.service.TAService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class HttpUtils {

    private static String TAG = "TASDKHttpUtils";

    /**
     * 构建http协议头
     */
    public static HashMap<String, String> buildHeaders(List<Event> events) {
        List<String> keys = new ArrayList<String>();
        List<Long> times = new ArrayList<Long>();
        try {
            for (Event event : events) {
                keys.add(event.getPv());
                // The first 8 characters of vt are read as a base-36 number. A shorter or
                // non-base-36 vt stops the loop, and since pv was already added, keys may then
                // hold one more entry than times.
                times.add(Long.parseLong(event.getVt().substring(0, 8), 36));
            }
        } catch (Exception e) {
            return buildHeadersFromKeys(keys, times);
        }
        return buildHeadersFromKeys(keys, times);
    }

    /**
     * 根据数据包含的事件构建http请求协议头
     */
    public static HashMap<String, String> buildHeadersFromKeys(List<String> keys, List<Long> times) {
        HashMap<String, String> headers = new HashMap<>();
        try {
            String appKey = TAService.appKey;
            long time;
            time = times.get(0);
            String key = keys.get(0);
            key = key.substring(0, key.lastIndexOf("_"));
            // For a key such as "x_5_ab", the last segment is dropped to give "x_5", and the
            // segment after the remaining last underscore, 5, becomes the open index. A key
            // without underscores throws.
            int openIndex = Integer.parseInt(key.substring(key.lastIndexOf("_") + 1));
            if (keys.size() > 1) {
                for (int i = 1; i < keys.size(); i++) {
                    // Running pairwise average with integer division, so later events weigh more:
                    // times 10, 20, 30 give 15, then 22.
                    time = (time + times.get(i)) / 2;
                    key = keys.get(i);
                    key = key.substring(0, key.lastIndexOf("_"));
                    int tempOpenIndex = Integer.parseInt(key.substring(key.lastIndexOf("_") + 1));
                    openIndex = (openIndex + tempOpenIndex) / 2;
                }
            }

            String tacode = keys.get(0);
            // Last segment of the first key, then the time in base 36, then the open index: "ab",
            // 46656 as "1000" and 5 give "ab10005" before encoding.
            tacode = tacode.substring(tacode.lastIndexOf("_") + 1) + Long.toString(time, 36) + openIndex + "";
            tacode = CodeEncoder.encode(tacode);
            headers.put("TACODE", tacode);
            headers.put("TAAPPKEY", appKey);
        } catch (Exception ex) {
            DebugLog.logError(TAG, "构建协议头异常: " + ex);
        }
        // Empty if anything failed before the puts, including an empty list, where get(0) throws.
        return headers;
    }

    /**
     * 转换jsonArray
     */
    public static JSONArray toJsonArray(List<Event> events) {
        Gson gson = new Gson();
        JSONArray data = null;
        try {
            String resultStr = gson.toJson(events);
            try {
                data = new JSONArray(resultStr);
            } catch (Exception e) {
                DebugLog.logError(TAG, "JSON转换异常");
                return null;
            }
        } catch (Exception ex) {
        }
        // Null both when Gson fails and when its output does not parse as a JSON array.
        return data;
    }
}
