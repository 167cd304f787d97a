/*
 * Callback whose single method receives a list of LocationBean.LocationItem entries.
 */
package com.like.worldnews.d;

import com.like.worldnews.worldnet.worldnetbean.LocationBean;

import java.util.List;

public interface TagListCallback {
    public void onTagsLoaded(List<LocationBean.LocationItem>data);
}
