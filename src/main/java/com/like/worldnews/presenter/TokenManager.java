/*
 * Fetches a token in the background, stores it in AppPrefs, and tells a LoadingView whether
 * loading should show.
 */
package com.like.worldnews.presenter;

import android.content.Context;

import com.like.worldnews.channel.LoadingView;
import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.util.TokenProvider;

public class TokenManager {
    private static TokenManager instance;
    private LoadingView listener;

    /**
     * Created lazily on first call; the null re-check inside the lock keeps two threads that both
     * saw null from making two instances.
     */
    public static TokenManager getInstance() {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call starts a new thread, so the listener is called off the main thread. Each thread
     * keeps its own token.
     */
    public void requestToken(Context context) {
        // The token is stored even when null or empty, before the listener is told; a null or
        // empty token shows loading, and any other value hides it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String token = TokenProvider.getInstance(context).getToken();

                    AppPrefs.getInstance(context).setToken(token);

                    if (token == null || "".equals(token)) {
                        if (listener != null) {
                            listener.showLoading();
                        }
                    } else {
                        if (listener != null) {
                            listener.hideLoading();
                        }
                    }
                } catch (Exception e) {
                    // An exception while fetching or storing is treated like a missing token.
                    if (listener != null) {
                        listener.showLoading();
                    }
                }
            }
        }).start();
    }

    public void setListener(LoadingView listener) {
        this.listener = listener;
    }
}
