package com.like.worldnews.presenter;

/**
 * In LinkPresenter.checkLinkStatus exactly one method runs per response: onSuccess on code 200,
 * onFailure otherwise.
 */
public interface ResultCallback {
    void onSuccess(String message);
    void onFailure(String message);
}
