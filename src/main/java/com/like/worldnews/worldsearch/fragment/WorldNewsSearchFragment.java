/*
 * Shows the search results for one query in a vertical list that can be pulled to refresh, with an
 * empty view when nothing is found. onCreateView reads the query from the "searchtext" argument,
 * binds the views and builds a SearchResultPresenter with that query. It then attaches this
 * fragment as the presenter's view and asks for page 0 at once. The presenter answers through
 * showResults or showError: mode 101 replaces the list and mode 102 appends more results. Tapping
 * a row opens that result, and a "Top" KeyProvider event from EventBus scrolls back to the first
 * row.
 */
package com.like.worldnews.worldsearch.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.like.worldnews.R;
import com.like.worldnews.common.bean.KeyProvider;
import com.like.worldnews.util.AppUtils;
import com.like.worldnews.worldbase.WorldBasesFragment;
import com.like.worldnews.worldbase.d.ItemClickListener;
import com.like.worldnews.worldcommon.view.WorldEmptyView;
import com.like.worldnews.worldnet.worldnetbean.SearchcBean;
import com.like.worldnews.worldsearch.activitys.WorldSearchActivity;
import com.like.worldnews.worldsearch.adapter.WorldNewSearchList;
import com.like.worldnews.worldsearch.core.SearchResultPresenter;
import com.like.worldnews.worldsearch.core.SearchResultView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorldNewsSearchFragment extends WorldBasesFragment implements ItemClickListener, SearchResultView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    WorldNewSearchList adapter;
    @BindView(R.id.rv_content_list)
    RecyclerView rvContentList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)
    WorldEmptyView emptyView;

    /**
     * Created in onCreateView; loadData and onLazyLoad dereference it, so neither may run before
     * onCreateView has built it.
     */
    SearchResultPresenter presenter;

    /**
     * Nothing in this class changes the flag, so vertical scrolling of the list stays on unless
     * another caller changes it.
     */
    private boolean scrollEnabled = true;

    /**
     * The query handed to the presenter and named in the "no results" snackbar; it stays empty
     * when the fragment has no arguments.
     */
    private String searchText = "";

    @Override
    public String getEventTag() {
        return "MSG_CURRENT_SEARCH";
    }


    @Override
    protected void onViewReady(Activity activity) {
        // showResults, showError and onItemClick all use this adapter.
        adapter = new WorldNewSearchList(getContext());
        initSwipeRefresh();
        rvContentList.setHasFixedSize(true);
        // Keeps up to 10 off-screen item views, so rows scrolled just out of view are reused
        // without rebinding.
        rvContentList.setItemViewCacheSize(10);
        rvContentList.setAdapter(adapter);
        // The anonymous layout manager asks canScroll on every vertical scroll check, so
        // scrollEnabled decides live whether the list can scroll.
        rvContentList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return canScroll();
            }
        });
        rvContentList.setItemAnimator(new DefaultItemAnimator());
        adapter.setListener(this);
    }

    @Override
    protected void loadData() {
        // Page 0 is the first page; loading it goes through the presenter, which reports back
        // through showResults or showError.
        presenter.loadPage(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_search;
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // The refresh spinner cycles through the colours in R.array.google_colors.
        swipeRefreshLayout.setColorSchemeColors(getContext().getResources().getIntArray(R.array.google_colors));
    }

    public String getSearchText() {
        return searchText;
    }


    @Override
    public void onClick(View v) {

    }

    public boolean canScroll() {
        return scrollEnabled;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public void onItemClick(View view, int position, boolean isLongPress, ImageView image) {
        // Position must lie within the current data list.
        AppUtils.openSearchResult(getActivity(), view, adapter.getData().get(position));
        // getActivity returns null once the fragment is detached, so the transition is only set
        // while an activity is present.
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_open_scale);

        }
    }


    @Override
    public void showError() {
        // Returns early when the bound views have been cleared by unbind, since a late presenter
        // callback would otherwise touch null views.
        if (swipeRefreshLayout == null) return;
        swipeRefreshLayout.setRefreshing(false);
        // The empty view appears only if the list holds nothing, so a failed load-more keeps the
        // rows already shown.
        if (adapter.getItemCount() == 0) emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResults(List<SearchcBean> results, int mode) {
        switch (mode) {
            /* 刷新mode固定二101 */
            case 101:
                if (results == null || results.size() == 0) {
                    if (rvContentList != null && rvContentList.isAttachedToWindow()) {


                        // The snackbar is only shown while the list is attached to a window. The
                        // message names the query.
                        Snackbar.make(rvContentList, "Sorry, no results found for " + searchText, Snackbar.LENGTH_SHORT).show();
                    }
                }

                // setDataList takes the results as they are; a null or empty list is handed on the
                // same way as a full one.
                if (adapter != null) {
                    adapter.setDataList(results);
                }

                adapter.notifyDataSetChanged();
                // For example, 0 results show the empty view and 5 results hide it; null counts as
                // 0.
                emptyView.setVisibility(results == null || results.size() == 0 ? View.VISIBLE : View.GONE);


                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A refresh turns row dividers on and sets the adapter's span count to 4.
                adapter.setDividerEnabled(true);
                adapter.setSpanCount(4);
                break;
            /* 更多mode固定为102 */
            case 102:

                // The footer is hidden first, so it goes away whether or not this page brought any
                // rows.
                adapter.hideLoadingFooter();


                if (results == null || results.size() == 0) {
                    if (rvContentList != null && rvContentList.isAttachedToWindow()) {


                        Snackbar.make(rvContentList, getString(R.string.load_null), Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    // Non-empty pages are added after the rows already present; an empty page
                    // leaves the list unchanged.
                    adapter.appendData(results);
                }
                adapter.setDividerEnabled(true);
                break;
        }
    }


    @Override
    public void initView() {
        WorldSearchActivity.hideContentLayout();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the key is missing, the four-letter string "null" becomes the query.
            setSearchText(bundle.getString("searchtext", "null"));
        }
        // Views are bound before the presenter exists, so its callbacks find the list, refresh
        // layout and empty view in place.
        ButterKnife.bind(this, view);
        presenter = new SearchResultPresenter(getContext(), getSearchText());
        presenter.attachView(this);
        // The first page is requested here, as soon as the view is created, rather than waiting
        // for the fragment to become visible.
        onLazyLoad();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops KeyProvider events from reaching the fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyProvider event) {
        // Only the key "Top" is handled; every other key is ignored.
        if (event.getKey().equals("Top")) {
            if (rvContentList != null) {
                rvContentList.scrollToPosition(0);
            }

        }
    }

    @Override
    public void onLoadComplete(int pageSize) {
        super.onLoadComplete(pageSize);
    }

    @Override
    protected void onLazyLoad() {
        presenter.loadPage(0);
    }

}
