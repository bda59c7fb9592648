/*
 * Runs the app-update check behind the update row of an about screen. onClick passes each click
 * through NoDoubleClickAspect, which reaches handleClick via AboutActionClickClosure. The bUpdate
 * flag then lets one check run at a time, until closePopupWindow or the no-update branch sets it
 * back to true. When isUpdate is true, a confirm dialog appears whose right button calls
 * queryUpdate. queryUpdate either opens the installer for an APK already present or starts
 * DownloadService; without an update, a toast says the version is already the latest.
 */
package com.beldeno.jjb.ui.activity.about.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.beldeno.jjb.MyApplication;
import com.beldeno.jjb.R;
import com.beldeno.jjb.service.DownloadService;
import com.beldeno.jjb.ui.view.dialog.MessageDialog;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AboutAction implements View.OnClickListener {

    /**
     * Static description of the onClick signature, built once in the static block and reused by
     * every click to create the join point the aspect receives.
     */
    private static final JoinPoint.StaticPart CLICK_JOIN_POINT;
    private String newPackageUrl;
    private String versionName;
    private Context context;
    private RelativeLayout item_update;
    private String verNameLocal;
    private PopupWindow popupWindow;
    /**
     * Result of the last DownloadService.isAvilible call, refreshed on each queryUpdate.
     */
    private boolean apkExit;
    Intent service;
    /**
     * Supplied by the caller; true means a newer version is on offer. It is unboxed in
     * setSearchUpdateHint, so it must not be null by then.
     */
    private Boolean isUpdate;
    /**
     * Gate for the update row: true means a click may start a check. The first accepted click
     * clears it, and closePopupWindow or the no-update branch restores it.
     */
    private boolean bUpdate = true;

    static {
        Factory factory = new Factory("AboutAction.java", AboutAction.class);
        CLICK_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.about.update.AboutAction",
                        "android.view.View", "view", "", "void"), 66);
    }

    public AboutAction(Context context, RelativeLayout item_update, String verNameLocal, Boolean isUpdate, String versionName, String newPackageUrl) {
        this.context = context;
        this.item_update = item_update;
        this.verNameLocal = verNameLocal;
        this.isUpdate = isUpdate;
        this.versionName = versionName;
        this.newPackageUrl = newPackageUrl;
    }

    /**
     * Reached only when the aspect lets the click proceed. Only R.id.item_update acts; with
     * bUpdate already false, for example a second tap while the dialog is open, the click is
     * dropped.
     */
    static void handleClick(AboutAction action, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.item_update:
                if (action.bUpdate) {
                    action.bUpdate = false;
                    action.setSearchUpdateHint();
                }
                break;

        }
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(CLICK_JOIN_POINT, this, this, view);
            // 通过防重复点击切面执行点击处理
            NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
            aspect.aroundJoinPoint(new AboutActionClickClosure(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes on whatever the aspect or handler throws, checked or not, without wrapping
            // it.
            throw AboutAction.<RuntimeException>rethrow(throwable);
        }
    }

    /**
     * 安装已下载的安装包，否则启动下载服务
     */
    private void queryUpdate() {

        // The answer for this package name and versionName decides between installing now and
        // downloading first.
        apkExit = DownloadService.isAvilible(context, "com.beldeno.jjb", versionName);
        if (apkExit) {
            installApk();
        } else {
            service = new Intent(context, DownloadService.class);
            context.startService(service); //启动服务
            // Restores bUpdate, so the row accepts clicks again while the service downloads.
            closePopupWindow();
        }

    }

    /**
     * 安装apk包
     */
    private void installApk() {
        LogUtils.e("installApk");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

             File downloadPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
             // The name is the app name plus versionName plus ".apk", inside the app-specific
             // Downloads folder; versionName "2.1" gives "<app name>2.1.apk".
             File apkFile = new File(downloadPath, context.getResources().getString(R.string.app_name) + versionName + ".apk");
             LogUtils.e("apkFile:" + apkFile.getPath().toString());

            Uri apkUri = FileProvider.getUriForFile(context, "com.beldeno.jjb.provider", apkFile);
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer start from any Context, not only from an Activity.
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            context.startActivity(installIntent);
        } else {
            String downloadFileUri = "file://" + DownloadService.getApkPath();
            LogUtils.e("下载apk的地址:" + downloadFileUri);
            if (!TextUtils.isEmpty(downloadFileUri)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(downloadFileUri), MyApplication.getContext().getString(R.string.action_install));
                context.startActivity(intent);
            }
        }
        // Runs after both branches, so bUpdate is restored once the installer has been started.
        closePopupWindow();
    }

    /**
     * 检测App软件更新
     */
    private void setSearchUpdateHint() {
        // The dialog path casts context, so it must be an Activity here.
        if (isUpdate) {
            isUpdatePop((Activity) context);
        } else {
            // No dialog is dismissed on this branch, so the flag is restored here instead of in
            // closePopupWindow.
            if (!bUpdate) {
                bUpdate = true;
            }
            ToastUtils.showLongToast(context,"已是最新版本");
        }
    }

    /**
     * 是否需要更新App软件版本
     */
    private void isUpdatePop(Activity activity) {
        // Only the right button is overridden; it runs the superclass handling and then
        // queryUpdate.
        MessageDialog.Builder builder = new MessageDialog.Builder(activity);
        builder.setTitle("检查更新")
                .setMessage("是否下载最新安装包？")
                .setOnClickLisener(new MessageDialog.onDialogClickListener() {
                    @Override
                    public void onRightClick(Dialog dialog) {
                        super.onRightClick(dialog);
                        queryUpdate();
                    }
                });
        MessageDialog dialog = builder.build();
        // 关闭或取消弹窗后恢复更新入口
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                closePopupWindow();
            }
        });
        dialog.show();
    }

    /**
     * 软件更新提示窗口动画
     */
    private void popupWindowAnimation(View editView) {
        //设置背景颜色变暗
        ColorDrawable dw = new ColorDrawable();
        // A near-black background at alpha 100 of 255, about 39% opaque, gives the dimming effect.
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
        // A fade from transparent and a scale from zero to full size around the view's centre run
        // together for 600 ms. setFillAfter keeps the final state, and AnimationSet(true) makes
        // both share one interpolator.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(600);
        alphaAnimation.setFillAfter(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(600);
        scaleAnimation.setFillAfter(true);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        editView.startAnimation(animationSet);
        //产生背景变暗效果
        popupWindow.showAtLocation(editView, Gravity.CENTER, 0, 0);
    }

    /**
     * 取消弹出提示窗
     */
    private void closePopupWindow() {
        // popupWindow can be null, so it is checked before dismissing; the flag reset below runs
        // either way.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (!bUpdate) {
            bUpdate = true;
        }
    }

    /**
     * Because the cast to T is erased, the compiler treats the throw as unchecked, and any
     * Throwable leaves unchanged. The RuntimeException return type only lets callers write "throw
     * rethrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
