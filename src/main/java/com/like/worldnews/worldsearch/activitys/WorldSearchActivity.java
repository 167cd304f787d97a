/*
 * Search screen that starts a suggestion presenter with the saved query from AppConfig. Each
 * non-blank search from the SearchView adds a new WorldSearchListFragment to
 * search_result_container and hands it the query under the key searcheach. Back closes the screen
 * with a slide animation. The content layout is held in a static field so that other code can hide
 * it through hideContentLayout. The activity is registered with BusManager for its whole lifetime,
 * and its SearchSuggestView callbacks do nothing.
 */
package com.like.worldnews.worldsearch.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.like.worldnews.R;
import com.like.worldnews.d.EmptyCallback;
import com.like.worldnews.util.AppConfig;
import com.like.worldnews.util.BusManager;
import com.like.worldnews.util.CommonUtils;
import com.like.worldnews.worldsearch.core.BackClickListener;
import com.like.worldnews.worldsearch.core.SearchListener;
import com.like.worldnews.worldsearch.core.SearchSuggestPresenter;
import com.like.worldnews.worldsearch.core.SearchSuggestView;
import com.like.worldnews.worldsearch.core.SearchView;
import com.like.worldnews.worldsearch.fragment.WorldSearchListFragment;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 搜索界面
 */

public class WorldSearchActivity extends RxAppCompatActivity implements SearchSuggestView {

    private SearchView searchView;
    private SearchSuggestPresenter presenter;
    /**
     * Static, so it points at the layout of the most recently created instance and is null before
     * any onCreate has run.
     */
    public static LinearLayout contentLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worldnews_searchsug);
        BusManager.getInstance().register(this);

        presenter = new SearchSuggestPresenter(this);
        // The view is attached first, and only then is the stored query passed in to start
        // suggestions.
        presenter.attachView(this);
        presenter.onQueryChanged(AppConfig.getSearchQuery());

        searchView = (SearchView) findViewById(R.id.search_view);
        searchView.setOnClickSearch(new SearchListener() {
            @Override
            public void onSearch(String query) {
                // Blank input is ignored, and results use add rather than replace, so repeated
                // searches leave several result fragments in the container.
                if (!CommonUtils.isBlank(query)) {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    WorldSearchListFragment fragment = new WorldSearchListFragment();
                    Bundle bundle = new Bundle();
                    // The fragment reads its query from this key, so both sides must use the same
                    // string.
                    bundle.putString("searcheach", query);
                    fragment.setArguments(bundle);
                    transaction.add(R.id.search_result_container, fragment);
                    transaction.commit();
                }
            }
        });
        searchView.setOnClickBack(new BackClickListener() {
            @Override
            public void onBackClick() {
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });
        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        contentLayout.setVisibility(View.VISIBLE);
    }



    /**
     * Works only after some instance has run onCreate, because contentLayout is null before that.
     */
    public static void hideContentLayout() {
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusManager.getInstance().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Has an empty body, so an EmptyCallback passed here has no effect.
     */
    public static void onMessageEvent(EmptyCallback event) {
    }

    /**
     * These three SearchSuggestView callbacks are empty, so load completion, toasts and errors
     * reported to this view show nothing.
     */
    @Override
    public void onLoadComplete(int loadModel) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showError(String msg) {

    }
}
