/*
 * Static helpers that write to Logcat with a tag and a message prefix taken from the call stack:
 * debug and log print at debug level, while error prints at error level through logChunked.
 * Messages are formatted as "[threadId] method: text", and setEnabled(false) silences both levels.
 */
package com.like.worldnews.net.cache;

import android.util.Log;

import java.util.Locale;

public class Logger {

    private static boolean enabled = true;

    private static boolean debugEnabled = true;

    private static boolean errorEnabled = true;

    public static void setEnabled(boolean flag) {
        enabled = flag;
    }

    public static void debug(String str) {
        if (enabled && debugEnabled) {
            Log.d(getCallerTag(), buildLogMessage(str));
        }
    }

    public static void log(String str) {
        debug(str);
    }

    public static void error(String str) {
        if (enabled && errorEnabled) {
            logChunked(getCallerTag(), buildLogMessage(str));
        }
    }

    private static String buildLogMessage(String str) {
        String methodName = "";
        // The stack comes from a fresh Throwable; the search starts at index 2, and if the stack
        // has no frame there the method name stays empty.
        StackTraceElement[] stackTraceArr = new Throwable().fillInStackTrace().getStackTrace();
        int i = 2;
        while (true) {
            if (i >= stackTraceArr.length) {
                break;
            } else if (!stackTraceArr[i].getClass().equals(Logger.class)) {
                methodName = stackTraceArr[i].getMethodName();
                break;
            } else {
                i++;
            }
        }
        // For thread id 12, method name m and text "hi" this yields "[12] m: hi".
        return String.format(Locale.US, "[%d] %s: %s", Thread.currentThread().getId(), methodName, str);
    }

    private static String getCallerTag() {
        String tag = "";
        StackTraceElement[] stackTraceArr = new Throwable().fillInStackTrace().getStackTrace();
        int i = 2;
        while (true) {
            if (i >= stackTraceArr.length) {
                break;
            } else if (!stackTraceArr[i].getClass().equals(Logger.class)) {
                String className = stackTraceArr[i].getClassName();
                // Keeps only the simple class name after the last dot; a name without a dot is
                // kept whole because lastIndexOf returns -1.
                tag = className.substring(className.lastIndexOf('.') + 1);
                break;
            } else {
                i++;
            }
        }
        return tag;
    }

    // Logcat truncates long messages, so they are written in 4000-character pieces
    public static void logChunked(String tag, String message) {
        // Example: a 9,000-character message goes out as 0–4000, 4000–8000 and 8000–9000, three
        // Log.e calls; 4,000 characters or fewer go out in a single call.
        if (message.length() > 4000) {
            int length = message.length();
            for (int i = 0; i < length; i += 4000) {
                int end = i + 4000;
                if (end < message.length()) {
                    Log.e(tag, message.substring(i, end));
                } else {
                    Log.e(tag, message.substring(i, message.length()));
                }
            }
            return;
        }
        Log.e(tag, message);
    }
}
