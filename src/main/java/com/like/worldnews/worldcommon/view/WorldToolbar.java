/*
 * Keeps a toolbar's content clear of the status bar when the window lays out behind it. On the
 * first layout only, if both the layout-fullscreen and layout-stable flags are set, the toolbar
 * grows by the status bar height and pads its top by the same amount. For example, a 56 px toolbar
 * with a 24 px status bar becomes 80 px with 24 px of top padding.
 */
package com.like.worldnews.worldcommon.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

public class WorldToolbar extends Toolbar {
    public WorldToolbar(Context context) {
        super(context);
    }

    public WorldToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WorldToolbar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean statusBarAdjusted;

    private int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // Looks up the platform's status bar dimension by name and returns 0 when it is not found.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b); // Layout before we start messing with padding/size:

        if (!statusBarAdjusted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int vis = getWindowSystemUiVisibility();
                if ((vis & (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE)) == (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE)) {
                    int statusBarHeight = getStatusBarHeight();
                    getLayoutParams().height = getHeight() + statusBarHeight;
                    setPadding(0, statusBarHeight, 0, 0);
                }
            }
            // Set even when the flags are absent or the platform is older, so a later layout never
            // adds the height a second time, and flags set afterwards are not picked up.
            statusBarAdjusted = true;
        }
    }
}
