/*
 * Fills in defaults for a user's missing fields and checks a string array for nulls.
 */
package com.like.worldnews.net.cache;

import com.like.worldnews.worldnet.worldnetbean.UserBean;

public class UserInfoUtils {

    /**
     * Only null fields are replaced; an empty string is kept as it is. Token, user ID and avatar
     * become "none", and the user name becomes "worldnews".
     */
    public static void fillDefaults(UserBean user) {
        if (user.getToken() == null) {
            user.setToken("none");
        }
        if (user.getUserID() == null) {
            user.setUserID("none");
        }
        if (user.getUserName() == null) {
            user.setUserName("worldnews");
        }
        if (user.getAvatar() == null) {
            user.setAvatar("none");
        }

    }

    /**
     * An empty array gives true, and the loop stops at the first null.
     */
    public static boolean allNonNull(String[] vals) {
        for (String val : vals) {
            if (val == null) return false;
        }
        return true;
    }
}
