/*
 * Supplies the channel screen with its subscribed and unsubscribed channel lists, either from
 * preferences or from a network request. attachView must run before loadChannels or before a
 * network reply arrives, since both call the stored view directly. Each list shown as subscribed
 * gets a built For You channel with id "0" inserted at its front. A successful network reply is
 * also saved whole as JSON through setChanelList.
 */
package com.like.worldnews.channel;

import android.content.Context;

import io.reactivex.Observable;

import com.like.worldnews.net.cache.ApiClient;
import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.net.cache.BaseObserver;
import com.like.worldnews.net.cache.LoadingHandler;
import com.like.worldnews.net.cache.RetryPolicy;
import com.like.worldnews.worldbase.CallbackHolder;
import com.like.worldnews.worldbase.RxUtils;
import com.like.worldnews.worldnet.worldnetbean.ChanelBean;
import com.like.worldnews.worldnet.worldnetbean.ChanelGroupBean;
import com.like.worldnews.worldnet.worldnetbean.ResponseBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelPresenter extends CallbackHolder<ChannelListView> {
    private Context context;
    private ChannelListView view;

    public ChannelPresenter(Context context) {
        this.context = context;
    }

    /**
     * Builds the pinned For You entry with code "foryou" and id "0"; its name is the Hindi text
     * only when the stored locale is exactly "Hindi", otherwise "ForYou". ContentListPresenter
     * treats id "0" as the For You feed.
     */
    private ChanelBean createForYouChannel() {
        String name = "ForYou";
        String locale = AppPrefs.getInstance(context).getLocale();
        if ("Hindi".equals(locale)){
            name = "आपके लिए";
        }
        ChanelBean forYou = new ChanelBean();
        forYou.setCode("foryou");
        forYou.setId("0");
        forYou.setName(name);
        forYou.setParentId();
        return forYou;
    }

    public void attachView(ChannelListView view) {
        this.view = view;
        super.setCallback(view);
    }

    /**
     * Shows channels from preferences without a network call. A null subscribed list is reported
     * as onLoadComplete(-101) and the unsubscribed list is not shown; otherwise For You is
     * inserted at index 0, so the returned list must be mutable.
     */
    public void loadChannels() {
        List<ChanelBean> tempList = AppPrefs.getInstance(context).getChanelList(true);
        List<ChanelBean> unsubList = AppPrefs.getInstance(context).getChanelList(false);
        if (tempList != null ) {
            tempList.add(0, createForYouChannel());
            view.showChannels(tempList);
            view.showUnsubscribedChannels(unsubList);
        } else {
            view.onLoadComplete(-101);
        }
    }

    /**
     * Fetches the user's channel groups for the given token. The context argument only builds the
     * service; the observer and the preference writes use the presenter's own context.
     */
    public void loadSubscribedChannels(String token, Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        Observable<ResponseBean<ChanelGroupBean>> observable;

        observable = ApiClient.getService(context)
                .getMyChannel(params)
                .retryWhen(new RetryPolicy(3, 2))
                .compose(RxUtils.provideLifecycle(getCallback()))
                .compose(RxUtils.ioMainTransformer());

        observable.subscribe(new BaseObserver<ResponseBean<ChanelGroupBean>>(
                this.context, LoadingHandler.create(), false, true) {
            @Override
            public void onNext(ResponseBean<ChanelGroupBean> response) {
                super.onNext(response);
                Gson parser = new Gson();
                // Only codes "200" and "400" are handled; any other code passes through with
                // nothing shown.
                switch (response.getCode()) {
                    case "200":
                        AppPrefs.getInstance(context).setChanelList(parser.toJson(response));
                        List<ChanelBean> tempList = response.getData().getSubList();
                        List<ChanelBean> unsubList = response.getData().getNosubList();
                        // An empty or missing subscribed list from the server falls back to the
                        // one in preferences, then to a new empty list, so For You is still shown.
                        if (tempList == null || tempList.size() <= 0) {
                            tempList = AppPrefs.getInstance(context).getChanelList(true);
                        }

                        if (tempList == null) {
                            tempList = new ArrayList<>();
                        }

                        tempList.add(0, createForYouChannel());
                        view.showChannels(tempList);

                        // A null unsubscribed list leaves whatever the view showed before.
                        if (unsubList != null){
                            view.showUnsubscribedChannels(unsubList);
                        }

                        break;

                    // On "400" the screen gets only For You plus a toast with an empty message;
                    // the unsubscribed list is left as is.
                    case "400":
                        tempList = new ArrayList<>();
                        tempList.add(createForYouChannel());
                        view.showChannels(tempList);
                        view.showToast("");
                        break;
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }
}
