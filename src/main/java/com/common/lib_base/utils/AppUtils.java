/*
 * Helpers for other apps: a package lookup through the application context, and two Intents that
 * open a navigation route or the dialer.
 */
package com.common.lib_base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.common.lib_base.CommonApplication;

/**
 * 其他应用：是否安装、高德导航、拨号
 */
public class AppUtils {
    /**
     * 是否安装了该包名的应用
     */
    public static boolean isInstallByread(String packageName) {
        try {
            // Throws NameNotFoundException when the package is absent, which is turned into false;
            // relies on CommonApplication having run onCreate.
            CommonApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开高德地图导航到目的地
     *
     * @param sourceApplication 来源应用名
     * @param poiName           目的地名称
     * @param lat               纬度
     * @param lon               经度
     * @param dev               是否偏移(0:lat/lon 是已加密坐标, 1:需要国测加密)
     * @param style             导航方式
     */
    public static void goToNaviActivity(Context context, String sourceApplication, String poiName, String lat,
                                        String lon, String dev, String style) {
        // Only the source and place names are URI-encoded; the coordinates, dev and style go in as
        // given.
        String uri = "androidamap://navi?sourceApplication=" + Uri.encode(sourceApplication)
                + "&poiname=" + Uri.encode(poiName) + "&lat=" + lat + "&lon=" + lon
                + "&dev=" + dev + "&style=" + style;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Restricts the Intent to the map app, so startActivity throws ActivityNotFoundException
        // if it is not installed; isInstallByread can check first.
        intent.setPackage("com.autonavi.minimap");
        // Needed when the context is not an activity, e.g. the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开拨号界面
     */
    public static void jumpPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
