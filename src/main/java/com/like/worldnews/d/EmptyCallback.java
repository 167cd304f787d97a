/*
 * Declares a callback interface with no methods, so implementers need supply no behaviour.
 */
package com.like.worldnews.d;

public interface EmptyCallback {
}
