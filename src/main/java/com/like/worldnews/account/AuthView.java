/*
 * Callbacks that LoginPresenter sends to its view: a loaded user, registration rejected or
 * succeeded, login failed, and empty input.
 */
package com.like.worldnews.account;

import com.like.worldnews.worldbase.d.WorldView;
import com.like.worldnews.worldnet.worldnetbean.UserBean;

public interface AuthView extends WorldView {
    void onUserLoaded(UserBean userBean);

    void onRegisterRejected(String reason);

    void onLoginFailed(String reason);

    void onRegisterSuccess(String msg);

    void onEmptyInput(String reason);

}
