/*
 * Carries a request's outcome with its state, so one observer can handle loading, success and
 * error.
 */
package com.hyphenate.easeim.common.net;

/**
 * 带状态的请求结果：成功时data，失败时错误码和信息，加载中
 */
public class Resource<T> {
    public Status status;
    public T data;
    public int errorCode;
    private String message;

    /**
     * Fields are public and unchecked, so any combination is possible through this constructor.
     */
    public Resource(Status status, T data, int errorCode, String message) {
        this.status = status;
        this.data = data;
        this.errorCode = errorCode;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        // Success always carries error code 0 and no message.
        return new Resource<>(Status.SUCCESS, data, 0, null);
    }

    public static <T> Resource<T> error(int code, String message) {
        // Error results never carry data; callers get the code and message instead.
        return new Resource<>(Status.ERROR, null, code, message);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, 0, null);
    }

    public String getMessage() {
        return message;
    }
}
