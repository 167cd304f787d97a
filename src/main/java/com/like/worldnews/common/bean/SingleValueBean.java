/*
 * Holds one string, set by the constructor and only read afterward.
 */
package com.like.worldnews.common.bean;

public class SingleValueBean {
    private String value;

    public SingleValueBean(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
