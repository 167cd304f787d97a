/*
 * Inflates the exit layout into a full-width popup and wires up its two buttons; the constructor
 * does not show it, so the caller must.
 */
package com.like.worldnews.worldcommon.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.like.worldnews.R;

/**
 * Exit confirmation popup. Cancel only closes it; confirm closes it and hands the click to the
 * listener, which ends the app.
 */
public class ExitDialog extends PopupWindow {

    public ExitDialog(Activity activity, final View.OnClickListener listener) {
        super(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_exit, null);
        contentView.findViewById(R.id.tv_exit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.tv_exit_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the popup is already closed when the listener runs,
                // whatever the listener then does to the activity.
                dismiss();
                listener.onClick(v);
            }
        });

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take key input such as the back key; the transparent
        // background leaves the layout's own drawing visible.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
