/*
 * Serializable holder for a user's gold count and user name; golds stays 0 and user_name stays
 * null until set, and neither setter checks its value.
 */
package com.like.worldnews.worldnet.worldnetbean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    private int golds;
    private String user_name;

    public int getGolds() {
        return golds;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setGolds(int golds) {
        this.golds = golds;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

}
