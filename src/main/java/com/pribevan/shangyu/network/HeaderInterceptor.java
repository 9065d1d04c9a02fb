/*
 * OkHttp interceptor that adds CountyCode, Content-Type and DeviceCode headers to each request. It
 * also adds a JSESSIONID cookie when a session token is known, or a DeviceInfo JSON header when
 * none is. The token comes from the in-memory user info, falling back to the value stored under
 * the session cookie name.
 */
package com.pribevan.shangyu.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.pribevan.shangyu.constant.Constants;
import com.pribevan.shangyu.utils.AppUtils;
import com.pribevan.shangyu.utils.DeviceUtils;
import com.pribevan.shangyu.utils.PreferenceUtils;
import com.pribevan.shangyu.utils.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor
{
    String countyCode = "10";

    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Request.Builder builder = chain.request().newBuilder();
        String token = Constants.AppConfig.USER_INFO.getToken();
        if(TextUtils.isEmpty(token))
        {
            token = PreferenceUtils.getInstance().getString(SessionCookieJar.SessionCookieNames.COOKIE_NAME);
        }
        builder.addHeader("CountyCode", countyCode);

        builder.addHeader("Content-Type", "application/json");

        String deviceId = PreferenceUtils.getInstance().getString("did");
        // The device id is generated once and persisted under "did", so later requests reuse the
        // same value.
        if (TextUtils.isEmpty(deviceId))
        {
            deviceId = DeviceUtils.getUniqueId();
            PreferenceUtils.getInstance().put("did", deviceId);
        }

        builder.addHeader("DeviceCode",deviceId);

        // A request without a token carries device details in place of a session cookie.
        if (!TextUtils.isEmpty(token))
        {
            builder.addHeader("Cookie", "JSESSIONID=" + token);
        } else
        {
            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("did", deviceId);
            deviceInfo.put("deviceType", DeviceUtils.getDeviceModel());
            deviceInfo.put("OS", "Android");
            deviceInfo.put("osVersion", DeviceUtils.getOsVersion());
            deviceInfo.put("appVersion", StringUtils.join(new String[]{"xsb", AppUtils.getVersionName()}));
            builder.addHeader("DeviceInfo", deviceInfo.toJSONString());
        }
        return chain.proceed(builder.build());
    }
}
