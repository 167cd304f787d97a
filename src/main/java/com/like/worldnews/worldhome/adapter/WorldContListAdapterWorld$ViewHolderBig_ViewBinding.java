/*
 * Fills a ViewHolderBig's thumbnail ImageView and title TextView from source by id; unbind nulls
 * both and drops the holder reference.
 */
package com.like.worldnews.worldhome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.like.worldnews.R;

public class WorldContListAdapterWorld$ViewHolderBig_ViewBinding implements Unbinder {
  private WorldContListAdapterWorld.ViewHolderBig target;

  @UiThread
  public WorldContListAdapterWorld$ViewHolderBig_ViewBinding(WorldContListAdapterWorld.ViewHolderBig target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, and the message names
    // the field.
    target.ivBigThumbnail = Utils.findRequiredViewAsType(source, R.id.ivBigThumbnail, "field 'ivBigThumbnail'", ImageView.class);
    target.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tvBigTitle, "field 'tvBigTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldContListAdapterWorld.ViewHolderBig target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the check above and throws.
    this.target = null;

    target.ivBigThumbnail = null;
    target.tvBigTitle = null;
  }
}
