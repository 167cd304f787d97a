/*
 * Callback that receives either a String result on success or a String describing an error.
 */
package com.like.worldnews.d;

public interface StringCallback {

    public void onSuccess(String result);

    public void onError(String exception);
}
