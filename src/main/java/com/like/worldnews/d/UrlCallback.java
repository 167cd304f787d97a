/*
 * Callback with a success method taking a String code and a failure method taking a String error.
 */
package com.like.worldnews.d;

public interface UrlCallback {
    public void onSuccess(String code);
    public void onFailure(String error);
}
