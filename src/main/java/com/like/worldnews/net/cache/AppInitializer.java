/*
 * Starts app-wide services in a fixed order: AppContext first, then debug settings from its
 * debuggable flag, then the cache database.
 */
package com.like.worldnews.net.cache;

import android.app.Application;

public class AppInitializer {
    private Application application;

    public AppInitializer(Application application) {
        this.application = application;
    }

    private void initComponents() {
        DebugConfig.apply(AppContext.isDebuggable());
    }

    public void init() {
        AppContext.init(application);
        initComponents();
        CacheDatabase.init(application);
    }

}
