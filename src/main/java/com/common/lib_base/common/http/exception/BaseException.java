/*
 * Carries an error code and the text to show the user. The two-argument constructor also passes
 * that text to Exception as its message, while the empty one leaves all three null.
 */
package com.common.lib_base.common.http.exception;

/**
 * 请求异常：code 为错误码，dispalyMessage 为展示给用户的信息
 */
public class BaseException extends Exception {
    private String code;
    private String dispalyMessage;

    public BaseException() {
    }

    public BaseException(String code, String dispalyMessage) {
        super(dispalyMessage);
        this.code = code;
        this.dispalyMessage = dispalyMessage;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDispalyMessage() {
        return dispalyMessage;
    }

    public void setDispalyMessage(String dispalyMessage) {
        this.dispalyMessage = dispalyMessage;
    }
}
