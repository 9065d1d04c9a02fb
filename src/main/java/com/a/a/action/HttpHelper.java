/*
 * Builds Apache HttpClient requests and runs them on a new thread, handing the decoded body or an
 * error to an ActionCallback. executeAsync calls execute, which sends the request and keeps the
 * response and client in fields. It then calls readResponse, which reads that response and shuts
 * the client down. Because errorCode, errorMessage, response and client are instance fields, a
 * second request on the same helper overwrites the state of the first.
 */
package com.a.a.action;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

import com.sdk.common.net.ProxyUtils;

/**
 * Http请求帮助类
 * 
 * 
 */
public class HttpHelper {
    /**
     * Only METHOD_GET yields an HttpGet in createRequest; any other value, including the default
     * 0, yields an HttpPost.
     */
    public static final int METHOD_GET = 0x01;
    public static final int METHOD_POST = 0x02;
    public static final int CONNECT_TIMEOUT = 15 * 1000; // 15秒连接超时
    public static final int SOCKET_TIMEOUT = 25 * 1000; // 25秒响应超时
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_MOBILE = 1;
    public static final int NETWORK_WIFI = 2;
    /**
     * Connect and socket timeouts both report 600, and other request failures report 601. HTTP
     * status errors report the status code itself.
     */
    public static final int ERROR_CONNECT_TIMEOUT = 600;
    public static final int ERROR_REQUEST = 601;
    //// URL ////
    public static final String BASE_URL_HPS = "http://passport.example/";
    public static final String BASE_URL_REGUSER = "http://signup.example/";
    public static final String BASE_URL_WOA = "http://203.0.113" +
            ".10:8081/index.php/v1/ext/Woa/";

    public static final String VALIDATE_SIGNATURE_URL =
            "http://passport.example/cas/validate.signature";
    /**
     * BindAction.
     */
    public static final String BIND_PHONE_URL = BASE_URL_HPS +
            "msc/info/bindPhoneNew";
    public static final String BIND_EMAIL_URL = BASE_URL_HPS +
            "msc/info/bindEmailNew";
    public static final String UNBIND_PHONE_URL = BASE_URL_HPS +
            "msc/info/unbindPhone";
    public static final String UNBIND_EMAIL_URL = BASE_URL_HPS +
            "msc/info/unbindEmail";
    /**
     * QueryRealInfoAction.
     */
    public static final String REAL_INFO_PHONE_URL = BASE_URL_HPS +
            "authen/realInfoPhone/query";
    public static final String REAL_INFO_EMAIL_URL = BASE_URL_HPS +
            "authen/realInfoEmail/query";
    public static final String SEND_CODE_URL = BASE_URL_HPS +
            "msc/info/sendCode";
    public static final String VALID_CODE_URL = BASE_URL_HPS +
            "msc/info/validCode";
    /**
     * QueryAccountIdAction.
     */
    public static final String QUERY_ACCOUNT_ID_URL = BASE_URL_HPS +
            "msc/info/querySndaIdByPhone";
    /**
     * ModifyPasswordAction.
     */
    public static final String MODIFY_PWD_URL = BASE_URL_HPS +
            "msc/user/newModifyPwd";

    /**
     * QueryMobileToLoginAction
     */
    public static final String QUERY_PHONE_LOGIN_STATUS_URL = BASE_URL_HPS +
            "msc/user/querybindLoginPhoneStatus";
    public static final String BIND_LOGIN_PHONE_URL = BASE_URL_HPS +
            "msc/user/bindLoginPhone";

    /**
     * QueryEmailToLoginAction
     */

    public static final String QUERY_EMAIL_LOGIN_STATUS_URL = BASE_URL_HPS +
            "msc/user/querybindLoginEmailStatus";
    public static final String BIND_LOGIN_EMAIL_URL = BASE_URL_HPS +
            "msc/user/bindLoginEmail";
    /**
     * QueryRealNameAction.
     */
    public static final String QUERY_REAL_NAME_URL = BASE_URL_WOA +
            "queryRealNameInfo";

    public static final String SET_REAL_NAME_URL = BASE_URL_WOA +
            "setRealNameInfo";

    public static final String VALIDATE_CODE_URL = BASE_URL_REGUSER +
            "user/validate-code.json";
    public static final String QUICK_REGISTER_URL = BASE_URL_REGUSER +
            "user/register/quick.json";
    public static final String REGISTER_USERNAME_URL = BASE_URL_REGUSER +
            "user/register/username.json";


    /**
     * CheckUsernameAction.
     */
    public static final String CHECK_USERNAME_URL = BASE_URL_REGUSER +
            "user/existence/username";
    public static final String CHECK_MOBILE_URL = BASE_URL_REGUSER +
            "user/existence/mobile";
    public static final String CHECK_EMAIL_URL = BASE_URL_REGUSER +
            "user/existence/email";

    /**
     * Set by execute on failure and read by executeAsync for the error callback.
     */
    private int errorCode;
    private String errorMessage;
    private int method;
    private Context context;
    /**
     * Kept between execute and readResponse; readResponse shuts the client down when it is done.
     */
    private HttpResponse response;
    private HttpClient client;

    public HttpHelper(Context context) {
        this.context = context;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    /**
     * 实例化HttpClient
     * 
     * @return
     */
    public HttpClient createClient() {
        // Each request gets a new client with a 15 s connect timeout, a 25 s read timeout and a
        // UTF-8 content charset.
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams,
                CONNECT_TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT);
        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(httpParams, HTTP.UTF_8);
        // Routes through the proxy that ProxyUtils reports for the context, if there is one.
        HttpHost proxyHost = ProxyUtils.getProxyHost(context);
        if (proxyHost != null) {
            httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxyHost);
        }
        return new DefaultHttpClient(httpParams);
    }

    /**
     * 设置HttpRequest
     * 
     * @param url
     * @return
     */
    @SuppressWarnings("deprecation")
    public HttpUriRequest createRequest(String url) {
        HttpUriRequest request = (method == METHOD_GET) ? new HttpGet(url) :
                new HttpPost(url);
        // Turns off Expect: 100-continue so POST bodies go out without waiting for an interim
        // response.
        request.getParams().setBooleanParameter(
                CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
        return request;
    }

    /**
     * 执行同步请求
     * 
     * @param request
     * @return
     */
    public boolean execute(HttpUriRequest request) {
        // Returns true on 200 or on a missing status line, and leaves the connection open for
        // readResponse. On any other status, e.g. 404, errorCode becomes 404 with the reason
        // phrase, and the client is shut down before returning false.
        client = createClient();
        try {
            response = client.execute(request);
            StatusLine status = response.getStatusLine();
            if (status != null) {
                int statusCode = status.getStatusCode();
                if (statusCode != HttpStatus.SC_OK) {
                    errorCode = statusCode;
                    errorMessage = status.getReasonPhrase();
                    client.getConnectionManager().shutdown();
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } catch (ConnectTimeoutException e) {
            // Timeouts are caught ahead of the general Exception, so they get
            // ERROR_CONNECT_TIMEOUT rather than ERROR_REQUEST.
            errorCode = ERROR_CONNECT_TIMEOUT;
            errorMessage = "connect timeout";
        } catch (SocketTimeoutException e) {
            errorCode = ERROR_CONNECT_TIMEOUT;
            errorMessage = "socket timeout";
        } catch (Exception e) {
            e.printStackTrace();
            errorCode = ERROR_REQUEST;
            errorMessage = "request data error " + e.getMessage();
        }
        // Reached only from the catch blocks, since the non-200 path shuts down and returns
        // earlier.
        client.getConnectionManager().shutdown();
        return false;
    }

    /**
     * 处理响应数据
     * 
     * @return
     */
    public String readResponse() {
        try {
            // Null when execute never got a response on this helper.
            if (response == null) return null;
            InputStream in = response.getEntity().getContent();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int len;
            byte bytes[] = new byte[512];
            while ((len = in.read(bytes)) != -1) {
                out.write(bytes, 0, len);
            }
            // The bytes become a String in the platform default charset, then the whole body is
            // URL-decoded as UTF-8. A '+' in the body therefore becomes a space, and %xx sequences
            // are decoded before JSON parsing.
            return URLDecoder.decode(new String(out.toByteArray()), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block shuts the client down on success and on failure, so readResponse
            // can run only once per execute.
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
        return null;
    }

    /**
     * 执行异步请求
     * 
     * @param request
     */
    public void executeAsync(final HttpUriRequest request,
            final ActionCallback callback) {
        // Callbacks run on this new thread, not on the caller's thread; BaseAction moves them to
        // the UI thread when it can.
        new Thread() {
            @Override
            public void run() {
                if (!execute(request)) {
                    callback.onError(errorCode, errorMessage);
                } else {
                    String result = readResponse();
                    // A null body, from a read or decode failure, is reported as ERROR_REQUEST.
                    if (result == null) {
                        callback.onError(ERROR_REQUEST, "read response error");
                    } else {
                        callback.onSuccess(result);
                    }
                }
            }
        }.start();
    }
}
