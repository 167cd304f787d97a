/*
 * Binds WebViewActivity's view fields from a root view and clears them again. The constructor
 * looks up each of the seven ids and assigns the matching package-private field.
 * Utils.findRequiredViewAsType throws if a view is missing or of another type, naming the field in
 * its message. unbind nulls those fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.like.worldnews.worldcommon.worldwebutils;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.like.worldnews.R;
import com.like.worldnews.worldcommon.view.WorldEmptyView;

public class WebViewActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private WebViewActivity target;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View view) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(view, R.id.webview, "field 'webView'", WebView.class);
        target.ic_back = Utils.findRequiredViewAsType(view, R.id.ic_back, "field 'ic_back'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.title_layout = Utils.findRequiredViewAsType(view, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(view, R.id.empty_view, "field 'emptyView'", WorldEmptyView.class);
        target.topBannerLayout = Utils.findRequiredViewAsType(view, R.id.top_banner, "field 'topBannerLayout'", LinearLayout.class);
        target.downBannerLayout = Utils.findRequiredViewAsType(view, R.id.down_banner, "field 'downBannerLayout'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        // Reads and clears target first, so a repeated unbind fails fast instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.ic_back = null;
        target.tvTitle = null;
        target.title_layout = null;
        target.emptyView = null;
        target.topBannerLayout = null;
        target.downBannerLayout = null;
    }
}
