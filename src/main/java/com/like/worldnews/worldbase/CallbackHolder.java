package com.like.worldnews.worldbase;

import com.like.worldnews.worldbase.d.WorldView;

/**
 * Holds one WorldView, and each setCallback replaces the previous one.
 */
public class CallbackHolder {

    public WorldView callback;

    public void setCallback(WorldView baseView) {
        this.callback = baseView;
    }

    public WorldView getCallback() {
        return callback;
    }
}
