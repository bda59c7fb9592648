/*
 * Holds the common envelope of an API reply, with a code, a message and a typed payload, plus
 * getters and setters for JSON mapping.
 */
package com.common.lib_base.common.http.bean;

import java.io.Serializable;

/**
 * 接口返回的外层数据：{"code": "0", "msg": "...", "data": {...}}
 * code 为字符串，"0" 表示成功
 */
public class BaseBean<T> implements Serializable {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        // Compares against "0" with the literal first, so a missing code counts as failure instead
        // of throwing.
        return "0".equals(code);
    }
}
