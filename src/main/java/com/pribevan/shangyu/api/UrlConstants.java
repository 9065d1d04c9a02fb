package com.pribevan.shangyu.api;

/**
 * Paths of the app server, relative to RetrofitClient.getServerUrl().
 */
public final class UrlConstants {
    /** Prefix of every ApiService path; the server URL ends with "/", so this one does too. */
    public static final String baseUrl = "app/v0/";

    private UrlConstants() {
    }
}
