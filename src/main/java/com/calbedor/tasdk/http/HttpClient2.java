/*
 * Keeps one Volley RequestQueue for the process and sends POST requests through it, reporting each
 * outcome to the caller's callback as either the response text with a null error, or null text
 * with the VolleyError. postString sends its map as form fields and retries twice. postJson sends
 * a JSON array body with the map as HTTP headers and never retries. Volley delivers both callbacks
 * on the main thread.
 */
package com.calbedor.tasdk.http;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class HttpClient2 {
    private RequestQueue requestQueue = null;
    /**
     * Set by the first getInstance call. The Context given then builds the queue, and Contexts
     * passed later are ignored.
     */
    private static HttpClient2 instance = null;

    private HttpClient2(Context context) {
        requestQueue = Volley.newRequestQueue(context);
    }

    public static HttpClient2 getInstance(Context context) {
        if (instance == null) {
            instance = new HttpClient2(context);
        }
        return instance;
    }


    public void postString(String url, final HashMap<String, String> headers, int timeout, final TextCallback callback) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                deliver((String) o);
            }

            public void deliver(String response) {
                callback.onResult(response, null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onResult(null, volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The map named headers is returned as the request's form parameters, so Volley
                // URL-encodes it into the POST body instead of sending it as HTTP headers.
                return headers;
            }
        };

        //设置超时时间，最多重试2次
        request.setRetryPolicy(new DefaultRetryPolicy(timeout, 2, 1.0F));
        // Adding starts the request asynchronously. With a backoff multiplier of 1.0, Volley
        // doubles the timeout on each retry, so 20000 gives tries of 20000, 40000 and 80000 ms.
        requestQueue.add(request);
    }

    public void postJson(String url, final HashMap<String, String> headers, JSONArray data, int timeout, final JsonCallback callback) {
        JsonArrayRequest jsonRequest = new JsonArrayRequest(Request.Method.POST, url, data, new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                // JsonArrayRequest parses the body into a String, so this cast holds, and the text
                // is passed on unparsed.
                deliver((String) o);
            }

            public void deliver(String response) {
                callback.onJsonResult(response, null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            callback.onJsonResult(null, volleyError);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Here the map becomes the real HTTP request headers, unlike postString, which
                // sends its map as form fields.
                return headers;
            }
        };
        //设置超时时间，不重试
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 1.0F));
        requestQueue.add(jsonRequest);
    }
}
