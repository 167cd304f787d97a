/*
 * Switches both the cache Logger and the util Logger on or off from one debuggable flag.
 */
package com.like.worldnews.net.cache;

/**
 * 按是否可调试打开或关闭日志
 */
public class DebugConfig {

    public static void apply(boolean debuggable) {
        Logger.setEnabled(debuggable);
        com.like.worldnews.util.Logger.debugEnabled = debuggable;
    }
}
