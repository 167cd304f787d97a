/*
 * String checks, a network check and a password check that maps a password to one of several
 * ResourceStrings values by its characters and length. isNotBlank is the exact negation of
 * isBlank. Both password methods apply the same rules, one choosing a text and the other a color
 * value.
 */
package com.like.worldnews.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.like.worldnews.common.ResourceStrings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 此类添加一些公用的方法
 */
public class CommonUtils {

    /*
     * 检查网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which counts as disconnected; context must not be null.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * 判断字符串是否为空
     *
     * @param in ：字符串输入
     */
    public static boolean isBlank(String in) {
        // Whitespace-only strings are blank too, since trim removes leading and trailing spaces
        // and control characters.
        return null == in || in.length() == 0 || in.trim().length() == 0;
    }

    /**
     * 判断字符串是否不为空
     *
     * @param in ：字符串输入
     */
    public static boolean isNotBlank(String in) {
        return !TextUtils.isEmpty(in != null ? in.trim() : in);
    }

    /*
     * 检测密码强度
     */
    public static String checkPasswordStrength(String pwdText) {
        if (!CommonUtils.isNotBlank(pwdText)) return ResourceStrings.emptyText;
        // With ^ and $ around it, find succeeds only when the whole password is letters and
        // digits, so any other character returns emptyText, as an empty input does.
        Pattern pattern = Pattern.compile("^[A-Za-z0-9]+$");
        Matcher matcher = pattern.matcher(pwdText);
        if (!matcher.find()) return ResourceStrings.emptyText;

        int strLen = pwdText.length();
        String pwdStrength = ResourceStrings.errorHint;
        // Example: abc12, with 5 characters, gives retryText; 6 to 20 characters, such as abc123,
        // give errorText; 21 or more keep errorHint.
        if (strLen <= 20 && strLen >= 6) {
            pwdStrength = ResourceStrings.errorText;
        } else if (strLen < 6) {
            pwdStrength = ResourceStrings.retryText;
        }
        return pwdStrength;
    }

    /**
     * 检测密码强度的提示颜色
     *
     * @param pwdText ：密码输入
     */
    public static String checkPasswordStrengthColor(String pwdText) {
        if (!CommonUtils.isNotBlank(pwdText)) return ResourceStrings.buttonText;
        Pattern pattern = Pattern.compile("^[A-Za-z0-9]+$");
        Matcher matcher = pattern.matcher(pwdText);
        if (!matcher.find()) return ResourceStrings.buttonText;

        // Same length bands as checkPasswordStrength: under 6 gives subtitleText, 6 to 20 gives
        // hintText, and over 20 gives titleText.
        int strLen = pwdText.length();
        String pwdStrength = ResourceStrings.titleText;
        if (strLen <= 20 && strLen >= 6) {
            pwdStrength = ResourceStrings.hintText;
        } else if (strLen < 6) {
            pwdStrength = ResourceStrings.subtitleText;
        }
        return pwdStrength;
    }

}
