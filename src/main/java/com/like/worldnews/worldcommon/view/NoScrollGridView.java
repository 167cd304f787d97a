/*
 * GridView whose height grows to fit all its rows, so it never scrolls on its own; @Keep stops
 * code shrinking from removing or renaming the class.
 */
package com.like.worldnews.worldcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import androidx.annotation.Keep;

/**
 * Project：  WorldNews
 * Package：  com.like.worldnews.worldcommon.view
 * Description: 自定义GridView重写onMeasure方法，动态设置GridView高度
 */
@Keep
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {

        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }


    /**
     * Replacing the parent's height limit lets GridView lay out every row at full height, leaving
     * nothing for the grid itself to scroll.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //最高位2位是模式，后30位是高度
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
