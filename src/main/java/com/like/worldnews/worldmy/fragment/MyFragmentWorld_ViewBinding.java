/*
 * Binds the views of the "My" fragment's layout to its fields and sends their clicks to its
 * onClick. The constructor looks up each required id in the source view, casts it into the
 * matching field, and gives the six clickable views a debouncing listener. It keeps a reference to
 * each of those six views so that unbind can later detach the listeners. unbind is meant to run
 * once: it clears the fragment's fields and listeners and makes any second call throw.
 */
package com.like.worldnews.worldmy.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.like.worldnews.R;
import com.like.worldnews.worldcommon.view.ItemView;
import com.like.worldnews.worldcommon.view.WorldNImgView;

public class MyFragmentWorld_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private MyFragmentWorld target;

  /**
   * The clickable views are held so their listeners can be removed in unbind.
   */
  private View avatarView;
  private View feedBackView;
  private View llMyView;

  @UiThread
  public MyFragmentWorld_ViewBinding(final MyFragmentWorld target, View bSource) {
    this.target = target;

    View view;
    // A missing id fails here with the given description, naming both the field and the onClick
    // method that depend on it.
    view = Utils.findRequiredView(bSource, R.id.my_header_avatar, "field 'myHeaderAvatar' and method 'onClick'");
    target.myHeaderAvatar = Utils.castView(view,R.id.my_header_avatar,"field 'myHeaderAvatar'",WorldNImgView.class);

    avatarView = view;
    // The debouncing listener filters rapid repeat clicks before they reach the fragment's own
    // one-second throttle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // These views only fill fields and get no listener.
    target.myHeaderName = Utils.findRequiredViewAsType(bSource, R.id.my_header_name, "field 'myHeaderName'", TextView.class);

    view = Utils.findRequiredView(bSource, R.id.my_item_feed_back, "field 'myItemFeedBack' and method 'onClick'");
    target.myItemFeedBack = Utils.castView(view,R.id.my_item_feed_back,"field 'myItemFeedBack'", ItemView.class);
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(bSource, R.id.ll_my, "field 'll_my' and method 'onClick'");
    target.ll_my = Utils.castView(view,R.id.ll_my,"field 'll_my'",RelativeLayout.class);
    llMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });


    target.nsvLayout = Utils.findRequiredViewAsType(bSource, R.id.nsv_layout, "field 'nsvLayout'", NestedScrollView.class);
    view = Utils.findRequiredView(bSource, R.id.complete_material, "field 'completeMaterial' and method 'onClick'");
    target.completeMaterial = Utils.castView(view,R.id.complete_material,"field 'completeMaterial'",ItemView.class);
    completeMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(bSource, R.id.set_cache, "field 'set_cache' and method 'onClick'");
    target.set_cache = Utils.castView(view,R.id.set_cache,"field 'set_cache'",ItemView.class);
    setCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(bSource, R.id.privacy, "field 'privacy' and method 'onClick'");
    target.privacy = Utils.castView(view,R.id.privacy,"field 'privacy'", ItemView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_verison = Utils.findRequiredViewAsType(bSource, R.id.ll_verison, "field 'll_verison'", ItemView.class);
  }

  /**
   * Together with the three fields above, these six views match the six ids in onClick's
   * annotation.
   */
  private View completeMaterialView;
  private View setCacheView;
  private View privacyView;

  @CallSuper
  @Override
  public void unbind() {
    MyFragmentWorld target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding marks itself released before any view is touched.
    this.target = null;

    target.myHeaderAvatar = null;
    target.myHeaderName = null;
    target.myItemFeedBack = null;
    target.ll_my = null;
    target.nsvLayout = null;
    target.completeMaterial=null;
    target.set_cache = null;
    target.privacy = null;
    target.ll_verison = null;

    // Removing each listener drops the view's link back to the fragment through target.onClick.
    avatarView.setOnClickListener(null);
    avatarView = null;

    feedBackView.setOnClickListener(null);
    feedBackView = null;

    llMyView.setOnClickListener(null);
    llMyView=null;

    completeMaterialView.setOnClickListener(null);
    completeMaterialView=null;

    setCacheView.setOnClickListener(null);
    setCacheView = null;

    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
