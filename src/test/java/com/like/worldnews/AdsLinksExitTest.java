/*
 * Robolectric tests of ads chosen by a fetched strategy, of the stored or default strategy when
 * the config fetch fails, of install-referrer tracking and app-link starts, and of the exit popup.
 * freshInstall runs before each test. It clears the four preference stores and resets the ad
 * singletons and static state, partly by reflection, so each test starts like a first launch. Ad
 * log lines go into adLog so waits can look for placements being displayed. consentAndOpenMain
 * gets through the splash consent and storage grant, then builds MainActivity once a strategy is
 * loaded.
 */
package com.like.worldnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.lannevik.admp.ads.AdCache;
import com.lannevik.admp.ads.AdManager;
import com.lannevik.admp.ads.AdStrategyManager;
import com.lannevik.admp.ads.ConfigFetcher;
import com.lannevik.admp.ads.Logger;
import com.lannevik.admp.ads.StrategyFileUtils;
import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.worldbase.WorldApplication;
import com.like.worldnews.worldcommon.worldwebutils.WebViewActivity;
import com.like.worldnews.worldhome.activitys.MainActivity;
import com.like.worldnews.worldhome.activitys.SplashActivity;
import com.prefs.shared.store.PrefStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import standin.StandInServer;

/** Jobs 10-12: ads by strategy, install referrer and deep links, exit. */
@RunWith(RobolectricTestRunner.class)
public class AdsLinksExitTest {
    private Application app;
    private AppPrefs prefs;
    /**
     * Synchronized so that log lines appended from other threads and the streams read in the waits
     * do not race.
     */
    private final List<String> adLog = Collections.synchronizedList(new ArrayList<>());

    /** A fresh install: the app's process-wide stores and ad singletons start empty. */
    @Before
    public void freshInstall() throws Exception {
        AppRun.freshScreens();
        StandInServer.ensureStarted();
        StandInServer.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = AppPrefs.getInstance(app);
        clearPrefs();
        // AdManager.instance is public and nulled directly; the other singletons are private and
        // go through setStatic.
        AdManager.instance = null;
        setStatic(AdStrategyManager.class, "instance", null);
        setStatic(ConfigFetcher.class, "instance", null);
        // Marks the ad SDK as not initialised, so the later check that the start initialises it
        // means something.
        setStatic(AudienceNetworkAds.class, "initialized", false);
        AdStrategyManager.strategy = null;
        // Zero means no screen ad has shown yet, so the gap between screen ads has already passed.
        AdStrategyManager.lastScreenShowTime = 0L;
        // Only the content is kept; the tag is dropped.
        Logger.writer = (tag, content) -> adLog.add(content);
        Logger.enabled = true;
    }

    /** Leaves the stores of a fresh install behind, and the ad log off. */
    @After
    public void cleanUp() {
        // Leaves the stores empty and detaches the writer, so later tests do not log into this
        // list.
        clearPrefs();
        Logger.enabled = false;
        Logger.writer = null;
    }

    private void clearPrefs() {
        for (PrefStore store : new PrefStore[]{prefs.getUserInfoStore(), prefs.getVariableStore(),
                prefs.getProgInfoStore(), prefs.getSpInfoStore()}) {
            store.clear();
        }
    }

    @Test
    public void placementAdsFollowTheFetchedStrategy() {
        MainActivity main = consentAndOpenMain();
        assertTrue(AudienceNetworkAds.isInitialized(app));
        // The fetched strategy was saved in the files dir under
        // StrategyFileUtils.strategyFileName.
        assertTrue(new File(app.getFilesDir(), StrategyFileUtils.strategyFileName).isFile());

        LinearLayout banner = main.findViewById(R.id.channel_down_banner);
        // The wait needs both the banner's visibility and a log line for the first home-screen
        // placement, within 20000 ms.
        assertTrue(AppRun.waitUntil(() -> banner.getVisibility() == View.VISIBLE
                && adLog.stream().anyMatch(line -> line.contains("displayed.:STANDIN_HOME_SCREEN_1")), 20000));
        // The banner's first child is an AdView built for the strategy's first banner placement.
        assertEquals("STANDIN_CHANNEL_DOWN_BANNER_1", ((AdView) banner.getChildAt(0)).getPlacementId());

        // home_screen (at most 5 a day, 120 s apart): the start took its first group; a second request is too soon.
        AdStrategyManager ads = AdStrategyManager.getInstance(app);
        assertTrue(ads.getAdIds("home_screen").isEmpty());
        // Backdating the stored time by 121 s clears the 120 s gap, so the next placement in the
        // group is returned.
        main.getSharedPreferences("home_screen", 0).edit().putString("time", secondsAgo(121)).commit();
        assertEquals(Collections.singletonList("fan$_$STANDIN_HOME_SCREEN_2"), ads.getAdIds("home_screen"));
        // With number at 5, the daily cap of 5 is reached, so nothing is returned even though the
        // gap has passed.
        main.getSharedPreferences("home_screen", 0).edit().putString("time", secondsAgo(121)).putInt("number", 5).commit();
        assertTrue(ads.getAdIds("home_screen").isEmpty());
    }

    @Test
    public void strategyRulesStoredOrDefaultAndIsOpenZero() {
        // The config server answers an error: nothing from it, so the stored strategy or the default.
        String url = ConfigFetcher.CONFIG_URL;
        // A wrong URL makes the config request fail; finally restores it, so later tests are
        // unaffected even if the wait fails.
        ConfigFetcher.CONFIG_URL = url + "_gone";
        try {
            AdManager.getInstance(app).fetchConfig("world-news-app");
            // The fetch still ends with a strategy, taken from the stored file or from the
            // default.
            assertTrue(AppRun.waitUntil(() -> AdStrategyManager.strategy != null, 10000));
        } finally {
            ConfigFetcher.CONFIG_URL = url;
        }
        // The fallback strategy's home_screen number is -1.
        assertEquals(-1, AdStrategyManager.strategy.getHome_screen().getNumber());
        AdStrategyManager ads = AdStrategyManager.getInstance(app);

        // Closes my_screen, writes it to the strategy file, drops the static copy and reloads, so
        // the value checked next can only come from the file.
        AdStrategyManager.strategy.getMy_screen().setIs_open("0");
        StrategyFileUtils.writeObject(app, AdStrategyManager.strategy, StrategyFileUtils.strategyFileName);
        AdStrategyManager.strategy = null;
        ads.loadStrategy();
        assertEquals("0", AdStrategyManager.strategy.getMy_screen().getIs_open());
        // A closed placement yields no ids, while exit_app_screen in the same strategy still
        // yields its one id.
        assertTrue(ads.getAdIds("my_screen").isEmpty());
        assertEquals(Collections.singletonList("fan$_$APP_ID_PLACEMENT_ID_9"), ads.getAdIds("exit_app_screen"));
    }

    @Test
    public void trackedReferrerOpensEventsAndIsUploadedOnce() {
        // The binder below hands this text back as the referrer when the app binds Play's referrer
        // service.
        playReferrerService("utm_source=google&utm_campaign=7");
        ((WorldApplication) app).trackInstallReferrer();
        assertTrue(AppRun.waitUntil(() -> prefs.getGpReferrer().length() > 0, 20000));
        // The referrer is stored URL-encoded: = becomes %3D and & becomes %26, so
        // utm_source=google&utm_campaign=7 is saved as shown.
        assertEquals("utm_source%3Dgoogle%26utm_campaign%3D7", prefs.getGpReferrer());

        consentAndOpenMain();
        // A one-slot array lets the lambda keep the intent it pulled.
        Intent[] events = new Intent[1];
        // getNextStartedActivity consumes each intent, so other started activities are skipped
        // until a WebViewActivity intent shows up.
        assertTrue(AppRun.waitUntil(() -> (events[0] = shadowOf(app).getNextStartedActivity()) != null
                && events[0].getComponent().getClassName().equals(WebViewActivity.class.getName()), 10000));
        assertEquals("1", events[0].getStringExtra("web_type"));
        LinearLayout topBanner = Robolectric.buildActivity(WebViewActivity.class, events[0]).setup().get()
                .findViewById(R.id.top_banner);
        assertTrue(AppRun.waitUntil(() -> topBanner.getVisibility() == View.VISIBLE, 20000));
        // After the first start, the first-open flag is 1 and the referrer registration is
        // recorded.
        assertTrue(AppRun.waitUntil(() -> prefs.getIsFirstOpen().equals("1") && prefs.isRegist(), 10000));

        // A later start through an app link uploads nothing more; its deep-link flag is set, checked
        // (the app logs the success reply as "--102") and cleared.
        Bundle appLink = new Bundle();
        // An al_applink_data bundle holding a target_url is what the start reads as an app link.
        appLink.putString("target_url", "https://www.newsapi.example/events");
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("al_applink_data", appLink)).setup();
        assertTrue(AppRun.waitUntil(() -> !prefs.isFanDeeplink() && ShadowLog.getLogsForTag("InstallReferrer--Link")
                .stream().anyMatch(log -> log.msg.equals("facebookAeepLink--102")), 10000));
        // Only the first start uploaded the referrer, URL-encoded as it was stored.
        assertEquals(1, StandInServer.referrers().size());
        assertEquals("utm_source%3Dgoogle%26utm_campaign%3D7", StandInServer.referrers().get(0).get("rf"));
    }

    @Test
    public void doubleBackOpensExitDialogAndConfirmCloses() {
        MainActivity main = consentAndOpenMain();
        // The first back press only shows a warning toast.
        main.onBackPressed();
        assertEquals(app.getString(R.string.tap_to_exit), ShadowToast.getTextOfLatestToast());

        AdStrategyManager.lastScreenShowTime = 0L;   // the shared gap between screen ads has passed
        main.onBackPressed();
        PopupWindow exit = shadowOf(app).getLatestPopupWindow();
        assertTrue(exit.isShowing());
        // By the time the popup shows, AdCache holds the exit screen's interstitial.
        assertEquals("STANDIN_EXIT_APP_SCREEN_1", AdCache.interstitialAds.get(0).getPlacementId());
        exit.getContentView().findViewById(R.id.tv_exit_cancel).performClick();
        // Cancel closes the popup and keeps the activity running.
        assertFalse(exit.isShowing() || main.isFinishing());

        // Two more back presses open the exit flow again, with a new popup object.
        main.onBackPressed();
        main.onBackPressed();
        PopupWindow again = shadowOf(app).getLatestPopupWindow();
        assertNotSame(exit, again);
        again.getContentView().findViewById(R.id.tv_exit_confirm).performClick();
        assertTrue(main.isFinishing());
        // Confirming finishes the activity and empties the interstitial cache.
        assertTrue(AdCache.interstitialAds.isEmpty());
    }

    /** From the launcher to the home screen as a first-time user who agrees and allows storage. */
    private MainActivity consentAndOpenMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(app).grantPermissions(storage);
        // Request code 1 with results of 0, which is PackageManager.PERMISSION_GRANTED, stands for
        // the user allowing both permissions.
        splash.onRequestPermissionsResult(1, storage, new int[]{0, 0});
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so once it is found it is kept in next while
        // the wait goes on for the strategy.
        assertTrue(AppRun.waitUntil(() -> (next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null)
                && AdStrategyManager.strategy != null, 10000));
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** Play's install-referrer service, answered by this test's own binder. */
    private void playReferrerService(String referrer) {
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        play.versionCode = 80837300;
        // Installs Play's package, registers its referrer service with the binding action, and
        // makes binds to it return the Stub.
        shadowOf(app.getPackageManager()).installPackage(play);
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // c answers every request with a bundle carrying the given referrer under
        // install_referrer.
        shadowOf(app).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                return details;
            }
        });
    }

    private static String secondsAgo(int seconds) {
        // Formats in the default locale; seconds * 1000L is done in long arithmetic, so 121 gives
        // a time 121000 ms back.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - seconds * 1000L));
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds private fields, setAccessible opens them, and a null target sets
        // the static value; an unknown name throws NoSuchFieldException.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
