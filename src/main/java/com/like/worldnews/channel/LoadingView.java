/*
 * Contract for a view that can show and hide a loading indicator.
 */
package com.like.worldnews.channel;

public interface LoadingView {
    void showLoading();

    void hideLoading();
}
