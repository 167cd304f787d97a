/*
 * Runs paged keyword searches against the API and reports them to a SearchResultView. The keyword
 * comes from the constructor and the page from loadPage. Each request is retried through
 * RetryPolicy, composed with RxUtils transformers built from the attached callback, and its
 * outcome is delivered to the view. attachView has to be called before any response arrives, since
 * both outcomes call view directly.
 */
package com.like.worldnews.worldsearch.core;

import android.content.Context;

import com.google.gson.Gson;
import com.like.worldnews.net.cache.ApiClient;
import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.net.cache.BaseObserver;
import com.like.worldnews.net.cache.LoadingHandler;
import com.like.worldnews.net.cache.RetryPolicy;
import com.like.worldnews.worldbase.CallbackHolder;
import com.like.worldnews.worldbase.RxUtils;
import com.like.worldnews.worldnet.worldnetbean.ContentListBean;
import com.like.worldnews.worldnet.worldnetbean.ResponseBean;
import com.like.worldnews.worldnet.worldnetbean.SearchcBean;

import java.util.HashMap;
import java.util.List;

public class SearchResultPresenter extends CallbackHolder<SearchResultView> {
    private Context context;
    private SearchResultView view;
    /**
     * Page number sent as a string with each request; it starts at 0 and changes only through
     * loadPage.
     */
    private int page = 0;
    private String keyword = "";

    public SearchResultPresenter(Context context, String keyword) {
        this.context = context;
        this.keyword = keyword;
    }

    private void loadCurrentPage() {
        requestSearch(keyword,"10",Integer.toString(page),"10");
    }

    public void attachView(SearchResultView view) {
        this.view = view;
        super.setCallback(view);
    }

    /**
     * Example: loadPage(2) sends text set to the stored keyword, size 10, page 2 and type 10.
     */
    public void loadPage(int page) {
        this.page = page;
        loadCurrentPage();
    }


    public void requestSearch(String keyword,String size,String page,String type){
        // A null keyword sends nothing, so the view gets neither results nor an error.
        if (keyword != null) {
            HashMap<String, String> parameter = new HashMap<>();
            parameter.put("text", keyword);
            parameter.put("size", size);
            parameter.put("page", page);
            parameter.put("type", type);
            ApiClient.getService(context).searchContent(parameter)
                    .retryWhen(new RetryPolicy(3,2))
                    .compose(RxUtils.provideLifecycle(getCallback()))
                    .compose(RxUtils.ioMainTransformer())
                    .subscribe(new BaseObserver<ResponseBean<ContentListBean>>(context,LoadingHandler.getInstance(),false,true) {
                        @Override
                        public void onNext(ResponseBean<ContentListBean> t) {
                            super.onNext(t);
                            Gson parser = new Gson();
                            switch (t.getCode()){
                                case "200":
                                    // On code 200 the whole response is saved as JSON in AppPrefs
                                    // before its list is read.
                                    AppPrefs.getInstance(context).setSearchList(parser.toJson(t));
                                    List<SearchcBean> list = t.getData().getContent_list();
                                    // When the list is null or empty, the list AppPrefs returns is
                                    // shown instead.
                                    if (list == null || list.size() <= 0){
                                        list = AppPrefs.getInstance(context).getSearchList(true);
                                    }
                                    view.showResults(list,101);
                                    break;
                                // Any code other than the string "200" is reported through
                                // showError.
                                default:
                                    view.showError();
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            view.showError();
                        }
                    });
        }
    }

}
