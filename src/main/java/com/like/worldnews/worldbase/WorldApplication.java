/*
 * Sets up process-wide services when the app process starts, and exposes the application and its
 * context through static getters. onCreate first gives WebView a per-process data directory suffix
 * in processes other than the main one. It then runs AppInitializer, stores the static references
 * and opens the database. Next it silences the orhanobut logger, starts ads only when privacy
 * consent is recorded and starts the Facebook SDK. Finally it installs a 128 MB HTTP response
 * cache, starts LopDataCloud in the main process only and reads the Play install referrer. The
 * static fields stay null until onCreate reaches their assignments, so code that runs earlier,
 * including AppInitializer.init, cannot rely on getAppContext or getAppInstance.
 */
package com.like.worldnews.worldbase;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDexApplication;

import com.orhanobut.logger.LogLevel;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.like.worldnews.dblibrary.DaoFactory;
import com.like.worldnews.net.cache.AppInitializer;
import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.util.CommonUtils;
import com.like.worldnews.util.Logger;
import com.like.worldnews.util.AppUtils;
import com.like.worldnews.worldnet.worldnetbean.AppConfig;
import com.lannevik.admp.ads.AdManager;
import com.worldnews.lopdata.LopDataCloud;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class WorldApplication extends MultiDexApplication {

    /**
     * Set in onCreate from getApplicationContext and null before that point; being public, it can
     * also be reassigned from outside.
     */
    public static Context appContext;
    private static Application application;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns this Application once onCreate has stored it; WorldBaseFragment.getContext falls
     * back to it before a fragment is attached.
     */
    public static Application getAppInstance() {
        return application;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void onCreate() {
        super.onCreate();
        // From API 28, WebView needs a distinct data directory in each process of one app, so
        // every process whose name differs from the package name gets its own name as the suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (!"com.like.worldnews".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        disableHiddenApiWarning();
        AppInitializer appInitializer = new AppInitializer(this);
        appInitializer.init();

        appContext = getApplicationContext();
        application = this;

        initDatabase();

        com.orhanobut.logger.Logger.init().logLevel(LogLevel.NONE);

        // The ad SDK is started only when AppPrefs records privacy acceptance; otherwise it stays
        // uninitialised for this process start.
        if (AppPrefs.getInstance(appContext).isPrivacy())
            AdManager.getInstance(WorldApplication.this).initSdk();
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);

        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        // The cache lives in the 'http' subfolder of the app cache directory, sized 128 * 1024 *
        // 1024 = 134217728 bytes. An IOException is only printed, and the app then runs without an
        // installed response cache.
        File httpCacheDir = new File(getApplicationContext().getCacheDir(), "http");
        long httpCacheSize = 128 * 1024 * 1024; // 128MB
        try {
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // isMainProcess compares this process name with the package name, so secondary processes
        // skip this service.
        if (isMainProcess())
            LopDataCloud.getInstance().initLopDataCloud(this, "20", "AA_00_APK_01", false);


        // Runs in every process. trackInstallReferrer returns early once the first-open preference
        // is '1'.
        trackInstallReferrer();
    }

    /**
     * Uses reflection on the internal ActivityThread class to set mHiddenApiWarningShown on the
     * current thread object, so the platform treats the hidden-API warning as already shown. Does
     * nothing below API 28. Any reflection failure is caught and printed, and the flag is left
     * unchanged.
     */
    private void disableHiddenApiWarning() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            return;

        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThreadMethod.setAccessible(true);
            // currentActivityThread is a static method, so it is invoked with a null receiver.
            Object activityThread = currentActivityThreadMethod.invoke(null);
            Field mHiddenApiWarningShownField = activityThreadClass.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShownField.setAccessible(true);
            mHiddenApiWarningShownField.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDatabase() {
        DaoFactory.init(getApplicationContext());
    }

    /**
     * Queries the Play install referrer service unless the first-open preference is already '1'.
     * The connection is asynchronous, so the result arrives in the listener after onCreate has
     * returned.
     */
    public void trackInstallReferrer() {
        Log.e("InstallReferrer", "getInstallReferrer : ");

        // getIsFirstOpen must not return null, since equals is called on its result.
        if (AppPrefs.getInstance(application).getIsFirstOpen().equals("1"))
            return;
        Log.e("InstallReferrer", "getInstallReferrer ==   1");
        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(application).build();

        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                Log.e("InstallReferrer", "responseCode : " + responseCode);
                // Only OK is handled. Every other response code is just logged, and the
                // connection is ended after the switch.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        Log.e("InstallReferrer", "InstallReferrerResponse.OK");
                        ReferrerDetails response = null;
                        try {
                            response = referrerClient.getInstallReferrer();
                            if (response != null) {
                                String referrer = response.getInstallReferrer();
                                long clickTimestampInseconds = response.getReferrerClickTimestampSeconds();
                                long installBeginTimestampInseconds = response.getInstallBeginTimestampSeconds();
                                Log.e("InstallReferrer", "getInstallReferrer : " + referrer);
                                Log.e("InstallReferrer", "getReferrerClickTimestampSeconds : " + clickTimestampInseconds);
                                Log.e("InstallReferrer", "getInstallBeginTimestampSeconds : " + installBeginTimestampInseconds);
                                referrerClient.endConnection();

                                if (!CommonUtils.isBlank(referrer)) {
                                    // Only '=' and '&' are percent-encoded. For example,
                                    // utm_source=a&utm_medium=b becomes
                                    // utm_source%3Da%26utm_medium%3Db. Any other character,
                                    // including an existing %20, is kept as it is.
                                    String escapedReferrer = referrer.replace("=", "%3D").replace("&", "%26");
                                    Log.e("InstallReferrer", "referrer : " + escapedReferrer);
                                    // A referrer that carries the encoded text 'not set' is
                                    // dropped without anything being stored.
                                    if (escapedReferrer.contains("not%20set")) {
                                        return;
                                    }
                                    // A matching referrer is stored and the received flag is set
                                    // first. The flag is cleared only when the events page is
                                    // opened at once, so it stays true when offline or when no
                                    // events URL is configured.
                                    if (AppUtils.isTrackedCampaignUrl(escapedReferrer)) {
                                        Log.e("InstallReferrer", "referrer2 : " + escapedReferrer);
                                        AppPrefs.getInstance(WorldApplication.getAppContext()).setGpReferrer(escapedReferrer);
                                        AppPrefs.getInstance(WorldApplication.getAppContext()).setRfReceiver(true);
                                        if (AppUtils.isNetworkAvailable()) {
                                            if (!CommonUtils.isBlank(AppConfig.getInstance().getEventsUrl(WorldApplication.getAppContext()))) {
                                                AppPrefs.getInstance(WorldApplication.getAppContext()).setRfReceiver(false);
                                                AppUtils.openWebView(WorldApplication.getAppContext(), AppConfig.getInstance().getEventsUrl(WorldApplication.getAppContext()), "title_hide", "1");
                                            }
                                        }
                                    } else {
                                        Logger.error("WorldRefReceiver", "RfReceiverelse");
                                    }
                                }
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                }
                // Also ends it after null details or a RemoteException; a second end after the OK
                // path's own does nothing.
                referrerClient.endConnection();
            }
            @Override
            public void onInstallReferrerServiceDisconnected() {
                Log.e("InstallReferrer", "onInstallReferrerServiceDisconnected");
            }
        });
    }

    /**
     * Finds this process's name by matching its pid in the running-process list. Returns null for
     * a null context or when no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * True only when the entry with this pid has a name equal to the package name, which is the
     * main process's default name. A process started under its own name, such as one ending in
     * ':remote', returns false.
     */
    public boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getApplicationInfo().packageName;
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

}
