/*
 * Turns a page title string into a new fragment instance, creating a fresh object on every call
 * rather than reusing one.
 */
package com.like.worldnews.worldbase;

import com.like.worldnews.worldhome.fragments.WorldHomeFragment;
import com.like.worldnews.worldmy.fragment.LoginFragmentWorld;
import com.like.worldnews.worldmy.fragment.MyFragmentWorld;
import com.like.worldnews.worldsearch.fragment.WorldNewsSearchFragment;

public class FragmentFactory {

    /**
     * Titles must match exactly, including case. An unknown title falls through the switch and
     * returns null. A null title throws NullPointerException, because switching on a String
     * dereferences it.
     */
    public static WorldBaseFragment createFragment(String title) {
        WorldBaseFragment baseFragment = null;
        switch (title) {
            case "WorldNews"://世界头条
                baseFragment = new WorldHomeFragment();  //新闻列表
                break;
            case "SEARCH"://搜索
                baseFragment = new WorldNewsSearchFragment();
                break;
            case "My"://我的
                baseFragment = new MyFragmentWorld();
                break;
            case "Log in":
                baseFragment = new LoginFragmentWorld();
                break;
        }
        return baseFragment;
    }
}
