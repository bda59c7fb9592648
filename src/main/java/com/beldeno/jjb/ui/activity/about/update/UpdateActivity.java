/*
 * Shows a one-time prompt to install an update package that is already prepared. onCreate reads
 * the downloadFileUriPath and versionName extras. onWindowFocusChanged opens a MessageDialog the
 * first time the window gains focus, and its right button calls installApk. installApk hands the
 * APK to the system installer, then closePopupWindow finishes this activity with no exit
 * animation. Clicks pass through NoDoubleClickAspect and UpdateActivityClickClosure to
 * handleClick.
 */
package com.beldeno.jjb.ui.activity.about.update;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.common.lib_base.utils.LogUtils;
import com.beldeno.jjb.MyApplication;
import com.beldeno.jjb.R;
import com.beldeno.jjb.ui.view.dialog.MessageDialog;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Describe:更新提示界面
 */
public class UpdateActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static onClick signature, built once and reused for each click's join point.
     */
    private static final JoinPoint.StaticPart CLICK_JOIN_POINT;
    private PopupWindow popupWindow;
    /**
     * Read only below API 24, where it is parsed as the installer's data URI, so the extra must be
     * set for that path.
     */
    private String downloadFileUriPath;
    /**
     * Used in the APK file name on API 24 and above.
     */
    private String versionName;
    /**
     * Makes the dialog open once rather than every time focus returns, for example after the
     * dialog itself closes.
     */
    private boolean isOpen = false;

    static {
        Factory factory = new Factory("UpdateActivity.java", UpdateActivity.class);
        CLICK_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.about.update.UpdateActivity",
                        "android.view.View", "view", "", "void"), 191);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        Intent intent = getIntent();
        // getStringExtra gives null when the sender did not put this extra.
        downloadFileUriPath = intent.getStringExtra("downloadFileUriPath");
        versionName = intent.getStringExtra("versionName");
        String system = Build.VERSION.SDK;
        String model = Build.MODEL;
        String sdkVersion = Build.VERSION.RELEASE;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Waiting for focus instead of showing in onCreate means the window is attached before the
        // dialog appears.
        if (hasFocus && !isOpen) {
            isOpen = true;
            showUpdateDialog();
        }
    }

    /**
     * 新版本提示
     */
    private void showUpdateDialog() {
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        // Only the right button is overridden; it runs the superclass handling and then
        // installApk.
        builder.setTitle("新版本提示").setMessage("已为您准备最新安装包，点击安装").setOnClickLisener(new MessageDialog.onDialogClickListener() {
            @Override
            public void onRightClick(Dialog dialog) {
                super.onRightClick(dialog);
                installApk();
            }
        });
        builder.build().show();
    }

    /**
     * 提示窗口动画
     */
    private void popupWindowAnimation(View view) {
        //设置背景颜色变暗
        ColorDrawable dw = new ColorDrawable();
        // A near-black background at alpha 100 of 255 dims what lies behind the window.
        dw.setColor(Color.rgb(25, 25, 25));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.getBackground().setAlpha(100);
        //点击外部popueWindow消失
        popupWindow.setOutsideTouchable(true);
        //获得焦点
        popupWindow.setFocusable(true);
        //设置popupwindow可点击
        popupWindow.setTouchable(true);
        //设置键盘模式为SOFT_INPUT_ADJUST_RESIZE不遮挡editView
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Fade-in and scale-up from the view's centre run together for 600 ms and hold their end
        // state.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(600);
        alphaAnimation.setFillAfter(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(600);
        scaleAnimation.setFillAfter(true);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        view.startAnimation(animationSet);
        //产生背景变暗效果
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    static void handleClick(UpdateActivity activity, View view, JoinPoint joinPoint) {
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(CLICK_JOIN_POINT, this, this, view);
            // 通过防重复点击切面执行点击处理
            NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
            // The aspect decides whether the click goes on; if it does, the closure calls
            // handleClick.
            aspect.aroundJoinPoint(new UpdateActivityClickClosure(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes on any Throwable unchanged through the unchecked helper below.
            throw UpdateActivity.<RuntimeException>rethrow(throwable);
        }
    }

    /**
     * 安装apk包
     */
    private void installApk() {
        LogUtils.e("doYourself");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File downloadPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            // The name is the app name plus versionName plus ".apk" in the app-specific Downloads
            // folder; versionName "2.1" gives "<app name>2.1.apk".
            File apkFile = new File(downloadPath, this.getResources().getString(R.string.app_name) + versionName + ".apk");
            LogUtils.e("apkFile:" + apkFile.getPath().toString());
            Uri apkUri = FileProvider.getUriForFile(this, "com.beldeno.jjb.fileprovider", apkFile);
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(installIntent);

            // Finishes this activity once the installer has been started.
            closePopupWindow();
        } else {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The passed path is parsed as it is, so it must already be a complete URI string.
            intent.setDataAndType(Uri.parse(downloadFileUriPath), MyApplication.getContext().getString(R.string.action_install));
            startActivity(intent);
            closePopupWindow();
        }

    }

    /**
     * 软件更新取消
     */
    private void closePopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // overridePendingTransition with (0, 0) right after finish removes the exit animation.
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * The erased cast to T lets any Throwable, checked ones included, escape without being
     * declared or wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
