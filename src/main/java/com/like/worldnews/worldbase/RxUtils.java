/*
 * RxJava helpers for screens. One is a transformer that runs upstream work on the IO scheduler and
 * delivers results on the Android main thread. The other binds a stream to the lifecycle of a view
 * that extends one of the RxLifecycle activity or fragment base classes.
 */
package com.like.worldnews.worldbase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.like.worldnews.worldbase.d.WorldView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.RxActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

public class RxUtils {


    /**
     * Subscribing and disposing both happen on the IO scheduler, and observers receive items on
     * the main thread, so they can touch views. Apply it with compose().
     */
    public static <T> ObservableTransformer<T, T> ioMainTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Checks the types in a fixed order and returns the first match's bindToLifecycle, which ends
     * the stream at the matching lifecycle event. A null view throws IllegalArgumentException, and
     * so does a view of any other type.
     */
    public static <T> LifecycleTransformer<T> provideLifecycle(WorldView view) {
        if (view == null) throw new IllegalArgumentException("view is null");
        if (view instanceof RxAppCompatActivity) {
            return ((RxAppCompatActivity) view).bindToLifecycle();
        }
        if (view instanceof RxFragment) {
            return ((RxFragment) view).bindToLifecycle();
        }
        if (view instanceof RxFragmentActivity) {
            return ((RxFragmentActivity) view).bindToLifecycle();
        }
        if (view instanceof RxActivity) {
            return ((RxActivity) view).bindToLifecycle();
        }
        if( view instanceof RxAppCompatDialogFragment){
            return ((RxAppCompatDialogFragment) view).bindToLifecycle();
        }
        throw new IllegalArgumentException("view isn't activity or fragment");
    }
}
