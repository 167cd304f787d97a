/*
 * Base activity that sets its layout, binds views, shows the loading view, then runs the
 * subclass's initViews, initData and initBundle in that order. initBundle runs after initData, and
 * it is skipped when the intent has no extras. The status-bar colour is made transparent through
 * reflection, and the window is flagged secure so its content is kept out of screenshots.
 */
package com.like.worldnews.worldbase;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.orhanobut.logger.Logger;

import butterknife.ButterKnife;

import com.like.worldnews.R;
import com.like.worldnews.util.ToastUtils;
import com.like.worldnews.worldbase.d.WorldView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.Field;

public abstract class WorldBasedActivity extends RxAppCompatActivity implements WorldView {

    private boolean hasFocused = false;


    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initBundle(Bundle bundle);

    public void showLoading(boolean show) {
        final int visibility = show ? View.VISIBLE : View.GONE;

        View loadingView = findViewById(R.id.loading_view_world);
        if (loadingView != null) loadingView.setVisibility(visibility);
        else Logger.d("loading view is null");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // The loading view starts visible; onLoadComplete here does nothing, so a subclass must
        // call showLoading(false) itself.
        showLoading(true);
        hideStatusBarColor();
        initViews();
        initData();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            initBundle(bundle);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);


    }

    /**
     * Same reflection as WorldBaseActivity.resetStatusBarColor: on API 24 and later it sets
     * DecorView's semi-transparent status-bar colour to transparent, ignoring any failure.
     */
    private void hideStatusBarColor() {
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
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocused) return;
        hasFocused = true;
    }

    @Override
    public void onLoadComplete(int status) {
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showError(String msg) {
        // Errors are shown as a toast, while messages passed to showToast are dropped.
        ToastUtils.showToast(this, msg);
    }
}
