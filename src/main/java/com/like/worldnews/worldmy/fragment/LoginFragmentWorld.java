/*
 * Drives a login and sign-up screen. A radio group flips a ViewSwitcher between the login and
 * register forms, text watchers grade the register fields as the user types, and button clicks
 * validate the input and pass it to a LoginPresenter. The presenter answers through the AuthView
 * callbacks, which show messages, return to the login form after a registration, or broadcast the
 * loaded user on EventBus. Lifecycle hooks flip canShowMessages, so most messages appear only
 * between onResume and onStop. Views are filled by the generated binding in onCreateView, and
 * initData relies on those bound fields, so it needs the binding done first.
 */
package com.like.worldnews.worldmy.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.like.worldnews.R;
import com.like.worldnews.account.AuthView;
import com.like.worldnews.account.LoginPresenter;
import com.like.worldnews.presenter.StrategyPresenter;
import com.like.worldnews.util.ClickFilter;
import com.like.worldnews.util.FocusUtil;
import com.like.worldnews.util.SnackbarUtils;
import com.like.worldnews.util.CommonUtils;
import com.like.worldnews.util.ToastUtils;
import com.like.worldnews.util.AppUtils;
import com.like.worldnews.worldbase.WorldBaseFragment;
import com.like.worldnews.worldhome.activitys.MainActivity;
import com.like.worldnews.worldnet.worldnetbean.UserBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录注册界面
 */
@SuppressLint("ValidFragment")
public class LoginFragmentWorld extends WorldBaseFragment implements AuthView {

    /**
     * Root view taken from the host activity in initView and passed to the presenter on each login
     * attempt.
     */
    private View rootView2;
    @BindView(R.id.til_username_register_login)
    TextInputLayout tilUsernameOrEmailLogin;
    @BindView(R.id.til_password_login)
    TextInputLayout tilPasswordLogin;
    @BindView(R.id.til_password_login_et)
    TextInputEditText tilPasswordLogin_et;
    @BindView(R.id.til_password_register)
    TextInputLayout tilPasswordRegister;
    @BindView(R.id.til_password_register1)
    TextInputLayout tilPasswordRegister1;
    @BindView(R.id.til_password_register_et)
    TextInputEditText tilPasswordRegister_et;
    @BindView(R.id.til_password_register_et1)
    TextInputEditText tilPasswordRegister_et1;
    @BindView(R.id.til_username_register)
    TextInputLayout tilUsernameRegister;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.bt_signup)
    Button btSignup;
    /**
     * Eye icons for the three password fields; taps on them reach onClick, which calls the
     * matching toggle method.
     */
    @BindView(R.id.lo)
    ImageView login_password_img;
    @BindView(R.id.bb)
    ImageView register_password_img;
    @BindView(R.id.aa)
    ImageView register_password1_img;
    @BindView(R.id.rb_login)
    RadioButton rblogin;
    @BindView(R.id.fb_login_button)
    LinearLayout thirdPartyFacebook;
    @BindView(R.id.ll_1)
    LinearLayout third_layout;
    /**
     * Switcher holding the login and register forms; it is moved by the radio group listener,
     * onRegisterSuccess and onStop.
     */
    @BindView(R.id.simpleViewSwitcher)
    ViewSwitcher viewSwitcher;
    @BindView(R.id.rg_login_register)
    RadioGroup rgLoginRegister;
    @BindView(R.id.rb_register)
    RadioButton rbRegister;
    //default false
    boolean loginPasswordVisible = false;
    /**
     * Like loginPasswordVisible, these are flipped only by their own toggle method.
     */
    boolean registerPasswordVisible = false;
    boolean registerPassword1Visible = false;
    /**
     * Created and attached to this view in initData.
     */
    private LoginPresenter loginPresenter;
    /**
     * username
     */
    private String username;
    /**
     * password
     */
    private String password;
    /**
     * Facebook SDK callback manager created in onCreateView; onActivityResult forwards results to
     * it.
     */
    private CallbackManager callbackManager;
    /**
     * Last result of the strength check from either register password field. It changes only when
     * a watcher sees non-blank text, and attemptRegister registers only when it equals the string
     * resource the watchers compare against.
     */
    private String passwordError = "";
    /**
     * Last result of the username checker, updated on every edit including blank text;
     * attemptRegister accepts the name only when it equals the phone_input_hint string.
     */
    private String usernameError = "";
    /**
     * True from onResume until onStop; showToast, onEmptyInput, onLoginFailed and
     * onRegisterRejected show nothing while it is false.
     */
    private boolean canShowMessages = true;
    /**
     * Static, so one value is shared by every instance; this class only ever sets it to true, in
     * onResume, and reads it in onStop.
     */
    public static boolean hasResumed;

    @SuppressLint("ValidFragment")
    public LoginFragmentWorld() {
    }

    /**
     * Validates the login input and logs in
     */
    private void attemptLogin() {

        TextInputLayout focusView = null;
        // username and password are instance fields, so if either layout has no EditText the
        // values from the previous attempt, or null on the first one, are checked instead.
        if (tilUsernameOrEmailLogin.getEditText() != null && tilPasswordLogin.getEditText() != null) {
            username = tilUsernameOrEmailLogin.getEditText().getText() + "";
            password = tilPasswordLogin.getEditText().getText() + "";
        }
        boolean cancel = false;



        // The username is checked first, so when both fields are blank the focus goes to the
        // username field.
        if (!CommonUtils.isNotBlank(username)) {
            // Check name
            focusView = tilUsernameOrEmailLogin;
            cancel = true;
        } else if (!CommonUtils.isNotBlank(password)) {
            // Check password
            focusView = tilPasswordLogin;
            cancel = true;
        }


        if (cancel) {
            // There was an error and you can focus to the field
            FocusUtil.requestFocus(focusView);
        } else {
            //everything is good, call login function
            loginPresenter.login(username, password, rootView2);
        }
    }

    /**
     * Register verification
     */
    private void attemptRegister() {

        // These locals shadow the username and password fields, so a register attempt leaves the
        // login values untouched.
        String password = "" + tilPasswordRegister.getEditText().getText();
        String password1 = "" + tilPasswordRegister1.getEditText().getText();
        String username = "" + tilUsernameRegister.getEditText().getText();

        TextInputLayout focusView = null;
        boolean cancel = false;



        if (!CommonUtils.isNotBlank(username)) {
            // Check name
            focusView = tilUsernameRegister;
            cancel = true;
        } else if (!usernameError.equals(getString(R.string.phone_input_hint))) {
            // The name checker's result, already shown on the field
            focusView = tilUsernameRegister;
            cancel = true;
        } else if (!CommonUtils.isNotBlank(password)) {
            // Check password
            focusView = tilPasswordRegister;
            cancel = true;
        } else if (!CommonUtils.isNotBlank(password1)) {
            // Check password 1
            focusView = tilPasswordRegister1;
            cancel = true;
        }

        if (cancel) {
            // There was an error and you can focus to the field
            FocusUtil.requestFocus(focusView);
        } else {
            String mess = "Inconsistent you entered twice";
            // Order: no blank field and an accepted name, then both entries equal, then the last
            // strength result must match the resource. Only then does registration run.
            if (password.equals(password1)) {
                // Example: with both entries "abc" the passwords match, but if the last watcher
                // result was any message other than error_enter_valid_phone, that message is set
                // on the first field and shown in a snackbar instead of registering.
                if (passwordError.equals(getString(R.string.error_enter_valid_phone))) {
                    loginPresenter.register(password, username);
                } else {
                    tilPasswordRegister.requestFocus();
                    tilPasswordRegister.setError(passwordError);
                    SnackbarUtils.makeSafe(btSignup, passwordError, 4).show();
                }

            } else {

                // The mismatch message is a literal string, not a resource.
                SnackbarUtils.makeSafe(btSignup, mess, 4).show();
            }
        }

    }

    @Override
    public String getEventTag() {
        return "MSG_CURRENT_LOGIN";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    /**
     * Toggles the visibility of the register password
     */
    public void toggleRegisterPassword() {
        // Hidden mode uses a text class with the password variation; visible mode switches to the
        // visible-password variation and the open-eye icon.
        if (registerPasswordVisible) {
            registerPasswordVisible = false;
            register_password_img.setImageResource(R.mipmap.ic_eye_closed);
            tilPasswordRegister_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            registerPasswordVisible = true;
            register_password_img.setImageResource(R.mipmap.ic_eye_open);
            tilPasswordRegister_et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Changing the input type can move the caret, so it is put back at the end of the text.
        tilPasswordRegister_et.setSelection(tilPasswordRegister_et.getText().length());
    }

    /**
     * Same toggle as toggleRegisterPassword, for the confirm field with its own flag and icon.
     */
    public void toggleRegisterPassword1() {
        if (registerPassword1Visible) {
            registerPassword1Visible = false;
            register_password1_img.setImageResource(R.mipmap.ic_eye_closed);
            tilPasswordRegister_et1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            registerPassword1Visible = true;
            register_password1_img.setImageResource(R.mipmap.ic_eye_open);
            tilPasswordRegister_et1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        tilPasswordRegister_et1.setSelection(tilPasswordRegister_et1.getText().length());
    }

    /**
     * Toggles the visibility of the login password
     */
    public void toggleLoginPassword() {
        if (loginPasswordVisible) {
            loginPasswordVisible = false;
            login_password_img.setImageResource(R.mipmap.ic_eye_closed);
            tilPasswordLogin_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            loginPasswordVisible = true;
            login_password_img.setImageResource(R.mipmap.ic_eye_open);
            tilPasswordLogin_et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        tilPasswordLogin_et.setSelection(tilPasswordLogin_et.getText().length());
    }

    @Override
    public void onRegisterSuccess(String message) {


        // This toast is not gated by canShowMessages.
        ToastUtils.showToastSafe(getActivity(), message);
        // Steps the switcher toward the login form; checking rblogin below can also fire the group
        // listener set in initData, which moves the switcher and shows the third-party layout
        // itself.
        viewSwitcher.showNext();
        third_layout.setVisibility(View.VISIBLE);
        rblogin.setChecked(true);
        rbRegister.setChecked(false);
        viewSwitcher.showNext();


    }

    @Override
    public void onUserLoaded(UserBean user) {
        // Sends the loaded user and the "WorldNews" string to EventBus subscribers, then empties
        // every password field.
        EventBus.getDefault().post(user);
        EventBus.getDefault().post("WorldNews");
        tilPasswordRegister_et.setText("");
        tilPasswordRegister_et1.setText("");
        tilPasswordLogin_et.setText("");

        // The static MainActivity.instance may be null, and so may its strategyPresenter. The config
        // reload is then skipped.
        MainActivity instance = MainActivity.instance;
        if (instance != null) {
            StrategyPresenter strategyPresenter = instance.strategyPresenter;
            if (strategyPresenter != null) {
                strategyPresenter.loadStrategyConfig();
            }

        }
    }

    @Override
    public void onRegisterRejected(String message) {
        if (canShowMessages) {
            // Snackbar anchored on btLogin whose LOGIN action posts the string "Log in" on
            // EventBus for its subscribers.
            SnackbarUtils.make(btLogin, message, 1)
                    .setAction("LOGIN", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            EventBus.getDefault().post("Log in");
                        }
                    })
                    .show();
        }

    }


    @Override
    public void onEmptyInput(String message) {
        if (canShowMessages) {
            // Same gating as onLoginFailed; the message comes from the presenter.
            SnackbarUtils.makeSafe(btLogin, message, 4).show();
        }
    }

    @Override
    public void onLoginFailed(String message) {
        if (canShowMessages) {
            SnackbarUtils.makeSafe(btLogin, message, 4).show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until onCreateView creates it; the check lets results that arrive earlier pass
        // through to super only.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }




    @OnClick({R.id.fb_login_button, R.id.bt_login, R.id.bt_signup, R.id.lo, R.id.bb, R.id.aa})
    public void onClick(View view) {

        // The login eye is handled before the network check, so it works offline; the two register
        // eyes below need a network, just like the buttons.
        if (view.getId() == R.id.lo) {
            toggleLoginPassword();
            return;
        }
        if (!AppUtils.isNetworkAvailable()) {
            showToast(getString(R.string.network_error));
            return;
        }

        switch (view.getId()) {

            case R.id.bt_login:
                // ClickFilter throttles repeated taps on top of the debouncing listener installed
                // by the binding.
                if (!ClickFilter.isFastClick()) attemptLogin();
                break;
            case R.id.bt_signup:
                if (!ClickFilter.isFastClick()) attemptRegister();
                break;
            case R.id.lo:
                toggleLoginPassword();
                break;
            case R.id.bb:
                toggleRegisterPassword();
                break;
            case R.id.aa:
                toggleRegisterPassword1();
                break;

            // The Facebook button ends up here, so it only gets the keyboard hidden.
            default:
        }
        // Runs after every case above, with btLogin as the anchor view.
        AppUtils.hideKeyboard(getContext(), btLogin);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false; the returned view is attached by the fragment manager.
        View view = inflater.inflate(getLayoutId(), container, false);

        callbackManager = CallbackManager.Factory.create();
        // Generated binding fills the @BindView fields and routes clicks to onClick.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this fragment's EventBus subscription.
        EventBus.getDefault().unregister(this);


    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        hasResumed = true;
        canShowMessages = true;


    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs only while no instance has resumed yet: it selects login, steps the switcher back
        // and shows the third-party layout.
        if (!hasResumed) {
            rblogin.setChecked(true);

            viewSwitcher.showPrevious();
            third_layout.setVisibility(View.VISIBLE);
        }

        // Gated messages stay hidden until the next onResume.
        canShowMessages = false;
    }

    @Override
    public void initView() {


        // Looked up in the activity's window, not in this fragment's layout.
        rootView2 = getActivity().findViewById(R.id.fyx);
        showLoading(false);
    }

    @Override
    protected void initData(final Activity activity) {
        // One presenter per initData call, given this fragment as its AuthView.
        loginPresenter = new LoginPresenter(activity);
        loginPresenter.attachView(this);


        //password strength checker
        if (tilPasswordRegister.getEditText() != null) {
            tilPasswordRegister.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Blank input is skipped. In that case the field's error and passwordError
                    // keep their previous values.
                    if (!CommonUtils.isBlank(editable.toString())) {
                        passwordError = CommonUtils.checkPasswordStrength(editable.toString());
                        // Any result other than error_enter_valid_phone is shown as the field
                        // error, and that exact string clears it.
                        if (!passwordError.equals(getString(R.string.error_enter_valid_phone))) {
                            tilPasswordRegister.setError(passwordError);
                        } else {
                            tilPasswordRegister.setError(null);
                        }
                    }
                }
            });
        }

        //username checker
        if (tilUsernameRegister.getEditText() != null) {
            tilUsernameRegister.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Runs on every edit, blank text included, so usernameError always matches the
                    // current text.
                    usernameError = CommonUtils.checkPasswordStrengthColor(editable.toString());
                    if (!usernameError.equals(getString(R.string.phone_input_hint))) {
                        tilUsernameRegister.setError(usernameError);
                    } else {
                        tilUsernameRegister.setError(null);
                    }


                }
            });
        }

        rgLoginRegister.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Login selected: step back, show the third-party logins and set the title to "Log
                // In"; any other id steps forward, hides them, sets "Sign Up" and empties both
                // register passwords.
                if (checkedId == R.id.rb_login) {
                    viewSwitcher.showPrevious();
                    third_layout.setVisibility(View.VISIBLE);
                    // The title view is found in the activity's decor view, not in this fragment.
                    TextView mTextView = activity.getWindow().getDecorView().findViewById(R.id.title);
                    mTextView.setText("Log In");

                } else {

                    viewSwitcher.showNext();

                    third_layout.setVisibility(View.GONE);

                    TextView mTextView = activity.getWindow().getDecorView().findViewById(R.id.title);
                    mTextView.setText("Sign Up");
                    // Clearing fires the password watchers with blank text, which they skip, so
                    // passwordError keeps its last value.
                    tilPasswordRegister_et.setText("");
                    tilPasswordRegister_et1.setText("");

                }
            }
        });

        // The confirm field gets the same strength check, writing to the shared passwordError but
        // setting errors only on its own layout.
        if (tilPasswordRegister1.getEditText() != null) {
            tilPasswordRegister1.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    if (!CommonUtils.isBlank(editable.toString())) {
                        passwordError = CommonUtils.checkPasswordStrength(editable.toString());
                        if (!passwordError.equals(getString(R.string.error_enter_valid_phone))) {
                            tilPasswordRegister1.setError(passwordError);
                        } else {
                            tilPasswordRegister1.setError(null);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onLoadComplete(int loadListSize) {
        // Ignores loadListSize and always shows request_failed.
        showToast(getActivity().getResources().getString(R.string.request_failed));
    }


    @Override
    public void showToast(String s) {
        // The snackbar is anchored on btLogin and shown only while canShowMessages is true.
        if (canShowMessages) {
            SnackbarUtils.make(btLogin, s, 4).show();
        }
    }
}
