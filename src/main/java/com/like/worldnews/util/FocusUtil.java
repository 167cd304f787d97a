/*
 * Forwards to the view's own requestFocus and ignores whether focus actually moved.
 */
package com.like.worldnews.util;

import android.view.View;

public class FocusUtil {

    // 让出错的输入框获得焦点（TextInputLayout 交给其中的 EditText）
    public static void requestFocus(View view) {
        view.requestFocus();
    }
}
