/*
 * Meant for retryWhen: each upstream error is mapped to a timer that triggers a resubscription
 * after delaySeconds, until more than maxRetries errors have been counted; then the error itself
 * is emitted and ends the chain.
 */
package com.like.worldnews.net.cache;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 重试
 */
public class RetryPolicy implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int delaySeconds;
    private final int maxRetries;
    /**
     * Kept on the instance and never reset, so it counts every error this instance has handled;
     * with maxRetries 3 the fourth error is passed on.
     */
    private int retryCount;

    public RetryPolicy(int maxRetries, int delaySeconds) {
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) throws Exception {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                if (++retryCount <= maxRetries) {
                    Logger.debug("get error, it will try after " + delaySeconds + " second, retry count " + retryCount);
                    return Observable.timer(delaySeconds, TimeUnit.SECONDS);
                }

                // Max retries hit. Just pass the error along.
                return Observable.error(throwable);
            }
        });
    }
}
