/*
 * Callback whose single method receives one UserBean when an item is delivered.
 */
package com.like.worldnews.d;

import com.like.worldnews.worldnet.worldnetbean.UserBean;

public interface ItemCallback {
    public void onItemLoaded(UserBean user);
}
