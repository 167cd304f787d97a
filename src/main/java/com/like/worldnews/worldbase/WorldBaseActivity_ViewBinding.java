/*
 * Binds the activity's toolbar field to the view with id toolbar, and clears it on unbind.
 */
package com.like.worldnews.worldbase;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.like.worldnews.R;

public class WorldBaseActivity_ViewBinding implements Unbinder {
    private WorldBaseActivity target;

    @UiThread
    public WorldBaseActivity_ViewBinding(WorldBaseActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the view is missing or is not a Toolbar, so every
        // layout bound here must contain one.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorldBaseActivity target = this.target;
        // A second unbind throws, because the target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
