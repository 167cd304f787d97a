/*
 * Callback with separate methods for receiving a String name and an int code.
 */
package com.like.worldnews.d;

public interface NameCodeCallback {
    public void onName(String name);
    public void onCode(int code);
}
