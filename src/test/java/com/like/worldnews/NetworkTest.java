package com.like.worldnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.like.worldnews.channel.ContentListPresenter;
import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.presenter.LinkPresenter;
import com.like.worldnews.worldhome.activitys.MainActivity;
import com.like.worldnews.worldhome.activitys.SplashActivity;
import com.like.worldnews.worldhome.adapter.WorldContListAdapterWorld;
import com.like.worldnews.worldhome.fragments.WorldContListFragment;
import com.like.worldnews.worldnet.worldnetbean.WorldContentBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/** Issue 3: requests go out signed through ApiClient and come back parsed; a failed list load shows its channel's cache. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Before
    public void setUp() throws Exception {
        AppRun.freshScreens();
    }

    @Test
    public void deviceRegistersOnceAndSecondLaunchGets282() {
        StandInServer.ensureStarted();
        StandInServer.reset();
        // A device answers android_id through Settings.System (moved to Secure); Robolectric's shadow does not.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppPrefs prefs = AppPrefs.getInstance(splash);
        LinkPresenter presenter = new LinkPresenter(splash);
        presenter.attachView(splash);
        for (int launch = 0; launch < 2; launch++) {
            prefs.setRegist(false);
            presenter.reportFirstLaunch();
            assertTrue(AppRun.waitUntil(prefs::isRegist, 10000));
        }
        // One device: the second launch got 282, which the app also takes as registered.
        // Its record holds the signing interceptor's full header set, not the fallback pair.
        Map<String, Map<String, String>> devices = StandInServer.devices();
        assertEquals(1, devices.size());
        Map<String, String> device = devices.get("a1b2c3d4e5f60789");
        assertEquals("world-news-app", device.get("channel"));
        assertEquals(Build.MODEL, device.get("phone_model"));
    }

    @Test
    public void failedListLoadShowsTheChannelsOwnCache() {
        MainActivity main = openFeed();
        WorldContListAdapterWorld adapter = adapter(main);
        // The server's first page (10 rows), cached for For You; then the screen's rows are dropped.
        List<String> firstPage = new ArrayList<>(titles(adapter.getData()).subList(0, 10));
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        StandInServer.stop();
        try {
            // A pull while the server does not answer: once the retries give up, the cached rows show.
            ((SwipeRefreshLayout.OnRefreshListener) HomeTest.page(main, "0")).onRefresh();
            assertTrue(AppRun.waitUntil(() -> firstPage.equals(titles(adapter.getData())), 20000));
            assertTrue(AppRun.waitUntil(() -> AppRun.texts(main.getWindow().getDecorView()).contains(firstPage.get(0)), 10000));
            // Sports was never loaded: no cache of its own, so its list shows the "nothing loaded" view.
            AppRun.find(main.getWindow().getDecorView(), TabLayout.class).getTabAt(3).select();
            View empty = HomeTest.page(main, "3").getView().findViewById(R.id.emptyView);
            assertEquals(View.GONE, empty.getVisibility());
            assertTrue(AppRun.waitUntil(() -> empty.getVisibility() == View.VISIBLE, 20000));
        } finally {
            StandInServer.ensureStarted();
        }
    }

    @Test
    public void failedMorePageIsAskedForAgain() {
        MainActivity main = openFeed();
        AppRun.find(main.getWindow().getDecorView(), TabLayout.class).getTabAt(1).select();
        assertTrue(AppRun.waitUntil(() -> HomeTest.list(main, "1") != null
                && HomeTest.list(main, "1").getAdapter().getItemCount() == 10, 10000));
        RecyclerView india = HomeTest.list(main, "1");
        WorldContListAdapterWorld adapter = (WorldContListAdapterWorld) india.getAdapter();
        List<String> firstPage = titles(adapter.getData());
        StandInServer.stop();
        try {
            // India's second page fails: its rows stay as they were, and the loading row goes.
            HomeTest.scrollToEnd(india);
            assertTrue(adapter.hasLoadingFooter);
            assertTrue(AppRun.waitUntil(() -> !adapter.hasLoadingFooter, 20000));
            assertEquals(firstPage, titles(adapter.getData()));
        } finally {
            StandInServer.ensureStarted();
        }
        // The next scroll to the end asks for that same page: India's last 2 rows.
        HomeTest.scrollToEnd(india);
        assertTrue(AppRun.waitUntil(() -> adapter.getData().size() == 12, 10000));
    }

    @Test
    public void serverRefusalReachesTheList() {
        MainActivity main = openFeed();
        ContentListPresenter presenter = WorldContListFragment.presenter;
        // A channel the server does not know: its message (code 201) is shown on the list.
        presenter.setChanel("99", "gone");
        presenter.refresh();
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(main.getWindow().getDecorView()).contains("no such channel"), 10000));
    }

    private static MainActivity openFeed() {
        StandInServer.ensureStarted();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppRun.waitUntil(() -> adapter(main) != null && adapter(main).getItemCount() > 1, 15000));
        return main;
    }

    private static WorldContListAdapterWorld adapter(MainActivity main) {
        RecyclerView list = AppRun.find(main.getWindow().getDecorView(), RecyclerView.class);
        return list == null ? null : (WorldContListAdapterWorld) list.getAdapter();
    }

    private static List<String> titles(List<WorldContentBean> beans) {
        List<String> out = new ArrayList<>();
        for (WorldContentBean bean : beans) out.add(bean.getTitle());
        return out;
    }
}
