/*
 * Shows the "My" tab: the user's name and avatar, the cache size, the app version, and entries for
 * profile, feedback, cache clearing and the privacy statement. Views are bound in onCreateView and
 * released in onDestroyView, and initView fills in the cache size and version. Each onResume calls
 * refresh, which reloads the user info and resets the click throttle. onClick handles the cache
 * and privacy entries at once. Every other entry must first pass the one-second click interval and
 * a login check. Those that pass then open the matching activity.
 */
package com.like.worldnews.worldmy.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.like.worldnews.R;
import com.like.worldnews.presenter.LinkPresenter;
import com.like.worldnews.channel.ChannelBaseView;
import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.util.AdUtils;
import com.like.worldnews.util.CacheUtils;
import com.like.worldnews.util.ImageLoader;
import com.like.worldnews.util.Logger;
import com.like.worldnews.util.CommonUtils;
import com.like.worldnews.util.ToastUtils;
import com.like.worldnews.util.AppUtils;
import com.like.worldnews.worldbase.WorldBaseFragment;
import com.like.worldnews.worldcommon.view.ItemView;
import com.like.worldnews.worldcommon.view.WorldNImgView;
import com.like.worldnews.worldmy.activitys.WorldCompleteActivity;
import com.like.worldnews.worldmy.activitys.WorldFeedbookActivity;
import com.lannevik.admp.ads.AdManager;

import java.util.Calendar;

public class MyFragmentWorld extends WorldBaseFragment implements ChannelBaseView {

    /**
     * Created in initView and attached with this fragment as its ChannelBaseView.
     */
    private LinkPresenter presenter;

    @BindView(R.id.my_header_avatar)
    WorldNImgView myHeaderAvatar;
    @BindView(R.id.my_header_name)
    TextView myHeaderName;
    @BindView(R.id.my_item_feed_back)
    ItemView myItemFeedBack;
    @BindView(R.id.ll_my)
    RelativeLayout ll_my;
    @BindView(R.id.nsv_layout)
    NestedScrollView nsvLayout;
    @BindView(R.id.complete_material)
    ItemView completeMaterial;
    @BindView(R.id.set_cache)
    ItemView set_cache;
    @BindView(R.id.privacy)
    ItemView privacy;
    @BindView(R.id.ll_verison)
    ItemView ll_verison;

    /**
     * Time in milliseconds of the last throttled click, set whether or not that click was let
     * through; 0 lets the next click pass at once.
     */
    private long lastClickTime = 0;

    Unbinder unbinder2;



    /**
     * Strictly greater than the interval: with lastClickTime 5000, a click at 5800 gives 800 and
     * is dropped, while one at 6001 gives 1001 and passes.
     */
    private boolean isIntervalElapsed(long currentClickTime) {
        return currentClickTime - lastClickTime > MIN_CLICK_INTERVAL;
    }

    /**
     * In milliseconds; read through isIntervalElapsed.
     */
    private long MIN_CLICK_INTERVAL = 1000;//最小点击间隔

    /**
     * Deletes the contents of the app's cache directory, then recomputes the size so the entry
     * shows the emptied figure.
     */
    private void clearCache() {
        //清除静态文件缓存
        CacheUtils.clearDir(getAppContext().getCacheDir().getPath());
        updateCacheSize();
    }

    private void refresh() {
        refreshLoginState();//登录状态刷新
    }

    /**
     * Any failure while measuring or writing is only printed, so the entry keeps whatever text it
     * had.
     */
    private void updateCacheSize() {
        try {
            set_cache.getDescView().setText(CacheUtils.getCacheSize(getAppContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * User info is written first, so the logged-out branch below can overwrite it with an empty
     * avatar and a login prompt.
     */
    private void refreshLoginState() {
        refreshUserInfo();

        // Without this reset, a click made just before leaving the screen could make the first tap
        // after coming back fall inside the interval and be ignored.
        lastClickTime = 0;  //要让登录的时候可以点击
        if (!AppUtils.hasValidData()) {
            ImageLoader.loadImage(getContext(), "", myHeaderAvatar);
            myHeaderName.setText("Please Login");
        }
    }

    /**
     * Falls back to the user name when the nickname is blank. For example, nickname "" with user
     * name "amy" shows "amy".
     */
    private void refreshUserInfo() {
        AppPrefs preferences = AppPrefs.getInstance(getContext());
        // myHeaderName is null while views are unbound, because unbind clears it.
        if (myHeaderName != null) {
            myHeaderName.setText(CommonUtils.isBlank(preferences.getNickName()) ? preferences.getUserName() : preferences.getNickName());
        }
        ImageLoader.loadImage(getContext(), preferences.getUserAvatar(), myHeaderAvatar);
    }

    /**
     * If the package lookup fails, the entry shows just "v".
     */
    private void showVersionName() {
        String versionName = "";
        try {
            versionName = getAppContext()
                    .getPackageManager()
                    .getPackageInfo(getAppContext().getPackageName(), 0)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ll_verison.getDescView().setText("v" + versionName);
    }


    /**
     * Also refreshes the header each time the tag is requested, as a side effect.
     */
    @Override
    public String getEventTag() {
        refreshUserInfo();
        return "MSG_CURRENT_MY";
    }

    /**
     * Hides the loading indicator as a side effect of reporting the layout.
     */
    @Override
    public int getLayoutId() {
        showLoading(false);
        return R.layout.fragment_my;
    }

    @Override
    protected void initData(Activity activity) {

    }


    @Override
    protected void initView() {
        presenter = new LinkPresenter(getContext());
        presenter.attachView(this);

        updateCacheSize();
        showVersionName();
    }


    /**
     * All six ids also get debounced listeners in the view binding that forward here.
     */
    @OnClick({R.id.ll_my, R.id.my_header_avatar, R.id.my_item_feed_back, R.id.complete_material, R.id.set_cache, R.id.privacy})
    public void onClick(View v) {

        // The cache and privacy entries return before the throttle and login check, so they work
        // when logged out and do not move lastClickTime.
        if (v.getId() == R.id.set_cache) {
            new AlertDialog.Builder(getContext()).setTitle(R.string.tips).setMessage(R.string.confirm_clean_cache).setNegativeButton(R.string.Cancel, null).setPositiveButton(R.string.clear, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    clearCache();
                }
            }).show();
            return;
        } else if (v.getId() == R.id.privacy) {
            showPrivacyDialog();
            return;
        }


        // lastClickTime is stored before the result is used, so a burst of taps keeps pushing the
        // window forward. With taps at 0, 600 and 1200 ms after a pass, only the first passes.
        long currentClickTime = Calendar.getInstance().getTimeInMillis();
        boolean isIntervalElapsed = isIntervalElapsed(currentClickTime);
        lastClickTime = currentClickTime;

        if (!isIntervalElapsed) {
            return;
        }
        // Every remaining entry needs a login; otherwise the user is switched to the login
        // fragment.
        if (!isLoggedIn()) {
            switchToFragment("Log in");
            return;
        }

        Intent intent;
        switch (v.getId()) {
            case R.id.ll_my:
            case R.id.my_header_avatar:
                if (isLoggedIn()) {
                    intent = new Intent(getContext(), WorldCompleteActivity.class);
                    startActivity(intent);
                } else {
                    switchToFragment("Log in");
                }
                break;
            case R.id.complete_material:
                intent = new Intent(getAppContext(), WorldCompleteActivity.class);
                startActivity(intent);
                break;
            case R.id.my_item_feed_back:
                // Feedback opens only with a network connection; otherwise a network-error toast
                // is shown.
                if (AppUtils.isNetworkAvailable()) {
                    if (getContext() != null) {
                        startActivity(new Intent(getContext(), WorldFeedbookActivity.class));
                        // The slide animation applies only when there is a host activity to run
                        // it.
                        if (!AppUtils.isEmpty(getActivity())) {
                            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                    }
                } else {
                    //没网络
                    ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.network_error));
                }
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.error("ADtestLOG:::", "onCreate---my");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has inflated the layout, since binding needs the inflated
        // view tree.
        unbinder2 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.info("on--My----onDestroyView");
        // Clears the bound view fields and click listeners, so no view may be touched after this
        // until the next onCreateView.
        unbinder2.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this tab as the current one before refreshing the header.
        AppPrefs.getInstance(getActivity()).setCurrentFragmentTag("My");
        refresh();
    }


    @Override
    public void onStart() {
        super.onStart();
        com.lannevik.admp.ads.Logger.log("isShowScreenAd", "MyFragmentWorld-- 1 ");
        // The interstitial under the "my_screen" placement is requested only when AdUtils allows
        // it, checked on every start.
        if (AdUtils.shouldShowScreenAd(getContext())) {
            com.lannevik.admp.ads.Logger.log("isShowScreenAd", "MyFragmentWorld-- 2 ");
            AdManager.getInstance(getContext()).loadInterstitial(getContext(), "my_screen", "InterstitialAd");
        }
    }

    /**
     * Shows the privacy page in a WebView inside an alert dialog with cancel and agree buttons.
     */
    private void showPrivacyDialog() { // 私有条约对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("WorldNews Privacy Statement");
        WebView webView = new WebView(getContext());
        webView.loadUrl("http://www.privacy-host.example/privacy.html ");

        final WebSettings set = webView.getSettings();
        // Wide viewport plus overview mode zooms the page out to fit the dialog's width.
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder sBuilder = new AlertDialog.Builder(getActivity());
                sBuilder.setMessage(getResources().getString(R.string.network_is_not_private));
                sBuilder.setPositiveButton(getResources().getString(R.string.sq_ensure), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                });
                sBuilder.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                sBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                AlertDialog dialog = sBuilder.create();
                // Skips showing the prompt if the host activity is finishing.
                if (!getActivity().isFinishing()) {
                    dialog.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        builder.setView(webView);
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("agree", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
}
