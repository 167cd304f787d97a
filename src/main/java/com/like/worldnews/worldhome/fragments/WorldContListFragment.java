/*
 * Shows one channel's news as a scrolling list with pull-to-refresh, paging and an empty view, and
 * opens a tapped item through AppUtils.openWorldContent. onCreateView binds the views and builds
 * the list, then onLazyLoad creates a ContentListPresenter once and starts a refresh. The
 * presenter answers through showContentList, where mode 101 replaces the rows and mode 102 appends
 * a page, and through onLoadComplete and showResponseError when a load fails. When scrolling comes
 * to rest on the last row, a loading footer is added and the next page is requested. loadData, the
 * scroll listener and onLazyLoad all use the static presenter, so onLazyLoad must point it at this
 * instance before any of them run.
 */
package com.like.worldnews.worldhome.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.like.worldnews.R;
import com.like.worldnews.common.bean.KeyProvider;
import com.like.worldnews.channel.ContentListPresenter;
import com.like.worldnews.channel.ContentListView;
import com.like.worldnews.util.AppUtils;
import com.like.worldnews.util.CommonUtils;
import com.like.worldnews.worldbase.WorldApplication;
import com.like.worldnews.worldbase.WorldBasesFragment;
import com.like.worldnews.worldbase.d.ItemClickListener;
import com.like.worldnews.worldcommon.view.WorldEmptyView;
import com.like.worldnews.worldhome.adapter.WorldContListAdapterWorld;
import com.like.worldnews.worldnet.worldnetbean.WorldContentBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorldContListFragment extends WorldBasesFragment implements
        SwipeRefreshLayout.OnRefreshListener, ContentListView, ItemClickListener,
        View.OnClickListener {

    @BindView(R.id.swipe_ptr_view)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_content_list)
    RecyclerView rvContentList;

    @BindView(R.id.empty_view)
    WorldEmptyView emptyView;

    /**
     * This field is static, so all instances of this fragment share it. It points at the
     * presenter of the instance that last ran onLazyLoad; each instance keeps its own in
     * listPresenter, so its paging and cursors survive a switch to another tab and back.
     */
    public static ContentListPresenter presenter;
    /**
     * This instance's own presenter. It stays null until onLazyLoad passes its visibility and
     * empty-list checks, so the retry and cache paths in onLoadComplete need a load to have
     * started first.
     */
    private ContentListPresenter listPresenter;
    /**
     * A new adapter is built each time setupList runs; showContentList also calls setupList when
     * this is still null.
     */
    private WorldContListAdapterWorld adapter;
    /**
     * Set by a tap on the footer's retry control. The next onLoadComplete call with a code other
     * than -101 consumes it by refreshing the whole list.
     */
    private boolean retryPending;
    @BindView(R.id.tv_new_add)
    TextView tvNewAdd;
    /**
     * Set when an appended page comes back empty. After that, the scroll listener no longer asks
     * for more pages.
     */
    private boolean noMoreData;
    /**
     * Read from the "chanel_id" argument in onLazyLoad. showContentList compares it with "0".
     */
    private String channelId;
    /**
     * Checked by the list's layout manager every time it decides whether vertical scrolling is
     * allowed.
     */
    private boolean scrollEnabled = true;
    /**
     * Time in milliseconds of the last call to isClickAllowed, whether or not that call allowed
     * the tap.
     */
    private long lastClickTime = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_list;
    }

    @Override
    public void initView() {

    }

    /**
     * Stops the refresh spinner, then either asks the shared presenter for page 0 or shows the
     * network error and redraws the rows already held.
     */
    @Override
    protected void loadData() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (CommonUtils.isNetworkConnected(WorldApplication.getAppContext())) {
            // This goes through the static presenter, which is the one last set by any instance's
            // onLazyLoad.
            presenter.setPageAndRefresh(0);
        } else {
            showError(getString(R.string.network_error));
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Becomes true once onLazyLoad has created listPresenter. It gates both the re-pointing of the
     * shared presenter and passing the channel to it.
     */
    private boolean presenterReady = false;

    /**
     * Builds a fresh adapter and wires it to the RecyclerView with a scroll-gated layout manager,
     * a paging listener and this fragment as click listener. Any rows held by an earlier adapter
     * are dropped.
     */
    private void setupList() {
        adapter = new WorldContListAdapterWorld(getContext());
        // Fixed size lets the list skip re-measuring when items change, and up to 20 off-screen
        // item views are kept ready to reuse.
        rvContentList.setHasFixedSize(true);
        rvContentList.setItemViewCacheSize(20);

        // canScrollVertically is asked on every scroll, so changing scrollEnabled takes effect at
        // once.
        rvContentList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return isScrollEnabled();
            }
        });
        rvContentList.setItemAnimator(new DefaultItemAnimator());
        rvContentList.setAdapter(adapter);
        // Loads the next page once the list comes to rest on its last item.
        rvContentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // The footer check stops a second request while one is in flight. For example,
                // with 15 items and item 14 visible when scrolling stops, 14 >= 14 triggers the
                // load.
                if (!adapter.hasLoadingFooter && !noMoreData && visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition >= totalItemCount - 1) {
                    adapter.showLoadingFooter();
                    if (presenter != null) {
                        presenter.loadMore();
                    }
                    if (rvContentList != null) {
                        // Moves the list onto the newly added footer so the loading row is in
                        // view.
                        rvContentList.scrollToPosition(adapter.getItemCount() - 1);
                    }
                }
            }
        });
        // Item taps come back to onItemClick.
        adapter.setListener(this);
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    @Override
    public void onItemClick(View view, int position, boolean isRecommend, ImageView image) {
        // isClickAllowed returns true only when at least 1000 ms have passed since the previous
        // call, and every call resets the timer. Example: taps at 5000, 5600 and 6200 ms open only
        // the first, because each gap is 600 ms.
        if (isClickAllowed()) {
            // The position indexes straight into the adapter's data list.
            AppUtils.openWorldContent(getContext(), view, adapter.getData().get(position));
            if (getActivity() != null) {
                getActivity().overridePendingTransition(R.anim.push_grow_enter, R.anim.push_grow_exit);
            }
        }
    }

    /**
     * Called by the presenter when a load ends without rows. Every path first stops the refresh
     * spinner.
     */
    @Override
    public void onLoadComplete(int errorCode) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // -101 goes to the base class handling. showResponseError passes it when no rows are on
        // screen.
        if (errorCode == -101) {
            super.onLoadComplete(errorCode);
        } else {
            // A pending retry turns this call into a full refresh. It returns before the cache and
            // footer steps so no error is shown for the retried load.
            if (retryPending) {
                listPresenter.refresh();
                retryPending = false;
                return;
            }
            // The cache shows only on an empty list: showContentList puts its rows in front of the
            // ones on screen, which would repeat them.
            if (adapter.getItemCount() == 0) {
                listPresenter.loadLocalCache(errorCode);
            }
            // A failed page load turns the footer into an error row. Its retry listener removes
            // itself, so only the first tap marks a retry.
            if (adapter.hasLoadingFooter) {
                adapter.showLoadError();
                adapter.setOnRetryListener(new WorldContListAdapterWorld.OnRetryListener() {
                    public void onClick() {
                        retryPending = true;
                        adapter.showLoading();
                        adapter.setOnRetryListener(null);
                    }
                });
            }
        }
    }

    /**
     * A refusal with no rows on screen goes to the base class via -101; in every case the message
     * is shown as a toast.
     */
    @Override
    public void showResponseError(String error) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // This counts child views currently on screen, not adapter items.
        if (rvContentList.getChildCount() < 1) {
            onLoadComplete(-101);
        }
        // A refused next page ends its loading row as a failed one does.
        if (adapter.hasLoadingFooter) {
            adapter.showLoadError();
        }
        showToast(error);
    }

    /**
     * Any mode other than 101 or 102 returns before setPosition is reached.
     */
    @Override
    public void showContentList(List<WorldContentBean> newsList, int mode) {
        showLoading(false);
        switch (mode) {
            case 102:
                // The footer is removed before the result is checked, so an empty page also clears
                // it.
                adapter.hideLoadingFooter();
                if (newsList != null && newsList.size() != 0) {
                    adapter.appendData(newsList);
                } else {
                    // An empty appended page marks the end of the list and tells the user once.
                    noMoreData = true;
                    if (rvContentList != null && rvContentList.isAttachedToWindow()) {
                        Snackbar.make(rvContentList, getString(R.string.no_more_data), Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;
            case 101:
                // An empty first page shows the snackbar, then still replaces the rows with the
                // empty data and shows the empty view.
                if (rvContentList != null && (newsList == null || newsList.size() == 0)) {
                    if (rvContentList != null && rvContentList.isAttachedToWindow()) {
                        Snackbar.make(rvContentList, getString(R.string.no_more_data), Snackbar.LENGTH_SHORT).show();
                    }
                }
                if (adapter == null) {
                    setupList();
                }
                // Replaces all rows and redraws the whole list without item animations.
                adapter.setData(newsList);
                adapter.notifyDataSetChanged();
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (adapter.getData().size() == 0) {
                    if (emptyView != null) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                return;
        }
        // A channel id of exactly "0" gives position 1; any other id gives 0.
        adapter.setPosition(!channelId.equals("0") ? 0 : 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onViewReady(Activity activity) {
    }

    /**
     * Returns early unless isVisibleToUser. Once presenterReady is true, every call points the
     * shared presenter back at this fragment's own one.
     */
    @Override
    protected void onLazyLoad() {

        // This runs before the visibility check, so it takes effect even on calls that return
        // early.
        if (presenterReady) {
            presenter = listPresenter;
        }

        if (isVisibleToUser) {
            // Passes the channel id and code from the arguments to the presenter, which by now is
            // this instance's own.
            if (presenterReady && (getArguments() != null)) {
                String chanelId = getArguments().getString("chanel_id");
                String chanelCode = getArguments().getString("chanel_code");
                presenter.setChanel(chanelId, chanelCode);
            }
        } else {
            return;
        }

        // Tabs that already show rows are not reloaded when they become visible again.
        // Before onCreateView there is no list yet: onCreateView calls this again.
        if (rvContentList == null || !isListEmpty()) {
            return;
        }
        // First real load: one presenter is created and stored both in the static field and in
        // listPresenter, then this fragment is attached as its view.
        if (!presenterReady) {
            presenter = listPresenter = new ContentListPresenter(getActivity());
            presenter.attachView(this);
            presenterReady = true;
        }
        presenter.readArguments(getArguments());
        if (getArguments() != null) {
            channelId = getArguments().getString("chanel_id");
        }
        // Starts loading the first page; the rows arrive through showContentList with mode 101.
        presenter.refresh();
    }

    /**
     * The views must be bound and the list built here before onLazyLoad runs, because onLazyLoad
     * returns early while rvContentList is null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the fields marked with @BindView from the inflated view.
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        showLoading(true);
        // setupList runs before onLazyLoad so the emptiness check sees a list with no children and
        // goes on to load.
        setupList();

        // Without a network the first load is skipped here and only the empty view is shown.
        if(AppUtils.isNetworkAvailable())
        {

            onLazyLoad();

            emptyView.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * A null list counts as empty. Otherwise the test is whether any row views are on screen.
     */
    private boolean isListEmpty() {
        return rvContentList == null || rvContentList.getChildCount() <= 0;
    }

    private boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        boolean allow = now - lastClickTime >= 1000L;
        lastClickTime = now;
        return allow;
    }


    @Override
    public void onDestroy() {
        // Unregistering from EventBus before super stops KeyProvider events from reaching a
        // fragment that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * EventBus delivers this on the main thread. Only the key "Top" acts, scrolling to the first
     * row without animation; every other key is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyProvider keyProvider) {

        if (keyProvider.getKey().equals("Top"))
        {

            if(rvContentList != null)
                rvContentList.scrollToPosition(0);

        }

    }

}
