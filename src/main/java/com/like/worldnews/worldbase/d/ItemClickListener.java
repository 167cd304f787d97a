/*
 * Callback for a list item click that also passes the position, a checked flag and an image view.
 */
package com.like.worldnews.worldbase.d;

import android.view.View;
import android.widget.ImageView;

public interface ItemClickListener {
    void onItemClick(View v, int pos, boolean isChecked, ImageView ivFrgCollect);
}
