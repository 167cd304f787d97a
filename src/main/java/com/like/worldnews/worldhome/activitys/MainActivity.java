/*
 * Runs the app's main screen: a toolbar, a fragment container and a bottom navigation bar whose
 * tabs swap fragments by string tag. onCreate prepares the event animation and checks inbound and
 * deferred app links through the Facebook SDK. The WorldBaseActivity hook initViews builds the
 * presenters, starts a user-info load and shows the fragment named by the launch extra.
 * setupBottomNavigation decides from stored flags whether a middle event tab and the floating
 * event image appear, and onTabSelected maps bar positions back to fragment tags using the same
 * loggedIn field. EventBus messages can switch fragments, reload strategy config or deliver
 * channel lists, and onToolbarCreated adjusts the toolbar, search bar and event image to the
 * current fragment tag.
 */
package com.like.worldnews.worldhome.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import bolts.AppLinks;

import butterknife.BindView;
import butterknife.OnClick;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.github.ybq.android.spinkit.SpinKitView;
import com.like.worldnews.R;
import com.like.worldnews.common.bean.ChannelListBean;
import com.like.worldnews.model.event.RefreshEvent;
import com.like.worldnews.common.bean.SingleValueBean;
import com.like.worldnews.presenter.LinkPresenter;
import com.like.worldnews.presenter.ResultCallback;
import com.like.worldnews.presenter.StrategyPresenter;
import com.like.worldnews.channel.ChannelBaseView;
import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.util.AppUtils;
import com.like.worldnews.util.CommonUtils;
import com.like.worldnews.util.ImageLoader;
import com.like.worldnews.util.SnackbarUtils;
import com.like.worldnews.util.ToastUtils;
import com.like.worldnews.worldbase.WorldBaseActivity;
import com.like.worldnews.worldbase.WorldBaseFragment;
import com.like.worldnews.worldcommon.view.LayoutDialog;
import com.like.worldnews.worldmy.fragment.LoginFragmentWorld;
import com.like.worldnews.worldnet.worldnetbean.AppConfig;
import com.like.worldnews.worldnet.worldnetbean.UserBean;
import com.like.worldnews.worldsearch.activitys.WorldSearchActivity;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends WorldBaseActivity implements BottomNavigationBar.OnTabSelectedListener, ChannelBaseView {

    /**
     * Set in onCreate to the activity being created; this is separate from activityInstance, which
     * is set in initViews.
     */
    public static MainActivity instance;
    /**
     * Static, so it is shared by every MainActivity in the process; setupBottomNavigation clears
     * it the first time it hides the event image, and after that logged-in setups always show the
     * image.
     */
    public static boolean firstEventShown = true;
    /**
     * Public so other code can reach it; the UserBean event and permission result 1 both call
     * reloadStrategyConfig on it.
     */
    public StrategyPresenter strategyPresenter;
    /**
     * Written only by setupBottomNavigation. When true, an extra middle tab exists, which shifts
     * the profile tab from position 1 to 2 in onTabSelected().
     */
    public boolean loggedIn = false;
    /**
     * Created by showAwardDialog; stays null if that dialog was never shown.
     */
    LayoutDialog awardDialog;
    /**
     * Created in onCreate with a transparent background.
     */
    SVGAImageView placeholderSvga = null;
    private Toolbar toolbar;
    /**
     * Fragment tag read in initArguments, defaulting to "WorldNews", and passed by initViews to
     * navigateToTab.
     */
    private String fragmentType;
    private LinkPresenter linkPresenter;
    /**
     * One-shot flag. While true, the next replaceFragment skips the bottomNavigationBar.selectTab(0) branch, and
     * that call always clears it.
     */
    private boolean pendingTabSwitch = true;
    /**
     * Written by onToolbarCreated: true while the current tag is neither "WorldNews" nor "My".
     * setupBottomNavigation reads it to decide whether the event image starts hidden.
     */
    private boolean eventHidden = false;
    /**
     * Assigned in initViews, not onCreate. getCurrentActivity returns it.
     */
    private static MainActivity activityInstance;

    /**
     * Shared parser from SVGAParser, given this context in onCreate before loadEventAnimation
     * decodes with it.
     */
    SVGAParser svgaParser;
    @BindView(R.id.main_drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.main_bottom_bar)
    BottomNavigationBar bottomNavigationBar;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.relativenew)
    RelativeLayout relativenew;

    @Override
    public void onLoadComplete(int status) {
        super.onLoadComplete(status);
    }

    @Override
    public void showToast(String msg) {
        // Messages go to a snackbar anchored on the drawer layout rather than a toast.
        SnackbarUtils.make(this.drawerLayout, msg, 3).show();
    }

    @BindView(R.id.iv_svgimg)
    SVGAImageView iv_event;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.main_fragment)
    FrameLayout mainFragment;
    @BindView(R.id.main_appbar)
    View main_appbar;
    @BindView(R.id.spin_kit)
    SpinKitView spinKitView;

    @Override
    public View createContentView() {
        // Returns null; the layout is named by getLayoutId instead.
        return null;
    }

    /**
     * Starts the link check and registers the callback after it. Success clears the stored
     * deeplink flag; failure sets it again, so the next onCreate, which tests that flag, calls
     * this method once more.
     */
    private void handleDeepLink() {
        Log.e("InstallReferrer--Link", "facebookAeepLink--100");
        linkPresenter.checkLinkStatus();
        Log.e("InstallReferrer--Link", "facebookAeepLink--101");
        linkPresenter.setListener(new ResultCallback() {

            @Override
            public void onSuccess(String status) {
                Log.e("InstallReferrer--Link", "facebookAeepLink--102");
                AppPrefs.getInstance(MainActivity.this).setFanDeeplink(false);
            }

            @Override
            public void onFailure(String error) {
                Log.e("InstallReferrer--Link", "facebookAeepLink--103");
                AppPrefs.getInstance(MainActivity.this).setFanDeeplink(true);
            }
        });
    }

    /**
     * Null until some instance has run initViews.
     */
    public static MainActivity getCurrentActivity() {
        return activityInstance;
    }

    /**
     * Returns true when the stored deeplink flag is set, otherwise when the stored receiver flag
     * is set, otherwise only if AppConfig's open status equals 1. The first true check wins and
     * the later ones are not read.
     */
    private boolean isUserLoggedIn() {
        if (AppPrefs.getInstance(this).isFanDeeplink())
            return true;
        else if (AppPrefs.getInstance(this).isRfReceiver()) {
            return true;
        } else
            return 1 == AppConfig.getInstance().getOpenStatus(this);
    }

    /**
     * Decodes the bundled SVGA asset, then puts the result on iv_event and starts playback. A
     * decode error is ignored, so the image keeps whatever drawable it had.
     */
    private void loadEventAnimation() {
        svgaParser.decodeFromAssets("iv_events.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                iv_event.setImageDrawable(drawable);
                iv_event.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Adds or replaces nothing: it only looks up a fragment already in the manager under this tag
     * and makes it currentFragment, or null if none exists. It then reruns onToolbarCreated with
     * the stored toolbar.
     */
    private void showFragment(String fragmentTag) {
        currentFragment = (WorldBaseFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        onToolbarCreated(new ToolbarHolder(toolbar));
    }

    /**
     * Setting the flag first makes the replaceFragment call below skip the tab-0 resync, so the
     * launch tag is shown without moving the bar highlight.
     */
    private void navigateToTab(String fragmentTag) {
        pendingTabSwitch = true;
        replaceFragment(fragmentTag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Context context) {
        // On API 24+ it installs a VM policy built from an empty builder, so no VM checks or
        // penalties are configured.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        strategyPresenter = new StrategyPresenter(this);
        strategyPresenter.attachView(this);
        linkPresenter = new LinkPresenter(this);
        linkPresenter.attachView(this);
        strategyPresenter.loadUserInfo();
        // Must be set before navigateToTab, whose fragments may reach it through getCurrentActivity.
        activityInstance = this;
        navigateToTab(fragmentType);
    }

    /**
     * Stores the toolbar and sets visibility from the current fragment tag. For example, "My"
     * hides the toolbar but shows the bottom bar and relativenew, while search and tv_title are
     * hidden. "Log in" shows the toolbar title, hides the bottom bar and event image, and sets a
     * back icon.
     */
    @Override
    protected void onToolbarCreated(ToolbarHolder holder) {
        toolbar = holder.getToolbar();
        toolbar.setVisibility(View.VISIBLE);
        // 根据fragment 类型设置 Toolbar 标题
        holder.setTitle(getCurrentFragmentTag());
        // Only the "WorldNews" tag shows the search row and tv_title. Every other tag shows
        // relativenew instead.
        if (getCurrentFragmentTag().equals("WorldNews")) {
            findViewById(R.id.toolbar_title).setVisibility(View.GONE);
            bottomNavigationBar.setVisibility(View.VISIBLE);
            bottomNavigationBar.setEnabled(true);
            relativenew.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
        } else {
            // "My" hides the whole toolbar. Any other non-news tag keeps the toolbar and shows its
            // title view.
            if (getCurrentFragmentTag().equals("My")) {
                toolbar.setVisibility(View.GONE);
                bottomNavigationBar.setVisibility(View.VISIBLE);
                bottomNavigationBar.setEnabled(true);
            } else {
                findViewById(R.id.toolbar_title).setVisibility(View.VISIBLE);
            }
            relativenew.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
            tv_title.setVisibility(View.GONE);
        }
        if (getSupportActionBar() != null) {
            // 启用主页按钮
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // 处理 Toolbar 返回按钮点击事件
        if (getCurrentFragmentTag().equals("Log in") || getCurrentFragmentTag().equals("Feedback")) {
            bottomNavigationBar.setVisibility(View.GONE);
            toolbar.setNavigationIcon(R.mipmap.ic_nav_back);
            // The back action resets LoginFragmentWorld.hasResumed, then calls WorldBaseActivity's
            // onBackPressed directly.
            toolbar.setNavigationOnClickListener(v -> {
                LoginFragmentWorld.hasResumed = false;
                MainActivity.super.onBackPressed();
            });
        } else {
            toolbar.setNavigationIcon(null);
        }
        // The event image follows loggedIn only on the two tab-backed tags. eventHidden records
        // whether the current page hid it, for the next setupBottomNavigation.
        if (getCurrentFragmentTag().equals("WorldNews") || getCurrentFragmentTag().equals("My")) {
            if (loggedIn) {
                iv_event.setVisibility(View.VISIBLE);
            } else {
                iv_event.setVisibility(View.GONE);
            }
            eventHidden = false;
        } else {
            iv_event.setVisibility(View.GONE);
            eventHidden = true;
        }
    }

    /**
     * A null bundle throws inside the try and falls back to "WorldNews"; getString also returns
     * "WorldNews" when the key is absent. The register button in showAwardDialog relies on this to
     * open the activity on "Log in".
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public void initArguments(Bundle bundle) {
        try {
            fragmentType = bundle.getString("KEY_FRAGMENT_TYPE", "WorldNews");
        } catch (Exception e) {
            fragmentType = "WorldNews";
        }
    }

    @Override
    public void replaceFragment(String tag) {
        // Outside navigateToTab, a "WorldNews" request moves the bar highlight to tab 0. The false
        // argument keeps the bar from calling onTabSelected, which would replace the fragment a
        // second time.
        if (tag == "WorldNews" & !pendingTabSwitch) {
            bottomNavigationBar.selectTab(0, false);
        }
        // Cleared before delegating, so every later call, including those from onTabSelected and
        // EventBus strings, gets the resync check.
        pendingTabSwitch = false;
        super.replaceFragment(tag);
    }

    /**
     * Returns true on API levels below 23 or when read permission is already granted. Otherwise it
     * asks for read and write together with request code 1 and returns false; the answer arrives
     * in onRequestPermissionsResult.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = "android.permission.READ_EXTERNAL_STORAGE";
            int res = getPackageManager().checkPermission(permission, getPackageName());
            if (res != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                ActivityCompat.requestPermissions(this, permissions, 1);
                return false;
            }
            return true;
        }
        return true;
    }

    public void handleAppLinks() {
        // Reads any app-link target carried by the intent that started this activity.
        Uri targetUrl = AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
        String target = "targetUrl = = null ";
        // An inbound target sets the stored deeplink flag before handleDeepLink runs, so the flag
        // stays set until that check succeeds.
        if (targetUrl != null) {
            target = "App Link Target URL: " + targetUrl.toString();
            Log.e("InstallReferrer--Link", target);
            AppPrefs.getInstance(this).setFanDeeplink(true);
            handleDeepLink();
            target = "App Link Target URL 111: " + targetUrl.toString();
        }
        Log.e("InstallReferrer--Link", target);
        // The SDK is switched to auto-init and fully initialized before the deferred-link fetch
        // below.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        Log.e("InstallReferrer--Link", "facebookAeepLink000");

        // The completion handler repeats the inbound-link steps when deferred data has a target
        // URI. A null result or null URI is only logged.
        AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                Log.e("InstallReferrer--Link", "facebookAeepLink");
                try {
                    String target = "appLinkData == null";
                    if (appLinkData != null) {
                        Log.e("InstallReferrer--Link", "facebookAeepLink--1");
                        Uri targetUri = appLinkData.getTargetUri();
                        if (targetUri != null) {
                            Log.e("InstallReferrer--Link", "facebookAeepLink--2 :" + targetUri.toString());
                            AppPrefs.getInstance(MainActivity.this).setFanDeeplink(true);
                            handleDeepLink();
                            target = "facebookAeepLink--3 :" + targetUri.toString();
                        } else
                            target = "appLinkData.getTargetUri() == null";
                    }
                    Log.e("InstallReferrer--Link", target);
                } catch (Exception e) {
                    // Any exception from the deferred-link handling is only logged, never
                    // rethrown.
                    Log.e("InstallReferrer--Link", "facebookAeepLink--4");
                }
            }
        });
    }

    /**
     * Posts one RefreshEvent to all subscribers on the default bus, then shows a short snackbar on
     * the given view.
     */
    public void Refresh(View view) {
        EventBus.getDefault().post(new RefreshEvent());
        SnackbarUtils.makeSafe(view, "refresh ...", 1).show();
    }

    /**
     * Tab order must match onTabSelected(): logged in gives News(0), event(1), Profile(2); otherwise News(0),
     * Profile(1). The event tab has an empty title.
     */
    public void setupBottomNavigation() {
// 更新登录状态
        loggedIn = isUserLoggedIn();
        // The computed state is also saved to AppPrefs through setFlagEvent.
        AppPrefs.getInstance(this).setFlagEvent(loggedIn);
// 清除并重新配置导航栏
        bottomNavigationBar.clearAll();
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomNavigationBar.setInActiveColor(R.color.bottom_bar_inactive);
        bottomNavigationBar.setActiveColor(R.color.mainTheme);
        bottomNavigationBar.setBarBackgroundColor(R.color.bottom_bar_bg);
        bottomNavigationBar.setTabSelectedListener(this);
        // The bar is cleared again after its listener and colors are set, so items are added only
        // to an empty bar.
        bottomNavigationBar.clearAll();
// 定义导航项
        BottomNavigationItem itemNews = new BottomNavigationItem(R.drawable.ic_tab_news, R.string.tab_news);
        itemNews.setInactiveIconResource(R.drawable.ic_tab_news_inactive);
        itemNews.setActiveColorResource(R.color.tab_active);
        BottomNavigationItem itemProfile = new BottomNavigationItem(R.drawable.ic_tab_profile, R.string.tab_profile);
        itemProfile.setInactiveIconResource(R.drawable.ic_tab_profile_inactive);
        itemProfile.setActiveColorResource(R.color.tab_active);
// 未登录状态
        if (!loggedIn) {
            // Without the event tab the bar holds two items, News at 0 and Profile at 1.
            iv_event.setVisibility(View.GONE);
            bottomNavigationBar.addItem(itemNews);
        } else {
// 登录状态：中间加入活动页签
            bottomNavigationBar.addItem(itemNews);
            // The middle item has an icon and no label; onTabSelected does nothing for its
            // position 1.
            BottomNavigationItem itemEvent = new BottomNavigationItem(R.drawable.ic_tab_event, "");
            itemEvent.setActiveColorResource(R.color.event_tab_active);
            bottomNavigationBar.addItem(itemEvent);
            // The image starts hidden only when the current page had hidden it and this is the
            // first such case in the process; otherwise it is shown.
            if (eventHidden && firstEventShown) {
                iv_event.setVisibility(View.GONE);
                firstEventShown = false;
            } else {
                iv_event.setVisibility(View.VISIBLE);
            }
        }
        bottomNavigationBar.addItem(itemProfile);
        // Items must all be added before initialise builds the bar, with News at position 0
        // preselected.
        bottomNavigationBar.setFirstSelectedPosition(0);
        bottomNavigationBar.initialise();
        // Passes the fresh loggedIn value, so the award dialog can only appear when the event tab
        // exists.
        showAwardDialog(loggedIn);
    }

    /**
     * Maps positions by layout. Logged in: 0 goes to "WorldNews", 1 to nothing, 2 to "My". Logged
     * out: 0 goes to "WorldNews", 1 to "My". The "My" branches skip the replace when AppPrefs
     * already records "My" as the current tag.
     */
    @Override
    public void onTabSelected(int position) {
        if (loggedIn) {
            if (position == 0)
                replaceFragment("WorldNews");
            else if (position == 1) {
                // 活动页签不切换页面
            } else if (position == 2) {
                String currentFragment = AppPrefs.getInstance(this).getCurrentFragmentTag();
                if (!currentFragment.equals("My")) {
                    replaceFragment("My");
                }
            }
        } else {
            if (position == 0)
                replaceFragment("WorldNews");
            else if (position == 1) {
                String currentFragment = AppPrefs.getInstance(this).getCurrentFragmentTag();
                if (!currentFragment.equals("My")) {
                    replaceFragment("My");
                }
            }
        }
    }

    /**
     * Unselect and reselect both reset the event image to match loggedIn, and neither changes the
     * fragment.
     */
    @Override
    public void onTabUnselected(int row) {
        iv_event.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTabReselected(int row) {
        iv_event.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void showUserInfo(UserBean userBean) {

    }

    /**
     * Forwards results to the fragment tagged "Log in" only when that fragment exists and data is
     * not null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment loginFragment = getSupportFragmentManager().findFragmentByTag("Log in");
        if (data != null && !"".equals(data) && loginFragment != null) {
            loginFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_svgimg:
                // Without valid data the tap only shows a network-error toast and returns before
                // the slide transition.
                if (!AppUtils.hasValidData()) {
                    ToastUtils.showToast(this, getResources().getString(R.string.network_error));
                    return;
                }
                String url = AppConfig.getInstance().getEventsUrl(getApplicationContext());
                // A blank events URL also returns early, so the tap does nothing.
                if (CommonUtils.isBlank(url)) {
                    return;
                }
                // Opens the events URL in the app's web view with the "title_hide" and "3"
                // arguments; the award dialog's login button passes "4" instead.
                AppUtils.openWebView(this, url, "title_hide", "3");
                break;

            case R.id.ll_search:
                startActivity(new Intent(this, WorldSearchActivity.class));
                break;

            // Unknown ids return here, so the slide transition below runs only after one of the
            // two launches above.
            default:
                return;
        }
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Prepares the event animation, runs the stored and inbound deep-link checks, then logs a
     * fixed add-to-cart app event.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set after super.onCreate, so anything the base class runs during its onCreate sees the
        // previous value.
        instance = this;

        placeholderSvga = new SVGAImageView(this);
        placeholderSvga.setBackgroundColor(getResources().getColor(R.color.transparent));
        svgaParser = SVGAParser.Companion.shareParser();
        svgaParser.init(this);
        loadEventAnimation();
        // linkPresenter is created only in initViews, so these calls are skipped while it is still
        // null.
        if (linkPresenter != null)
            linkPresenter.requestDeepLinkConfig(MainActivity.this);
        // A deeplink flag left set by an earlier failed check triggers handleDeepLink again here.
        if (AppPrefs.getInstance(this).isFanDeeplink())
            handleDeepLink();
        if (linkPresenter != null)
            linkPresenter.sendReferrerIfNeeded();

        handleAppLinks();

        // Logs fb_mobile_add_to_cart with value 54.23 and fixed currency, content type and content
        // id parameters on every creation of this activity.
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        Bundle params = new Bundle();
        params.putString("fb_currency", "USD");
        params.putString("fb_content_type", "product");
        params.putString("fb_content_id", "HDFU-8452");

        logger.logEvent("fb_mobile_add_to_cart", 54.23, params);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the default bus so the subscriber methods below stop receiving after
        // destroy.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Channel lists posted on the bus are handed, on the main thread, to onChannelsLoaded as main
     * and extra lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelListBean channelListBean) {
        onChannelsLoaded(channelListBean.getChanelBeanList(), channelListBean.getMoreChanelBeanList());
    }

    /**
     * A posted UserBean reloads strategy config and then checks storage permission, which may
     * prompt the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserBean userBean) {
        strategyPresenter.reloadStrategyConfig();
        checkStoragePermission();
    }

    /**
     * Any String posted on the default bus is treated as a fragment tag and passed to
     * replaceFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String fragmentTag) {
        replaceFragment(fragmentTag);
    }

    /**
     * Acts only on non-null values containing "MSG_CURRENT". For example, "MSG_CURRENT_TRENDING"
     * shows the bottom bar, sets the event image from loggedIn, then selects the existing
     * "WorldNews" fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SingleValueBean event) {
        if (event == null) return;
        if (event.getValue() == null) return;
        String eventValue = event.getValue();
        if (eventValue.contains("MSG_CURRENT")) {
            String currentTag = "WorldNews";
            bottomNavigationBar.setVisibility(View.VISIBLE);
            if (loggedIn) {
                iv_event.setVisibility(View.VISIBLE);
            } else {
                iv_event.setVisibility(View.GONE);
            }
            // Matching here is exact. A value containing "MSG_CURRENT" that is not listed still
            // changes the bar and image visibility above, then returns without switching.
            switch (eventValue) {
                case "MSG_CURRENT_MY":
                    currentTag = "My";
                    break;

                case "MSG_CURRENT_LOGIN":
                    currentTag = "Log in";
                    break;

                case "MSG_CURRENT_HOME":
                    currentTag = "WorldNews";
                    break;

                case "MSG_CURRENT_TRENDING":
                    currentTag = "WorldNews";
                    break;
                default:
                    return;
            }
            // Uses showFragment, so the tag must already be in the fragment manager; no fragment
            // is created here.
            showFragment(currentTag);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 1 is the one used by checkStoragePermission. Config is reloaded whatever the
            // user answered.
            case 1:
                strategyPresenter.reloadStrategyConfig();
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the field of the same name. The dialog needs both loggedIn true and
     * the stored shown flag false.
     */
    private void showAwardDialog(final boolean loggedIn) {

        if (!AppPrefs.getInstance(this).isRegisterAmountPicUrl() && loggedIn) {
            awardDialog = new LayoutDialog(this, R.style.award_dialog, R.layout.dialog_award);
            awardDialog.show();
            awardDialog.setCanceledOnTouchOutside(true);
            final ImageView imageView = awardDialog.findViewById(R.id.imv_bonus);
            final Button btnRegister = awardDialog.findViewById(R.id.btnRegister);
            final Button btnLogin = awardDialog.findViewById(R.id.btnLogin);
            final ImageView cancel = awardDialog.findViewById(R.id.imv_award_cancel);
            ImageLoader.loadImage(this, AppConfig.getInstance().getAward_amount_pic_url(this), imageView);
            // The shown flag is stored as soon as the dialog opens, so it appears at most once
            // even if the user never presses a button.
            AppPrefs.getInstance(this).setRegisterAmountPicUrl(true);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (awardDialog != null)
                        awardDialog.dismiss();
                }
            });

            // Login opens the events URL in the web view with argument "4", then dismisses the
            // dialog.
            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openWebView(MainActivity.this, AppConfig.getInstance().getEventsUrl(MainActivity.this), "title_hide", "4");
                    awardDialog.dismiss();
                }
            });

            // Register starts a new MainActivity whose KEY_FRAGMENT_TYPE is "Log in".
            // initArguments and initViews in that instance then navigate straight to the login
            // fragment.
            btnRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                    Bundle extras = new Bundle();
                    extras.putString("KEY_FRAGMENT_TYPE", "Log in");
                    intent.putExtras(extras);
                    startActivity(intent);
                    awardDialog.dismiss();
                }
            });
        }
    }
}
