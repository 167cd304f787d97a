/*
 * Holds a SearchSuggestView as its callback through attachView; the constructor and onQueryChanged
 * do no work.
 */
package com.like.worldnews.worldsearch.core;

import android.content.Context;

import com.like.worldnews.worldbase.CallbackHolder;

public class SearchSuggestPresenter extends CallbackHolder<SearchSuggestView> {
    public SearchSuggestPresenter(Context context) {
    }

    public void attachView(SearchSuggestView view) {
        super.setCallback(view);
    }


    public void onQueryChanged(final String query) {
    }


}
