package com.like.worldnews.net.cache;

public interface ErrorCallback {
    /**
     * 错误请求回调
     *
     * @param t 错误原因
     */
    void onError(Throwable t);
}
