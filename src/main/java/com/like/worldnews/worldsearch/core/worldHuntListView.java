/*
 * List view whose height grows to fit every row.
 */
package com.like.worldnews.worldsearch.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class worldHuntListView extends ListView {
	public worldHuntListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public worldHuntListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public worldHuntListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right by two because a measure spec keeps its mode in the top two
		// bits; with AT_MOST the list measures all rows and takes their total height.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
