/*
 * Debug logging that runs only while the static enabled flag is set. Each message is prefixed with
 * the calling class, method and line, then goes to the installed LogWriter, or else to logcat at
 * error level.
 */
package com.lannevik.admp.ads;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

    public static LogWriter writer;
    public static String prefix = "";

    public interface LogWriter {
        public void write(String tag, String content);
    }

    public static boolean enabled = false;

    public static void log(String tag, String msg) {
        if (!enabled) return;
        String placeName = formatLocation(callerElement());
        if (writer != null) {
            writer.write("-<My-Ad-Log>-" + tag, placeName + msg);
            return;
        }
        Log.e("-<My-Ad-Log>-" + tag, placeName + msg);
    }


    private static String formatLocation(StackTraceElement caller) {
        String clazzname = caller.getClassName();
        clazzname = clazzname.substring(clazzname.lastIndexOf(".") + 1);
        String methodname = caller.getMethodName();
        int linenumber = caller.getLineNumber();
        String loc = String.format("%s.%s(L:%d)   ", clazzname, methodname, linenumber);
        if (!TextUtils.isEmpty(prefix)) {
            loc = prefix + ":" + loc;
        }
        return loc;
    }

    private static StackTraceElement callerElement() {
        StackTraceElement[] stes = Thread.currentThread().getStackTrace();
        // Returns the frame at a fixed depth in the current stack, so adding a method between the
        // caller and this lookup changes which frame is reported.
        return stes[4];
    }
}
