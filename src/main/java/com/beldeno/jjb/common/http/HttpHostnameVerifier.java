/*
 * Checks the hostname for HTTPS connections by delegating every call to the platform's default
 * verifier.
 */
package com.beldeno.jjb.common.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 用于okhttpclient的主机名校验
 */
public class HttpHostnameVerifier implements HostnameVerifier {
    /**
     * 使用系统默认的主机名校验
     */
    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The default is looked up on each call, so a later setDefaultHostnameVerifier change
        // takes effect here.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
