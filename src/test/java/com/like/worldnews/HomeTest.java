package com.like.worldnews;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.FacebookSdk;
import com.google.android.material.tabs.TabLayout;
import com.lannevik.admp.ads.AdStrategyManager;
import com.like.worldnews.net.cache.ApiClient;
import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.net.cache.ImageDownloader;
import com.like.worldnews.util.WhatsAppSharer;
import com.like.worldnews.worldcommon.worldwebutils.WebViewActivity;
import com.like.worldnews.worldhome.activitys.MainActivity;
import com.like.worldnews.worldhome.activitys.SplashActivity;
import com.like.worldnews.worldhome.adapter.WorldContListAdapterWorld;
import com.like.worldnews.worldhome.fragments.WorldHomeFragment;
import com.like.worldnews.worldmy.fragment.MyFragmentWorld;
import com.like.worldnews.worldnet.worldnetbean.WorldContentBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/** Jobs 1 to 4 as a user meets them: consent, the home feed, an article with its bridge, the bottom bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppPrefs prefs;

    @Before
    public void setUp() throws Exception {
        // Must run before any activity is built, so that taps reach ButterKnife listeners and a
        // snackbar can show in this test.
        AppRun.freshScreens();
        StandInServer.ensureStarted();
        // Clears the server's device records, so the device counts checked later start at zero.
        StandInServer.reset();
        prefs = AppPrefs.getInstance(app);
        prefs.setToken("");
        // An empty token with both flags off is the guest state; the bottom bar test relies on it
        // for its two-tab start, since the referrer flag alone adds the event tab.
        prefs.setRfReceiver(false);
        prefs.setFanDeeplink(false);
    }

    @Test
    public void consentRegistersTheDeviceAndOpensMainAfterOneSecond() throws Exception {
        assertTrue("the application's onCreate ran to its end", FacebookSdk.isInitialized());
        // With privacy and registration both unset, the splash shows the consent dialog and
        // registers after consent; a null strategy lets the wait below notice the freshly loaded
        // config.
        prefs.setPrivacy(false);
        prefs.setRegist(false);
        AdStrategyManager.strategy = null;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity refused = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(AppRun.waitUntil(refused::isFinishing, 2000));
        assertFalse(prefs.isPrivacy());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The relative path resolves against the test's working directory, and the dialog's
        // message must match the asset's text after trimming.
        String notice = new String(Files.readAllBytes(Paths.get("src/main/assets/for.txt")), StandardCharsets.UTF_8);
        assertEquals(notice.trim(), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString().trim());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // All four must hold together: consent stored, registration stored, exactly one device on
        // the server and a strategy config loaded, polled for up to 10 seconds.
        assertTrue(AppRun.waitUntil(() -> prefs.isPrivacy() && prefs.isRegist() && StandInServer.devices().size() == 1
                && AdStrategyManager.strategy != null, 10000));
        assertEquals("60", AdStrategyManager.strategy.getSdk_ad_common_screen_inteval());
        // Storage is asked first; the jump waits for the answer, then one second.
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        // The first started activity is the system permission request; the null that follows shows
        // MainActivity has not started yet.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
        long answered = System.currentTimeMillis();
        // A denial still leads on to MainActivity; the test answers directly because Robolectric
        // has no user to answer the request.
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the poll keeps it in a
        // one-element array instead of asking twice.
        assertTrue(AppRun.waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 20000));
        assertTrue(System.currentTimeMillis() - answered >= 1000);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second launch skips the dialog and registers nothing again.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // With storage already granted, the launch does not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        assertTrue(AppRun.waitUntil(() -> shadowOf(app).getNextStartedActivity() != null, 20000));
        // Equal dialog counts and a single device show the stored consent and registration flags
        // were honoured.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(1, StandInServer.devices().size());
    }

    @Test
    public void feedShowsChannelTabsPagesToTheEndAndRefreshesOnPull() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // Polls until there are four channel tabs and For You (channel id "0") has at least 10
        // rows.
        assertTrue(AppRun.waitUntil(() -> tabs.getTabCount() == 4 && list(main, "0") != null
                && list(main, "0").getAdapter().getItemCount() >= 10, 15000));
        // A condition that is never true just runs the looper for a second, giving a duplicate
        // first-page load time to arrive before the exact count is checked.
        AppRun.waitUntil(() -> false, 1000);
        assertEquals("first page once", 10, list(main, "0").getAdapter().getItemCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        assertEquals("[ForYou, India, World, Sports]", titles.toString());

        // A pull on For You reloads the list.
        RecyclerView forYou = list(main, "0");
        int[] changes = {0};
        // onChanged counts whole-list refreshes; the count goes in an array so the anonymous class
        // can change it.
        forYou.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { changes[0]++; } });
        SwipeRefreshLayout swipe = pull(forYou);
        // Both are needed: the list changed and the spinner stopped, so the refresh has ended
        // rather than just begun.
        assertTrue(AppRun.waitUntil(() -> changes[0] > 0 && !swipe.isRefreshing(), 10000));
        assertEquals("nothing newer, no row repeated", 10, forYou.getAdapter().getItemCount());

        // India has 12 articles: 10, then 2 more at the end, then no more requests.
        tabs.getTabAt(1).view.performClick();
        assertTrue(AppRun.waitUntil(() -> list(main, "1") != null && list(main, "1").getAdapter().getItemCount() == 10, 10000));
        RecyclerView india = list(main, "1");
        WorldContListAdapterWorld adapter = (WorldContListAdapterWorld) india.getAdapter();
        scrollToEnd(india);
        // The second page brings 10 + 2 = 12 rows and removes its loading row.
        assertTrue(AppRun.waitUntil(() -> adapter.getData().size() == 12 && !adapter.hasLoadingFooter, 10000));
        scrollToEnd(india);
        // A second scroll to the end is let finish before insertions are counted.
        assertTrue(AppRun.waitUntil(() -> !adapter.hasLoadingFooter, 10000));
        int[] inserted = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) { inserted[0]++; } });
        scrollToEnd(india);
        // scrollToEnd already runs the looper, so an inserted loading row would have been counted
        // by now.
        assertEquals("no loading row after the last page", 0, inserted[0]);
        assertEquals(12, adapter.getData().size());

        // Back on For You, a pull still goes on from its own newest row.
        tabs.getTabAt(0).view.performClick();
        // swipe still holds For You's layout, so the wait below watches the same spinner.
        changes[0] = 0;
        pull(forYou);
        assertTrue(AppRun.waitUntil(() -> changes[0] > 0 && !swipe.isRefreshing(), 10000));
        assertEquals(10, forYou.getAdapter().getItemCount());
    }

    @Test
    public void rowOpensItsArticleAndTheBridgeStoresALogin() throws Exception {
        // Each test has its own external storage here; the picture folder follows it, as the app sets it.
        ImageDownloader.saveDir = new File(Environment.getExternalStorageDirectory(), "worldnews/sharePic").getPath();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // At least two laid-out children are needed, because row 1 is read next.
        assertTrue(AppRun.waitUntil(() -> list(main, "0") != null && list(main, "0").getChildCount() > 1, 15000));
        RecyclerView forYou = list(main, "0");
        // With the list at its top, child 1 on screen shows adapter row 1, which is why the title
        // check below holds.
        WorldContentBean bean = ((WorldContListAdapterWorld) forYou.getAdapter()).getData().get(1);
        View row = forYou.getChildAt(1);
        assertEquals(bean.getTitle(), ((TextView) row.findViewById(R.id.tvListTitle)).getText().toString());
        row.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(bean.getContentUrl(), open.getStringExtra("content_link"));

        // The same intent carries content_link into the web screen, which loads it and shows the
        // fixed title.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView view = web.findViewById(R.id.webview);
        assertEquals(bean.getContentUrl(), shadowOf(view).getLastLoadedUrl());
        assertEquals("WorldNews", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The bridge object is the one the page reaches under the name android_js.
        Object js = shadowOf(view).getJavascriptInterface("android_js");
        call(js, "LoginSuccess", "5001", "tok-5001");
        assertEquals("5001", prefs.getUserID());
        assertEquals("tok-5001", prefs.getToken());
        // After the login, the header JSON the bridge gives the page carries the stored user id.
        assertTrue(((String) call(js, "setHeaderJson")).contains("\"user_id\":\"5001\""));
        assertTrue(((String) call(js, "StrategyConfig")).contains("events.html"));
        call(js, "toLogin");
        assertEquals("Log in", shadowOf(app).getNextStartedActivity().getStringExtra("KEY_FRAGMENT_TYPE"));
        // The last argument is the share type: 0 shares text only, and with no WhatsApp package
        // installed the bridge shows a toast instead.
        call(js, "shareWhatsapp", "http://share.example/a", "Read this", 0);
        assertEquals(app.getString(R.string.whats_app_not_installed), ShadowToast.getTextOfLatestToast());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        call(js, "shareWhatsapp", "http://share.example/a", "Read this", 0);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Text and link are joined with a newline in the send intent.
        assertEquals("Read this\nhttp://share.example/a", share.getStringExtra(Intent.EXTRA_TEXT));
        // Type 1 attaches the share-income picture that the strategy config names, as downloaded.
        File income = new File(ImageDownloader.saveDir, "share-income.png");
        // The picture is downloaded in the background, so the test waits until the file has
        // content before sharing with type 1.
        assertTrue(AppRun.waitUntil(() -> income.length() > 0, 10000));
        call(js, "shareWhatsapp", "http://share.example/a", "Read this", 1);
        // The picture goes out as a content URI, whose bytes must equal what the server serves.
        Uri picture = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream served = new URL(StandInServer.BASE + "/images/share-income/share-income.png").openStream()) {
            assertEquals("content", picture.getScheme());
            assertArrayEquals(served.readAllBytes(), app.getContentResolver().openInputStream(picture).readAllBytes());
        }
        // A folder among the pictures is passed over.
        assertTrue(new File(ImageDownloader.saveDir, "older").mkdir());
        // findShareFile returns null for a name with no matching picture file, even with a folder
        // present in the picture directory.
        assertNull(WhatsAppSharer.getInstance(web).findShareFile("share-none"));
        call(js, "backToApp");
        assertTrue(web.isFinishing());
    }

    @Test
    public void bottomBarFollowsTheStrategyConfigAndTheEventParts() {
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A guest gets two tabs and no event icon.
        assertTrue(AppRun.waitUntil(() -> barTitles(guest).size() == 2, 10000));
        assertEquals("[News, Profile]", barTitles(guest).toString());
        assertEquals(View.GONE, guest.findViewById(R.id.iv_svgimg).getVisibility());
        barTab(guest, 1).performClick();
        assertTrue(AppRun.waitUntil(() -> shownFragment(guest) instanceof MyFragmentWorld, 2000));
        barTab(guest, 0).performClick();
        assertTrue(AppRun.waitUntil(() -> shownFragment(guest) instanceof WorldHomeFragment, 2000));
        prefs.setRfReceiver(true);  // a tracked install referrer's flag also opens event mode
        // With this flag set, the reload below shows no award dialog; the member steps show the
        // award appears when it is unset.
        prefs.setRegisterAmountPicUrl(true);
        reloadConfig(guest);
        // The referrer flag alone gives the guest a third tab.
        assertEquals(3, barTitles(guest).size());
        prefs.setRfReceiver(false);

        // A member's session opens event mode: News, Event, Profile, the event icon and the award once.
        Map<String, String> login = new HashMap<>();
        login.put("user_name", "reader01");
        login.put("pass_word", "reader123");
        prefs.setToken(ApiClient.getService(app).userLogin(login).blockingFirst().getData().getToken());
        prefs.setRegisterAmountPicUrl(false);
        int dialogs = ShadowDialog.getShownDialogs().size();
        MainActivity member = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppRun.waitUntil(() -> barTitles(member).size() == 3, 10000));
        // The middle tab shows only an icon, so its joined text is empty.
        assertEquals("[News, , Profile]", barTitles(member).toString());
        // Exactly one new dialog appears, the award.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        Dialog award = ShadowDialog.getLatestDialog();
        // The register button closes the award and opens the login screen.
        award.findViewById(R.id.btnRegister).performClick();
        assertFalse(award.isShowing());
        assertEquals("Log in", shadowOf(app).getNextStartedActivity().getStringExtra("KEY_FRAGMENT_TYPE"));
        reloadConfig(member);
        // A reload with nothing reset shows no second award, because showing it once suppresses it
        // afterwards.
        assertEquals("shown once", dialogs + 1, ShadowDialog.getShownDialogs().size());
        // Clearing the flag again brings the award back on the next reload, so each of its buttons
        // can be tried.
        prefs.setRegisterAmountPicUrl(false);
        reloadConfig(member);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLogin).performClick();
        // The login button opens a web screen with web_type "4".
        assertEquals("4", shadowOf(app).getNextStartedActivity().getStringExtra("web_type"));
        prefs.setRegisterAmountPicUrl(false);
        reloadConfig(member);
        ShadowDialog.getLatestDialog().findViewById(R.id.imv_award_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        View event = member.findViewById(R.id.iv_svgimg);
        assertEquals(View.VISIBLE, event.getVisibility());
        event.performClick();
        Intent events = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), events.getComponent().getClassName());
        // The event icon opens the events page named in the strategy config.
        assertEquals("http://www.newsapi.example/pages/events.html", events.getStringExtra("content_link"));
        barTab(member, 2).performClick();
        assertTrue(AppRun.waitUntil(() -> shownFragment(member) instanceof MyFragmentWorld, 2000));
    }

    /** The list of the home page's channel with the given id, once it has an adapter. */
    static RecyclerView list(MainActivity main, String channelId) {
        // Returns null rather than failing until the page and its adapter exist, so polling
        // lambdas can call it repeatedly.
        Fragment page = page(main, channelId);
        if (page == null) return null;
        RecyclerView list = page.getView().findViewById(R.id.rv_content_list);
        return list.getAdapter() == null ? null : list;
    }

    /** The shown home page's fragment of the channel with the given id, once it has a view. */
    static Fragment page(MainActivity main, String channelId) {
        Fragment home = shownFragment(main);
        if (!(home instanceof WorldHomeFragment) || !home.isAdded()) return null;
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            // Only pages that already have a view count; channels are matched by the "chanel_id"
            // argument.
            if (page.getView() != null && channelId.equals(page.getArguments().getString("chanel_id"))) return page;
        }
        return null;
    }

    private static Fragment shownFragment(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
    }

    /** The storage answer reloads the strategy config, which rebuilds the bar. */
    private static void reloadConfig(MainActivity main) {
        // The first tab's view is kept so its replacement can be detected by identity.
        View first = barTab(main, 0);
        // Request code 1 with empty arrays is enough to start the config reload.
        main.onRequestPermissionsResult(1, new String[0], new int[0]);
        // A new tab view at index 0 means the bar was rebuilt from the new config.
        assertTrue(AppRun.waitUntil(() -> barTab(main, 0) != first, 10000));
    }

    /** A tab of the bar: the library's BottomNavigationTab (a class that is not public) in its tab row. */
    private static View barTab(MainActivity main, int index) {
        return ((ViewGroup) main.findViewById(BAR_ROW)).getChildAt(index);
    }

    private static List<String> barTitles(MainActivity main) {
        ViewGroup row = main.findViewById(BAR_ROW);
        List<String> titles = new ArrayList<>();
        // Each tab's visible texts are joined, so a tab with only an icon gives an empty string.
        for (int i = 0; i < row.getChildCount(); i++) titles.add(String.join("", AppRun.texts(row.getChildAt(i))));
        return titles;
    }

    /**
     * The id comes from the bottom navigation library's resources, as the bar's tab row is built
     * by that library.
     */
    private static final int BAR_ROW = com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container;

    /** A finger dragged slowly (no fling) over the view, between two fractions of its height. */
    private static void drag(View view, float from, float to) {
        // All events share one down time; positions are fractions of the view's height at its
        // horizontal middle.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.getHeight() * from, 0));
        // Ten steps 100 ms apart spread the drag over a second of event time, too slow to count as
        // a fling; step 10 is the release. From 0.2 to 0.9 the first step lands at 0.2 + 0.7 ×
        // 1/10 = 0.27 of the height.
        for (int i = 1; i <= 10; i++) {
            float y = view.getHeight() * (from + (to - from) * i / 10);
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, i < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    /** A pull on the list, down to the refresh listener's call. */
    private static SwipeRefreshLayout pull(RecyclerView list) throws Exception {
        // The list's direct parent must be its SwipeRefreshLayout, or the cast fails.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // Dragging from 0.2 to 0.9 of the height goes far enough to start a refresh, which the
        // next line requires.
        drag(swipe, 0.2f, 0.9f);
        assertTrue(swipe.isRefreshing());
        // The spinner tells its listener from View.onAnimationEnd, which Robolectric's view animations never call.
        Field circle = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
        circle.setAccessible(true);
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        // Ending the spinner's animation by hand lets the layout call its refresh listener now.
        end.invoke(circle.get(swipe));
        return swipe;
    }

    /** The list scrolled to its last row and a swipe up there, as a user ends at the bottom. */
    static void scrollToEnd(RecyclerView list) {
        // Jumps straight to the last row before any touch.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // A short looper run lets the jump be laid out before the drag.
        AppRun.waitUntil(() -> false, 200);
        // The upward drag at the bottom is what a user does there, and it gives the list a scroll
        // to react to, since a jump alone may not.
        drag(list, 0.8f, 0.3f);
        AppRun.waitUntil(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE, 3000);
    }

    /** What the page's call of a bridge method does (the bridge class is not public). */
    private static Object call(Object bridge, String name, Object... args) throws Exception {
        // getMethods lists public methods only, inherited ones included; the first with the name
        // is taken, without telling overloads apart.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name)) {
                // Needed because the bridge's class is not public, even though the method is.
                m.setAccessible(true);
                // Boxed arguments such as the share type are unboxed by invoke to match int
                // parameters.
                return m.invoke(bridge, args);
            }
        }
        // A wrong name fails the test with the method's name instead of quietly returning null.
        throw new NoSuchMethodException(name);
    }
}
