/*
 * Binds the big layout's WorldNImgView thumbnail and title TextView into a ViewHolderNewBig by id;
 * unbind sets both back to null.
 */
package com.like.worldnews.worldhome.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.like.worldnews.R;
import com.like.worldnews.worldcommon.view.WorldNImgView;

public class WorldContListAdapterWorld$ViewHolderNewBig_ViewBinding implements Unbinder {
  private WorldContListAdapterWorld.ViewHolderNewBig target;

  @UiThread
  public WorldContListAdapterWorld$ViewHolderNewBig_ViewBinding(WorldContListAdapterWorld.ViewHolderNewBig target,
      View source) {
    this.target = target;

    // Throws when source has no view with this id or the view is not a WorldNImgView; the string
    // names the field in the error.
    target.ivNewBigThumbnail = Utils.findRequiredViewAsType(source, R.id.ivNewBigThumbnail, "field 'ivNewBigThumbnail'", WorldNImgView.class);
    target.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tvBigTitle, "field 'tvBigTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldContListAdapterWorld.ViewHolderNewBig target = this.target;
    // A second unbind throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNewBigThumbnail = null;
    target.tvBigTitle = null;
  }
}
