/*
 * Callback through which SearchView hands over the text to search for.
 */
package com.like.worldnews.worldsearch.core;

public interface SearchListener {
    void onSearch(String query);
}
