/*
 * Static holder for the app's ApiService and its shared OkHttpClient. getApiService builds
 * Retrofit lazily from the server URL plus the base path. The server URL is an override stored
 * under "test" or a built-in default. Retrofit uses the JSON converter and the RxJava2 call
 * adapter. The client has 8-second connect and read timeouts and a session cookie jar, and it
 * passes requests through header injection, basic logging and optional progress wrapping.
 */
package com.pribevan.shangyu.network;

import com.pribevan.shangyu.api.ApiService;
import com.pribevan.shangyu.api.UrlConstants;
import com.pribevan.shangyu.utils.LogUtils;
import com.pribevan.shangyu.utils.PreferenceUtils;
import com.pribevan.shangyu.utils.StringUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient
{
    private static Retrofit retrofit;

    private static ApiService apiService;

    private static volatile RetrofitClient instance = null;

    private static OkHttpClient okHttpClient;

    private static String baseUrl = UrlConstants.baseUrl;



    public static RetrofitClient getInstance(){
        if(instance == null)
        {
            synchronized (RetrofitClient.class)
            {
                if(instance == null){
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }


    public static ApiService getApiService()
    {
        // The server URL is read only when Retrofit is built, so a changed override takes effect
        // after reset clears retrofit.
        if (retrofit==null)
        {
            String serverUrl = getServerUrl();

            retrofit = new Retrofit.Builder().baseUrl(serverUrl + baseUrl)
                    .client(getOkHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(JsonConverterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        if (apiService==null)
        {
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    public static String getServerUrl()
    {
        String testUrl = PreferenceUtils.getInstance().getString("test");
        // A missing or empty override falls back to the built-in default server.
        if(!StringUtils.isNotEmpty(testUrl))
        {
            testUrl = "https://api.newsapp.example/";
        }
        return testUrl;
    }

    public static String getArticleUrl()
    {
        // Follows the same override as the API, but without the base path.
        return getServerUrl() + "article/";
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {

            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger()
            {
                @Override
                public void log(String message)
                {
                    LogUtils.verbose("----HttpRetrofitUtils->" + message);
                }
            });

            // 不记录请求头与请求体，避免会话cookie写入日志
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            // Application interceptors run in the order added: HeaderInterceptor first, then the
            // logger, with ResponseWrapInterceptor closest to the network.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(8000, TimeUnit.MILLISECONDS)
                    .readTimeout(8000, TimeUnit.MILLISECONDS)
                    .cookieJar(new SessionCookieJar())
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(httpLoggingInterceptor)
                    .addInterceptor(new ResponseWrapInterceptor()) // 开启监听时包装响应体
                    .build();
        }
        return okHttpClient;
    }


    public void reset()
    {
        // Only retrofit is cleared; the next getApiService rebuilds it and a new ApiService, while
        // the OkHttp client is kept.
        retrofit = null;
    }
}
