// Stand-in for the analytics collector (com.calbedor.tasdk, sent here by the system property ta.url = <server url>c/ta):
// keeps the uploaded events and device ids in memory so that a test can see what arrived.
package com.pribevan.shangyu.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.pribevan.shangyu.stubserver.StubState.o;

final class Collector {
    final List<JSONObject> events = new ArrayList<>();
    final List<JSONObject> devices = new ArrayList<>();

    /** POST c/ta: keeps the events of a JSON array of objects; false (nothing kept) for any other body. */
    synchronized boolean events(byte[] body) {
        Object parsed;
        try {
            parsed = JSON.parse(new String(body, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return false;
        }
        if (!(parsed instanceof JSONArray)) return false;
        for (Object e : (JSONArray) parsed) if (!(e instanceof JSONObject)) return false;
        for (Object e : (JSONArray) parsed) events.add((JSONObject) e);
        return true;
    }

    /** POST c/openapi/appDeviceId with the form fields mpId, uvCookie, deviceId. */
    synchronized JSONObject device(Map<String, String> form) {
        devices.add(o("mpId", form.get("mpId"), "uvCookie", form.get("uvCookie"), "deviceId", form.get("deviceId")));
        return o("code", 0, "msg", "ok");
    }
}
