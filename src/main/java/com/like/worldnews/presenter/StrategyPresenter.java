/*
 * Loads strategy config and user info for the session token and passes the results to saved
 * config, MainActivity's navigation and the attached ChannelInfoView. Each request reads or
 * receives a token, skips with a log when it is null, then calls the ApiClient service with
 * RetryPolicy, view-bound lifecycle and a BaseObserver subclass. attachView must be called first:
 * it stores the view used by loadUserInfo and sets the callback passed to provideLifecycle. Config
 * responses with code "200" are saved through AppConfig; user responses with "200" are copied into
 * AppPrefs, and other codes fall back to the user cached there.
 */
package com.like.worldnews.presenter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import com.like.worldnews.channel.ChannelInfoView;
import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.net.cache.ApiClient;
import com.like.worldnews.net.cache.BaseObserver;
import com.like.worldnews.net.cache.LoadingHandler;
import com.like.worldnews.net.cache.RetryPolicy;
import com.like.worldnews.net.cache.UserInfoUtils;
import com.like.worldnews.util.CommonUtils;
import com.like.worldnews.util.SessionUtils;
import com.like.worldnews.worldbase.CallbackHolder;
import com.like.worldnews.worldbase.RxUtils;
import com.like.worldnews.worldhome.activitys.MainActivity;
import com.like.worldnews.worldnet.worldnetbean.AppConfig;
import com.like.worldnews.worldnet.worldnetbean.ResponseBean;
import com.like.worldnews.worldnet.worldnetbean.UserBean;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StrategyPresenter extends CallbackHolder<ChannelInfoView> {

    /**
     * Used for every ApiClient, BaseObserver and AppPrefs lookup.
     */
    private Context context;
    /**
     * Same object as the CallbackHolder callback; loadUserInfo calls showUserInfo on it without a
     * null check.
     */
    private ChannelInfoView view;

    public StrategyPresenter(Context context){
        this.context = context;
    }

    public void attachView(ChannelInfoView view){
        this.view = view;
        super.setCallback(view);
    }

    /**
     * Reads the token from SessionUtils itself; its request and save steps match
     * loadStrategyConfigWithToken, except that it tests the code with equals instead of a switch.
     */
    public void loadStrategyConfig(){
        String token =  SessionUtils.getToken();
        if(token != null){
            HashMap<String, String> parameter = new HashMap<>();
            parameter.put("token",token);

            ApiClient.getService(context)
                    .getStrategyConfig(parameter)
                    .retryWhen(new RetryPolicy(3,2))
                    .compose(RxUtils.provideLifecycle(getCallback()))
                    .compose(RxUtils.ioMainTransformer())
                    .subscribe(new BaseObserver<ResponseBean>(context, LoadingHandler.getInstance(), false, true) {
                        @Override
                        public void onNext(ResponseBean value) {
                            super.onNext(value);

                            Gson responseParser = new Gson();
                            String responseCode = value.getCode();
                            // A null code, like any code other than "200", simply skips the save.
                            if ("200".equals(responseCode)) {

                                    try {
                                        // The same text from value is parsed here and passed raw to
                                        // saveJSON, so both calls must see the same response.
                                        JSONObject jsonObject = new JSONObject(responseParser.toJson(value));
                                        /**
                                         * 保存本地数据
                                         */
                                        AppConfig appConfig = new AppConfig();
                                        // getJSONObject throws JSONException when "data" is
                                        // missing or not an object; the catch then skips both the
                                        // save and the navigation update.
                                        appConfig.saveJSON(responseParser.toJson(value), jsonObject.getJSONObject("data"), context);

                                        // The static instance is null-checked; firstEventShown is
                                        // set before setupBottomNavigation runs.
                                        if(MainActivity.instance != null) {
                                            MainActivity.firstEventShown = true;
                                            MainActivity.instance.setupBottomNavigation();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only BaseObserver handles the error; the saved config stays as it
                            // was.
                            super.onError(e);

                        }
                    });

        }else{
            Logger.d("strategy_config() some parameter is null");
        }
    }

    /**
     * Reads the SessionUtils token fresh on each call; a null token only logs.
     */
    public void reloadStrategyConfig(){
        loadStrategyConfigWithToken(SessionUtils.getToken());
    }

    /**
     * On "200" the returned UserBean goes through UserInfoUtils.fillDefaults, its fields are
     * written to AppPrefs, and it is shown. Any other code shows the UserBean cached in AppPrefs
     * instead, unless CommonUtils.isNotBlank rejects its user ID, in which case nothing is shown.
     * Errors reach only BaseObserver.
     */
    public void loadUserInfo(){

        String token = SessionUtils.getToken();
        if(token != null){

            HashMap<String, String> parameter = new HashMap<>();
            parameter.put("token",token);

            ApiClient.getService(context)
                    .tokenLogin(parameter)
                    .retryWhen(new RetryPolicy(3,2))
                    .compose(RxUtils.provideLifecycle(getCallback()))
                    .compose(RxUtils.ioMainTransformer())
                    .subscribe(new BaseObserver<ResponseBean<UserBean>>(context, LoadingHandler.getInstance(), false, true) {
                        @Override
                        public void onNext(ResponseBean<UserBean> value) {
                            super.onNext(value);

                            UserBean userBean = null;

                            String responseCode = value.getCode();
                            switch (responseCode){
                                case "200":

                                    userBean = value.getData();
                                    // Runs before the AppPrefs writes, so they and showUserInfo
                                    // all read the bean after fillDefaults has run.
                                    UserInfoUtils.fillDefaults(userBean);

                                    AppPrefs.getInstance(context).setUserName(userBean.getUserName());
                                    AppPrefs.getInstance(context).setNickName(userBean.getNickName());
                                    AppPrefs.getInstance(context).setUserID(userBean.getUserID());
                                    AppPrefs.getInstance(context).setUserAvatar(userBean.getAvatar());
                                    AppPrefs.getInstance(context).setUserKey(userBean.getUserKey());
                                    AppPrefs.getInstance(context).setPhone(userBean.getMobile());
                                    break;
                                default:
                                    // For example, a "401" response with a cached non-blank user
                                    // ID still shows that cached user, while a blank ID returns
                                    // before showUserInfo.
                                    UserBean beanTmp = AppPrefs.getInstance(context).getUserBean();
                                    if(!CommonUtils.isNotBlank(beanTmp.getUserID())){
                                        return;
                                    }
                                    userBean = beanTmp;
                                    break;
                            }
                            // Reached for "200" and for a usable cached user; the view must
                            // already be attached.
                            view.showUserInfo(userBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                        }
                    });

        }else{
            Logger.d("getUserInfo() some parameter is null");
        }
    }

    /**
     * A null token skips the request and only logs. Only case "200" saves the response through
     * AppConfig and refreshes MainActivity's navigation; any other code matches no case and does
     * nothing.
     */
    public void loadStrategyConfigWithToken(@Nullable String token){
        if(token != null){
            HashMap<String, String> parameter = new HashMap<>();
            parameter.put("token",token);

            ApiClient.getService(context)
                    .getStrategyConfig(parameter)
                    .retryWhen(new RetryPolicy(3,2))
                    .compose(RxUtils.provideLifecycle(getCallback()))
                    .compose(RxUtils.ioMainTransformer())
                    .subscribe(new BaseObserver<ResponseBean>(context, LoadingHandler.getInstance(), false, true) {
                        @Override
                        public void onNext(ResponseBean value) {
                            super.onNext(value);

                            Gson responseParser = new Gson();
                            String responseCode = value.getCode();
                            switch (responseCode){
                                case "200":

                                    try {
                                        // A missing or non-object "data" throws JSONException
                                        // here, which is printed and skips both the save and the
                                        // navigation update.
                                        JSONObject jsonObject = new JSONObject(responseParser.toJson(value));
                                        /**
                                         * 保存本地数据
                                         */
                                        AppConfig appConfig = new AppConfig();
                                        appConfig.saveJSON(responseParser.toJson(value), jsonObject.getJSONObject("data"), context);

                                        if(MainActivity.instance != null) {
                                            MainActivity.firstEventShown = true;
                                            MainActivity.instance.setupBottomNavigation();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only BaseObserver handles the error; the saved config is unchanged.
                            super.onError(e);

                        }
                    });

        }else{
            Logger.d("strategy_config() some parameter is null");
        }
    }


}
