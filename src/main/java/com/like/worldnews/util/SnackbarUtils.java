/*
 * Builds a Snackbar for a view and colors it by a numeric code through applyStyle. Codes 1 to 3
 * set only the background, code 4 also sets the message text color, and any other code keeps the
 * default look. Neither factory shows the snackbar, so the caller must call show on a non-null
 * result.
 */
package com.like.worldnews.util;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.like.worldnews.R;

/**
 * Snackbar 工具类，提供几种预设配色
 */
public class SnackbarUtils {
    
    /**
     * 常规方式（Snackbar.make(View view, CharSequence text, int duration)）
     *
     * @param view     view
     * @param content  内容
     * @param colorCode (1-蓝色 2-绿色 3-金色 4-红底黄字，其他-默认样式)
     */
    public static Snackbar make(View view, String content, int colorCode) {
        Snackbar snackbar = null;
        if (view != null) {
             // Long duration here; makeSafe uses the short one.
             snackbar = Snackbar.make(view, content, Snackbar.LENGTH_LONG);
            applyStyle(snackbar, colorCode);
        }
        return snackbar;
    }

    public static Snackbar makeSafe(View view, String content, int colorCode) {
        Snackbar snackbar = null;
        // Any exception while creating or styling is printed and swallowed; with a null view the
        // snackbar stays null and null is returned.
        try {
            if (view != null) {
                snackbar = Snackbar.make(view, content, Snackbar.LENGTH_SHORT);
            }
            applyStyle(snackbar, colorCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return snackbar;
    }

    private static void setBackground(Snackbar snackbar, int bg) {
        View view = snackbar.getView();
        view.setBackgroundColor(bg);
    }

    /**
     * Unlike setBackground, also recolors the message through the snackbar_text TextView in the
     * Material Snackbar layout.
     */
    private static void setColors(Snackbar snackbar, int text, int bg) {
        View v = snackbar.getView();
        v.setBackgroundColor(bg);
        ((TextView) v.findViewById(R.id.snackbar_text)).setTextColor(text);
    }

    private static void applyStyle(Snackbar snackbar, int colorCode) {
        switch (colorCode) {
            case 1://蓝色
                setBackground(snackbar, 0xff2195F3);
                break;
            case 2://绿色
                setBackground(snackbar, 0xff4CAF50);
                break;
            case 3://金色
                setBackground(snackbar, 0xffFFC107);
                break;
            case 4://红底黄字
                setColors(snackbar, Color.YELLOW, 0xffF44336);
                break;
        }
    }

}
