/*
 * Sends a GET to the base URL plus the subclass's endpoint path, with params as the query string,
 * then reports the outcome to Observable observers as status 0, 1 or 2. Subclasses fill params
 * before execute and read successful replies in parseResponse.
 */
package com.sdk.account.action;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.a.a.action.HttpHelper;

import java.net.URLEncoder;
import java.util.Map;
import java.util.Observable;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 账号插件 Action 基类：GET HttpHelper.BASE_URL_HPS + 接口路径，响应为 return_code 格式。
 * 通知观察者 0 成功、1 服务端失败、2 请求或解析异常，均在主线程
 */
public abstract class BaseAction extends Observable implements com.a.a.action.ActionCallback {

    protected Context context;
    protected int type;
    /**
     * TreeMap keeps the keys sorted, so the query lists parameters in key order whatever the
     * insertion order.
     */
    protected Map<String, String> params = new TreeMap<String, String>();
    protected Object result;
    protected int errorCode;
    protected String errorMessage;

    public BaseAction(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    protected abstract String getActionCode();

    public abstract void parseResponse(JSONObject json) throws Exception;

    public void execute() {
        try {
            StringBuilder url = new StringBuilder(HttpHelper.BASE_URL_HPS + getActionCode() + "?");
            for (Map.Entry<String, String> e : params.entrySet()) {
                url.append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8")).append('&');
            }
            HttpHelper helper = new HttpHelper(context);
            helper.setMethod(HttpHelper.METHOD_GET);
            // Dropping the last character removes the trailing '&', or the '?' when params is
            // empty; e.g. {a=1, b=x y} gives ...?a=1&b=x+y.
            helper.executeAsync(helper.createRequest(url.substring(0, url.length() - 1)), this);
        } catch (Exception e) {
            onError(HttpHelper.ERROR_REQUEST, "request data error " + e.getMessage());
        }
    }

    @Override
    public void onSuccess(String body) {
        int status;
        try {
            JSONObject json = new JSONObject(body);
            // A missing return_code reads as -1, which counts as a server failure (status 1), not
            // success.
            errorCode = json.optInt("return_code", -1);
            errorMessage = json.optString("return_message");
            if (errorCode == 0) {
                // parseResponse runs only on return_code 0; if it throws, the catch reports status
                // 2 instead of 0.
                parseResponse(json);
            }
            status = errorCode == 0 ? 0 : 1;
        } catch (Exception e) {
            errorMessage = "parse response json error";
            status = 2;
        }
        notifyOnMain(status);
    }

    @Override
    public void onError(int code, String message) {
        errorCode = code;
        errorMessage = message;
        notifyOnMain(2);
    }

    private void notifyOnMain(final int status) {
        // setChanged must come before notifyObservers or no observer is called; posting moves
        // delivery onto the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setChanged();
                notifyObservers(status);
            }
        });
    }
}
