package com.like.worldnews.worldbase;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.like.worldnews.R;
import com.like.worldnews.worldcommon.view.WorldEmptyView;

public class WorldBasesFragment_ViewBinding implements Unbinder {
  private WorldBasesFragment target;

  /**
   * This is kept so that unbinding can remove the click listener from the empty view.
   */
  private View view;

  @UiThread
  public WorldBasesFragment_ViewBinding(final WorldBasesFragment target, View source) {
    this.target = target;

    View view;
    // The empty view is looked up once and used for both the field and the click listener.
    view = butterknife.c.c_2.b(source, R.id.emptyView, "field 'emptyView' and method 'onClick'");
    target.emptyView = butterknife.c.c_2.a(view, R.id.emptyView, "field 'emptyView'", WorldEmptyView.class);
    this.view = view;
    view.setOnClickListener(new butterknife.c.b_2() {
      @Override
      public void a(View p0) {
        target.onClick();
      }
    });
    target.rvContentList = butterknife.c.c_2.c(source, R.id.rv_contentList, "field 'rvContentList'", RecyclerView.class);
    target.mSwipeRefreshLayout = butterknife.c.c_2.c(source, R.id.swipe_refresh_widget, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Clears every bound field and the listener. A second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void a() {
    WorldBasesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.rvContentList = null;
    target.mSwipeRefreshLayout = null;

    view.setOnClickListener(null);
    view = null;
  }
}
