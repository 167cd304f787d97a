/*
 * Connects a WorldFeedbookActivity to its layout's views: each required view is looked up by id,
 * cast to its widget type and stored in the activity's field. The ll_back and send_tv views also
 * get a debouncing listener that calls the activity's onClick. Those two views are kept here so
 * unbind can remove their listeners after clearing the activity's fields, and unbind throws if
 * called twice.
 */
package com.like.worldnews.worldmy.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.like.worldnews.R;

public class WorldFeedbookActivity_ViewBinding implements Unbinder {
  private WorldFeedbookActivity target;

  private View llBackView;

  private View sendTvView;

  @UiThread
  public WorldFeedbookActivity_ViewBinding(final WorldFeedbookActivity target, View source) {
    this.target = target;

    View view;
    // The back icon gets no click listener here; only ll_back below carries one.
    target.back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // Butterknife's debouncing listener ignores a repeat click arriving before it re-enables
    // itself, on top of the activity's own time check on send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.type_box = Utils.findRequiredViewAsType(source, R.id.type_box, "field 'type_box'", RadioGroup.class);
    target.content_et = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'content_et'", EditText.class);
    target.img_gv = Utils.findRequiredViewAsType(source, R.id.img_gv, "field 'img_gv'", GridView.class);
    target.contact_box = Utils.findRequiredViewAsType(source, R.id.contact_box, "field 'contact_box'", RadioGroup.class);
    target.contact_et = Utils.findRequiredViewAsType(source, R.id.contact_et, "field 'contact_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_tv, "field 'send_tv' and method 'onClick'");
    target.send_tv = Utils.castView(view, R.id.send_tv, "field 'send_tv'", TextView.class);
    sendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldFeedbookActivity target = this.target;
    // A null target means unbind already ran; clearing it first makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ll_back = null;
    target.loading = null;
    target.tvTitle = null;
    target.type_box = null;
    target.content_et = null;
    target.img_gv = null;
    target.contact_box = null;
    target.contact_et = null;
    target.send_tv = null;

    // Detached through the saved views, because the activity's ll_back and send_tv fields are
    // already null at this point.
    llBackView.setOnClickListener(null);
    llBackView = null;
    sendTvView.setOnClickListener(null);
    sendTvView = null;
  }
}
