/*
 * Connects ViewHolderSearch's four view fields to the views with matching ids inside a row's view,
 * and later releases them. Utils.findRequiredViewAsType fails when a view is absent or not of the
 * requested class, so the row layout must contain all four ids. A second unbind throws, since the
 * first one empties target.
 */
package com.like.worldnews.worldsearch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.like.worldnews.R;

public class WorldNewSearchList$ViewHolderSearch_ViewBinding implements Unbinder {
  private WorldNewSearchList.ViewHolderSearch target;

  @UiThread
  public WorldNewSearchList$ViewHolderSearch_ViewBinding(WorldNewSearchList.ViewHolderSearch target,
      View source) {
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tvListTitle, "field 'tvListTitle'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tvViews, "field 'tvViews'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldNewSearchList.ViewHolderSearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the holder's fields be cleared after target itself is nulled.
    this.target = null;

    target.ivThumbnail = null;
    target.tvListTitle = null;
    target.tvViews = null;
    target.tvTime = null;
  }
}
