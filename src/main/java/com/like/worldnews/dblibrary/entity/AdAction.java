/*
 * Holds one ad-action record: day, hour, page and separate counts, a timestamp and an id. All
 * fields are package-private and set once by the constructor; there are no setters.
 */
package com.like.worldnews.dblibrary.entity;

/**
 * Entity mapped to table "AD_ACTION".
 */
public class AdAction {
    int dayCount;
    int hourCount;
    int pageSize;
    int separateSize;
    long timestamp;
    Long id;

    public AdAction(int dayCount, int hourCount, int pageSize, int separateSize, long timestamp, Long id) {
        this.dayCount = dayCount;
        this.hourCount = hourCount;
        this.pageSize = pageSize;
        this.separateSize = separateSize;
        this.timestamp = timestamp;
        this.id = id;
    }
}
