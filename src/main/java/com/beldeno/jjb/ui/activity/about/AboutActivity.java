/*
 * Shows the installed version name on an about screen and asks AboutService for the server's
 * version, which comes back as a message on this activity's handler. On that reply, isUpdate is
 * set from comparing the two versions, and the "new version" marker is shown or hidden to match.
 * Tapping the update row is gated by isUpdate and versionName. If an update exists, the activity
 * asks for storage permissions, then shows a confirmation dialog, then either installs an apk
 * already on disk or starts DownloadService. Another row opens a privacy page in a web view.
 */
package com.beldeno.jjb.ui.activity.about;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.beldeno.jjb.MyApplication;
import com.beldeno.jjb.R;
import com.beldeno.jjb.service.AboutService;
import com.beldeno.jjb.service.DownloadService;
import com.beldeno.jjb.ui.activity.WebViewCommonActivity;
import com.beldeno.jjb.ui.activity.about.update.AboutAction;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;
import com.beldeno.jjb.ui.view.dialog.MessageDialog;

import java.io.File;
import java.util.List;

/**
 * All click handling for the back button, the update row and the privacy row goes through this one
 * onClick.
 */
public class AboutActivity extends BaseUIActivity implements View.OnClickListener {
    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    private TextView tv_version;
    private TextView tv_version_new;
    private RelativeLayout item_update;
    private RelativeLayout item_privacy;
    String versionName;
    /**
     * Stays false until a successful version reply arrives, so the update row cannot start a
     * download before the server has answered.
     */
    private Boolean isUpdate = false;
    //判断本地已经存在的apk文件是否可用
    private boolean apkExit;
    /**
     * Read once in initData and used both for display and as the local side of the version
     * comparison.
     */
    private String verNameLocal;
    /**
     * Message codes expected from AboutService; handleMessage reacts only to GET_VERSION_SUCCESS,
     * and any other code leaves the state unchanged.
     */
    private final static int GET_VERSION_FAIL = 100;
    private final static int GET_VERSION_SUCCESS = 101;
    private final static int GET_VERSION_ERROR = 102;

    @Override
    public int setLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        iv_title_left = (ImageButton) this.findViewById(R.id.iv_title_left);
        tv_title_center = (TextView) this.findViewById(R.id.tv_title_center);
        tb_center = (Toolbar) this.findViewById(R.id.tb_center);
        tv_version = (TextView) this.findViewById(R.id.tv_version);
        tv_version_new = (TextView) this.findViewById(R.id.tv_version_new);
        item_update = (RelativeLayout) this.findViewById(R.id.item_update);
        item_privacy = (RelativeLayout) this.findViewById(R.id.item_privacy);

        tv_title_center.setText("关于交健宝");
        iv_title_left.setOnClickListener(this);
        item_update.setOnClickListener(this);
        item_privacy.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Must be set before getInfo runs, because the handler compares the server version against
        // this value.
        verNameLocal = DownloadService.getVerName(this);//获取当前版本
        tv_version.setText("版本号：" + verNameLocal);
        getInfo();

    }

    @Override
    protected void initListener() {

    }

    private void initClick() {
        AboutAction aboutAction = new AboutAction(this, item_update, verNameLocal, isUpdate, versionName, newPackageUrl);
        item_update.setOnClickListener(aboutAction);
    }

    /**
     * Maps isUpdate onto the visibility of the marker view, using GONE rather than INVISIBLE so it
     * takes no space when there is nothing to show.
     */
    private void setSearchUpdateText() {
        LogUtils.e("setSearchUpdateText:  " + isUpdate);
        if (isUpdate) {
            tv_version_new.setVisibility(View.VISIBLE);
        } else {
            tv_version_new.setVisibility(View.GONE);
        }

    }

    /**
     * 获取服务器版本号
     */
    private void getInfo() {
        // The handler is passed in so the result arrives asynchronously as a Message. A success
        // message carries the server version string in msg.obj.
        AboutService aboutService = new AboutService(this, handler);
        aboutService.getVersion();
    }


    /**
     * 消息处理
     */
    public Handler handler = new Handler() {
        // The handler is created in a field initializer, so it binds to the thread constructing
        // the activity, normally the main thread. This is why the view updates in this method are
        // allowed.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case GET_VERSION_SUCCESS:
                    versionName = (String) msg.obj;
                    LogUtils.e("服务器版本：  " + versionName);
                    // The result drives both the marker's visibility and the branch taken when the
                    // update row is tapped.
                    isUpdate = DownloadService.compareVersion(versionName, verNameLocal, false);//服务器版本必须大于本地版本才提示更新
                    setSearchUpdateText();

                    break;

            }
        }
    };

    @Override
    @NoDoubleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.item_update:
                if (isUpdate) {
                    checkSelfPermissions();
                } else if (versionName == null) {
                    ToastUtils.showLongToast("未获取到版本信息");
                } else {
                    ToastUtils.showLongToast("已是最新版本");
                }
                break;
            case R.id.item_privacy:
                WebViewCommonActivity.startActivity(mContext, "详情", "http://203.0.113.10/yqfk-safe/");
                break;

        }
    }

    /**
     * 申请权限
     */
    private void checkSelfPermissions() {
        // Both storage permissions are requested together. The confirmation dialog appears only if
        // every requested permission is granted.
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some of the permissions were granted. In that
                        // case no dialog is shown and the user is only prompted to grant them.
                        if (all) {
                            isUpdatePop(mActivity);
                        } else {
                            LogUtils.e("获取部分权限成功，但部分权限未正常授予");
                            ToastUtils.showLongToast("请授予权限，进行下载安装");

                        }


                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the user has permanently denied a permission, so
                        // asking again in-app cannot succeed.
                        if (never) {
                            ToastUtils.showLongToast("手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(AboutActivity.this, permissions);
                        } else {
                            ToastUtils.showLongToast("获取权限失败");

                        }

                    }
                });
    }

    /**
     * 服务器版本比本地版本高，弹窗询问更新
     */
    private void isUpdatePop(Activity activity) {
        // Only the right button is overridden. Confirming there calls queryUpdate, and any other
        // choice just closes the dialog through the default listener.
        new MessageDialog.Builder(mContext)
                .setTitle("检查更新")
                .setMessage("是否下载最新安装包？")
                .setOnClickLisener(new MessageDialog.onDialogClickListener() {

                    @Override
                    public void onRightClick(Dialog dialog) {
                        super.onRightClick(dialog);
                        queryUpdate();
                    }
                })
                .build()
                .show();
    }

    /**
     * 点击更新
     */
    private void queryUpdate() {
        // The result is kept in apkExit and picks between installing a file already on disk and
        // starting a new download.
        apkExit = DownloadService.isAvilible(mContext, "com.beldeno.jjb", versionName);
        if (apkExit) {
            //已经下载了安装包就直接走安装逻辑
            installApk();
        } else {
            //服务器版本比本机新，就下载最新版本
            Intent service = new Intent(mContext, DownloadService.class);
            mContext.startService(service);

        }
    }

    /**
     * 安装更新包
     */
    private void installApk() {
        LogUtils.e("installApk");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The path must match where the downloaded package is saved. For example, versionName
            // "2.1.0" gives the app name followed by "2.1.0.apk" in the app's external Downloads
            // directory.
            File apkFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), mContext.getResources().getString(R.string.app_name) + versionName+".apk");
            LogUtils.e("apkFile:" + apkFile.getPath().toString());
            // The authority string has to equal the one declared for the FileProvider, or
            // getUriForFile throws.
            Uri apkUri = FileProvider.getUriForFile(mContext, "com.beldeno.jjb.provider", apkFile);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This lets the package installer read the content URI, which it otherwise has no
            // access to.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            mContext.startActivity(install);
        } else {
            String downloadFileUri = "file://" + DownloadService.getApkPath();
            LogUtils.e("下载apk的地址:" + downloadFileUri);
            if (!TextUtils.isEmpty(downloadFileUri)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(downloadFileUri), MyApplication.getContext().getString(R.string.action_install));
                mContext.startActivity(intent);
            }
        }
    }

    //最新的安装包下载地址
    private static String newPackageUrl = "https://downloads.example/android_apk/app-release.apk";

}
