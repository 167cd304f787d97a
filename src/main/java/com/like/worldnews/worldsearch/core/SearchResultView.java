/*
 * Screen side of a search: it receives the result list with a mode value, or an error signal.
 */
package com.like.worldnews.worldsearch.core;

import com.like.worldnews.worldbase.d.WorldView;
import com.like.worldnews.worldnet.worldnetbean.SearchcBean;

import java.util.List;

public interface SearchResultView extends WorldView {
    void showResults(List<SearchcBean> results, int mode);
    void showError();
}
