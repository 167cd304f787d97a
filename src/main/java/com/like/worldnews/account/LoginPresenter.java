/*
 * Logs a user in with a name and password and registers one by email, turning server response
 * codes into AuthView callbacks. login and register reject blank input first. requestLogin and
 * emailRegister then post a form map through ApiClient with retry, lifecycle binding and thread
 * switching. A successful login stores the returned user's name, nickname, ID, avatar, token and
 * phone in AppPrefs before telling the view. Every result is sent straight to the view field
 * without a null check, so attachView must come before any call.
 */
package com.like.worldnews.account;

import android.content.Context;
import android.view.View;

import com.like.worldnews.R;
import com.like.worldnews.util.CommonUtils;
import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.net.cache.BaseObserver;
import com.like.worldnews.net.cache.LoadingHandler;
import com.like.worldnews.net.cache.ApiClient;
import com.like.worldnews.net.cache.RetryPolicy;
import com.like.worldnews.worldbase.CallbackHolder;
import com.like.worldnews.worldbase.RxUtils;
import com.like.worldnews.worldnet.worldnetbean.ResponseBean;
import com.like.worldnews.worldnet.worldnetbean.UserBean;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

//登陆,邮箱注册
public class LoginPresenter extends CallbackHolder<AuthView> {
    /**
     * Kept alongside the CallbackHolder callback because results are delivered to it directly. It
     * is null until attachView runs.
     */
    private AuthView view;
    private Context context;

    public LoginPresenter(Context context) {
        this.context = context;
    }

    /**
     * A blank username or password sends no request and reports the empty_content_noti string
     * through onEmptyInput.
     */
    public void login(String username, String password, View view) {
        if (CommonUtils.isNotBlank(username) && CommonUtils.isNotBlank(password)) {
            requestLogin(username, password, view);
        } else {
            this.view.onEmptyInput(context.getResources().getString(R.string.empty_content_noti));
        }
    }

    /**
     * Returns silently on null input, unlike login, which reports blank input to the view.
     */
    public void requestLogin(String phone, String pwd, View buttonView) {
        if (phone == null || pwd == null) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("user_name", phone);
        map.put("pass_word", pwd);

        ApiClient
                .getService(context)
                .userLogin(map)
                .retryWhen(new RetryPolicy(3, 2))
                .compose(RxUtils.provideLifecycle(getCallback()))
                .compose(RxUtils.ioMainTransformer())
                .subscribe(new BaseObserver<ResponseBean<UserBean>>(context, LoadingHandler.getInstance(), false, true) {
                    @Override
                    public void onNext(ResponseBean<UserBean> bean) {
                        super.onNext(bean);
                        String code = bean.getCode();
                        // 65535 means no match. 49586 is "200".hashCode() (50*961 + 48*31 + 48),
                        // and equals confirms it, so only exactly "200" selects case 0. Every
                        // other code falls to default.
                        char c = 65535;
                        switch (code.hashCode()) {
                            case 49586:
                                if (code.equals("200")) {
                                    c = 0;
                                    break;
                                }
                                break;

                        }
                        switch (c) {
                            case 0:

                                UserBean user = bean.getData();

                                // All six fields are written before notifyLoginSuccess, so
                                // AppPrefs already holds the new user when onUserLoaded runs.
                                AppPrefs.getInstance(context).setUserName(user.getUserName());
                                AppPrefs.getInstance(context).setNickName(user.getNickName());
                                AppPrefs.getInstance(context).setUserID(user.getUserID());
                                AppPrefs.getInstance(context).setUserAvatar(user.getAvatar());
                                AppPrefs.getInstance(context).setToken(user.getToken());
                                AppPrefs.getInstance(context).setPhone(user.getMobile());

                                notifyLoginSuccess(bean.getMessage(), user);
                                break;
                            default:
                                // Any code other than "200" reports the server message through
                                // onLoginFailed.
                                view.onLoginFailed(bean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport error only BaseObserver's handling runs, and the view
                        // gets no onLoginFailed.
                        super.onError(e);
                    }
                });
    }

    /**
     * The server message is shown through showError even on success, and then the user object is
     * handed over.
     */
    private void notifyLoginSuccess(String msg, UserBean userBean) {
        view.showError(msg);
        view.onUserLoaded(userBean);
    }

    /**
     * Sends the email as user_name. Null arguments are only logged, and blankness is not checked
     * here because register does that check.
     */
    public void emailRegister(String pwd, String email) {
        if (email != null && pwd != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("pass_word", pwd);
            map.put("user_name", email);

            ApiClient
                    .getService(context)
                    .userRegister(map)
                    .retryWhen(new RetryPolicy(3, 2))
                    .compose(RxUtils.provideLifecycle(getCallback()))
                    .compose(RxUtils.ioMainTransformer())
                    .subscribe(new BaseObserver<ResponseBean>(context, LoadingHandler.getInstance(), false, true) {
                        @Override
                        public void onNext(ResponseBean bean) {
                            super.onNext(bean);
                            // Codes lead to three outcomes: "200" to onRegisterSuccess, the five
                            // listed codes to onRegisterRejected, and anything else, "203"
                            // included, to a toast with the server message.
                            switch (bean.getCode()) {
                                case "200":
                                    view.onRegisterSuccess(bean.getMessage());
                                    break;
                                case "283":
                                case "201":
                                case "282":
                                case "287":
                                case "405":
                                    view.onRegisterRejected(bean.getMessage());
                                    break;
                                case "203":
                                default:
                                    view.showToast(bean.getMessage());
                                    break;
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } else {
            Logger.d("EmailRegister() some parameter is null");
        }
    }

    public void register(String pwd, String email) {
        // A blank password or email shows regist_empty_noti as a toast instead of sending a
        // request.
        if (!CommonUtils.isNotBlank(pwd) || !CommonUtils.isNotBlank(email)) {
            view.showToast(context.getString(R.string.regist_empty_noti));
        } else {
            emailRegister(pwd, email);
        }

    }

    public void attachView(AuthView view) {
        // Sets both the field that results go to and the CallbackHolder callback that the
        // lifecycle binding reads.
        this.view = view;
        setCallback(view);
    }
}
