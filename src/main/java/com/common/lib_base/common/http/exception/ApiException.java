package com.common.lib_base.common.http.exception;

/**
 * 服务器返回的业务错误：code 不为成功时，携带服务器的 code 和 msg
 */
public class ApiException extends BaseException {
    public ApiException(String code, String displayMessage) {
        super(code, displayMessage);
    }
}
