/*
 * Binds the six views of WorldNewSearchList from a layout into its fields, and clears them again
 * on unbind, following the ButterKnife Unbinder contract.
 */
package com.like.worldnews.worldsearch.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.like.worldnews.R;

public class WorldNewSearchList_ViewBinding implements Unbinder {
  private WorldNewSearchList target;

  @UiThread
  public WorldNewSearchList_ViewBinding(WorldNewSearchList target, View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the field if its id is missing from source or
    // the view has another type, so the layout and these fields must stay in step.
    target.detailMainFragment = Utils.findRequiredViewAsType(source, R.id.detail_main_fragment, "field 'detailMainFragment'", FrameLayout.class);
    target.tvAppbarTitle = Utils.findRequiredViewAsType(source, R.id.tvAppbarTitle, "field 'tvAppbarTitle'", TextView.class);
    target.icloseback = Utils.findRequiredViewAsType(source, R.id.icloseback, "field 'icloseback'", ImageView.class);
    target.ic_back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'ic_back'", ImageView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldNewSearchList target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once it is unbound.
    target.detailMainFragment = null;
    target.tvAppbarTitle = null;
    target.icloseback = null;
    target.ic_back = null;
    target.ll_back = null;
    target.appbarlayout = null;
  }
}
