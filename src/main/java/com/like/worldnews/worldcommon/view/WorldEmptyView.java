/*
 * Shows an icon, a title and a message for an empty screen. It inflates layout_empty_view into
 * itself and reads the three values from XML attributes. Any value not given falls back to a
 * built-in default before being set on the inflated views. Only the attribute-set constructor
 * exists, so every instance goes through this path.
 */
package com.like.worldnews.worldcommon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.like.worldnews.R;

public class WorldEmptyView extends LinearLayout {
    private String title;
    private TextView titleView;

    private String message;
    private TextView messageView;

    private Drawable icon;
    private ImageView iconView;

    public WorldEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = LayoutInflater.from(context);
        // Inflating must happen before bindViews, whose findViewById calls look up the inflated
        // children.
        li.inflate(R.layout.layout_empty_view, this, true);
        readAttributes(context,attrs);
        bindViews();
    }


    private void readAttributes(Context context,AttributeSet attrs){
        // The array is recycled once the three values are copied out, so they are all read first.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WorldEmptyView);

        icon = a.getDrawable(R.styleable.WorldEmptyView_emptyIcon);
        title = a.getString(R.styleable.WorldEmptyView_emptyCaption);
        message = a.getString(R.styleable.WorldEmptyView_emptyMessage);
        a.recycle();
    }

    private void bindViews(){
        titleView = findViewById(R.id.tv_empty);
        messageView = findViewById(R.id.tv_empty_msg);
        iconView = findViewById(R.id.link_er_image);

        // Attributes that are absent come back null and are replaced here. Attributes that are
        // set, even to empty text, are kept as given.
        title = (title == null) ? "Nothing to show" : title;
        message = (message == null) ? "Please try again" : message;
        icon = (icon == null) ? ContextCompat.getDrawable(getContext(), R.mipmap.ic_empty_default) : icon;

        iconView.setImageDrawable(icon);
        titleView.setText(title);
        messageView.setText(message);
    }
}
