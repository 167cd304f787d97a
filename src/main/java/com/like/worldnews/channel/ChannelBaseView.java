/*
 * Marker view contract for channel screens; it adds nothing to WorldView.
 */
package com.like.worldnews.channel;

import com.like.worldnews.worldbase.d.WorldView;

public interface ChannelBaseView extends WorldView {
}
