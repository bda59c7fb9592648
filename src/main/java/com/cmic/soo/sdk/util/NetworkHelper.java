/*
 * Requests a cellular network with internet capability through ConnectivityManager and passes it
 * to a listener. One shared instance, made on the first getInstance call, caches the network
 * delivered to onAvailable and a lost flag set by onLost. bindToNetwork hands back the cached
 * network while it is not lost and is still reported available. Otherwise it replaces the callback
 * with a new request. unregisterCallback drops both the callback and the cached network, and
 * extractHost and resolveIpv4 turn a URL into a host and then a packed int address.
 */
package com.cmic.soo.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * 通过ConnectivityManager请求蜂窝数据网络的单例工具类
 */
public class NetworkHelper {

    private static NetworkHelper instance = null;

    /**
     * This field is static and set in the constructor, so it comes from the context of the first
     * getInstance call.
     */
    static ConnectivityManager connectivityManager;
    private Network network; // 缓存已获取的蜂窝网络

    public interface NetworkListener {
        void onNetworkReady(Network network);
    }

    private ConnectivityManager.NetworkCallback networkCallback;


    private boolean lost;


    private NetworkHelper(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);


    }

    public static NetworkHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkHelper.class) {
                if (instance == null) {
                    // Only the first caller's context is used, and later contexts passed to
                    // getInstance are ignored.
                    instance = new NetworkHelper(context);
                }
            }
        }
        return instance;
    }


    static String extractHost(String url) {
        String host = url;
        int idx = host.indexOf("://");
        // Requires idx > 0, so a string that starts with "://" keeps those characters.
        if (idx > 0) {
            host = host.substring(idx + 3);
        }
        idx = host.indexOf(':');
        if (idx >= 0) {
            host = host.substring(0, idx);
        }
        idx = host.indexOf('/');
        if (idx >= 0) {
            host = host.substring(0, idx);
        }
        idx = host.indexOf('?');
        if (idx >= 0) {
            host = host.substring(0, idx);
        }
        return host;
    }

    static int resolveIpv4(String address) {
        InetAddress inet;
        try {
            inet = InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            // An unresolvable host gives -1 instead of an exception.
            return -1;
        }
        byte[] ipBytes = inet.getAddress();
        int r = (0xff & ipBytes[3]) << 24;
        r |= (0xff & ipBytes[2]) << 16;
        r |= (0xff & ipBytes[1]) << 8;
        r |= 0xff & ipBytes[0];
        return r;
    }

    /**
     * 注销响应的网络请求
     */
    public void unregisterCallback() {
        // NetworkCallback and its unregister call need API 21, so older versions do nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                if (connectivityManager != null && networkCallback != null) {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                    // Clearing both makes the next bindToNetwork issue a fresh request instead of
                    // reusing the old network.
                    networkCallback = null;
                    network = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*获取流量网络*/
    @SuppressLint("NewApi")
    void bindToNetwork(final NetworkListener listener) {
        // Below API 21 the listener is never called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;

        }
        // 代表没有失效
        if (network != null && !lost) {
            // Reuses the cached network only if it has not been reported lost and the system still
            // reports it available.
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            // 网络请求正常
            if (networkInfo != null && networkInfo.isAvailable()) {
                listener.onNetworkReady(network);
                return;
            }
        }
        // Unregisters any earlier callback before a new request replaces it. The field is cleared
        // only when unregistering throws.
        if (networkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception e) {
                e.printStackTrace();
                networkCallback = null;
            }
            LogUtil.log("HttpUtils", "clear: ");
        }

        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        NetworkRequest networkRequest = builder
                // 我们需要的是internet access
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                // 使用cellular transport
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();

        networkCallback = new ConnectivityManager.NetworkCallback() {

            // Stores the network before notifying, so later bindToNetwork calls can reuse it. lost
            // is reset only after the listener returns.
            @Override
            public void onAvailable(Network _network) {
                network = _network;
                listener.onNetworkReady(network);
                lost = false;
            }

            // The network stays cached after loss, and the flag makes bindToNetwork skip it and
            // request again.
            @Override
            public void onLost(Network _network) {
                // 当一个网络连接断开或者说不再满足NetworkRequest时，就回调此方法
                lost = true;
            }
        };

        // Results arrive asynchronously through networkCallback; nothing is delivered to the
        // listener from this call.
        connectivityManager.requestNetwork(networkRequest, networkCallback);
    }

}
