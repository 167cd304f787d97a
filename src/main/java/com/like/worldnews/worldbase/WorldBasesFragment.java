/*
 * Base class for list screens whose layout holds an empty view, a RecyclerView and a
 * pull-to-refresh container. Pulling to refresh and tapping the empty view both end in the
 * subclass's loadData. onLoadComplete then shows or hides the empty view and stops the spinner.
 * initData wires up refreshing before it hands control to onViewReady.
 */
package com.like.worldnews.worldbase;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.like.worldnews.R;
import com.like.worldnews.worldcommon.view.WorldEmptyView;

public abstract class WorldBasesFragment extends WorldBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.emptyView)
    WorldEmptyView emptyView;
    @BindView(R.id.rv_contentList)
    RecyclerView rvContentList;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshLayout;

    //初始化SwipeRefreshLayout
    private void initSwipeRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner colours come from an integer array resource. getContext must be non-null
        // here, so this only works once the fragment is attached.
        mSwipeRefreshLayout.setColorSchemeColors(getContext().getResources().getIntArray(R.array.world_swipe_colors));
    }

    @Override
    public int getLayoutId() {
        return R.layout.world_fragment_content;
    }

    @Override
    protected void initData(Activity activity) {
        initSwipeRefresh();
        onViewReady(activity);
    }

    protected abstract void onViewReady(Activity activity);

    protected abstract void loadData();

    @OnClick
    public void onClick() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * A total of 0 or less shows the empty view. The null checks let a load that finishes after
     * unbind, when the binding has cleared these fields, return without a crash.
     */
    @Override
    public void onLoadComplete(int total) {
        if (emptyView != null) {
            emptyView.setVisibility(total > 0 ? View.GONE : View.VISIBLE);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void initView() {

    }
}
