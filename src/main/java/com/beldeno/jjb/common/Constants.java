/*
 * Groups constants used across the app: service addresses, server result codes, input lengths and
 * an empty holder for stored keys. Url.server can move any address onto the host named by the
 * jjb.server system property. If that property is unset, it returns the address unchanged.
 */
package com.beldeno.jjb.common;

public class Constants {

    public static class Url {
        public static final String API = "api";
        public static final String BASE_URL = "https://api.health-app.example/";
        public static final String SERVICE_URL = "http://203.0.113.10/yqfk-user/"; //服务相关
        public static final String PRIVACY_URL = "http://203.0.113.10/yqfk-safe/"; //隐私协议
        public static final String VERSION_URL = "https://downloads.health-app.example/android_apk/app/version.json";
        public static final String NEW_PACKAGE_URL = "https://downloads.health-app.example/android_apk/app/app-release.apk";//最新安装包地址

        /** With system property jjb.server set (e.g. http://127.0.0.1:8080/), url keeps its path and query on that scheme+host+port. */
        public static String server(String url) {
            String server = System.getProperty("jjb.server");
            return server == null || url == null ? url : server.replaceFirst("^(\\w+://[^/]+).*$", "$1/") + url.replaceFirst("^\\w+://[^/]+/?", "");
        }
    }


    /**
     * Result codes arrive as strings, so compare them with equals and not ==.
     */
    public static final class HttpStateCode {
        // 请求结果码
        public static final String SUCCESS = "0"; // 成功！
        /**
         * token 为空 或者过期
         */
        public static final String TOKEN_INVALID = "100";   //用户无权访问
    }

    /**
     * These are the exact digit counts expected for a verification code and for a phone number.
     */
    public static final class Length {
        public static final int CODE_LENGTH = 4; //验证码长度4位
        public static final int PHONE_LENGTH = 11; //手机号长度11位
    }

    public static final class SpKey {
    }
}
