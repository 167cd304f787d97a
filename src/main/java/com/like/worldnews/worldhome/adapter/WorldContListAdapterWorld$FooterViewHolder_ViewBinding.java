/*
 * Binds the footer's two LinearLayouts, the error layout and the loading layout, into a
 * FooterViewHolder by view id; unbind clears both fields again.
 */
package com.like.worldnews.worldhome.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.like.worldnews.R;

public class WorldContListAdapterWorld$FooterViewHolder_ViewBinding implements Unbinder {
  private WorldContListAdapterWorld.FooterViewHolder target;

  @UiThread
  public WorldContListAdapterWorld$FooterViewHolder_ViewBinding(WorldContListAdapterWorld.FooterViewHolder target,
      View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not a LinearLayout; the string
    // names the field in that message.
    target.footerLoadingError = Utils.findRequiredViewAsType(source, R.id.footerLoadingError, "field 'footerLoadingError'", LinearLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout, "field 'loadLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldContListAdapterWorld.FooterViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerLoadingError = null;
    target.loadLayout = null;
  }
}
