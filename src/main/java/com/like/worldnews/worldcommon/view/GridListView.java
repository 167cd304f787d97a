/*
 * GridView that measures to the full height of all its rows instead of scrolling, which suits
 * placing it inside another scrolling parent.
 */
package com.like.worldnews.worldcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridListView extends GridView {

    public GridListView(Context context) {
        super(context);
    }

    public GridListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits. Using
        // AT_MOST with it lets the grid report its whole content height.
        int expandSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
