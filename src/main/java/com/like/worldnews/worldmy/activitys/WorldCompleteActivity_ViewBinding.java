/*
 * Connects a WorldCompleteActivity to the views of its inflated layout and to its click handlers.
 * The constructor looks up each required view by id in the source view, casts it to the declared
 * widget type and stores it in the activity's field. Seven of those views also get a debouncing
 * click listener that forwards to the activity. Those seven are also kept in this object's own
 * fields, so unbind can detach their listeners after the activity's fields have been cleared. The
 * constructor must run before the activity reads any bound field, and unbind may run only once.
 */
package com.like.worldnews.worldmy.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.like.worldnews.R;

public class WorldCompleteActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; a null value marks the bindings as
   * already cleared.
   */
  private WorldCompleteActivity target;

  /**
   * Held apart from target.icBack because unbind clears the activity field before it removes this
   * view's listener.
   */
  private View icBackView;

  private View btSaveView;

  private View llBirthdayView;

  private View llAddressView;

  private View llEducationalView;

  private View llInterestView;

  private View llLogoutView;

  @UiThread
  public WorldCompleteActivity_ViewBinding(final WorldCompleteActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredView throws when the id is absent from the source hierarchy; the
    // quoted text names the bound field and methods in that error message.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'icBack', method 'onClick', and method 'onback'");
    target.icBack = Utils.castView(view, R.id.ic_back, "field 'icBack'", ImageView.class);
    icBackView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // fast double tap runs the handlers once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both handlers run for the back icon: onClick with the clicked view first, then onback.
        target.onClick(v);
        target.onback();
      }
    });
    // findRequiredViewAsType looks up and casts in one call, throwing if the view is missing or is
    // not a LinearLayout; fields without a click binding need no saved view.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", EditText.class);
    target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
    target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
    target.tv_interest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tv_interest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'onClick'");
    target.bt_save = Utils.castView(view, R.id.bt_save, "field 'bt_save'", Button.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'll_birthday' and method 'onClick'");
    target.ll_birthday = Utils.castView(view, R.id.ll_birthday, "field 'll_birthday'", LinearLayout.class);
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onClick'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_educational, "field 'll_educational' and method 'onClick'");
    target.ll_educational = Utils.castView(view, R.id.ll_educational, "field 'll_educational'", LinearLayout.class);
    llEducationalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
    // The id bound here is R.id.birthday, which differs from the field name; tv_address and
    // tv_educational below likewise map to the ids address and educational.
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'tvBirthday'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.address, "field 'tv_address'", TextView.class);
    target.tv_educational = Utils.findRequiredViewAsType(source, R.id.educational, "field 'tv_educational'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_interest, "field 'll_interest' and method 'onClick'");
    target.ll_interest = Utils.castView(view, R.id.ll_interest, "field 'll_interest'", LinearLayout.class);
    llInterestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Every listener except the back icon's passes the clicked view to the same onClick method, so
    // the activity receives the view itself to tell the six apart.
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onClick'");
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ed_nick_name = Utils.findRequiredViewAsType(source, R.id.ed_nick_name, "field 'ed_nick_name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldCompleteActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a later call fail the check above, while the rest
    // of this method keeps working through the local copy.
    this.target = null;

    target.icBack = null;
    target.avatar = null;
    target.tvTitle = null;
    target.ivAvatar = null;
    target.tv_username = null;
    target.rg_sex = null;
    target.rb_male = null;
    target.tv_interest = null;
    target.bt_save = null;
    target.ll_birthday = null;
    target.ll_address = null;
    target.ll_educational = null;
    target.rb_female = null;
    target.tvBirthday = null;
    target.tv_address = null;
    target.tv_educational = null;
    target.ll_interest = null;
    target.llLogout = null;
    target.ed_nick_name = null;

    // Listeners are detached through the saved views, since the activity fields pointing at them
    // were just set to null; afterwards the views no longer hold the anonymous listeners, which
    // reference the activity.
    icBackView.setOnClickListener(null);
    icBackView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llEducationalView.setOnClickListener(null);
    llEducationalView = null;
    llInterestView.setOnClickListener(null);
    llInterestView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
  }
}
