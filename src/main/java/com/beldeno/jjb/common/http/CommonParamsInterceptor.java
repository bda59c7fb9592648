/*
 * OkHttp interceptor that adds headers to every request. It always adds a Content-Type of
 * text/html with utf-8. It adds a "token" header when the stored token is non-empty. The token is
 * read again on every call, so a token saved or cleared in local config applies to the next
 * request.
 */
package com.beldeno.jjb.common.http;

import android.content.Context;

import com.common.lib_base.common.local.AppLocalConfigHandler;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.StringUtils;
import com.google.gson.Gson;
import com.beldeno.jjb.common.local.IAppLocalConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonParamsInterceptor implements Interceptor {

    private Context mContext;
    private Gson mGson;

    /**
     * Only the Context constructor sets this field. With the other constructors it stays null,
     * intercept fails with an exception, and that exception is caught and logged. As a result,
     * every request then goes out without a token.
     */
    IAppLocalConfig localConfig;
    String token;

    public CommonParamsInterceptor() {
    }

    public CommonParamsInterceptor(Context context) {
        mContext = context;
        // Uses the application context so the config holder does not keep an Activity alive.
        localConfig = AppLocalConfigHandler.create(context.getApplicationContext(), IAppLocalConfig.class);

    }

    public CommonParamsInterceptor(Context context, Gson gson) {
        mContext = context;
        mGson = gson;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            // An empty default means "no token" when nothing is stored, and that leads to the
            // fallback path below.
            token = localConfig.getToken(""); //""根据需求修改
            LogUtils.i("CommonParamsInterceptor--Token present:" + !StringUtils.isNull(token));
            if (!StringUtils.isNull(token)) {
                // addHeader appends rather than replaces, so a Content-Type already set on the
                // request ends up present twice.
                Request newRequest = chain.request().newBuilder()
                        .addHeader("Content-Type", "text/html; charset=utf-8")
                        .addHeader("token", token)
                        .build();
                // Returning here skips the fallback, so a request with a token is sent only once.
                return chain.proceed(newRequest);
            }
        } catch (IOException e) {
            // A failed call with the token fails; it is not sent again without it.
            throw e;
        } catch (Exception e) {
            // Any non-IO failure, such as a null config, is logged and swallowed so the request
            // can still go out without a token.
            e.printStackTrace();
            LogUtils.e("intercept:" + e.getMessage());
        }
        // This is the path for an empty token or an earlier failure: only the Content-Type header
        // is added.
        Request request = chain.request().newBuilder()
                .addHeader("Content-Type", "text/html; charset=utf-8")
                .build();
        return chain.proceed(request);
    }
}
