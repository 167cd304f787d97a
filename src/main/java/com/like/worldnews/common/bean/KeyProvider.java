/*
 * Abstract base whose subclasses supply a string key through getKey.
 */
package com.like.worldnews.common.bean;

public abstract class KeyProvider {
    public abstract String getKey();

}
