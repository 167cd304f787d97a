/*
 * Callback that SearchView invokes when its back button is tapped.
 */
package com.like.worldnews.worldsearch.core;

public interface BackClickListener {
    void onBackClick();
}
