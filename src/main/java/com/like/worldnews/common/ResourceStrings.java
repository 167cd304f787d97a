/*
 * Holds UI strings loaded once from the app's string resources.
 */
package com.like.worldnews.common;

import com.like.worldnews.R;
import com.like.worldnews.worldbase.WorldApplication;

public class ResourceStrings {
    /**
     * Each field is read when the class is first loaded, so WorldApplication.getAppInstance() must
     * already return the app at first access; the values then stay fixed and do not follow later
     * resource changes such as a locale switch.
     */
    public static final String hintText = WorldApplication.getAppInstance().getString(R.string.phone_input_hint);
    public static final String titleText = WorldApplication.getAppInstance().getString(R.string.phone_input_title);
    public static final String subtitleText = WorldApplication.getAppInstance().getString(R.string.phone_input_subtitle);
    public static final String buttonText = WorldApplication.getAppInstance().getString(R.string.phone_input_button);

    public static final String errorText = WorldApplication.getAppInstance().getString(R.string.error_enter_valid_phone);
    public static final String errorHint = WorldApplication.getAppInstance().getString(R.string.err_input_format_hint);

    public static final String retryText = WorldApplication.getAppInstance().getString(R.string.retry_button_text);
    public static final String emptyText = WorldApplication.getAppInstance().getString(R.string.err_input_null);
}
