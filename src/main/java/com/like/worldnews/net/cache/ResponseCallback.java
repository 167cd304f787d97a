/*
 * Receives the outcome of an avatar upload: the response text or the error.
 */
package com.like.worldnews.net.cache;

public interface ResponseCallback {
    /*
     * 回调
     * */
    void onResult(String res);

    /*
     * 失败回调
     * */
    void onError(Exception e);
}
