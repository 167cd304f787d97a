package com.like.worldnews.net.cache;

public interface ResponseCallback {
    /*
     * 回调
     * */
    void onResult(String res);
}
