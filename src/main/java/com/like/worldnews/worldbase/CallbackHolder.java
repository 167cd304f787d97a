/*
 * Holds one WorldView-typed reference, written by setCallback and read back by getCallback or
 * directly through the public field.
 */
package com.like.worldnews.worldbase;

import com.like.worldnews.worldbase.d.WorldView;

public class CallbackHolder<V extends WorldView> {

    public V callback;

    public void setCallback(V baseView) {
        this.callback = baseView;
    }

    public V getCallback() {
        return callback;
    }
}
