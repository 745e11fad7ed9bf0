/*
 * Generic reply holder filled by deserialization: a status code, a message and a typed payload,
 * all exposed read-only through getters.
 */
package com.hyphenate.easeui.bean;

/**
 * 聊天用户查询接口的返回：code为200时data有效
 */
public class IMHttpResultBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
