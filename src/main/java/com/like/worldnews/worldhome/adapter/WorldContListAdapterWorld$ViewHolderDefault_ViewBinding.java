/*
 * Fills the five view fields of a ViewHolderDefault from source by id: thumbnail, title, view
 * count, delete area and time label. unbind nulls each of them and forgets the holder.
 */
package com.like.worldnews.worldhome.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.like.worldnews.R;
import com.like.worldnews.worldcommon.view.WorldNImgView;

public class WorldContListAdapterWorld$ViewHolderDefault_ViewBinding implements Unbinder {
  private WorldContListAdapterWorld.ViewHolderDefault target;

  @UiThread
  public WorldContListAdapterWorld$ViewHolderDefault_ViewBinding(WorldContListAdapterWorld.ViewHolderDefault target,
      View source) {
    this.target = target;

    // ivThumbnail must be a WorldNImgView and imgDelete a LinearLayout; a missing id or a view of
    // another type throws, naming the field.
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", WorldNImgView.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tvListTitle, "field 'tvListTitle'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tvViews, "field 'tvViews'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldContListAdapterWorld.ViewHolderDefault target = this.target;
    // Calling unbind twice throws IllegalStateException, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the views.
    target.ivThumbnail = null;
    target.tvListTitle = null;
    target.tvViews = null;
    target.imgDelete = null;
    target.tvTime = null;
  }
}
