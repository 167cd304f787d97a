/*
 * Binds the list, refresh layout and empty view of WorldNewsSearchFragment to views in the
 * inflated layout, after the base class has bound its own fields. unbind nulls these three fields
 * and then lets the base class clear its fields.
 */
package com.like.worldnews.worldsearch.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.like.worldnews.R;
import com.like.worldnews.worldbase.WorldBasesFragment_ViewBinding;
import com.like.worldnews.worldcommon.view.WorldEmptyView;

public class WorldNewsSearchFragment_ViewBinding extends WorldBasesFragment_ViewBinding {
  private WorldNewsSearchFragment target;

  @UiThread
  public WorldNewsSearchFragment_ViewBinding(WorldNewsSearchFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at once if an id is missing from the layout or the view has a
    // different type, instead of leaving a null field.
    target.rvContentList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rvContentList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", WorldEmptyView.class);
  }

  @Override
  public void unbind() {
    WorldNewsSearchFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContentList = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;

    // This class's fields are cleared before the base class's, the reverse of the order used in
    // the constructor.
    super.unbind();
  }
}
