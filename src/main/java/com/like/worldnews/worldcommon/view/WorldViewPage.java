/*
 * A ViewPager whose swiping can be turned off with setCanScroll. When off, it never intercepts
 * touches, so its children still receive them. Events that reach the pager itself are consumed
 * without paging, because onTouchEvent returns true.
 */
package com.like.worldnews.worldcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class WorldViewPage extends ViewPager {

    public WorldViewPage(Context context) {
        super(context);
    }

    public WorldViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean canScroll = true;

    public boolean getCanScroll() {
        return canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getCanScroll()) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canScroll) {
            return super.onTouchEvent(ev);
        }
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

}
