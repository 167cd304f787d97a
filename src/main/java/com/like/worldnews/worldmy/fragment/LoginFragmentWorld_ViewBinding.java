/*
 * Connects LoginFragmentWorld to its inflated layout. The constructor looks up each required view
 * by id, casts it to the field's type and stores it in the fragment, and for the six clickable
 * views it installs a debouncing listener that calls the fragment's onClick. Those clickable views
 * are also kept in this object's own fields, so unbind can detach their listeners after the
 * fragment's fields are cleared. unbind nulls every bound field and listener and may run only
 * once; a second call throws.
 */
package com.like.worldnews.worldmy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.like.worldnews.R;

public class LoginFragmentWorld_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and a null value marks the binding as already
   * released.
   */
  private LoginFragmentWorld target;

  /**
   * Clickable views are kept here so unbind can remove their listeners once the fragment fields
   * are nulled.
   */
  private View viewThirdPartyFacebook;

  private View viewBtLogin;

  private View viewBtSignup;

  private View viewLoginPasswordImg;

  private View viewRegisterPasswordImg;

  private View viewRegisterPassword1Img;

  /**
   * Must run on the UI thread; findRequiredView throws if an id is absent from source and castView
   * throws if the view has another type, with the quoted field name in the message.
   */
  @UiThread
  public LoginFragmentWorld_ViewBinding(final LoginFragmentWorld target, View source) {
    this.target = target;

    View view;
    target.third_layout = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'third_layout'", LinearLayout.class);
    target.rgLoginRegister = Utils.findRequiredViewAsType(source, R.id.rg_login_register, "field 'rgLoginRegister'", RadioGroup.class);
    target.rblogin = Utils.findRequiredViewAsType(source, R.id.rb_login, "field 'rblogin'", RadioButton.class);
    target.rbRegister = Utils.findRequiredViewAsType(source, R.id.rb_register, "field 'rbRegister'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.fb_login_button, "field 'thirdPartyFacebook' and method 'onClick'");
    target.thirdPartyFacebook = Utils.castView(view, R.id.fb_login_button, "field 'thirdPartyFacebook'", LinearLayout.class);
    viewThirdPartyFacebook = view;
    // The debouncing listener drops repeated clicks until the main thread re-enables clicks, then
    // passes the view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tilUsernameOrEmailLogin = Utils.findRequiredViewAsType(source, R.id.til_username_register_login, "field 'tilUsernameOrEmailLogin'", TextInputLayout.class);
    target.tilPasswordLogin = Utils.findRequiredViewAsType(source, R.id.til_password_login, "field 'tilPasswordLogin'", TextInputLayout.class);
    target.tilPasswordLogin_et = Utils.findRequiredViewAsType(source, R.id.til_password_login_et, "field 'tilPasswordLogin_et'", TextInputEditText.class);
    target.tilPasswordRegister = Utils.findRequiredViewAsType(source, R.id.til_password_register, "field 'tilPasswordRegister'", TextInputLayout.class);
    target.tilPasswordRegister1 = Utils.findRequiredViewAsType(source, R.id.til_password_register1, "field 'tilPasswordRegister1'", TextInputLayout.class);
    target.tilPasswordRegister_et = Utils.findRequiredViewAsType(source, R.id.til_password_register_et, "field 'tilPasswordRegister_et'", TextInputEditText.class);
    target.tilPasswordRegister_et1 = Utils.findRequiredViewAsType(source, R.id.til_password_register_et1, "field 'tilPasswordRegister_et1'", TextInputEditText.class);
    target.tilUsernameRegister = Utils.findRequiredViewAsType(source, R.id.til_username_register, "field 'tilUsernameRegister'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    viewBtLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_signup, "field 'btSignup' and method 'onClick'");
    target.btSignup = Utils.castView(view, R.id.bt_signup, "field 'btSignup'", Button.class);
    viewBtSignup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.simpleViewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
    view = Utils.findRequiredView(source, R.id.lo, "field 'login_password_img' and method 'onClick'");
    target.login_password_img = Utils.castView(view, R.id.lo, "field 'login_password_img'", ImageView.class);
    viewLoginPasswordImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bb, "field 'register_password_img' and method 'onClick'");
    target.register_password_img = Utils.castView(view, R.id.bb, "field 'register_password_img'", ImageView.class);
    viewRegisterPasswordImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aa, "field 'register_password1_img' and method 'onClick'");
    target.register_password1_img = Utils.castView(view, R.id.aa, "field 'register_password1_img'", ImageView.class);
    viewRegisterPassword1Img = view;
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
    LoginFragmentWorld target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails at the check above.
    this.target = null;

    // Nulls every bound field; fragment code that reads them after unbind gets null.
    target.third_layout = null;
    target.rgLoginRegister = null;
    target.rblogin = null;
    target.rbRegister = null;
    target.thirdPartyFacebook = null;
    target.tilUsernameOrEmailLogin = null;
    target.tilPasswordLogin = null;
    target.tilPasswordLogin_et = null;
    target.tilPasswordRegister = null;
    target.tilPasswordRegister1 = null;
    target.tilPasswordRegister_et = null;
    target.tilPasswordRegister_et1 = null;
    target.tilUsernameRegister = null;
    target.btLogin = null;
    target.btSignup = null;
    target.viewSwitcher = null;
    target.login_password_img = null;
    target.register_password_img = null;
    target.register_password1_img = null;

    // Listeners are removed through the stored views, because the fragment fields are already
    // null.
    viewThirdPartyFacebook.setOnClickListener(null);
    viewThirdPartyFacebook = null;
    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
    viewBtSignup.setOnClickListener(null);
    viewBtSignup = null;
    viewLoginPasswordImg.setOnClickListener(null);
    viewLoginPasswordImg = null;
    viewRegisterPasswordImg.setOnClickListener(null);
    viewRegisterPasswordImg = null;
    viewRegisterPassword1Img.setOnClickListener(null);
    viewRegisterPassword1Img = null;
  }
}
