/*
 * Obtains one Baidu location fix with its address for each caller, using the LocationClient held
 * by MyApplication. getInstance creates or reuses a single BaiduLocation, and both paths run init.
 * init starts the client, registers a new MyLocationListener wrapping the caller's
 * LocationListener and applies the options. On its first report that wrapper unregisters itself,
 * copies the address fields into an AddressBean, stops the client and passes latitude, longitude
 * and the bean to success.
 */
package com.beldeno.jjb.helper.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.common.lib_base.utils.LogUtils;
import com.beldeno.jjb.MyApplication;
import com.beldeno.jjb.helper.location.bean.AddressBean;

public class BaiduLocation {

    public static volatile BaiduLocation instance;
    MyApplication mApplication;
    /**
     * Replaced with the application's client on every init. The inner listener reads this field
     * when a report arrives, not a copy taken at registration.
     */
    LocationClient mLocationClient;
    /**
     * Holds the caller of the latest init. Reports go instead to the listener that each
     * MyLocationListener captured.
     */
    LocationListener locationListener;

    /**
     * Only the first call builds the instance. Later calls hand their listener on to it and locate
     * again, so each caller receives a result. The double-checked locking relies on the field
     * being volatile.
     */
    public static BaiduLocation getInstance(Context context,LocationListener listener) {
        if (instance == null) {
            synchronized (BaiduLocation.class) {
                if (instance == null) {
                    instance = new BaiduLocation(context,listener);
                }
            }
        } else {
            instance.init(context,listener);
        }
        return instance;
    }

    public BaiduLocation(Context context,LocationListener listener) {
        LogUtils.e("BaiduLocation--init");
        init(context,listener);
    }

    /**
     * The application context must be a MyApplication, or the cast throws ClassCastException. Each
     * call registers one more listener on the shared client; it hears one report.
     */
    public void init(Context context,LocationListener listener){
        mApplication = (MyApplication) context.getApplicationContext();
        this.locationListener =listener;
        mLocationClient = mApplication.getLocationClient();
        startLocation();

        // Each wrapper captures this call's listener, so a later init that overwrites
        // locationListener does not redirect a report still pending for an earlier caller.
        mLocationClient.registerLocationListener(new MyLocationListener(listener));
        LocationClientOption option = new LocationClientOption();
        // Asks the SDK to include the address that onReceiveLocation copies into the AddressBean.
        option.setIsNeedAddress(true);
        option.setNeedNewVersionRgc(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll is Baidu's own latitude/longitude system, so the values passed to success are
        // Baidu coordinates, not raw WGS84.
        option.setCoorType("bd09ll");
        //设置发起定位请求的间隔，单位ms
        option.setScanSpan(1000);
        //使用gps
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        //wifi缓存超时时间：5分钟
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        //不支持模拟定位
        option.setEnableSimulateGps(false);
        option.setNeedNewVersionRgc(true);
        mLocationClient.setLocOption(option);
    }

    public void startLocation() {
        mLocationClient.start();
    }
    /**
     * Acts on the shared client, so stopping also ends reports for any wrapper from another init
     * that is still registered.
     */
    public void stopLocation(){
        mLocationClient.stop();
    }

    /**
     * Declared as an inner class, not static, so it can reach the outer client to unregister
     * itself and stop locating.
     */
    public class MyLocationListener extends BDAbstractLocationListener{

        LocationListener locationListener;
        public MyLocationListener(LocationListener listener) {
            LogUtils.e("MyLocationListener---locationListener");
            this.locationListener =listener;
        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Removing itself first keeps this wrapper from handling the further reports that the
            // 1000 ms scan span would produce.
            mLocationClient.unRegisterLocationListener(this);
            Double lat = bdLocation.getLatitude();
            Double lgt = bdLocation.getLongitude();
            bdLocation.getRadius();
            bdLocation.getCoorType();
            LogUtils.e("latitude:" + lat);
            LogUtils.e("longitude:" + lgt);

            String addrstr=bdLocation.getAddrStr();
            String country=bdLocation.getCountry();
            String province=bdLocation.getProvince();
            String city=bdLocation.getCity();
            String district=bdLocation.getDistrict();
            String street=bdLocation.getStreet();
            String adcode=bdLocation.getAdCode();
            String town=bdLocation.getTown();
            // The SDK's location result type, boxed and passed on as the error code.
            Integer errorCode =bdLocation.getLocType();


            if(lat!=null&&lgt!=null){ //说明：有经纬度
                AddressBean addressBean=new AddressBean();
                addressBean.setAddrStr(addrstr);//地址信息描述
                addressBean.setCountry(country);//国家信息
                addressBean.setProvince(province);//省份信息
                addressBean.setCity(city);//城市信息
                addressBean.setDistrict(district);//区县信息
                addressBean.setStreet(street);//街道信息
                addressBean.setAdCode(adcode);//adcode信息
                addressBean.setTown(town);//乡镇信息
                // Stopped before the callback, so success runs with the client idle. A later
                // getInstance restarts it through init.
                stopLocation();//获取到位置后，停止定位。
                locationListener.success(lat,lgt,addressBean);
            }else  if(errorCode!=null){
                locationListener.error(errorCode,"定位失败");
            }
        }
    }

}
