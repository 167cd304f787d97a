/*
 * Uninstantiable holder of a generated resource ID for the app_name string.
 */
package com.like.worldnews.dblibrary;

public final class R$string {
    public static final int app_name = 2131755042;

    private R$string() {
    }
}
