package com.like.worldnews.worldhome.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.like.worldnews.worldnet.worldnetbean.ChanelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager with one fragment per channel, matched by index. getCount uses the fragment list, and each
 * page's title is the "chanel_name" argument of its own fragment, so a channel without a page
 * shifts no title.
 */
public class MyChannelAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<ChanelBean> channels = new ArrayList<>();

    public MyChannelAdapter(FragmentManager fm, List<ChanelBean> chanelBeanList, List<Fragment> fragmentList) {
        super(fm);
        // Both lists are kept by reference, not copied.
        this.fragments = fragmentList;
        this.channels = chanelBeanList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getArguments().getString("chanel_name");
    }

    /**
     * Left empty, so saved fragment state is dropped and pages come from the fragments list again.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
