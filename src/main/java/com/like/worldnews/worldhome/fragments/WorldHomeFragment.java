/*
 * Builds the home screen: a tab bar over a pager with one list fragment per channel, plus banner
 * and interstitial ads. initData styles the tabs, creates a ChannelPresenter and, when online,
 * asks it for the subscribed channels. The presenter answers through showChannels, which filters
 * the list, builds a WorldContListFragment for each channel with a blank url and installs them in
 * the pager. A network state event repeats the request. Rotating to landscape hides the tab area
 * and stops swiping between pages.
 */
package com.like.worldnews.worldhome.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.like.worldnews.R;
import com.like.worldnews.common.event.NetworkStateEvent;
import com.like.worldnews.channel.ChannelListView;
import com.like.worldnews.channel.ChannelPresenter;
import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.util.AdUtils;
import com.like.worldnews.util.AppConfig;
import com.like.worldnews.util.AppUtils;
import com.like.worldnews.util.CommonUtils;
import com.like.worldnews.util.Logger;
import com.like.worldnews.util.ToastUtils;
import com.like.worldnews.worldbase.WorldBaseFragment;
import com.like.worldnews.worldcommon.view.WorldViewPage;
import com.like.worldnews.worldhome.adapter.MyChannelAdapter;
import com.like.worldnews.worldnet.worldnetbean.ChanelBean;
import com.lannevik.admp.ads.AdManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorldHomeFragment extends WorldBaseFragment implements ChannelListView, View.OnClickListener {

    @BindView(R.id.viewpager)
    WorldViewPage mViewPager;

    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.channel_down_banner)
    LinearLayout channelDownBannerLayout;


    @BindView(R.id.home_down_banner)
    LinearLayout homeDownLayout;


    @BindView(R.id.empty_view_main)
    LinearLayout empty_view_main;

    /**
     * Replaced with a new adapter each time showChannels receives a non-empty list.
     */
    private MyChannelAdapter channelAdapter;
    private ChannelPresenter presenter;
    /**
     * Taken from the host activity's layout, not this fragment's view, and kept hidden.
     */
    private ImageView searchIcon;
    /**
     * Used by findSelectedIndex to choose the starting tab; while it is null the first tab is
     * chosen.
     */
    private String selectedChannelName;

    @Override
    public String getEventTag() {
        return "MSG_CURRENT_HOME";
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * setupTabs runs first so searchIcon is set before showChannels and onResume pass it to
     * AppConfig.setupSearchIcon.
     */
    @Override
    protected void initData(Activity activity) {
        setupTabs(activity);
        presenter = new ChannelPresenter(getContext());
        presenter.attachView(this);
        if (AppUtils.isNetworkAvailable()) {
            // The result arrives later through showChannels; the loading state stays on until
            // then.
            presenter.loadSubscribedChannels(AppConfig.getChannelIds(), activity);
            showLoading(true);
            empty_view_main.setVisibility(View.GONE);

        } else {
            ToastUtils.showToast(getAppContext(), getAppContext().getResources().getString(R.string.network_error));
            empty_view_main.setVisibility(View.VISIBLE);
            showLoading(false);
        }
    }

    /**
     * Makes the tab area visible, applies the theme colors, and hides the search icon while wiring
     * its clicks to this fragment.
     */
    private void setupTabs(Activity activity) {
        if (layout.getVisibility() != View.VISIBLE) {
            layout.setVisibility(View.VISIBLE);
        }

        tabLayout.setBackgroundResource(R.color.mainTheme);
        tabLayout.setSelectedTabIndicatorColor(getColorCompat(R.color.tab_indicator));
        tabLayout.setTabTextColors(getColorCompat(R.color.tab_text_selected),
                getColorCompat(R.color.tab_text_normal));
        searchIcon = activity.findViewById(R.id.search_icon);
        searchIcon.setVisibility(View.GONE);
        AppConfig.setupSearchIcon(tabLayout, searchIcon);
        searchIcon.setOnClickListener(this);
    }

    /**
     * On API 23 and above ContextCompat resolves the color; older versions use Resources.getColor
     * directly.
     */
    public int getColorCompat(int color) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(getContext(), color)
                : getContext().getResources().getColor(color);
    }

    /**
     * Null or empty lists are ignored, leaving the current pages in place.
     */
    @Override
    public void showChannels(List<ChanelBean> channelList) {
        if (channelList != null && channelList.size() > 0) {
            Iterator<ChanelBean> iterator = channelList.iterator();
            // Drops channels without id and url, and channels whose url is not a web link.
            while (iterator.hasNext()) {
                ChanelBean channelBean = iterator.next();
                // Examples: id "7" with a blank url is kept, a blank id with a blank url is
                // dropped, and a url starting "https:" is kept whatever the id. The list passed in
                // is changed in place.
                if ((CommonUtils.isBlank(channelBean.getId())
                        && CommonUtils.isBlank(channelBean.getUrl()))
                        || (!CommonUtils.isBlank(channelBean.getUrl())
                        && !channelBean.getUrl().startsWith("http:") &&
                        !channelBean.getUrl().startsWith("https:") &&
                        !channelBean.getUrl().startsWith("ftp:"))) {
                    iterator.remove();
                }
            }
            // Only channels with a blank url get a fragment, so this list can be shorter than
            // channelList; both are handed to MyChannelAdapter.
            List<Fragment> fragments = buildFragments(channelList);
            try {
                channelAdapter = new MyChannelAdapter(getChildFragmentManager(), channelList, fragments);
                if (mViewPager != null) {
                    mViewPager.setAdapter(channelAdapter);
                    // The offscreen limit equals the channel count, so the pager keeps every
                    // channel page alive once created.
                    mViewPager.setOffscreenPageLimit(channelList.size());
                    // Builds the tabs from the pager's adapter. The search icon setup is applied
                    // again after the tabs exist.
                    tabLayout.setupWithViewPager(mViewPager);
                    AppConfig.setupSearchIcon(tabLayout, searchIcon);
                    setupPageListener(channelList);
                    int index = findSelectedIndex(channelList);
                    // Switches to the chosen tab with a smooth scroll.
                    mViewPager.setCurrentItem(index, true);
                    channelAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private List<Fragment> buildFragments(List<ChanelBean> channelList) {
        List<Fragment> fragments = new ArrayList<>();
        for (ChanelBean channel : channelList) {
            if (CommonUtils.isBlank(channel.getUrl())) {
                fragments.add(createChannelFragment(channel));
            }
        }
        return fragments;
    }

    /**
     * Null id, code or name are stored as "". The list fragment reads "chanel_id" and
     * "chanel_code" in onLazyLoad. A null channel gives a fragment with no arguments.
     */
    private WorldContListFragment createChannelFragment(ChanelBean channel) {
        WorldContListFragment fragment = new WorldContListFragment();
        if (channel != null) {
            Bundle bundle = new Bundle();
            bundle.putString("chanel_id", channel.getId() == null ? "" : channel.getId());
            bundle.putString("chanel_code", channel.getCode() == null ? "" : channel.getCode());
            bundle.putString("chanel_name", channel.getName() == null ? "" : channel.getName());
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Returns the index of the last channel whose name equals selectedChannelName, or 0. For
     * example, with names A, B, B and "B" selected, it returns 2.
     */
    private int findSelectedIndex(List<ChanelBean> channelList) {
        int index = 0;
        if (selectedChannelName != null) {
            for (int i = 0; i < channelList.size(); i++) {
                ChanelBean bean = channelList.get(i);
                if (selectedChannelName.equals(bean.getName())) {
                    index = i;
                }
            }
        }
        return index;
    }

    private void setupPageListener(List<ChanelBean> channelList) {
        // All three callbacks are empty, so the listener has no effect on paging.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Removes from the given list, in place, the same entries that showChannels drops.
     */
    @Override
    public void showUnsubscribedChannels(@NonNull List<ChanelBean> channels) {
        if (channels != null && channels.size() > 0) {
            Iterator<ChanelBean> iterator = channels.iterator();
            while (iterator.hasNext()) {
                ChanelBean channelBean = iterator.next();
                if ((CommonUtils.isBlank(channelBean.getId())
                        && CommonUtils.isBlank(channelBean.getUrl()))
                        || (!CommonUtils.isBlank(channelBean.getUrl())
                        && !channelBean.getUrl().startsWith("http:") &&
                        !channelBean.getUrl().startsWith("https:") &&
                        !channelBean.getUrl().startsWith("ftp:"))) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void initView() {

    }

    /**
     * Code 11 makes the presenter load the channel list; -101 goes to the base class; any other
     * code is ignored.
     */
    @Override
    public void onLoadComplete(int errorCode) {
        if (errorCode == 11) {
            presenter.loadChannels();
        } else if (errorCode == -101) {
            super.onLoadComplete(errorCode);
        }
    }

    /**
     * Delivered by EventBus on the main thread. It repeats initData's online/offline branch using
     * the fragment's context, so a returning connection requests the subscribed channels again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkStateEvent value) {
        if (AppUtils.isNetworkAvailable()) {

            presenter.loadSubscribedChannels(AppConfig.getChannelIds(), getContext());
            showLoading(true);
            empty_view_main.setVisibility(View.GONE);

        } else {
            ToastUtils.showToast(getAppContext(), getAppContext().getResources().getString(R.string.network_error));
            empty_view_main.setVisibility(View.VISIBLE);
            showLoading(false);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            Logger.error("ADtestLOG:::", "onCreate--worldnews");

    }

    /**
     * Each start loads the channel banner. The home banner loads only when the flag in AppPrefs is
     * set, and an interstitial loads only when AdUtils allows it.
     */
    @Override
    public void onStart() {
        super.onStart();

        Logger.error("ADtestLOG:::", "homefragment-onStart()");
        AdManager.getInstance(getContext()).loadBanner(getContext(), "channel_down_banner", "BannerAd", channelDownBannerLayout);

        if (AppPrefs.getInstance(getContext()).isFlagEvent())
        {
            AdManager.getInstance(getContext()).loadBanner(getContext(), "home_down_banner", "BannerAd", homeDownLayout);
        }

        if (AdUtils.shouldShowInterstitial(getContext()))
        {
            AdManager.getInstance(getContext()).loadInterstitial(getContext(), "home_screen", "InterstitialAd");
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplies the search icon state each time the fragment comes back to the front.
        AppConfig.setupSearchIcon(tabLayout, searchIcon);

        // Records "WorldNews" as the current fragment tag in the app preferences.
        AppPrefs.getInstance(getActivity()).setCurrentFragmentTag("WorldNews");

        Logger.error("ADtestLOG:::", "homefragment-onResume()");


    }

    /**
     * Landscape hides the tab area and stops swiping between pages. Other orientations undo both.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
            if (mViewPager != null) {
                mViewPager.setCanScroll(false);
            }

        } else {
            if (mViewPager != null) {
                mViewPager.setCanScroll(true);
                // Reselecting the tab for the current page keeps the tab bar in step with the
                // pager after swiping was turned back on.
                TabLayout.Tab select = tabLayout.getTabAt(mViewPager.getCurrentItem());
                if (select != null) {
                    select.select();
                }
            }
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens after super.onDestroy, so network events can still arrive while
        // the base class tears down.
        EventBus.getDefault().unregister(this);
    }

}
