/*
 * Fetches and updates profile data for a token: the education list, the state list, interest
 * items, the full user, and edits to profile fields. Each request sends a token-keyed map through
 * ApiClient with retry, lifecycle binding to the current callback and thread switching. Only
 * response code "200" counts as success. Results go to separate listener fields set through the
 * setters. The view, stored by the overridden setCallback, only receives showError with the
 * exception text on transport errors. fetchUserByToken and updateProfile also write returned user
 * fields to AppPrefs.
 */
package com.like.worldnews.account;

import android.content.Context;

import com.google.gson.Gson;
import com.like.worldnews.d.ItemCallback;
import com.like.worldnews.d.ListCallback;
import com.like.worldnews.d.NameCodeCallback;
import com.like.worldnews.d.StringCallback;
import com.like.worldnews.d.TagListCallback;
import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.net.cache.BaseObserver;
import com.like.worldnews.net.cache.LoadingHandler;
import com.like.worldnews.net.cache.ApiClient;
import com.like.worldnews.net.cache.RetryPolicy;
import com.like.worldnews.net.cache.UserInfoUtils;
import com.like.worldnews.worldbase.CallbackHolder;
import com.like.worldnews.worldbase.RxUtils;
import com.like.worldnews.worldbase.d.WorldView;
import com.like.worldnews.worldnet.worldnetbean.IngListBean;
import com.like.worldnews.worldnet.worldnetbean.LocationBean;
import com.like.worldnews.worldnet.worldnetbean.ResponseBean;
import com.like.worldnews.worldnet.worldnetbean.UserBean;
import com.like.worldnews.worldnet.worldnetbean.UserInfoBean;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePresenter extends CallbackHolder<WorldView> {
    /**
     * Mirrors the CallbackHolder callback and is kept in step by setCallback. Every onError
     * handler calls it without a null check, so a callback must be set before any request can
     * fail.
     */
    WorldView view;
    private Context context;
    /**
     * Each listener receives one request's result, and observers read these fields when the
     * response arrives. eduListListener and profileListener are null-checked. stateListener,
     * userInfoListener and ingListListener are called directly on success, so they must be set
     * before the matching fetch.
     */
    private StringCallback eduListListener;
    private ItemCallback userInfoListener;
    private TagListCallback stateListener;
    private ListCallback ingListListener;
    private NameCodeCallback profileListener;

    public ProfilePresenter(Context context) {
        this.context = context;
    }

    /**
     * 查询学历列表，结果以 JSON 重新解析后交给 eduListListener
     *
     * @param token 登录凭证
     */
    private void fetchEduList(String token) {
        // The token is the only request parameter. getEduList has already rejected a null token
        // before this runs.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        ApiClient.getService(context)
                .getEduList(map)
                .retryWhen(new RetryPolicy(3, 2))
                .compose(RxUtils.provideLifecycle(getCallback()))
                .compose(RxUtils.ioMainTransformer())
                .subscribe(new BaseObserver<ResponseBean>(context, LoadingHandler.getInstance(), false, true) {
                    @Override
                    public void onNext(ResponseBean bean) {
                        super.onNext(bean);
                        Gson parser = new Gson();

                        String code = bean.getCode();
                        // Uses the same two-step match as the other handlers: 49586 is
                        // "200".hashCode(), and equals guards against other strings with that
                        // hash.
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
                                try {
                                    // The whole bean goes through parser.toJson and is reparsed as
                                    // JSON, whose own "code" is checked again. eduListListener hears
                                    // nothing when "data" is absent. A JSONException is only
                                    // printed and no listener is told.
                                    JSONObject jsonObjectData = new JSONObject(parser.toJson(bean));
                                    if (jsonObjectData.has("code")) {
                                        String codePro = jsonObjectData.getString("code");
                                        if ("200".equals(codePro)) {
                                            if (jsonObjectData.has("data")) {
                                                // Android's getString turns a nested object or array
                                                // into its JSON text, so the listener receives the
                                                // data as a string whatever its shape.
                                                String dataPro = jsonObjectData.getString("data");
                                                if (eduListListener != null)
                                                    eduListListener.onSuccess(dataPro);
                                            }
                                        } else {
                                            // When the inner code is not "200", "data" is passed
                                            // to onError as the message.
                                            if (jsonObjectData.has("data")) {
                                                String errorMsg = jsonObjectData.getString("data");
                                                if (eduListListener != null)
                                                    eduListListener.onError(errorMsg);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Any outer code other than "200" is dropped without notifying
                            // eduListListener.
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs first, and then the exception's toString is shown
                        // through the view.
                        view.showError("" + e);
                    }
                });
    }

    @Override
    public void setCallback(WorldView callback) {
        // Overridden so the view field always matches the callback used for lifecycle binding.
        super.setCallback(callback);
        this.view = callback;
    }

    public void fetchStates(String token) {
        // On "200", the LocationBean's getState_list goes to stateListener.onTagsLoaded. Other
        // codes are ignored silently, and getData() is used without a null check.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        ApiClient.getService(context)
                .getStateList(map)
                .retryWhen(new RetryPolicy(3, 2))
                .compose(RxUtils.provideLifecycle(getCallback()))
                .compose(RxUtils.ioMainTransformer())
                .subscribe(new BaseObserver<ResponseBean<LocationBean>>(context, LoadingHandler.getInstance(), false, true) {
                    @Override
                    public void onNext(ResponseBean<LocationBean> bean) {
                        super.onNext(bean);
                        String code = bean.getCode();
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
                                List<LocationBean.LocationItem> stateList = bean.getData().getState_list();
                                stateListener.onTagsLoaded(stateList);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError("" + e);
                    }
                });
    }

    //对外
    public void getEduList(String token) {
        // Public entry point for fetchEduList. A null token sends nothing and is only logged.
        if (token != null) {
            fetchEduList(token);
        } else {
            Logger.d("getEduList() some parameter is null");
        }

    }

    //更新用户信息
    public void updateProfile(String token, String nickName, String userName, String mobile, String sex, String birthday, String state, String interest, String education) {
        // Parameter names differ from the map keys: mobile is sent as phoneNum, sex as gender and
        // interest as interests. Null arguments go into the map as null values.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("nickName", nickName);
        map.put("userName", userName);
        map.put("phoneNum", mobile);
        map.put("gender", sex);
        map.put("birthday", birthday);
        map.put("state", state);
        map.put("interests", interest);
        map.put("education", education);

        ApiClient.getService(context)
                .perfectUserInfo(map)
                .retryWhen(new RetryPolicy(3, 2))
                .compose(RxUtils.provideLifecycle(getCallback()))
                .compose(RxUtils.ioMainTransformer())
                .subscribe(new BaseObserver<ResponseBean<UserInfoBean>>(context, LoadingHandler.getInstance(), false, true) {
                    @Override
                    public void onNext(ResponseBean<UserInfoBean> bean) {
                        super.onNext(bean);
                        String code = bean.getCode();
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
                                // On success with data, only the user name is saved to AppPrefs,
                                // and profileListener.onCode receives getGolds(). On success
                                // without data, nobody is notified.
                                UserInfoBean userInfoBean = bean.getData();
                                if (userInfoBean != null) {
                                    AppPrefs.getInstance(context).setUserName(userInfoBean.getUser_name());
                                    if (profileListener != null)
                                        profileListener.onCode(userInfoBean.getGolds());
                                }
                                break;
                            default:
                                // Failures report the server message through onName rather than a
                                // separate error callback.
                                if (profileListener != null)
                                    profileListener.onName(bean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError("" + e);
                    }
                });
    }

    // 返回整个用户对象
    public void fetchUserByToken(String token) {
        // Fetches the whole user for a stored token and refreshes AppPrefs from it.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        ApiClient.getService(context)
                .tokenLogin(map)
                .retryWhen(new RetryPolicy(3, 2))
                .compose(RxUtils.provideLifecycle(getCallback()))
                .compose(RxUtils.ioMainTransformer())
                .subscribe(new BaseObserver<ResponseBean<UserBean>>(context, LoadingHandler.getInstance(), false, true) {
                    @Override
                    public void onNext(ResponseBean<UserBean> bean) {
                        super.onNext(bean);
                        String code = bean.getCode();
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
                                // fillDefaults is called before the AppPrefs writes, so those
                                // writes see whatever it changes on user.
                                UserInfoUtils.fillDefaults(user);
                                AppPrefs.getInstance(context).setUserName(user.getUserName());
                                AppPrefs.getInstance(context).setNickName(user.getNickName());
                                AppPrefs.getInstance(context).setUserID(user.getUserID());
                                AppPrefs.getInstance(context).setUserAvatar(user.getAvatar());
                                // Unlike LoginPresenter, this stores the user key and writes no
                                // token.
                                AppPrefs.getInstance(context).setUserKey(user.getUserKey());
                                AppPrefs.getInstance(context).setPhone(user.getMobile());

                                // Runs after AppPrefs is updated, so the listener can read the
                                // refreshed values.
                                userInfoListener.onItemLoaded(user);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError("" + e);
                    }
                });
    }


    public void fetchIngList(String token) {
        // Has the same shape as fetchStates: on "200" getIng_list goes to
        // ingListListener.onListLoaded, and other codes are ignored.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        ApiClient.getService(context)
                .getUserIng(map)
                .retryWhen(new RetryPolicy(3, 2))
                .compose(RxUtils.provideLifecycle(getCallback()))
                .compose(RxUtils.ioMainTransformer())
                .subscribe(new BaseObserver<ResponseBean<IngListBean>>(context, LoadingHandler.getInstance(), false, true) {
                    @Override
                    public void onNext(ResponseBean<IngListBean> bean) {
                        super.onNext(bean);
                        String code = bean.getCode();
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
                                List<IngListBean.InterestItem> ingList = bean.getData().getIng_list();
                                ingListListener.onListLoaded(ingList);

                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError("" + e);
                    }
                });
    }

    /**
     * The setters only replace a field, so a response arriving after a change goes to the newest
     * listener.
     */
    public void setEduListListener(StringCallback listener) {
        eduListListener = listener;
    }

    public void setUserInfoListener(ItemCallback listener) {
        userInfoListener = listener;
    }

    public void setStateListener(TagListCallback listener) {
        stateListener = listener;
    }

    public void setIngListListener(ListCallback listener) {
        ingListListener = listener;
    }

    public void setProfileListener(NameCodeCallback listener) {
        profileListener = listener;
    }
}
