/*
 * Fills the home fragment's six bound view fields from its inflated view by id and clears them
 * again on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id
 * is missing or the view has another type. The target reference is dropped on the first unbind, so
 * a second call throws instead of clearing fields twice. Unlike the list fragment's binding, it
 * implements Unbinder directly and has no base class to chain to.
 */
package com.like.worldnews.worldhome.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.like.worldnews.R;
import com.like.worldnews.worldcommon.view.WorldViewPage;

public class WorldHomeFragment_ViewBinding implements Unbinder
{
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private WorldHomeFragment target;

  @UiThread
  public WorldHomeFragment_ViewBinding(WorldHomeFragment target, View source) {
    this.target = target;

    // The quoted field name appears only in the error message when a lookup fails.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", WorldViewPage.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.channelDownBannerLayout = Utils.findRequiredViewAsType(source, R.id.channel_down_banner, "field 'channelDownBannerLayout'", LinearLayout.class);
    target.homeDownLayout = Utils.findRequiredViewAsType(source, R.id.home_down_banner, "field 'homeDownLayout'", LinearLayout.class);
    target.empty_view_main = Utils.findRequiredViewAsType(source, R.id.empty_view_main, "field 'empty_view_main'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldHomeFragment target = this.target;
    // Unbinding twice finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the fragment is released even if a later line
    // throws.
    this.target = null;

    target.mViewPager = null;
    target.tabLayout = null;
    target.layout = null;
    target.channelDownBannerLayout = null;
    target.homeDownLayout = null;
    target.empty_view_main = null;
  }
}
