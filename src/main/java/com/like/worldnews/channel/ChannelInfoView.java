/*
 * View contract that receives one user's profile bean to display, extending WorldView.
 */
package com.like.worldnews.channel;

import com.like.worldnews.worldbase.d.WorldView;
import com.like.worldnews.worldnet.worldnetbean.UserBean;

public interface ChannelInfoView extends WorldView {
    void showUserInfo(UserBean user);
}
