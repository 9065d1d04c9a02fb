/*
 * Base of the account requests. A subclass fills params or jsonBody in buildParams and picks a URL
 * in getUrl, then execute sends the request on a background thread through HttpHelper. The
 * response comes back through the ActionCallback methods, which call run on the UI thread when the
 * context is an Activity. run parses the JSON body, reads the status code for the chosen
 * responseFormat, lets the subclass fill result through parseResult, and notifies Observers such
 * as ActionObserver with NOTIFY_SUCCESS, NOTIFY_FAILURE or NOTIFY_ERROR.
 */
package com.a.a.action;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Observable;
import java.util.TreeMap;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

import com.sdk.account.core.DebugSwitch;
import com.sdk.common.net.SignatureUtil;

/**
 * Action基类
 * 
 */
public abstract class BaseAction extends Observable implements ActionCallback,
        Runnable {
    private static final String TAG = "ActionSupport";
    /**
     * 通用Action Type定义
     */
    public static final int TYPE_VALIDATE_CODE = 12;
    public static final int TYPE_BIND = 2;
    public static final int TYPE_SEND_CODE = 5;
    public static final int TYPE_QUERY_REAL_INFO = 4;
    public static final int TYPE_SMS_SESSION = 6;
    public static final int TYPE_QUICK_REGISTER = 11;
    public static final int TYPE_UNBIND_PHONE = 3;
    public static final int TYPE_VALIDATE_TICKET = 1;
    public static final int TYPE_CHECK_USERNAME = 13;
    public static final int TYPE_QUERY_ACCOUNT_ID = 14;
    public static final int TYPE_MODIFY_PASSWORD = 15;
    public static final int TYPE_QUERY_MOBILE_LOGIN = 16;
    public static final int TYPE_BIND_LOGIN_EMAIL = 19;
    public static final int TYPE_QUERY_EMAIL_LOGIN = 18;
    public static final int TYPE_BIND_LOGIN_PHONE = 17;
    public static final int TYPE_QUERY_REAL_NAME = 20;
    public static final int TYPE_SET_REAL_NAME = 21;

    public static final int NOTIFY_SUCCESS = 0x00;
    public static final int NOTIFY_FAILURE = 0x01;
    public static final int NOTIFY_ERROR = 0x02;

    /**
     * Selects which JSON keys run reads for the code and the message: return_code and
     * return_message, or status and message.
     */
    protected static final int FORMAT_RETURN_CODE = 0x00;
    protected static final int FORMAT_STATUS = 0x01;

    protected static final int STATE_INIT = 0x00;
    protected static final int STATE_PENDING = 0x01;
    protected static final int STATE_DONE = 0x02;

    protected Context context;
    protected int actionType;
    /**
     * One helper per action; it holds the client and response of the current request.
     */
    protected HttpHelper httpHelper;
    /**
     * A TreeMap keeps the keys sorted, which fixes the order of both the query string and the
     * signed string in request.
     */
    protected TreeMap<String, String> params;
    protected Object result;
    protected String responseBody;
    protected int errorCode;
    protected String errorMessage;
    protected int responseFormat;
    /**
     * When true, request sends the query string without a signature parameter.
     */
    protected boolean unsigned;
    /**
     * Sent as the body only when the helper's method is METHOD_POST.
     */
    protected String jsonBody;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Offsets the type by 600, e.g. TYPE_BIND (2) gives 602.
     */
    public int getActionCode() {
        return 600 + actionType;
    }

    public Context getContext() {
        return context;
    }

    public BaseAction(Context context, int actionType) {
        this.context = context;
        this.actionType = actionType;
        httpHelper = new HttpHelper(context);
        // Every action starts as GET. A subclass switches to POST in its constructor to send
        // jsonBody instead of params.
        httpHelper.setMethod(HttpHelper.METHOD_GET);
        params = new TreeMap<String, String>();
        responseFormat = FORMAT_RETURN_CODE;
    }

    @SuppressWarnings("unchecked")
    public void execute() {
        // Setup errors, such as an unsupported body encoding, are reported through onError with
        // ERROR_REQUEST, so observers see them the same way as network errors.
        try {
            if (httpHelper.getMethod() == HttpHelper.METHOD_POST) {
                request(getUrl(), jsonBody);
            } else {
                request(getUrl(), params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(HttpHelper.ERROR_REQUEST, e.getMessage());
        }
    }

    protected void parseExtra(JSONObject json) throws JSONException {
    }

    public abstract void buildParams(Object... args);

    /**
     * 补齐缺省请求参数
     * 
     * @param method
     */
    protected void putDefaultParams(int method) {
        // Both branches add a merchant key, MD5 as the signature method, and the current time in
        // milliseconds; only the name of the merchant key differs. Any other value adds nothing.
        // This picks key names only and does not change the HTTP method.
        switch (method) {
        case HttpHelper.METHOD_GET: {
            params.put("osap_user", "YOUR_MERCHANT_ID");
            params.put("signature_method", "MD5");
            params.put("timestamp", String.valueOf(System.currentTimeMillis()));
            break;
        }
        case HttpHelper.METHOD_POST: {
            params.put("merchant_name", "YOUR_MERCHANT_ID");
            params.put("signature_method", "MD5");
            params.put("timestamp", String.valueOf(System.currentTimeMillis()));
            break;
        }
        }
    }

    protected abstract String getUrl();

    /**
     * A null value sends the bare URL. For GET, values are not encoded here, so callers encode
     * values where needed.
     */
    @SuppressWarnings("unchecked")
    public void request(String url, Object value)
            throws UnsupportedEncodingException {
        if (DebugSwitch.isEnabled()) {
            Log.d(TAG, "action request url is " + url);
        }
        if (value == null) {
            HttpUriRequest req = httpHelper.createRequest(url);
            httpHelper.executeAsync(req, this); // 异步请求
        } else {
            HttpUriRequest req;
            if (HttpHelper.METHOD_POST != httpHelper.getMethod()) {
                TreeMap<String, String> args = (TreeMap<String, String>) value;
                StringBuilder sb = new StringBuilder(url + "?");
                StringBuilder sign = new StringBuilder();
                // Iterates in sorted key order. With params a=1 and b=2 the URL becomes
                // url?a=1&b=2&signature=md5("a=1b=2" + signing constant), because the signed
                // string joins the pairs with no separator.
                for (String key : args.keySet()) {
                    String val = args.get(key);
                    sb.append(key + "=" + val + "&");
                    sign.append(key + "=" + val);
                }
                sign.append("YOUR_SIGNATURE_KEY");
                String requestUrl;
                if (unsigned) { // 不做签名时只去掉末尾的分隔符
                    // Drops the trailing '&', or the '?' when params is empty, giving url?a=1&b=2
                    // or just url.
                    requestUrl = sb.toString().substring(0, sb.length() - 1);
                } else {
                    requestUrl = sb.append("signature=" + SignatureUtil.md5(sign.toString())).toString();
                }
                req = httpHelper.createRequest(requestUrl);
            } else {
                // The String goes out as the entity. A null body takes the value == null branch
                // instead.
                req = httpHelper.createRequest(url);
                ((HttpPost) req).setEntity(new StringEntity((String) value));
            }
            httpHelper.executeAsync(req, this); // 异步请求
        }
    }

    @Override
    public void onSuccess(String body) {
        if (DebugSwitch.isEnabled()) {
            Log.d(TAG, "action response json is " + body);
        }
        responseBody = body;
        // Called on the helper's worker thread. Running on the UI thread lets observers touch
        // views; without an Activity, observers run on the worker thread.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(this);
        } else {
            run();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.e(TAG, "do action response error");
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        // A null body is the signal run uses to report NOTIFY_ERROR with the stored code and
        // message.
        responseBody = null;
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(this);
        } else {
            run();
        }
    }

    public abstract void parseResult(JSONObject json) throws Exception;

    @Override
    public void run() {
        try {
            // Observable notifies only after setChanged, and notifyObservers clears the flag, so
            // the flag must be set on every run.
            setChanged();
            if (responseBody == null) {
                notifyObservers(NOTIFY_ERROR);
                return;
            }
            JSONObject json = new JSONObject(responseBody);
            // Stays -1 when the code key is missing, which is then reported as a failure with
            // errorCode -1.
            int code = -1;
            switch (responseFormat) {
            case FORMAT_RETURN_CODE: {
                if (json.has("return_code")) {
                    code = json.getInt("return_code");
                }
                if (json.has("return_message")) {
                    errorMessage = json.getString("return_message");
                }
                // Only the return_code format fills an empty message from the data node.
                parseMessage(json);
                break;
            }
            case FORMAT_STATUS: {
                if (json.has("status")) {
                    code = json.getInt("status");
                }
                if (json.has("message")) {
                    errorMessage = json.getString("message");
                }
                break;
            }
            }
            // Zero is the only success code. parseResult runs before the notify, so result is
            // ready for observers.
            if (code == 0) {
                parseResult(json);
                notifyObservers(NOTIFY_SUCCESS);
            } else {
                this.errorCode = code;
                notifyObservers(NOTIFY_FAILURE);
            }
        } catch (Exception e) {
            // Covers malformed JSON and exceptions thrown by parseResult. errorCode is not updated
            // here and keeps its earlier value.
            Log.e(TAG, "parse json error on action run method");
            e.printStackTrace();
            errorMessage = "parse response json error";
            notifyObservers(NOTIFY_ERROR);
        }
    }

    /**
     * 错误消息为空时从data节点中取出错误消息
     * 
     * @param json
     */
    private void parseMessage(JSONObject json) {
        // Checks message, then failReason, then return_message inside data. A data value that is
        // not an object throws and is ignored, leaving the message empty.
        if (TextUtils.isEmpty(errorMessage) && !json.isNull("data")) {
            try {
                JSONObject data = json.getJSONObject("data");
                if (data.has("message")) {
                    errorMessage = data.getString("message");
                } else if (data.has("failReason")) {
                    errorMessage = data.getString("failReason");
                } else if (data.has("return_message")) {
                    errorMessage = data.getString("return_message");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 对参数值进行UTF-8 URL编码
     * 
     * @param obj
     * @return 编码后的字符串 为null或编码失败时返回空字符串
     */
    public String encode(Object obj) {
        String result = "";
        try {
            // URLEncoder uses form encoding, so a space becomes '+'.
            result = (obj == null) ? "" : URLEncoder.encode(String.valueOf(obj),
                    "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
