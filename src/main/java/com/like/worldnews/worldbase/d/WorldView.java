/*
 * Contract a screen implements so other code can show messages and errors and report how many
 * items a load returned.
 */
package com.like.worldnews.worldbase.d;

public interface WorldView {

    void showToast(String message);

    void showError(String message);

    /**
     * total is the number of items loaded; WorldBasesFragment treats 0 or less as empty.
     */
    void onLoadComplete(int total);
}
