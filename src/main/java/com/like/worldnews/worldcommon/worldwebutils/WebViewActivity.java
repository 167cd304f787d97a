/*
 * Shows one web page, taken from the content_link extra, in a WebView with a title bar, an offline
 * empty view and a JavaScript bridge named android_js. onCreate binds the views, reads the extras,
 * and loads either the page or the empty view, then wires the back arrow and the retry tap. When a
 * web_type extra is given, it also reports that type through WebPresenter and requests
 * interstitial and banner ads. backCount is shared by link navigation and both back paths, and it
 * decides when the type-3 navigation interstitial is requested.
 */
package com.like.worldnews.worldcommon.worldwebutils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.like.worldnews.R;
import com.like.worldnews.channel.ChannelBaseView;
import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.util.AdUtils;
import com.like.worldnews.util.AppUtils;
import com.like.worldnews.util.BusManager;
import com.like.worldnews.util.CommonUtils;
import com.like.worldnews.util.WhatsAppSharer;
import com.like.worldnews.worldcommon.view.WorldEmptyView;
import com.like.worldnews.worldhome.activitys.MainActivity;
import com.like.worldnews.worldnet.worldnetbean.AppConfig;
import com.lannevik.admp.ads.AdManager;
import com.lannevik.admp.ads.Logger;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class WebViewActivity extends RxAppCompatActivity implements ChannelBaseView {

    /**
     * Created in onCreate with this activity attached as its view; it is used once, to report
     * webType.
     */
    private WebPresenter presenter;
    private String contentUrl;
    /**
     * Read from the web_type extra; it decides whether the report and ads run, and the value "3"
     * enables the navigation interstitial.
     */
    private String webType;

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.ic_back)
    ImageView ic_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_layout)
    LinearLayout title_layout;

    @BindView(R.id.empty_view)
    WorldEmptyView emptyView;

    @BindView(R.id.top_banner)
    LinearLayout topBannerLayout;
    @BindView(R.id.down_banner)
    LinearLayout downBannerLayout;

    String defaultUrl = "http://api.portal.example";
    /**
     * Rises to 1 on the first link followed in a type-3 page and drops by one on every back
     * action, so it can go negative. For example, a back press at 0 gives -1, and the next link
     * then triggers no ad because only 0 qualifies.
     */
    private int backCount = 0;
    private String webTitle = "WorldNews";

    /**
     * Also serves as the retry path from the empty view, so each successful retry reconfigures the
     * WebView and reloads contentUrl.
     */
    private void loadContentOrEmpty() {
        if (!AppUtils.isNetworkAvailable()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            loadWebPage();
        }
    }

    private void loadWebPage() {
        // Settings are applied before loadUrl so that the first load already runs with JavaScript
        // and DOM storage on.
        configureWebSettings(webView.getSettings());
        webView.loadUrl(contentUrl);
        webView.addJavascriptInterface(new JsInterface(), "android_js");
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            // Every SSL error is put to the user in a dialog, and however the dialog is closed,
            // the handler is cancelled.
            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                builder.setMessage(getResources().getString(R.string.sslMsg));
                builder.setPositiveButton(getResources().getString(R.string.continu), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // An untrusted page is never loaded: going on leaves it out.
                        sslErrorHandler.cancel();
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sslErrorHandler.cancel();
                    }
                });

                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only the back key's release is consumed, cancelling the handler before
                        // the dialog closes; other keys fall through.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            sslErrorHandler.cancel();
                            dialog.dismiss();
                            return true;
                        } else {
                            return false;
                        }
                    }
                });

                final AlertDialog dialog = builder.create();
                // Showing a dialog on a finishing activity would fail, so it is skipped in that
                // case.
                if (!WebViewActivity.this.isFinishing()) {
                    dialog.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Worked case for type 3 with backCount at 0: the first link sets it to 1 and
                // requests events_two_screen if ads are allowed, and later links see 1 and skip.
                if (backCount == 0) {
                    if ("3".equals(webType)) {
                        backCount++;
                        if (AdUtils.isAdAllowed(WebViewActivity.this)) {
                            AdManager.getInstance(WebViewActivity.this).loadInterstitial(WebViewActivity.this, "events_two_screen", "InterstitialAd");
                        }
                    }
                }
                // The default returns false, so the WebView loads the URL itself.
                return super.shouldOverrideUrlLoading(view, url);

            }
        });
    }

    private void bindListeners() {
        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed: it steps back in WebView history when possible, otherwise
                // it finishes with the reverse slide animation.
                backCount--;
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    WebViewActivity.this.finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadContentOrEmpty();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        // Network images load along with the page.
        webSettings.setBlockNetworkImage(false);
        //显示放大缩小，用双指缩放
        webSettings.setBuiltInZoomControls(true);
        //隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);
        //支持放大缩小
        webSettings.setSupportZoom(true);
        webSettings.setGeolocationEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Together with the wide viewport, pages are laid out at their own width and zoomed out to
        // fit the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Decremented even when this press closes the activity.
        backCount--;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.active_askone_basic);
        WebView.setWebContentsDebuggingEnabled(true);

        BusManager.getInstance().register(this);
        // block screenshots of this window
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        ButterKnife.bind(this);
        // getExtras() must not be null, so the activity has to be started with at least one extra
        // or this line throws.
        contentUrl = getIntent().getExtras().getString("content_link", defaultUrl);
        webTitle = getIntent().getExtras().getString("web_title", webTitle);
        webType = getIntent().getExtras().getString("web_type", webType);
        // title_hide hides the whole title bar; the text is still set below.
        if (webTitle.equals("title_hide")) {
            title_layout.setVisibility(View.GONE);
        }
        tvTitle.setText(webTitle);
        tvTitle.setTextSize(24);
        loadContentOrEmpty();
        bindListeners();
        // Presenter
        presenter = new WebPresenter(this);
        presenter.attachView(this);
        // The interstitial is gated by AdUtils.isAdAllowed, while both banners are requested
        // regardless.
        if (!CommonUtils.isBlank(webType)) {
            presenter.reportJumpType(webType);
            Logger.log("isShowScreenAd", "webview-- 1 ");
            if (AdUtils.isAdAllowed(WebViewActivity.this)) {
                Logger.log("isShowScreenAd", "webview-- 2 ");
                AdManager.getInstance(WebViewActivity.this).loadInterstitial(WebViewActivity.this, "events_screen", "InterstitialAd");
            }
            AdManager.getInstance(WebViewActivity.this).loadBanner(WebViewActivity.this, "events_top_banner", "BannerAd", topBannerLayout);
            AdManager.getInstance(WebViewActivity.this).loadBanner(WebViewActivity.this, "events_down_banner", "BannerAd", downBannerLayout);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate.
        BusManager.getInstance().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home calls the superclass back handling directly, bypassing WebView history and
                // backCount; every menu item is reported as handled.
                super.onBackPressed();
                break;
        }
        return true;
    }

    /**
     * The ChannelBaseView callbacks do nothing here; the presenter uses this activity as the
     * lifecycle for its request.
     */
    @Override
    public void onLoadComplete(int count) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Exposed to page script as android_js; each method runs on a WebView-owned thread rather than
     * the main thread.
     */
    final class JsInterface {
        @JavascriptInterface
        public void backToApp() {

            WebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void LoginSuccess(String id, String token) {
            // Each value is written only when non-blank, so a blank id or token leaves that
            // AppPrefs value untouched by this call.
            if (!CommonUtils.isBlank(id))
                AppPrefs.getInstance(WebViewActivity.this).setUserID(id);
            if (!CommonUtils.isBlank(token))
                AppPrefs.getInstance(WebViewActivity.this).setToken(token);
        }

        @JavascriptInterface
        public void toLogin() {
            // 跳转到登录页面
            Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
            // Opens MainActivity with KEY_FRAGMENT_TYPE set to "Log in"; this activity is not
            // finished and stays below it.
            Bundle bundle = new Bundle();
            bundle.putString("KEY_FRAGMENT_TYPE", "Log in");
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @JavascriptInterface
        public void shareWhatsapp(String imgAddress, String content, int type) {
            WhatsAppSharer.getInstance(WebViewActivity.this).shareToWhatsApp(imgAddress, content, type);
        }

        @JavascriptInterface
        public String setHeaderJson() {
            // The device info string is returned to the page and also logged.
            String msg = AppUtils.getDeviceInfo(WebViewActivity.this);
            Logger.log("setHeaderJson", "setHeaderJson : " + msg);
            return msg;
        }

        @JavascriptInterface
        public String StrategyConfig() {
            // Returns AppConfig's tactics string to the page as it is.
            return AppConfig.getInstance().getTacticsBean(WebViewActivity.this);
        }
    }
}
