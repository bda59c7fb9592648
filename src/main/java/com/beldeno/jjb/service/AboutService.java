/*
 * Fetches a remote version JSON over HTTP and reports the outcome to a caller-supplied Handler.
 * The constructor reuses the OkHttpClient from HttpManager, and getVersion queues an asynchronous
 * request. Its callbacks run off the caller's thread, so results go back only as Handler messages:
 * the version string on success, or a code for a network failure, a missing field or bad JSON.
 */
package com.beldeno.jjb.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.beldeno.jjb.common.Constants;
import com.beldeno.jjb.common.http.HttpManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutService {


    /**
     * 获取版本信息
     */
    private static String versionUrl = "https://updates.example/android_apk/app/version.json";

    /**
     * Only the GET_VERSION_* codes below are sent to the handler, so a receiving handler should
     * switch on 101, 100 and 102.
     */
    private static final int GET_SUCCESS = 100;
    private static final int GET_FAIL = 102;
    private Context context;

    /**
     * 获取版本Handler
     */
    private static final int GET_VERSION_SUCCESS = 101;
    private static final int GET_VERSION_FAIL = 100;
    private static final int GET_VERSION_ERROR = 102;

    OkHttpClient client;
    private Request request;

    private Handler handler;



    /**
     * The caller's Handler decides which thread gets the results, since each message is delivered
     * on that Handler's looper.
     */
    public AboutService(Context context, Handler handler) {
        client = HttpManager.getInstance(context).getOkHttpClient();
        this.context = context;
        this.handler = handler;

    }

    public void getVersion() {
        // The relative version path is turned into a full URL by Constants.Url.server before the
        // request is built.
        String getVersionUrl = Constants.Url.server(versionUrl);
        request = new Request.Builder()
                .url(getVersionUrl)//请求的url
                .build();
        Call call = client.newCall(request);
        //加入队列 异步操作
        call.enqueue(new Callback() {
            //请求错误回调方法
            @Override
            public void onFailure(Call call, IOException e) {
                // Any I/O failure, such as no connection or a timeout, is reported as
                // GET_VERSION_FAIL with no payload.
                handler.sendEmptyMessage(GET_VERSION_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                // string() reads the whole body into memory, whatever the HTTP status, so an error
                // page also reaches the JSON parser.
                String toJson = response.body().string();
                Message msg = Message.obtain();


                try {

                    JSONObject jsonObject = new JSONObject(toJson);
                    // isNull is true both when "version" is absent and when it is JSON null;
                    // either case sends GET_VERSION_ERROR.
                    if (!jsonObject.isNull("version")) {
                        String version = jsonObject.getString("version");

                        msg.what = GET_VERSION_SUCCESS;
                        msg.obj = version;
                        handler.sendMessage(msg);
                    } else {
                        handler.sendEmptyMessage(GET_VERSION_ERROR);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON gives the same code as a network failure.
                    handler.sendEmptyMessage(GET_VERSION_FAIL);
                }
            }
        });

    }

}
