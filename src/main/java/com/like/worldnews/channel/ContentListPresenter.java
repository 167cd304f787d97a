/*
 * Loads the article list of one channel page by page and keeps the paging cursors between calls.
 * readArguments or setChanel sets the channel and attachView sets the view; then refresh loads
 * with loadType 1 (view state 101) and loadMore with loadType 2 (state 102). Both go through
 * requestContentList into requestContent, which picks the For You or the channel endpoint by
 * channel id "0", sends the request and updates page, lastSortNum and maxSortNum from the reply.
 * Without network, refresh shows rows stored in the local database instead.
 */
package com.like.worldnews.channel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

import com.like.worldnews.R;
import com.like.worldnews.dblibrary.DaoFactory;
import com.like.worldnews.dblibrary.entity.Content;
import com.like.worldnews.net.cache.ApiClient;
import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.net.cache.BaseObserver;
import com.like.worldnews.net.cache.LoadingHandler;
import com.like.worldnews.net.cache.RetryPolicy;
import com.like.worldnews.util.AppConfig;
import com.like.worldnews.util.AppUtils;
import com.like.worldnews.util.CacheKeyUtils;
import com.like.worldnews.worldbase.CallbackHolder;
import com.like.worldnews.worldbase.RxUtils;
import com.like.worldnews.worldnet.worldnetbean.ContentListBean2;
import com.like.worldnews.worldnet.worldnetbean.ResponseBean;
import com.like.worldnews.worldnet.worldnetbean.WorldContentBean;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentListPresenter extends CallbackHolder<ContentListView> {
    /**
     * Page number sent to the server as a string; loadMore raises it before its request and a
     * failed load-more lowers it back.
     */
    private int page = 0;
    private String chanelId;
    private String chanelCode;
    /**
     * Sort number of the last item of the latest successful page, sent as sort_num by loadMore.
     */
    private String lastSortNum;
    /**
     * Highest sort number seen on refreshes, kept as a decimal string and sent as sort_num by
     * refresh; null until the first successful refresh.
     */
    private String maxSortNum;
    /**
     * Category ids reread from preferences on each refresh; refresh sends them only for channel
     * "0", loadMore for any channel.
     */
    private String categoryIds;
    /**
     * loadMore does nothing while this is false.
     */
    private boolean hasMore = true;
    private ContentListView contentView;
    private final Activity activity;

    public ContentListPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds the request parameters and subscribes to the chosen endpoint. Empty or "null" channel
     * and category ids are left out, sort_num is left out when null or "0", and token when null.
     */
    private void requestContent(String token, String page, String chanelId, String chanelCode, String sortNum,
                                String categoryIds, int loadType) {
        Observable<ResponseBean<ContentListBean2>> observable = null;
        Map<String, String> params = new HashMap<>();
        params.put("page", page);

        if (!TextUtils.isEmpty(chanelId) && !"null".equals(chanelId)) {
            params.put("chanel_id", chanelId);
        }
        params.put("chanel_code", chanelCode);

        // channel "0" is the For You feed, which has its own endpoint
        String type;
        // chanelId is never null here, since requestContentList only calls in when it is set.
        if (chanelId.equals("0")) {
            type = "http://news-api.example/content/foryou";
        } else {
            type = "http://news-api.example/content/contentlist";
        }

        // The first refresh has maxSortNum null and later ones may have "0", so neither sends a
        // cursor.
        if (sortNum != null && !sortNum.equals("0")) {
            params.put("sort_num", sortNum);
        }

        if (!TextUtils.isEmpty(categoryIds) && !"null".equals(categoryIds)) {
            params.put("categorys", categoryIds);
        }

        if (token != null) {
            params.put("token", token);
        }

        // Nothing is sent for an empty or "null" channel id or while no view is attached.
        if (!TextUtils.isEmpty(chanelId) && !"null".equals(chanelId) && getCallback() != null) {
            // The URL chosen above only selects the branch; both branches send the same
            // parameters, to getContentList or getForYouContent.
            switch (type) {
                case "http://news-api.example/content/contentlist":
                    // Retries with RetryPolicy(3, 2) and is bound to the callback's lifecycle
                    // before the observer sees results.
                    observable = ApiClient.getService(activity)
                            .getContentList(params)
                            .retryWhen(new RetryPolicy(3, 2))
                            .compose(RxUtils.provideLifecycle(getCallback()))
                            .compose(RxUtils.ioMainTransformer());
                    observable.subscribe(new BaseObserver<ResponseBean<ContentListBean2>>(
                            activity, LoadingHandler.create(), false, true) {
                        @Override
                        public void onNext(ResponseBean<ContentListBean2> response) {
                            super.onNext(response);
                            Gson parser = new Gson();
                            switch (response.getCode()) {
                                case "200":
                                    // A success stores the string CacheKeyUtils derives from the
                                    // serialized reply, keyed by the channel id; Integer.parseInt
                                    // means that id must be numeric.
                                    String cacheKey = CacheKeyUtils.cacheKey(parser.toJson(response));
                                    AppPrefs.getInstance(activity).saveStringByCode(cacheKey, Integer.parseInt(chanelId));
                                    List<WorldContentBean> list = response.getData().getContent_list();
                                    // A refresh hands the list to the view with state 101, then
                                    // records the last item's sort number for the next loadMore.
                                    if (loadType == 1) {
                                        contentView.showContentList(list, 101);

                                        if (list != null && list.size() > 0) {
                                            lastSortNum = "" + list.get(list.size() - 1).getSortNum();
                                        }

                                        // keep the highest sort number seen for the next refresh
                                        if (maxSortNum == null) {
                                            maxSortNum = "0";
                                        }
                                        // Example: maxSortNum "0" and items with sort numbers 5,
                                        // 9, 7 give "9", so the next refresh sends sort_num=9. A
                                        // null or empty list leaves it at its current value.
                                        if (list != null) {
                                            for (WorldContentBean worldContentBean : list) {
                                                maxSortNum = "" + Math
                                                        .max(worldContentBean.getSortNum(), Integer.parseInt(maxSortNum));
                                            }
                                        }

                                    } else if (loadType == 2) {
                                        // A null list moves the page back so the next loadMore
                                        // asks again, yet the view still gets state 102; an empty
                                        // list keeps the page advanced.
                                        if (list == null) {
                                            ContentListPresenter.this.page--;
                                        }
                                        contentView.showContentList(list, 102);
                                        if (list != null && list.size() > 0) {
                                            lastSortNum = "" + list.get(list.size() - 1).getSortNum();
                                        }
                                    }
                                    break;
                                default:
                                    // Any code other than "200" shows the server's message, and
                                    // the cursors stay unchanged. A failed load-more moves the
                                    // page back, so the next loadMore asks for the same page.
                                    if (loadType == 2) {
                                        ContentListPresenter.this.page--;
                                    }
                                    contentView.showResponseError(response.getMessage());
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // A request that still fails after its retries undoes a load-more's
                            // page step and reports completion with the numeric channel id.
                            if (loadType == 2) {
                                ContentListPresenter.this.page--;
                            }
                            contentView.onLoadComplete(Integer.parseInt(chanelId));
                        }
                    });
                    break;
                // Same handling as the channel branch, against the For You endpoint; here the
                // channel id is "0", so caching and completion use 0.
                case "http://news-api.example/content/foryou":
                    observable = ApiClient.getService(activity)
                            .getForYouContent(params)
                            .retryWhen(new RetryPolicy(3, 2))
                            .compose(RxUtils.provideLifecycle(getCallback()))
                            .compose(RxUtils.ioMainTransformer());
                    observable.subscribe(new BaseObserver<ResponseBean<ContentListBean2>>(
                            activity, LoadingHandler.create(), false, true) {
                        @Override
                        public void onNext(ResponseBean<ContentListBean2> response) {
                            super.onNext(response);
                            Gson parser = new Gson();
                            switch (response.getCode()) {
                                case "200":
                                    String cacheKey = CacheKeyUtils.cacheKey(parser.toJson(response));
                                    AppPrefs.getInstance(activity).saveStringByCode(cacheKey, Integer.parseInt(chanelId));
                                    List<WorldContentBean> list = response.getData().getContent_list();
                                    if (loadType == 1) {
                                        contentView.showContentList(list, 101);

                                        if (list != null && list.size() > 0) {
                                            lastSortNum = "" + list.get(list.size() - 1).getSortNum();
                                        }

                                        // keep the highest sort number seen for the next refresh
                                        if (maxSortNum == null) {
                                            maxSortNum = "0";
                                        }
                                        if (list != null) {
                                            for (WorldContentBean worldContentBean : list) {
                                                maxSortNum = "" + Math
                                                        .max(worldContentBean.getSortNum(), Integer.parseInt(maxSortNum));
                                            }
                                        }

                                    } else if (loadType == 2) {
                                        if (list == null) {
                                            ContentListPresenter.this.page--;
                                        }
                                        contentView.showContentList(list, 102);
                                        if (list != null && list.size() > 0) {
                                            lastSortNum = "" + list.get(list.size() - 1).getSortNum();
                                        }
                                    }
                                    break;
                                default:
                                    if (loadType == 2) {
                                        ContentListPresenter.this.page--;
                                    }
                                    contentView.showResponseError(response.getMessage());
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            if (loadType == 2) {
                                ContentListPresenter.this.page--;
                            }
                            contentView.onLoadComplete(Integer.parseInt(chanelId));
                        }
                    });
                    break;
            }
        }
    }


    public void attachView(ContentListView view) {
        super.setCallback(view);
        contentView = view;
    }

    /**
     * Shows the preferences cache only when the given id equals this presenter's numeric channel
     * id; any other id, or no channel set, does nothing. A read that throws is printed and treated
     * as no cache, which reports onLoadComplete(-101).
     */
    public void loadLocalCache(int chanelId) {
        if (this.chanelId != null
                && !this.chanelId.equals("")
                && chanelId == Integer.parseInt(this.chanelId)) {
            List<WorldContentBean> cacheList = null;
            try {
                cacheList = AppPrefs.getInstance(activity).getContentList(this.chanelId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (cacheList != null ) {
                contentView.showContentList(cacheList, 101);
            } else {
                contentView.onLoadComplete(-101);
            }
        }
    }

    public void refresh() {

        // Reread on every refresh so a For You request carries the current category choice.
        categoryIds = AppPrefs.getInstance(activity).getChannelIds();

        // Offline, rows stored for this channel are turned into WorldContentBean by a Gson round
        // trip, which relies on matching field names, and shown after a network-error message.
        // With no rows -101 is reported, and no request is sent either way.
        if (!AppUtils.isNetworkAvailable()) {
            if (chanelId == null || chanelId.equals("")) {
                return;
            }
            List<Content> cacheList = DaoFactory.getSiteDao().queryByChanelId(Integer.parseInt(chanelId));
            if (cacheList != null && cacheList.size() > 0) {
                Gson parser = new Gson();
                List<WorldContentBean> tempList = new ArrayList<>();
                for (Content content : cacheList) {
                    String jstr = parser.toJson(content);
                    WorldContentBean worldContentBean = parser.fromJson(jstr, WorldContentBean.class);
                    tempList.add(worldContentBean);
                }
                contentView.showError(activity.getString(R.string.network_error));
                contentView.showContentList(tempList, 101);
            } else {
                contentView.onLoadComplete(-101);
            }
            return;
        }

        // A null channel id counts as a channel here; requestContentList then logs and sends
        // nothing.
        boolean isChannel = !"0".equals(chanelId);

        // Both branches send the stored page and maxSortNum with loadType 1; only the For You
        // branch passes category ids.
        if (isChannel) {
                requestContentList(AppConfig.getToken(), Integer.toString(page), chanelId, chanelCode,
                        maxSortNum, null, 1);
        } else {
            requestContentList(AppConfig.getToken(), Integer.toString(page), chanelId, chanelCode,
                    maxSortNum, categoryIds, 1);
        }
    }

    /**
     * refresh sends whatever page is stored, so this is the way to choose the page first.
     */
    public void setPageAndRefresh(int page) {
        this.page = page;
        refresh();
    }

    /**
     * Entry point for both load types: a null token or channel code becomes "none", and a null
     * page or channel id drops the request with only a log line.
     */
    public void requestContentList(@Nullable String token, String page, String chanelId, String chanelCode,
                                   String sortNum, String categoryIds, int loadType) {
        String code = chanelCode;
        Logger.d("chanel_code：" + chanelCode + " chanel id" + chanelId + " page: " + page);

        if (token == null) token = "none";
        if (chanelCode == null) code = "none";
        if (page != null && chanelId != null) {
            requestContent(token, page, chanelId, code, sortNum, categoryIds, loadType);
        } else {
            Logger.d("getContentList() some parameter is null");
        }
    }

    public void loadMore() {
        if (hasMore) {
            // The page advances before the request. A null list, another code than "200" or a
            // failed request moves it back.
            page++;

            // Uses lastSortNum as the cursor, so it must follow a successful load for the cursor
            // to be set.
            requestContentList(AppConfig.getToken(), Integer.toString(page), chanelId, chanelCode
                    , lastSortNum, categoryIds, 2);
        }
    }

    /**
     * Reads the channel from the Bundle keys "chanel_id" and "chanel_code"; null args leave the
     * fields unchanged.
     */
    public void readArguments(Bundle args) {
        if (args != null) {
            chanelId = args.getString("chanel_id");
            chanelCode = args.getString("chanel_code");
            Logger.d("requestId === " + chanelId);
        }
    }

    /**
     * Only the channel changes; page and sort cursors carry over from the previous channel.
     */
    public void setChanel(String id, String code) {
        chanelId = id;
        chanelCode = code;
    }
}
