/*
 * Reports to the backend how a web page was opened, then logs the parsed reply. attachView must
 * run before reportJumpType, because the request is bound to the attached view's lifecycle through
 * getCallback(). The call is retried per RetryPolicy and composed with RxUtils' lifecycle and
 * io-main transformers before subscribing.
 */
package com.like.worldnews.worldcommon.worldwebutils;

import android.content.Context;
import android.util.Log;

import com.like.worldnews.channel.ChannelBaseView;
import com.like.worldnews.net.cache.ApiClient;
import com.like.worldnews.net.cache.BaseObserver;
import com.like.worldnews.net.cache.LoadingHandler;
import com.like.worldnews.net.cache.RetryPolicy;
import com.like.worldnews.worldbase.CallbackHolder;
import com.like.worldnews.worldbase.RxUtils;
import com.like.worldnews.worldnet.worldnetbean.ResponseBean;

import core.data.parser.SearchResponseParser;

import java.util.HashMap;

public class WebPresenter extends CallbackHolder<ChannelBaseView> {

    private Context context;

    public WebPresenter(Context context) {
        this.context = context;
    }

    public void attachView(ChannelBaseView callback) {
        super.setCallback(callback);
    }

    public void reportJumpType(String type) {
        // The type is sent as the single request option "type".
        HashMap<String, String> options = new HashMap<>();
        options.put("type", type);
        ApiClient.getService(context).reportJumpType(options).retryWhen(new RetryPolicy(3, 2))
                .compose(RxUtils.<ResponseBean>provideLifecycle(getCallback())).compose(RxUtils.<ResponseBean>ioMainTransformer())
                .subscribe(new BaseObserver<ResponseBean>(context, LoadingHandler.getInstance(), false, true) {
                    @Override
                    public void onNext(ResponseBean responseBean) {
                        super.onNext(responseBean);
                        // A new parser is made for each response, and its parsed message only goes
                        // to the log.
                        SearchResponseParser searchResponseParser = new SearchResponseParser();
                        String msg = searchResponseParser.parse(responseBean);
                        Log.e("ddddddd", msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

}
