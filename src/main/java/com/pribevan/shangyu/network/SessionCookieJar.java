/*
 * Watches responses only for the session cookie and stores a changed value as the user token. It
 * sends no cookies, because HeaderInterceptor adds the session cookie header itself.
 */
package com.pribevan.shangyu.network;

import com.pribevan.shangyu.constant.Constants;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class SessionCookieJar implements CookieJar {

    @Override
	public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (null != cookies) {
            for (Cookie cookie : cookies) {
                if(cookie.value() != null){
                    // Saving only when the value differs from the current token avoids persisting
                    // on every response.
                    if (SessionCookieNames.COOKIE_NAME.equals(cookie.name()) && !cookie.value().equals(Constants.AppConfig.USER_INFO.getToken())) {
                        Constants.AppConfig.USER_INFO.setToken(cookie.value());
                        Constants.AppConfig.USER_INFO.save();
                    }
                }

            }
        }
    }

    @Override
	public List<Cookie> loadForRequest(HttpUrl url) {
        return Collections.<Cookie>emptyList();
    }

    public static final class SessionCookieNames {
        public static final String COOKIE_NAME = "JSESSIONID";
    }
}
