/*
 * Maps an error code string to a localized message from the app's string resources. It covers the
 * internal codes set by the error handler, some business codes and some HTTP statuses, and gives a
 * generic unknown-error text for anything else.
 */
package com.common.lib_base.common.http.exception;

import android.content.Context;

import com.common.lib_base.R;

/**
 * http异常信息
 **/
public class ErrorMessageFactory {

    /**
     * errorCode must not be null, because switching on a null String throws NullPointerException.
     */
    public static String create(Context context, String errorCode) {

        // Matching is exact and case-sensitive, so "0X2" or " 400" falls to the default.
        switch (errorCode) {
            // 网络请求错误
            case "0x2":
                errorCode = context.getResources().getString(R.string.error_http);
                break;
            // JSON错误
            case "0x3":
                errorCode = context.getResources().getString(R.string.error_json);
                break;
            // 网络超时错误
            case "0x7":
                errorCode = context.getResources().getString(R.string.error_socket_timeout);
                break;
            // 网络不可到达错误
            case "0x8":
                errorCode = context.getResources().getString(R.string.error_socket_unreachable);
                break;
            // 系统业务错误
            case "10000":
                errorCode = context.getResources().getString(R.string.error_system);
                break;
            // api接口错误
            case "10002":
                errorCode = context.getResources().getString(R.string.error_api_no_perission);
                break;
            // 账号冻结(账号被挤掉)错误
            case "10003":
                errorCode = context.getResources().getString(R.string.error_account_freeze);
                break;
            // This code maps to the token error string.
            case "100400":
                errorCode = context.getResources().getString(R.string.error_token);
                break;
            // 400
            // 网络请求协议错误
            case "400":
                errorCode = context.getResources().getString(R.string.error_http_400);
                break;
            // 404
            case "404":
                errorCode = context.getResources().getString(R.string.error_http_404);
                break;
            // 500
            // 服务器内部错误
            case "500":
                errorCode = context.getResources().getString(R.string.error_http_500);
                break;
            // Codes with no case, such as "0x4" from the handler or an HTTP 503, all get the
            // unknown-error text.
            default:
                errorCode = context.getResources().getString(R.string.error_unkown);
                break;
        }
        // The parameter variable is reused to hold the message, so the return value is text, not a
        // code.
        return errorCode;
    }
}
