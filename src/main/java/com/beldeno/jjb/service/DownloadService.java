/*
 * Background service that checks for a newer app build and downloads it. On creation it fetches a
 * remote version JSON, with the call passed through a network-check aspect. On success the handler
 * stores the version, registers a download-complete receiver and starts a worker thread that
 * requires Wi-Fi, a newer server version and no matching APK already on disk before it queues a
 * DownloadManager download. When the broadcast for the stored download ID arrives, the receiver
 * opens UpdateActivity with the file path and version, then stops the service. Static fields let
 * the static helpers and other classes read the last version, download ID and found APK path.
 */
package com.beldeno.jjb.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.aspectj.NetworkCheckAspect;
import com.common.lib_base.utils.LogUtils;
import com.google.gson.Gson;
import com.beldeno.jjb.MyApplication;
import com.beldeno.jjb.R;
import com.beldeno.jjb.common.Constants;
import com.beldeno.jjb.common.http.HttpHostnameVerifier;
import com.beldeno.jjb.helper.update.GetAlbumImageUrl;
import com.beldeno.jjb.helper.update.MyFilter;
import com.beldeno.jjb.ui.activity.about.update.UpdateActivity;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadService extends Service {

    // 网络类型
    public static int netType;
    //wifi网络
    public static final int NETTYPE_WIFI = 0x01;
    // 网络
    public static final int NETTYPE_CMWAP = 0x02;
    public static final int NETTYPE_CMNET = 0x03;
    /**
     * 获取版本信息
     */
    private static String versionUrl = "https://updates.example/android_apk/app/version.json";
    private static String newPackageUrl = "https://updates.example/android_apk/app/app-release.apk";

    /**
     * Set just before registerReceiver, so onDestroy unregisters only a receiver that was
     * registered.
     */
    private boolean hasRegisterReceiver;

    private boolean isExist;

    //获取版本名
    private static String versionName = "";

    /**
     * 获取版本Handler
     */
    private static final int GET_VERSION_SUCCESS = 101;
    private static final int GET_VERSION_FAIL = 100;
    private static final int GET_VERSION_ERROR = 102;

    // getVersion() 方法执行的连接点，供网络检查切面使用
    private static JoinPoint.StaticPart getVersionJoinPoint;

    static {
        // Must run before any getVersion call, because getVersion reads getVersionJoinPoint.
        preClinit();
    }

    /**
     * This service builds its own client with HttpHostnameVerifier rather than the HttpManager
     * one.
     */
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HttpHostnameVerifier()).build();

    private Request request;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the service, so
     * OkHttp callbacks posting here are handled on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {


            switch (msg.what) {
                case GET_VERSION_ERROR:
                // A missing version field, bad JSON or network failure all end the service with no
                // download.
                case GET_VERSION_FAIL:
                    stopSelf();
                    break;

                case GET_VERSION_SUCCESS:
                    // versionName is stored before startDownload because the worker thread reads
                    // it right away.
                    versionName = (String) msg.obj;

                    hasRegisterReceiver = true;
                    // The receiver is registered before any download is queued, so the completion
                    // broadcast cannot arrive before there is a listener.
                    registerReceiver(_receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    startDownload(DownloadService.this);

                    break;


            }
        }
    };
    /**
     * ID returned by DownloadManager.enqueue; the receiver ignores completion broadcasts whose ID
     * differs.
     */
    public static long _dwonloadID;

    /**
     * Set only by isAvilible when it finds a matching APK in the public Downloads folder;
     * getApkPath returns it.
     */
    public static String downloadApkPath;
    private Uri downloadFileUri;

    private BroadcastReceiver _receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // 接收下载完成广播
            long dwonloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            if (_dwonloadID != dwonloadID) {     // 判断是不是我们的任务
                return;
            }


            DownloadManager dManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

            downloadFileUri = dManager.getUriForDownloadedFile(dwonloadID);

            String downloadFileUriPath = "file://" + GetAlbumImageUrl.getPath(DownloadService.this, downloadFileUri);

            // 打开更新页面
            Intent updateIntent = new Intent(getApplicationContext(), UpdateActivity.class);
            // NEW_TASK is needed because the activity is started from a Service context, not an
            // Activity.
            updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            updateIntent.putExtra("downloadFileUriPath", downloadFileUriPath);
            updateIntent.putExtra("versionName", versionName);
            startActivity(updateIntent);

            // The service ends once the update screen is launched; onDestroy then unregisters this
            // receiver.
            stopSelf();
        }
    };


    public DownloadService() {

    }

    /**
     * Builds the static join point that names getVersion as a public void method of this class
     * with no parameters.
     */
    private static void preClinit() {
        Factory factory = new Factory("DownloadService.java", DownloadService.class);
        getVersionJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getVersion", "com.beldeno.jjb.service.DownloadService", "", "", "", "void"),
                123);
    }

    // getVersion() 的实际逻辑，由切面放行后执行
    static final void getVersionAroundBody0(final DownloadService service, JoinPoint point) {
        // Same request and parsing as AboutService, but results go to this service's own handler;
        // the method is static, so it reaches fields through the service parameter.
        String getVersionUrl = Constants.Url.server(versionUrl);
        service.request = new Request.Builder().url(getVersionUrl).build();
        service.client.newCall(service.request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                service.handler.sendEmptyMessage(GET_VERSION_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                String toJson = response.body().string();
                Message msg = Message.obtain();
                try {
                    JSONObject jsonObject = new JSONObject(toJson);
                    if (!jsonObject.isNull("version")) {
                        String version = jsonObject.getString("version");
                        msg.what = GET_VERSION_SUCCESS;
                        msg.obj = version;
                        service.handler.sendMessage(msg);
                    } else {
                        service.handler.sendEmptyMessage(GET_VERSION_ERROR);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    service.handler.sendEmptyMessage(GET_VERSION_FAIL);
                }
            }
        });
    }

    // 经网络检查切面后再获取版本信息
    @NetworkCheck
    public void getVersion() {
        // this and a new join point are packed into the closure state; the aspect gets the closure
        // and, if it proceeds, GetVersionClosure.run calls getVersionAroundBody0 with them.
        try {
            JoinPoint point = Factory.makeJP(getVersionJoinPoint, this, this);
            NetworkCheckAspect aspect = NetworkCheckAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aProceedingJoinPoint(new GetVersionClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow throws whatever the aspect threw, checked exceptions included, without
            // declaring them.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Creating the service starts the whole check-and-download flow, once for each creation.
        getVersion();

    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; it is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after it is killed, and onCreate then
        // runs the version check again.
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        try {
            // Any exception from unregistering is swallowed so super.onDestroy always runs.
            if (hasRegisterReceiver) {
                unregisterReceiver(_receiver);
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }


    private void startDownload(final Context context) {

        // The checks and file listing run on a new thread; only the download path returns without
        // stopSelf, leaving the service alive to wait for the completion broadcast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (getNetworkType(DownloadService.this) == NETTYPE_WIFI) {
                    if(!TextUtils.isEmpty(versionName)) {
                        //判断是否需要更新
                        String versionNameLocal = getVerName(DownloadService.this);
                        // false is passed as the default, so server versions that are not newer
                        // give no download.
                        if (compareVersion(versionName, versionNameLocal, false)) {
                            // A download happens only if no APK for this version is already on
                            // disk.
                            if (!isAvilible(context, "com.beldeno.jjb", versionName)) {
                                downloading(DownloadService.this, newPackageUrl, versionName);
                                return;
                            }
                        }
                    }
                }
                stopSelf();
            }
        }).start();

    }

    public static void downloading(final Context context, String newPackageUrl, String versionName) {
        LogUtils.e("downloading");
        // An empty URL does nothing, and the service is not stopped.
        if (!TextUtils.isEmpty(newPackageUrl)) {
            DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(Constants.Url.server(newPackageUrl)));

            // The MIME type comes from a string resource, not from the response.
            request.setMimeType(MyApplication.getContext().getString(R.string.action_install));

            // File name is app_name + versionName + ".apk"; for example app name "X" and version
            // "v1.2.3" give "Xv1.2.3.apk".
            String apkFileName = context.getResources().getString(R.string.app_name) + versionName + ".apk";
            // Rejects a name with directory parts, such as a versionName holding "/"; it returns
            // before queueing, so no download ID is set.
            if (!isPlainFileName(apkFileName)) {
                LogUtils.e("downloading--invalid file name");
                return;
            }

            // From Android N the file goes to the app-specific Downloads folder; earlier versions
            // use the public Downloads folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkFileName);
                //兼容android N
                request.setDestinationUri(Uri.fromFile(file));
            } else {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkFileName);
            }
            request.setTitle(context.getResources().getString(R.string.app_name));

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            // enqueue only queues the download and returns at once; the file is reported done
            // later through the broadcast.
            _dwonloadID = dManager.enqueue(request);
            LogUtils.e("下载完成");
            System.out.println("下载完成");
        }
    }

    /**
     * 判断版本大小
     *
     * @param versionName      服务器上的版本名（首字符会被去掉）
     * @param versionNameLocal 本地版本名
     * @param downloadBoolean  初始结果
     * @return 服务器版本是否更新
     */
    public static Boolean compareVersion(String versionName, String versionNameLocal, Boolean downloadBoolean) {
        LogUtils.e("compareVersion");
        // If either version is null, an update is assumed.
        if (versionName == null || versionNameLocal == null) {
            return true;
        }
        // The server version loses its first character before splitting, so "v1.3.0" becomes
        // ["1","3","0"]; both strings need at least three numeric parts.
        String[] versionNameInternet = versionName.substring(1).split("\\.");
        String[] versionNameLocalSPlit = versionNameLocal.split("\\.");

        int maxLen = versionNameInternet.length;
        // Trace: server "v1.3.0" and local "1.2.9" have equal majors, then 3 > 2 gives true;
        // "v1.2.3" against "1.2.3" reaches the patch test and gives false. A lower server major or
        // minor hits no branch, so the passed-in default is returned.
        if (Integer.parseInt(versionNameInternet[0]) > Integer.parseInt(versionNameLocalSPlit[0])) {
            LogUtils.e("compareVersion--true");
            downloadBoolean = true;
        } else if (Integer.parseInt(versionNameInternet[0]) == Integer.parseInt(versionNameLocalSPlit[0])) {
            if (Integer.parseInt(versionNameInternet[1]) > Integer.parseInt(versionNameLocalSPlit[1])) {
                LogUtils.e("compareVersion--true");
                downloadBoolean = true;
            } else if (Integer.parseInt(versionNameInternet[1]) == Integer.parseInt(versionNameLocalSPlit[1])) {
                if (Integer.parseInt(versionNameInternet[2]) > Integer.parseInt(versionNameLocalSPlit[2])) {
                    LogUtils.e("compareVersion--true");
                    downloadBoolean = true;
                } else {
                    LogUtils.e("compareVersion--false");
                    downloadBoolean = false;
                }
            }
        }
        LogUtils.e("compareVersion--downBoolean:" + downloadBoolean);
        return downloadBoolean;
    }

    /**
     * 获取网络状态类型
     * return:0=没有网络;1=wifi;2=wap;3=net
     */
    public static int getNetworkType(Context context) {
        // Reset on each call, so the result never carries over from an earlier check.
        netType = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        // On mobile, an extra info of "cmnet" (any case) gives 3, any other non-empty value gives
        // 2, and an empty value leaves 0.
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = networkInfo.getExtraInfo();
            if (!TextUtils.isEmpty(extraInfo)) {
                if (extraInfo.toLowerCase().equals("cmnet")) {
                    netType = NETTYPE_CMNET;
                } else {
                    netType = NETTYPE_CMWAP;
                }
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = NETTYPE_WIFI;
        }
        return netType;
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static int getVerCode(Context context) {
        // Reads the fixed package name, not the context's; -1 means the package was not found.
        int verCode = -1;
        try {
            verCode = context.getPackageManager().getPackageInfo(
                    "com.beldeno.jjb", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("msg", e.getMessage());
        }
        return verCode;
    }

    /**
     * 获取版本名
     *
     * @return 当前应用的版本名
     */
    public static String getVerName(Context context) {
        // Returns "" if the package is not found; a null versionName from PackageInfo is passed on
        // as null.
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(
                    "com.beldeno.jjb", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("getVerName   " + e.getMessage());
        }
        return verName;
    }

    public static boolean isApkExit(Context context, String versionName) {
        if (!TextUtils.isEmpty(versionName)) {
            // Checks only the public Downloads folder, under the same file name pattern
            // downloading uses.
            String fileNameStr = context.getResources().getString(R.string.app_name) + versionName + ".apk";
            File filesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File file = new File(filesPath, fileNameStr);
            if (!file.exists()) {
                return false;
            }
            return true;
        }
        return false;

    }

    public static boolean isAvilible(Context context, String targetPackage, String versionName) {
        LogUtils.e("isAvilible");

        File filesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File filesPathTicket = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        PackageManager pm = context.getPackageManager();
        MyFilter myFilter = new MyFilter(".apk");
        // Both folders are listed with MyFilter(".apk"); list returns null if a folder cannot be
        // read.
        String[] files = filesPath.list(myFilter);
        String[] filesTicket = filesPathTicket.list(myFilter);

        // No APK in either folder means nothing is available.
        if ((files == null || files.length == 0) && (filesTicket == null || filesTicket.length == 0)) {
            LogUtils.e("isAvilible--false");
            return false;
        }

        // The public folder is scanned only when the app-specific folder has no APK; each
        // archive's package name and three version parts must match the server version.
        if (filesTicket == null || filesTicket.length == 0) {
            for (String filename : files) {
                File f1 = new File(filesPath, filename);
                PackageInfo pi;
                String localVersion;
                String packageName;
                String filePath = f1.getAbsolutePath();
                try {
                    pi = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
                    if (pi != null) {
                        localVersion = pi.versionName;

                        packageName = pi.packageName;
                        // As in compareVersion, the first character of the server version is
                        // dropped before comparing.
                        String[] versionSPlitInternet = versionName.substring(1).split("\\.");

                        String[] versionSplitLocal = localVersion.split("\\.");


                        if (targetPackage.equals(packageName)) {
                            if ((Integer.parseInt(versionSPlitInternet[0]) == Integer.parseInt(versionSplitLocal[0]))
                                    && (Integer.parseInt(versionSPlitInternet[1]) == Integer.parseInt(versionSplitLocal[1]))
                                    && (Integer.parseInt(versionSPlitInternet[2]) == Integer.parseInt(versionSplitLocal[2]))
                            ) {
                                downloadApkPath = filePath;
                                LogUtils.e("isAvilible--true");
                                return true;
                            }

                        }
                    }
                } catch (Exception e) {
                    LogUtils.e("isAvilible--false");
                    return false;
                }

            }
        } else {
            for (int i = 0; i < filesTicket.length; i++) {
                // The app-specific folder is matched by file name only, e.g. "Xv1.2.3.apk"
                // contains "v1.2.3"; downloadApkPath is not set on this path.
                if (filesTicket[i].contains(versionName)) {

                    LogUtils.e("isAvilible--true");
                    return true;
                }

            }

        }

        LogUtils.e("isAvilible--false");
        return false;

    }

    public static String getApkPath() {
        // Null unless isAvilible found a match in the public folder.
        return downloadApkPath;
    }

    /**
     * 遍历文件夹
     *
     * @param fileold     File类型的参数
     * @param KEYFILENAME 搜索名称的关键字
     * @return 是否找到名称包含关键字的文件
     */
    public static boolean BrowserFile(File fileold, String KEYFILENAME) {
        try {
            // A null listing, such as for a non-directory, throws inside the try and gives false.
            File[] files = fileold.listFiles();
            if (files.length > 0) {
                for (int j = 0; j < files.length; j++) {
                    // The first subdirectory found returns false, even if a later file would
                    // match.
                    if (files[j].isDirectory()) {
                        LogUtils.e("BrowserFile--false");
                        return false;
                    } else  //否则查看文件名是否包含关键字
                    {
                        if (files[j].getName().indexOf(KEYFILENAME) > -1) {

                            LogUtils.e("BrowserFile--true");
                            return true;
                        }

                    }
                }
            }

            return false;
        } catch (Exception e) {
            LogUtils.e("BrowserFile--false");
            return false;
        }
    }

    // 文件名只能是下载目录下的单个文件名，不能包含目录部分
    private static boolean isPlainFileName(String fileName) {
        // new File(name).getName() keeps only the last path segment, so "a/b.apk" gives "b.apk"
        // and is rejected, while "b.apk" passes.
        return !TextUtils.isEmpty(fileName)
                && !fileName.equals(".")
                && !fileName.equals("..")
                && fileName.equals(new File(fileName).getName());
    }

    // 将受检异常原样抛出而无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }


}
