/*
 * Fills the list fragment's four bound view fields from its inflated view by id, after the base
 * class binding has run. unbind clears the same fields, then hands over to the base class. It
 * throws if it is called a second time.
 */
package com.like.worldnews.worldhome.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.like.worldnews.R;
import com.like.worldnews.worldbase.WorldBasesFragment_ViewBinding;
import com.like.worldnews.worldcommon.view.WorldEmptyView;

public class WorldContListFragment_ViewBinding extends WorldBasesFragment_ViewBinding
{
  /**
   * Cleared by unbind; a null value marks bindings already released.
   */
  private WorldContListFragment target2;

  @UiThread
  public WorldContListFragment_ViewBinding(WorldContListFragment target2, View source) {
    // The base class binds its own fields first, so the base and subclass views are filled in that
    // order.
    super(target2, source);
    this.target2 = target2;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The field name in quotes is used only in that error message.
    target2.rvContentList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rvContentList'", RecyclerView.class);
    target2.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_ptr_view, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target2.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", WorldEmptyView.class);
    target2.tvNewAdd = Utils.findRequiredViewAsType(source, R.id.tv_new_add, "field 'tvNewAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    WorldContListFragment target2 = this.target2;
    // A second unbind finds target2 already null and throws.
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target2.rvContentList = null;
    target2.mSwipeRefreshLayout = null;
    target2.emptyView = null;
    target2.tvNewAdd = null;

    // Clears the base class fields last, mirroring the constructor order in reverse.
    super.unbind();
  }
}
