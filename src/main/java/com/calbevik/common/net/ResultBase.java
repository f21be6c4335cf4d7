package com.calbevik.common.net;

/**
 * The server's answer: a code (200 is success), a message and the payload.
 */
public class ResultBase<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
