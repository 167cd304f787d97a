/*
 * View contract for the channel screen: one call shows the subscribed channel list, the other the
 * unsubscribed one.
 */
package com.like.worldnews.channel;

import com.like.worldnews.worldbase.d.WorldView;
import com.like.worldnews.worldnet.worldnetbean.ChanelBean;

import java.util.List;

public interface ChannelListView extends WorldView {
    void showChannels(List<ChanelBean> channelList);

    void showUnsubscribedChannels(List<ChanelBean> channelList);

}
