/*
 * Holds the same four counts as AdAction and an id, without a timestamp, all set once by the
 * constructor.
 */
package com.like.worldnews.dblibrary.entity;

/**
 * Entity mapped to table "AD_STRATEGY".
 */
public class AdStrategy {
    int dayCount;
    int hourCount;
    int pageSize;
    int separateSize;
    Long id;

    public AdStrategy(int dayCount, int hourCount, int pageSize, int separateSize, Long id) {
        this.dayCount = dayCount;
        this.hourCount = hourCount;
        this.pageSize = pageSize;
        this.separateSize = separateSize;
        this.id = id;
    }
}
