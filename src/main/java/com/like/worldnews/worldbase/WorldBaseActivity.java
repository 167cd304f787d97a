/*
 * Base activity that hosts fragments from FragmentFactory in a container keyed by tag, and handles
 * the toolbar, the double-back exit and window setup. switchFragmentWithArgs hides the previous
 * fragment and shows or adds the next one, falling back to replaceFragmentWithArgs when there is
 * no previous fragment. Each path then calls onToolbarCreated so subclasses can adjust the
 * toolbar. Both paths first call initFragmentManager, which opens a fresh transaction that is
 * committed once. onCreate lets the subclass read extras, registers with EventBus and BusManager,
 * sets and binds the content view, and records the screen size in AppPrefs.
 */
package com.like.worldnews.worldbase;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.like.worldnews.R;
import com.like.worldnews.channel.ChannelInfoView;
import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.util.AdUtils;
import com.like.worldnews.util.BusManager;
import com.like.worldnews.worldcommon.view.ExitDialog;
import com.like.worldnews.worldmy.fragment.LoginFragmentWorld;
import com.like.worldnews.worldnet.worldnetbean.ChanelBean;
import com.lannevik.admp.ads.AdManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class WorldBaseActivity extends RxAppCompatActivity implements ChannelInfoView, View.OnClickListener {
    /**
     * The fragment last shown through switchFragment or replaceFragment. getCurrentFragmentTag and
     * onBackPressed compare against it.
     */
    public WorldBaseFragment currentFragment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private FragmentManager fragmentManager;
    /**
     * Replaced by initFragmentManager at the start of each switch or replace, so each transaction
     * is filled and committed once.
     */
    private FragmentTransaction transaction;
    /**
     * Kept equal to the back-stack entry count by the listener that initFragmentManager adds.
     */
    private int backStackCount;
    private WorldBaseFragment lastFragment;
    private boolean fixStatusBar = true;
    /**
     * Static, so the first-back-press state is shared by every instance of every subclass. The
     * timer task sets it back to false 2 seconds after it is armed.
     */
    private static Boolean backPressedOnce = false;
    /**
     * One Timer per activity; each first back press schedules another reset task on it.
     */
    private final Timer exitTimer = new Timer();
    private boolean isLandscape;

    protected abstract int getLayoutId();

    protected abstract void initArguments(Bundle savedInstanceState);

    protected abstract void initViews(Context context);

    protected abstract View createContentView();

    /**
     * Falls back to the fixed tag 'WORLDNEWS' while no fragment is current.
     */
    protected String getCurrentFragmentTag() {
        if (currentFragment != null) {
            return currentFragment.getTag();
        }
        return "WORLDNEWS";
    }

    public void switchFragment(String tag, boolean shouldAddToBackStack) {
        switchFragmentWithArgs(tag, shouldAddToBackStack, null);

    }


    /**
     * Returns at once when the requested tag is already shown. Otherwise it reuses a fragment
     * found by that tag, or gets a new one from FragmentFactory; if that yields null, nothing
     * changes. Given args replace the fragment's arguments. With shouldAddToBackStack, the tag is
     * also used as the back-stack entry name.
     */
    public void switchFragmentWithArgs(String tag, boolean shouldAddToBackStack, Bundle args) {

        initFragmentManager();
        // The assignment inside the condition stores the outgoing fragment as lastFragment before
        // the tag test. It runs only when a current fragment with a tag exists, so otherwise
        // lastFragment keeps its earlier value.
        if (currentFragment != null && currentFragment.getTag() != null && (lastFragment = currentFragment).getTag().equals(tag))
            return;
        currentFragment = (WorldBaseFragment) fragmentManager.findFragmentByTag(tag);


        if (currentFragment == null) {
            currentFragment = FragmentFactory.createFragment(tag);

        }

        if (currentFragment == null) return;
        if (args != null) currentFragment.setArguments(args);
        if (fragmentManager == null) {


            fragmentManager = getSupportFragmentManager();
        }
        if (transaction == null) {


            transaction = fragmentManager.beginTransaction();
        }

        if (shouldAddToBackStack) {
            transaction.addToBackStack(tag);

        }
        // When there is a previous fragment, the old one is hidden and the new one is shown, or
        // added to fl_fragment on first use, so both keep their views and state.
        // commitAllowingStateLoss lets the switch go through even after the activity state is
        // saved.
        if (lastFragment != null) {
            if (currentFragment.isAdded()) {
                transaction.hide(lastFragment).show(currentFragment).commitAllowingStateLoss();
            } else {
                transaction.hide(lastFragment).add(R.id.fl_fragment, currentFragment, tag).commitAllowingStateLoss();

            }
        } else if (args != null) {
            // replaceFragment builds a new instance from FragmentFactory, so a fragment found by
            // tag above is not reused here; the args are handed on to that instance.
            replaceFragmentWithArgs(tag, args);
        } else {
            replaceFragment(tag);
        }
        try {
            onToolbarCreated(new ToolbarHolder(toolbar));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void replaceFragment(String tag) {
        replaceFragmentWithArgs(tag, null);
    }

    /**
     * Always builds a new fragment from FragmentFactory and replaces the container's contents with
     * a fade. A Bundle with 'detail' set to true routes the fragment to detail_content instead of
     * fl_fragment; without data, no arguments are set. invalidateOptionsMenu then has the system
     * rebuild the menu.
     */
    public void replaceFragmentWithArgs(String tag, Bundle data) {
        initFragmentManager();
        currentFragment = FragmentFactory.createFragment(tag);

        int containerViewId = R.id.fl_fragment;
        if (data != null) {
            currentFragment.setArguments(data);
            containerViewId = data.getBoolean("detail", false) ? R.id.detail_content : R.id.fl_fragment;
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        transaction.replace(containerViewId, currentFragment, tag);
        transaction.commitAllowingStateLoss();
        try {
            onToolbarCreated(new ToolbarHolder(toolbar));
        } catch (Exception e) {
            e.printStackTrace();

        }
        invalidateOptionsMenu();
    }


    /**
     * Wraps the bound toolbar for onToolbarCreated. setTitle writes into the child view R.id.title
     * rather than the Toolbar's own title, which onCreate clears.
     */
    public static class ToolbarHolder {

        private final Toolbar toolbar;

        public ToolbarHolder(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        public Toolbar getToolbar() {
            return toolbar;
        }

        public void setTitle(String title) {
            TextView tvTitle = toolbar.findViewById(R.id.title);
            tvTitle.setText(title);
        }
    }

    /**
     * Empty hook called after each switch or replace; the callers catch and print any exception an
     * override throws.
     */
    protected void onToolbarCreated(ToolbarHolder holder) {

    }


    protected void onChannelsLoaded(List<ChanelBean> myChannels, List<ChanelBean> otherChannels) {

    }

    /**
     * Outside the 'WorldNews' and 'My' fragments, back uses the default handling. On those two
     * pages, the first press shows a tap-to-exit toast and arms backPressedOnce for 2 seconds. A
     * second press within that time may load an exit interstitial and shows ExitDialog centred on
     * the decor view. In landscape, a first press neither arms the flag nor shows the toast.
     */
    @Override
    public void onBackPressed() {


        try {

            // fragmentManager stays null until the first switch or replace, and while it is null
            // both tests are false.
            boolean isWorldPage = fragmentManager != null && currentFragment == fragmentManager.findFragmentByTag("WorldNews");
            boolean isMyPage = fragmentManager != null && currentFragment == fragmentManager.findFragmentByTag("My");
            if (isWorldPage == false && isMyPage == false) {
                super.onBackPressed();
            } else {

                if (backPressedOnce) {

                    if (AdUtils.shouldShowInterstitial(this))
                        AdManager.getInstance(this).loadInterstitial(this, "exit_app_screen", "InterstitialAd");

                    PopupWindow popUp = new ExitDialog(this, new ExitPopupListener());

                    //display the popup window
                    if (getWindow().getDecorView() != null && getWindow().getDecorView().isAttachedToWindow())
                        popUp.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                } else {
                    if (!isLandscape) {
                        backPressedOnce = true;
                        Toast.makeText(getBaseContext(), R.string.tap_to_exit, Toast.LENGTH_SHORT).show();
                        final TimerTask exitTask = new TimerTask() {
                            @Override
                            public void run() {
                                backPressedOnce = false;
                            }
                        };
                        exitTimer.schedule(exitTask, 2000);
                    }
                }

                // Resets the static LoginFragmentWorld.hasResumed on every back press on the 'My'
                // page.
                if (isMyPage)
                    LoginFragmentWorld.hasResumed = false;

            }
            // The transition is applied on every path, including the ones that stay on the page.
            overridePendingTransition(R.anim.trans_up_in, R.anim.trans_right_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape state is updated only on configuration changes, so it starts false whatever
        // the orientation at creation.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before any view exists, and the extras may be null.
        initArguments(getIntent().getExtras());
        EventBus.getDefault().register(this);

        // A subclass may supply its own view; getLayoutId is inflated, with no parent, only when
        // createContentView returns null.
        View contentView = createContentView();
        BusManager.getInstance().register(this);

        if (contentView == null) {
            contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        }
        // fixStatusBar is true and nothing in this class changes it, so the status-bar colour is
        // reset on every create.
        if (fixStatusBar) resetStatusBarColor();

        setContentView(contentView);
        // Binding must follow setContentView so the generated binding can find R.id.toolbar among
        // the window's views; setSupportActionBar then uses that toolbar.
        ButterKnife.bind(this);

        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }

        initViews(this);
        Point size = new Point();
        // getSize fills the display size in pixels. Point.toString gives text such as Point(1080,
        // 1920), which is what gets stored.
        getWindowManager().getDefaultDisplay().getSize(size);

        AppPrefs.getInstance(getApplicationContext()).setResolution(size.toString());

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE); //禁止截屏


    }

    /**
     * Takes the screen out of BusManager; the subclass that subscribes unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusManager.getInstance().unregister(this);
    }

    @Subscribe
    public void onEvent(final String event) {


    }


    /**
     * Starts a fresh transaction for the caller to fill and commit. The listener copies the
     * back-stack entry count into backStackCount on each change.
     */
    private void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                backStackCount = fragmentManager.getBackStackEntryCount();

            }
        });


    }


    /**
     * Returns true so the menu is displayed; no items are added here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;

    }

    /**
     * On API 24 and later, reflects into the internal DecorView class to set its semi-transparent
     * status-bar colour to transparent. Any failure, such as a missing field, is ignored silently.
     */
    private void resetStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                if (getWindow() == null || getWindow().getDecorView() == null) {
                    return;
                }
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onLoadComplete(int status) {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Click handler given to ExitDialog; it releases ads through AdManager and clears BusManager.
     */
    private class ExitPopupListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {


            AdManager.getInstance(WorldBaseActivity.this).clearAds();

            BusManager.getInstance().clear();
        }
    }
}
