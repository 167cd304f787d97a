/*
 * Binds the search box, results container and both labels of WorldSearchListFragment to views in
 * the inflated layout. unbind nulls all four fields, and calling it twice throws.
 */
package com.like.worldnews.worldsearch.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.like.worldnews.R;

public class WorldSearchListFragment_ViewBinding implements Unbinder {
  private WorldSearchListFragment target;

  @UiThread
  public WorldSearchListFragment_ViewBinding(WorldSearchListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if an id is missing from the layout or the view has a
    // different type, instead of leaving a null field.
    target.searchnew = Utils.findRequiredViewAsType(source, R.id.searchnew, "field 'searchnew'", EditText.class);
    target.fleachfragment = Utils.findRequiredViewAsType(source, R.id.fleachfragment, "field 'fleachfragment'", FrameLayout.class);
    target.textcannel = Utils.findRequiredViewAsType(source, R.id.textcannel, "field 'textcannel'", TextView.class);
    target.textsearch = Utils.findRequiredViewAsType(source, R.id.textsearch, "field 'textsearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldSearchListFragment target = this.target;
    // target is null only after an earlier unbind, so a repeated call is reported at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchnew = null;
    target.fleachfragment = null;
    target.textcannel = null;
    target.textsearch = null;
  }
}
