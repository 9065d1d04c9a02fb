/*
 * Fetches one image URL as an InputStream for Glide using OkHttp. fetchStream first applies a
 * download policy, then copies the URL's headers into the request, runs it, and keeps the response
 * body and the wrapped stream in fields. Glide calls cleanup() after the data is consumed, and it
 * closes both fields. cancel() does nothing, so a call that has started runs to completion.
 */
package com.pribevan.shangyu.network.glide;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.pribevan.shangyu.constant.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements DataFetcher {
    private final OkHttpClient client;
    private final GlideUrl model;
    private InputStream stream;
    private ResponseBody response;

    public OkHttpStreamFetcher(OkHttpClient client, GlideUrl model) {
        this.client = client;
        this.model = model;
    }

    @Override
    public Object loadData(Priority priority) throws Exception {
        return fetchStream(priority);
    }

    public InputStream fetchStream(Priority priority) throws Exception {
        // When downloads are not allowed, the WIFI_ONLY header decides: a missing, empty or "true"
        // value returns null and no request is made; any other value lets the download proceed.
        if (!Constants.AppConfig.isDownloadAllowed()) {
            final String wifiPolicy = model.getHeaders().get("WIFI_ONLY");
            if (TextUtils.isEmpty(wifiPolicy) || "true".equals(wifiPolicy)) {
                return null;
            }
        }

        Request.Builder requestBuilder = new Request.Builder().url(model.toStringUrl());
        // Every header on the GlideUrl, including WIFI_ONLY, is forwarded to the server.
        for (Map.Entry<String, String> headerEntry : model.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        final Request request = requestBuilder.build();
        // execute() runs the call synchronously and blocks the calling thread until the response
        // arrives.
        final Response httpResponse = client.newCall(request).execute();
        // The body is stored before the status check, so cleanup() can still close it when the
        // IOException below is thrown.
        response = httpResponse.body();
        if (!httpResponse.isSuccessful()) {
            throw new IOException("Request failed with code: " + httpResponse.code());
        }

        long contentLength = response.contentLength();
        // Wraps the body stream with its declared length. It is kept in a field so cleanup() can close
        // it.
        stream = ContentLengthInputStream.obtain(response.byteStream(), contentLength);
        return stream;
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Ignored
            }
        }
        if (response != null) {
            try {
                response.close();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public String getId() {
        // Glide uses this as the cache key, so URLs that share a cache key share cached results.
        return model.getCacheKey();
    }

    @Override
    public void cancel() {
        // Do nothing.
    }
}
