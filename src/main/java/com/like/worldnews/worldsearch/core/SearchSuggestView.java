/*
 * Callback type for SearchSuggestPresenter, adding nothing to WorldView.
 */
package com.like.worldnews.worldsearch.core;

import com.like.worldnews.worldbase.d.WorldView;

public interface SearchSuggestView extends WorldView {


}
