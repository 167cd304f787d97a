package com.like.worldnews.worldbase;

import c.a.l;
import c.a.q;
import c.a.r;

import com.like.worldnews.worldbase.d.WorldView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

public class RxUtils {


    /**
     * Runs subscription and disposal of the upstream on one scheduler and delivers emissions on
     * another.
     */
    public static <T> r<T, T> ioMainTransformer() {
        return new r<T, T>() {
            @Override
            public q<T> a(l<T> upstream) {
                return upstream.subscribeOn(c.a.f0.a_2.b())
                        .unsubscribeOn(c.a.f0.a_2.b())
                        .observeOn(c.a.x.b.a_2.a());
            }
        };
    }

    /**
     * Picks the lifecycle source by concrete RxLifecycle component type. A null view or any other
     * WorldView throws IllegalArgumentException, and the first matching check wins.
     */
    public static <T> b.d.a.b_2<T> provideLifecycle(WorldView view) {
        if (view == null) throw new IllegalArgumentException("view is null");
        if (view instanceof RxAppCompatActivity) {
            return ((RxAppCompatActivity) view).w();
        }
        if (view instanceof RxFragment) {
            return ((RxFragment) view).f();
        }
        if (view instanceof RxFragmentActivity) {
            return ((RxFragmentActivity) view).w();
        }
        if (view instanceof com.trello.rxlifecycle2.components.a_2) {
            return ((com.trello.rxlifecycle2.components.a_2) view).a();
        }
        if( view instanceof RxAppCompatDialogFragment){
            return ((RxAppCompatDialogFragment) view).f();
        }
        throw new IllegalArgumentException("view isn't activity or fragment");
    }
}
