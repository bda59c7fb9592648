/*
 * Uploads one local image as a multipart form and returns the URL that the server reports.
 * uploadImage hands the work to a single background thread and waits for it. upload builds the
 * request, sends it through HttpManager's shared OkHttp client and reads the URL from the JSON
 * reply. Each failure along the way is logged and turned into null.
 */
package com.beldeno.jjb.helper.upload;

import com.common.lib_base.utils.LogUtils;
import com.beldeno.jjb.MyApplication;
import com.beldeno.jjb.common.Constants;
import com.beldeno.jjb.common.http.HttpManager;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片上传：把本地图片以 multipart 上传到服务器，返回图片地址
 */
public class UploadHelper {

    /**
     * 图片上传地址
     */
    private static final String UPLOAD_URL = Constants.Url.BASE_URL + "upload";

    /**
     * One worker thread, so uploads run one at a time; a second call waits in the queue behind the
     * first.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * 同步上传（在后台线程发送并等待结果，调用方可在主线程调用）
     *
     * @return 服务器返回的图片地址，失败为 null
     */
    public static String uploadImage(final String localPath) {
        try {
            // get() blocks the calling thread until the upload ends; exceptions thrown inside
            // upload arrive here wrapped in an ExecutionException.
            return EXECUTOR.submit(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return upload(localPath);
                }
            }).get();
        } catch (Exception e) {
            LogUtils.e("uploadImage--failed:" + e.getMessage());
            return null;
        }
    }

    private static String upload(String localPath) throws Exception {
        // There is no existence check here; a missing file makes the request fail while it is
        // sent, and that exception reaches uploadImage.
        File file = new File(localPath);
        // The form part is named file and carries the file's own name.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        Request request = new Request.Builder().url(Constants.Url.server(UPLOAD_URL)).post(body).build();
        // try-with-resources closes the response on every return path.
        try (Response response = HttpManager.getInstance(MyApplication.getContext()).getOkHttpClient()
                .newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                LogUtils.e("uploadImage--http " + response.code());
                return null;
            }
            // {"code":"0","msg":"...","data":{"url":"..."}}
            JSONObject json = new JSONObject(response.body().string());
            JSONObject data = json.optJSONObject("data");
            // A non-success code and a missing data object both count as a refusal.
            if (!Constants.HttpStateCode.SUCCESS.equals(json.optString("code")) || data == null) {
                LogUtils.e("uploadImage--refused:" + json.optString("msg"));
                return null;
            }
            // Returns null when data has no url key.
            return data.optString("url", null);
        }
    }
}
