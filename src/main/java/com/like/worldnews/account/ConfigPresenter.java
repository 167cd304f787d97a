/*
 * Holds a ConfigView as the CallbackHolder callback. The constructor only calls
 * ApiClient2.getInstance with the context and stores nothing.
 */
package com.like.worldnews.account;

import android.content.Context;

import com.like.worldnews.net.cache.ApiClient2;
import com.like.worldnews.worldbase.CallbackHolder;

public class ConfigPresenter extends CallbackHolder<ConfigView> {

    public ConfigPresenter(Context context) {
        ApiClient2.getInstance(context);
    }

    public void attachView(ConfigView view) {
        setCallback(view);
    }

}
