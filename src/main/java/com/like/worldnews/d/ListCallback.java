/*
 * Callback whose single method receives a list of IngListBean.InterestItem entries.
 */
package com.like.worldnews.d;

import com.like.worldnews.worldnet.worldnetbean.IngListBean;

import java.util.List;

public interface ListCallback {
    public void onListLoaded(List<IngListBean.InterestItem> list);
}
