package com.like.worldnews.worldnet.worldnetbean;

import java.io.Serializable;

/**
 * The server's reply envelope. Field names are the JSON keys: code, message and data.
 */
public class ResponseBean<T> implements Serializable {

    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
