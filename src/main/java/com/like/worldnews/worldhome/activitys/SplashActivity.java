/*
 * Shows a full-screen splash that holds startup behind a privacy dialog, then starts the ad config
 * fetch, a token request and a storage-permission check before moving on to MainActivity. onCreate
 * calls initCache directly only when consent was stored on an earlier launch; otherwise the
 * dialog's agree button calls it. initSdk schedules the jump at once when storage access is
 * already held, or onRequestPermissionsResult schedules it after the system prompt. The jump runs
 * one second later on a Timer thread, and onDestroy cancels that Timer.
 */
package com.like.worldnews.worldhome.activitys;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.like.worldnews.R;
import com.like.worldnews.channel.ChannelBaseView;
import com.like.worldnews.channel.LoadingView;
import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.presenter.LinkPresenter;
import com.like.worldnews.presenter.TokenManager;
import com.like.worldnews.util.AppUtils;
import com.like.worldnews.worldnet.worldnetbean.UserBean;
import com.lannevik.admp.ads.AdManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

@RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
public class SplashActivity extends RxAppCompatActivity implements ChannelBaseView {
    private LinkPresenter presenter;
    private UserBean userBean;
    private Timer timer;


    /**
     * Returns true when no prompt is needed: always below Android 6.0, and on 6.0 or later when
     * read access is already granted. Only READ_EXTERNAL_STORAGE is checked, but read and write
     * are both requested under request code 1.
     */
    private boolean checkStoragePermission(Context context) {
        // 此处为android 6.0以上动态授权的权限申请
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 是否已有该权限
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 申请权限
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                }, 1);
                // False means a system prompt is now pending, so the caller waits for
                // onRequestPermissionsResult instead of scheduling the jump.
                return false;
            } else {
                // 拥有权限

                return true;
            }
        }
        return true;
    }

    /**
     * Returns the consent that was stored before this call. When it is false, the dialog is shown
     * and false returns at once, so onCreate skips initCache; the agree button runs initCache
     * itself, and the startup work runs once either way.
     */
    private boolean checkAgreed() {
        boolean agreed = AppPrefs.getInstance(this).isPrivacy();
        if (!agreed) {
            String content = AppUtils.readAssetFile(this, "for.txt");

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(R.string.privacy_title);
            // Not cancelable, so back or an outside tap cannot dismiss it and only the two buttons
            // close it.
            dialog.setCancelable(false);
            dialog.setMessage(content);
            // Declining closes the splash without storing anything, so the dialog appears again on
            // the next launch.
            dialog.setNegativeButton(R.string.privacy_disagree, (dialogInterface, which) -> {
                dialogInterface.dismiss();
                finish();
            });
            dialog.setPositiveButton(R.string.privacy_agree, (dialogInterface, which) -> {
                AppPrefs.getInstance(SplashActivity.this).setPrivacy(true);
                // The application starts the ad SDK only when consent was given on an earlier
                // launch, so a first-time consent starts it here.
                AdManager.getInstance(SplashActivity.this).initSdk();
                initCache();
                dialogInterface.dismiss();
            });
            if (!isFinishing()) {
                dialog.show();
            }
        }
        return agreed;
    }

    /**
     * Reached once per launch, either from onCreate with stored consent or from the agree button.
     */
    private void initCache() {
        AdManager.getInstance(this).fetchConfig("world-news-app");
        initSdk();
    }
    /**
     * Both listener callbacks report the first launch, and only while a presenter exists; onCreate
     * sets presenter before any path reaches here.
     */
    private void initSdk() {
        TokenManager.getInstance().setListener(new LoadingView() {
            @Override
            public void showLoading() {
                if (presenter != null) {
                    presenter.reportFirstLaunch();
                }
            }

            @Override
            public void hideLoading() {
                if (presenter != null) {
                    presenter.reportFirstLaunch();
                }
            }
        });
        // Requested after the listener is set, so a fast token lookup cannot finish before it.
        TokenManager.getInstance().requestToken(this);
        // When a prompt is shown this is false and nothing is scheduled here; the jump then comes
        // from onRequestPermissionsResult.
        boolean hasPermission = checkStoragePermission(SplashActivity.this);
        if (hasPermission) {
            scheduleMainJump();
        }
    }
    /**
     * Each call makes a new Timer. After 1000 ms the task runs on that Timer's thread, not the UI
     * thread. onDestroy cancels it, so a splash closed within that second opens nothing.
     */
    private void scheduleMainJump() {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                openMainActivity();
            }
        };
        timer.schedule(task, 1000);
    }
    /**
     * Runs on the Timer thread. It passes userBean under the key "userBean", plays the slide
     * transition and finishes the splash, so back does not return to it.
     */
    private void openMainActivity() {
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("userBean", userBean);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // The presenter is created and attached before checkAgreed, because the token listener set
        // in initSdk reads it.
        presenter = new LinkPresenter(this);
        presenter.attachView(this);
        if (checkAgreed()){
            initCache();
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null when no jump was scheduled, for example while the privacy dialog or the
        // permission prompt is still open.
        if (timer != null) {
            timer.cancel();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches checkStoragePermission. The jump is scheduled whether or not
        // access was granted, so a denial still leads to MainActivity.
        if (requestCode == 1) {
            scheduleMainJump();
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadComplete(int type) {

    }

    @Override
    public void showError(String msg) {

    }
}
