/*
 * Error callback that only logs the failure. getInstance returns one lazily created shared
 * handler, while create returns a new one on every call.
 */
package com.like.worldnews.net.cache;

/**
 * 网络请求错误处理：记录失败原因
 */
public class LoadingHandler implements ErrorCallback {
    private static LoadingHandler instance;

    public static LoadingHandler getInstance() {
        if (instance == null) {
            synchronized (LoadingHandler.class) {
                if (instance == null) {
                    instance = new LoadingHandler();
                }
            }
        }
        return instance;
    }

    public static LoadingHandler create() {
        return new LoadingHandler();
    }

    @Override
    public void onError(Throwable t) {
        Logger.error("request failed: " + t);
    }
}
