/*
 * A dialog built with a theme and a layout resource. The layout becomes its content when the
 * dialog is first created.
 */
package com.like.worldnews.worldcommon.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class LayoutDialog extends Dialog {
    private int layoutId;

    public LayoutDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
    }
}
