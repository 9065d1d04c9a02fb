package com.calbedor.tasdk.http;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;

/**
 * Posts a JSONArray body and returns the raw response text as a String instead of parsing it.
 */
public class JsonArrayRequest extends JsonRequest<String> {

    /**
     * Creates a new request.
     *
     * @param method        the HTTP method to use
     * @param url           URL to post the JSON to
     * @param jsonRequest   A {@link JSONArray} to post with the request. Null is allowed and
     *                      indicates no parameters will be posted along with request.
     * @param listener      Listener to receive the response
     * @param errorListener Error listener
     */
    public JsonArrayRequest(int method, String url, JSONArray jsonRequest, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        // A null array sends the request with no body.
        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener,
                errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header and falls back to UTF-8 when none is
            // given.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // The body is never checked as JSON, so any text counts as success. Cache headers are
            // still taken from the response.
            return Response.success(jsonString,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }
}
