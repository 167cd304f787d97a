/*
 * Reports a config request's raw response body, or its failure.
 */
package com.lannevik.admp.ads;

public interface AdConfigCallback {
    public void onConfigLoaded(String result);
    public void onConfigFailed();
}
