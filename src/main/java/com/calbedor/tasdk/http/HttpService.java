/*
 * Thin layer over the shared HttpClient2 that fixes the timeout at 20000 ms for both calls. post
 * fires a form request and discards its result. postJson logs the outgoing array and forwards the
 * outcome to the caller.
 */
package com.calbedor.tasdk.http;

import android.content.Context;

import com.calbedor.tasdk.util.DebugLog;

import java.util.HashMap;

import org.json.JSONArray;

public class HttpService {

    private Context context;

    private HttpClient2 httpClient;

    public HttpService(Context context) {
        this.context = context;
        if (httpClient == null)
            httpClient = HttpClient2.getInstance(context);
    }

    /**
     * post请求
     */
    public void post(HashMap<String, String> headers, String url) {
        httpClient.postString(url, headers, 20000, new TextCallback() {
            @Override
            public void onResult(String s, Exception e) {

            }
        });
    }

    public void postJson(JSONArray data, HashMap<String, String> headers, String url, final TextCallback callback) {
        DebugLog.logError("TASDKHttpServiceImpl", data.toString());
        httpClient.postJson(url, headers, data, 20000, new JsonCallback() {
            @Override
            public void onJsonResult(String s, Exception e) {
                if (e == null) {
                    callback.onResult(s, null);
                } else {
                    // On failure the caller gets the fixed text "erro" together with the
                    // exception, so callers should test the exception, not the text.
                    callback.onResult("erro", e);
                }
            }
        });
    }
}
