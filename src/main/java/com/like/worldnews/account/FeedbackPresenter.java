/*
 * Sends user feedback to the server and uploads an image file, reporting each result to its own
 * UrlCallback listener rather than to the attached FeedbackView. comment passes its six strings on
 * only when UserInfoUtils.allNonNull accepts them, and postComment posts them as a form map.
 * Response code "200" goes to submitListener.onSuccess, and any other code or a transport error
 * goes to onFailure. uploadImage hands the file to an ApiClient2 and forwards the reported
 * filename or exception message to uploadListener. Either listener may be null, and each
 * notification checks for that first.
 */
package com.like.worldnews.account;

import android.content.Context;

import com.like.worldnews.R;
import com.like.worldnews.d.UrlCallback;
import com.like.worldnews.net.cache.BaseObserver;
import com.like.worldnews.net.cache.LoadingHandler;
import com.like.worldnews.net.cache.ApiClient;
import com.like.worldnews.net.cache.ApiClient2;
import com.like.worldnews.net.cache.ResponseCallback;
import com.like.worldnews.net.cache.RetryPolicy;
import com.like.worldnews.net.cache.UserInfoUtils;
import com.like.worldnews.worldbase.CallbackHolder;
import com.like.worldnews.worldbase.RxUtils;
import com.like.worldnews.worldnet.worldnetbean.ResponseBean;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FeedbackPresenter extends CallbackHolder<FeedbackView> {
    private Context context;
    /**
     * Receives the outcome of comment. The observer reads this field when the response arrives, so
     * setting it after calling comment still works. If it is null, results are dropped.
     */
    private UrlCallback submitListener;

    /**
     * Obtained once in the constructor and reused by every uploadImage call.
     */
    private ApiClient2 uploader;
    /**
     * Receives the outcome of uploadImage. If it is null, upload results are dropped.
     */
    private UrlCallback uploadListener;
    

    public FeedbackPresenter(Context context) {
        this.context = context;
        uploader = ApiClient2.getInstance(context);
    }

    /**
     * The map keys go to sendFeedback exactly as written, so renaming a key changes the request
     * the server receives.
     */
    private void postComment(String token, String content, String contact_type, String fb_type, String images, String contact_acount) {

        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("content", content);
        params.put("contact_type", contact_type);
        params.put("fb_type", fb_type);
        params.put("images", images);
        params.put("contact_acount", contact_acount);

        // RetryPolicy(3, 2) wraps the request before any error reaches the observer. getCallback()
        // is read at call time, so the lifecycle binding uses whichever view is attached at that
        // moment.
        ApiClient
                .getService(context)
                .sendFeedback(params)
                .retryWhen(new RetryPolicy(3, 2))
                .compose(RxUtils.provideLifecycle(getCallback()))
                .compose(RxUtils.ioMainTransformer())
                .subscribe(new BaseObserver<ResponseBean>(context, LoadingHandler.getInstance(), false, true) {
                    @Override
                    public void onNext(ResponseBean bean) {
                        super.onNext(bean);
                        // Only code "200" counts as success. Any other code goes to onFailure with
                        // the server message. Transport errors reach onFailure in onError below.
                        switch (bean.getCode()) {
                            case "200":
                                if (submitListener != null)
                                    submitListener.onSuccess(bean.getMessage());
                                break;
                            default:
                                if (submitListener != null)
                                    submitListener.onFailure(bean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so BaseObserver's own handling happens before
                        // the listener gets the fixed network_error string instead of the
                        // exception text.
                        super.onError(e);
                        if (submitListener != null)
                            submitListener.onFailure(context.getString(R.string.network_error));
                    }
                });
    }

    public void attachView(FeedbackView view) {
        setCallback(view);
    }

    public void comment(String token, String content, String contact_type, String fb_type, String images, String contact_acount) {
        // When any argument is null, nothing is sent and no listener is told; only a debug log
        // records it.
        if (UserInfoUtils.allNonNull(new String[]{token, content, contact_type, fb_type, images, contact_acount})) {
            postComment(token, content, contact_type, fb_type, images, contact_acount);
        } else {
            Logger.d("comment() some parameter is null");
        }
    }

    public void setSubmitListener(UrlCallback listener) {
        submitListener = listener;
    }

    public void setUploadListener(UrlCallback listener) {
        uploadListener = listener;
    }

    
    /**
     * Each call starts an upload and then sets a new ResponseCallback on the shared uploader
     * field. That callback forwards to whichever uploadListener is set when the result arrives.
     */
    public void uploadImage(String token, File imageFile) {
        // onResult gives uploadListener just the string the uploader reports; a failed upload
        // goes to its onFailure.
        uploader.uploadAvatar(token, imageFile);
        uploader.setCallback(new ResponseCallback() {
            @Override
            public void onResult(String filename) {
                if (uploadListener != null)
                    uploadListener.onSuccess(filename);
            }

            @Override
            public void onError(Exception e) {
                if (uploadListener != null)
                    uploadListener.onFailure(e.getMessage());
            }
        });
    }

    
}
