/*
 * Base RxJava observer for network calls whose subscribe, next and complete hooks do nothing,
 * leaving subclasses to override onNext; on error it prints the stack trace and passes the
 * throwable to the ErrorCallback when one was given.
 */
package com.like.worldnews.net.cache;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 网络请求观察者基类，请求失败时回调 ErrorCallback。
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private ErrorCallback callback;

    public BaseObserver(Context ctx, ErrorCallback callback, boolean isCacheAvailable, boolean show) {
        this.callback = callback;
    }


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T response) {//网络请求成功
    }

    @Override
    public void onError(Throwable e) {//网络请求失败
        e.printStackTrace();

        if (callback != null)
            callback.onError(e);

    }

    @Override
    public void onComplete() {
    }
}
