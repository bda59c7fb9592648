/*
 * Turns any Throwable from a request chain into a BaseException with a code and a display message,
 * and can show that message as a long toast. Exceptions from the API keep their own code and
 * message. Other exceptions get an internal code by type, or the HTTP status, and the message is
 * looked up through ErrorMessageFactory with the stored context.
 */
package com.common.lib_base.common.http.rx;

import android.content.Context;

import com.common.lib_base.common.http.exception.ApiException;
import com.common.lib_base.common.http.exception.BaseException;
import com.common.lib_base.common.http.exception.ErrorMessageFactory;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.google.gson.JsonParseException;

import java.net.SocketException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class RxErrorHandler {
    private Context mContext;

    public RxErrorHandler(Context context) {
        this.mContext = context;
    }

    /**
     * The first three logs print the defaults of the new, still unfilled exception.
     */
    public BaseException handleError(Throwable e) {
        BaseException baseException = new BaseException();
        LogUtils.e("RxErrorHandler->BaseException:" + baseException.getCode());
        LogUtils.e("RxErrorHandler->BaseException:" + baseException.getMessage());
        LogUtils.e("RxErrorHandler->BaseException:" + baseException.getDispalyMessage());

        // Returns early, so the API's own display message is kept and ErrorMessageFactory is not
        // used.
        if (e instanceof ApiException) {
            LogUtils.e("RxErrorHandler->ApiException");
            baseException.setCode(((ApiException) e).getCode());
            baseException.setDispalyMessage(((ApiException) e).getDispalyMessage());
            LogUtils.e("RxErrorHandler->ApiException--getCode:" + ((ApiException) e).getCode());
            LogUtils.e("RxErrorHandler->ApiException--getMessage:" + ((ApiException) e).getDispalyMessage());
            return baseException;
        }

        if (e instanceof JsonParseException) {
            LogUtils.e("RxErrorHandler->JsonParseException");
            baseException.setCode("0x3");
        } else if (e instanceof SocketException) {
            LogUtils.e("RxErrorHandler->SocketException");
            baseException.setCode("0x8");
        } else if (e instanceof SocketTimeoutException) {
            LogUtils.e("RxErrorHandler->SocketTimeoutException");
            baseException.setCode("0x7");
        } else if (e instanceof HttpException) {
            LogUtils.e("RxErrorHandler->HttpException");
            // The numeric HTTP status becomes the code string; for example 404 becomes "404",
            // which the factory maps to its 404 message.
            baseException.setCode(((HttpException) e).code() + "");
        } else {
            LogUtils.e("RxErrorHandler->UNKNOWN_ERROR");
            // No case in ErrorMessageFactory matches "0x4", so this path always gets the
            // unknown-error text.
            baseException.setCode("0x4");
        }

        LogUtils.e("RxErrorHandler->exception.getCode():" + baseException.getCode());
        baseException.setDispalyMessage(ErrorMessageFactory.create(mContext, baseException.getCode()));
        return baseException;
    }

    /**
     * Shows whatever display message the exception holds, so pass the result of handleError.
     */
    public void showErrorMessage(BaseException ex) {
        ToastUtils.showLongToast(mContext, ex.getDispalyMessage());
    }
}
