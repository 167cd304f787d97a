/*
 * Sends four kinds of backend requests and turns their responses into saved preferences, saved
 * config, navigation updates or callbacks. Each request builds a parameter map, calls the
 * ApiClient service, resubscribes on error through RetryPolicy(3,2), is bound to the attached view
 * through RxUtils.provideLifecycle, and is handled by a BaseObserver subclass whose super call
 * runs first. attachView must come before any request so getCallback() has the view, and
 * setListener must come before checkLinkStatus. Shared state is the AppPrefs flags for first open,
 * referrer and deep links, plus the static MainActivity.instance, which the config handler updates
 * when it is set.
 */
package com.like.worldnews.presenter;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.like.worldnews.channel.ChannelBaseView;
import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.net.cache.ApiClient;
import com.like.worldnews.net.cache.BaseObserver;
import com.like.worldnews.net.cache.SigningInterceptor;
import com.like.worldnews.net.cache.LoadingHandler;
import com.like.worldnews.net.cache.RetryPolicy;
import com.like.worldnews.util.AppUtils;
import com.like.worldnews.util.CommonUtils;
import com.like.worldnews.util.SessionUtils;
import com.like.worldnews.worldbase.CallbackHolder;
import com.like.worldnews.worldbase.RxUtils;
import com.like.worldnews.worldhome.activitys.MainActivity;
import com.like.worldnews.worldnet.worldnetbean.AppConfig;
import com.like.worldnews.worldnet.worldnetbean.ResponseBean;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

public class LinkPresenter extends CallbackHolder<ChannelBaseView> {

    /**
     * Used for every ApiClient, BaseObserver and AppPrefs lookup, and passed to openWebView.
     */
    private Context context;
    /**
     * Receives checkLinkStatus results; it is read without a null check when a response arrives,
     * so it must be set by then.
     */
    private ResultCallback listener;


    public LinkPresenter(Context context){
        this.context = context;
    }

    /**
     * Each request passes getCallback() to RxUtils.provideLifecycle, so this must run before any
     * request.
     */
    public void attachView(ChannelBaseView view){
        super.setCallback(view);
    }


    /**
     * A null token skips the request and only logs. On code "200" the response is saved through
     * AppConfig, MainActivity's bottom navigation is rebuilt if the activity exists, and up to two
     * pending events-URL web views are opened.
     */
    public void loadDeepLinkConfig(@Nullable String token){
        if(token != null){
            HashMap<String, String> parameter = new HashMap<>();
            parameter.put("token", token);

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
                            // Only "200" has a case; any other code matches nothing, so nothing is
                            // saved or opened.
                            switch (responseCode){
                                case "200":

                                    try {
                                        // Gson serializes the whole ResponseBean, so the raw text
                                        // and the parsed "data" object come from the same
                                        // response; a missing or non-object "data" throws
                                        // JSONException, which the catch prints, skipping the
                                        // save, navigation and web views.
                                        JSONObject jsonObject = new JSONObject(responseParser.toJson(value));
                                        /**
                                         * 保存本地数据
                                         */
                                        AppConfig appConfig = new AppConfig();
                                        appConfig.saveJSON(responseParser.toJson(value), jsonObject.getJSONObject("data"), context);


                                        // With a null instance only the save happens; otherwise
                                        // firstEventShown is set before the navigation rebuild.
                                        if(MainActivity.instance != null) {
                                            MainActivity.firstEventShown = true;
                                            MainActivity.instance.setupBottomNavigation();
                                        }

                                        // The flag is cleared only when the events URL is
                                        // non-blank, so a blank URL keeps it set for a later "200"
                                        // response; clearing it before opening keeps this flag
                                        // from opening the page again.
                                        if(AppPrefs.getInstance(context).isRfReceiver() && AppUtils.isNetworkAvailable()){
                                            Log.e("InstallReferrer--Link", "facebookAeepLink--4--4");
                                            if(!CommonUtils.isBlank(appConfig.getEventsUrl(context))){
                                                AppPrefs.getInstance(context).setRfReceiver(false);
                                                Log.e("InstallReferrer--Link", "facebookAeepLink--5--5");
                                                AppUtils.openWebView(context, appConfig.getEventsUrl(context), "title_hide", "1");
                                            }
                                        }
                                        // Checked independently of the block above: when both
                                        // flags are set and the URL is non-blank, openWebView runs
                                        // twice, once with "1" and once with "2".
                                        if(AppPrefs.getInstance(context).isFanDeeplink() && AppUtils.isNetworkAvailable()){
                                            Log.e("InstallReferrer--Link", "facebookAeepLink--4");
                                            if(!CommonUtils.isBlank(appConfig.getEventsUrl(context))){
                                                AppPrefs.getInstance(context).setFanDeeplink(false);
                                                Log.e("InstallReferrer--Link", "facebookAeepLink--5");
                                                AppUtils.openWebView(context, appConfig.getEventsUrl(context), "title_hide", "2");
                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // No flag changes here, so a failed call leaves pending deep-link
                            // flags for the next attempt.
                            super.onError(e);

                        }
                    });

        }else{
            Logger.d("strategy_config() some parameter is null");
        }
    }
    /**
     * Sent only while AppPrefs reports the device unregistered, with an empty parameter map. Codes
     * "200" and "282" both set the registered flag, so later calls send nothing; any other code or
     * an error leaves it unset and the next call sends again.
     */
    public void reportFirstLaunch(){
        if(!AppPrefs.getInstance(context).isRegist()){
            HashMap<String, String> parameter = new HashMap<>();

            ApiClient.getService(context)
                    .registerDevice(parameter)
                    .retryWhen(new RetryPolicy(3,2))
                    .compose(RxUtils.provideLifecycle(getCallback()))
                    .compose(RxUtils.ioMainTransformer())
                    .subscribe(new BaseObserver<ResponseBean>(context, LoadingHandler.getInstance(), false, true) {
                        @Override
                        public void onNext(ResponseBean value) {
                            super.onNext(value);
                            if(value.getCode().equals("200") || value.getCode().equals("282")){
                                AppPrefs.getInstance(context).setRegist(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                        }
                    });
        }

    }

    /**
     * Sends an empty parameter map. Code "200" calls onSuccess with the message; any other code,
     * for example "500", reaches default and calls onFailure. An error that RetryPolicy stops
     * retrying calls neither; it only logs and delegates to BaseObserver.
     */
    public void checkLinkStatus(){
        HashMap<String, String> parameter = new HashMap<>();

        ApiClient.getService(context)
                .gpBuyQuantity(parameter)
                .retryWhen(new RetryPolicy(3,2))
                .compose(RxUtils.provideLifecycle(getCallback()))
                .compose(RxUtils.ioMainTransformer())
                .subscribe(new BaseObserver<ResponseBean>(context, LoadingHandler.getInstance(), false, true) {
                    @Override
                    public void onNext(ResponseBean value) {
                        super.onNext(value);

                        switch (value.getCode()) {
                            case "200":
                                Log.e("InstallReferrer--Link", "facebookAeepLink--200");
                                listener.onSuccess(value.getMessage());
                                break;
                            default:
                                Log.e("InstallReferrer--Link", "facebookAeepLink--201");
                                listener.onFailure(value.getMessage());
                                break;

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("InstallReferrer--Link", "facebookAeepLink--202");
                        super.onError(e);
                    }
                });
    }

    /**
     * Runs only when the first-open value is "0" and AppUtils.isTrackedCampaign passes. The
     * referrer flag is set true before the request; reportReferrer clears it only on "200", when
     * first-open also becomes "1", which stops later calls at the first check.
     */
    public void sendReferrerIfNeeded(){
        if(AppPrefs.getInstance(context).getIsFirstOpen().equals("0")){
            if(AppUtils.isTrackedCampaign(context)){
                AppPrefs.getInstance(context).setReferrer(true);
                reportReferrer(SessionUtils.getToken(), AppPrefs.getInstance(context).getGpReferrer());
            }
        }
    }

    /**
     * Uses the current SessionUtils token; a null token only logs.
     */
    public void requestDeepLinkConfig(Context context){

        loadDeepLinkConfig(SessionUtils.getToken());
    }

    /**
     * A null referrer sends nothing. String concatenation makes rf and ps strings, while the token
     * is put in as given, even when null.
     */
    public void reportReferrer(String token, String referrer) {
        if (referrer != null) {
            HashMap<String, String> parameter = new HashMap<>();
            parameter.put("token", token);
            parameter.put("rf", "" + referrer);
            parameter.put("ps", "" + SigningInterceptor.PS_VALUE);

            ApiClient.getService(context)
                    .gpDownloadTask(parameter)
                    .retryWhen(new RetryPolicy(3, 2))
                    .compose(RxUtils.provideLifecycle(getCallback()))
                    .compose(RxUtils.ioMainTransformer())
                    .subscribe(new BaseObserver<ResponseBean>(context, LoadingHandler.getInstance(), false, true) {
                        @Override
                        public void onNext(ResponseBean value) {
                            super.onNext(value);
                            // Constant-first equals tolerates a null code. Any code other than
                            // "200" leaves first-open at its old value and the referrer flag set,
                            // so sendReferrerIfNeeded can send again.
                            if ("200".equals(value.getCode())) {

                                AppPrefs.getInstance(context).setIsFirstOpen("1");
                                AppPrefs.getInstance(context).setReferrer(false);

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });

        }
    }


    /**
     * Replaces any earlier listener; checkLinkStatus reads the field only when its response
     * arrives, so the latest one set is called.
     */
    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }
}
