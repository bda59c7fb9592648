/*
 * Builds one OkHttp client and one Retrofit instance per application context, then hands out
 * Retrofit service proxies and the raw client. getInstance caches the manager and rebuilds both
 * objects when it is called with a different application context. create turns an API interface
 * into calls on that Retrofit. getOkHttpClient lets other code, such as UploadHelper, send plain
 * requests through the same interceptor and timeouts.
 */
package com.beldeno.jjb.common.http;

import android.content.Context;

import com.beldeno.jjb.common.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求：OkHttp + Retrofit（Gson 解析，RxJava2 返回 Observable）
 * 地址为 Constants.Url.BASE_URL（系统属性 jjb.server 可指向本机的服务器）
 */
public class HttpManager {
    /**
     * Applied separately to connect, read and write, so one request can take longer than 15
     * seconds in total.
     */
    private static final int TIMEOUT_SECONDS = 15;
    private static HttpManager mInstance;

    private final Context mContext;
    private final OkHttpClient mOkHttpClient;
    private final Retrofit mRetrofit;

    private HttpManager(Context context) {
        mContext = context;
        mOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new CommonParamsInterceptor(context))
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .hostnameVerifier(new HttpHostnameVerifier())
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(Constants.Url.server(Constants.Url.BASE_URL))
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * One instance per application (the token header is read from that application's settings).
     */
    public static synchronized HttpManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        // Both the cache and the comparison use the application context rather than the caller's
        // activity; a different application context rebuilds the client and Retrofit.
        if (mInstance == null || mInstance.mContext != application) {
            mInstance = new HttpManager(application);
        }
        return mInstance;
    }

    public <T> T create(Class<T> service) {
        // Each call returns a new proxy, so callers can keep the result instead of calling again.
        return mRetrofit.create(service);
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }
}
