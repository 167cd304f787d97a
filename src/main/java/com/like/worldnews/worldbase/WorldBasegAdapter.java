package com.like.worldnews.worldbase;

import android.widget.BaseAdapter;

/**
 * Base for ListView and GridView adapters. Item ids are positions.
 */
public abstract class WorldBasegAdapter extends BaseAdapter {

    @Override
    public long getItemId(int position) {
        return position;
    }
}
