/*
 * Debug logging that prefixes each message with the caller's simple class name, method and line,
 * taken from the current stack. Nothing is logged unless debugEnabled is set, and a set listener
 * receives messages instead of Logcat. error takes its tag from the caller, while info uses the
 * static tag.
 */
package com.like.worldnews.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

public class Logger {
    public interface LogListener {
        void onError(String tag, String content);

        void onInfo(String tag, String content);
    }

    public static String tag = "WorldNews_debug";
    public static String prefix = "";
    public static boolean debugEnabled = false;
    public static LogListener listener = null;

    public static void error(String tag, String msg) {
        if (!debugEnabled) {
            return;
        }

        StackTraceElement element = getCallerElement();
        String head = formatLocation(element);
        if (listener != null) {
            listener.onError(tag, head + msg);
        } else {
            Log.e(tag, head + msg);
        }
    }

    private static String getTag(StackTraceElement element) {
        return tag;
    }

    @SuppressLint("DefaultLocale")
    private static String formatLocation(StackTraceElement element) {
        String className = element.getClassName();
        String simpleClassName = className.substring(className.lastIndexOf(".") + 1);
        String locationFormat = "%s.%s(L:%d)   ";
        String location = String.format(locationFormat, simpleClassName, element.getMethodName(), element.getLineNumber());
        if (!TextUtils.isEmpty(prefix)) {
            location = prefix + ":" + location;
        }
        return location;
    }

    // 调用栈下标 4 对应调用日志方法的代码位置
    private static StackTraceElement getCallerElement() {
        // The fixed index depends on call depth: this must be called straight from error or info,
        // and those straight from the logging code; an extra wrapper layer would report the wrong
        // frame.
        return Thread.currentThread().getStackTrace()[4];
    }

    public static void info(String msg) {
        if (!debugEnabled) {
            return;
        }
        StackTraceElement element = getCallerElement();
        String tag = getTag(element);
        String head = formatLocation(element);
        if (listener != null) {
            listener.onInfo(tag, head + msg);
        } else {
            Log.i(tag, head + msg);
        }
    }
}
