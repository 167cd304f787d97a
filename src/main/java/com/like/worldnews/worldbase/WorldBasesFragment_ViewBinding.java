/*
 * Binds WorldBasesFragment to its inflated layout. It looks up the empty view, list and refresh
 * container, assigns them to the fragment's fields, and routes clicks on the empty view to
 * onClick. unbind undoes each of these steps.
 */
package com.like.worldnews.worldbase;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.like.worldnews.R;
import com.like.worldnews.worldcommon.view.WorldEmptyView;

public class WorldBasesFragment_ViewBinding implements Unbinder {
  private WorldBasesFragment target;

  /**
   * Kept so that unbind can remove the click listener it set on the empty view.
   */
  private View view;

  @UiThread
  public WorldBasesFragment_ViewBinding(final WorldBasesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView' and method 'onClick'");
    target.emptyView = Utils.castView(view, R.id.emptyView, "field 'emptyView'", WorldEmptyView.class);
    this.view = view;
    // The debouncing listener drops repeat clicks fired in quick succession, so a burst of taps
    // starts one reload rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rvContentList = Utils.findRequiredViewAsType(source, R.id.rv_contentList, "field 'rvContentList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldBasesFragment target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.rvContentList = null;
    target.mSwipeRefreshLayout = null;

    // Clearing the listener releases the anonymous class, which holds a reference to the fragment.
    view.setOnClickListener(null);
    view = null;
  }
}
