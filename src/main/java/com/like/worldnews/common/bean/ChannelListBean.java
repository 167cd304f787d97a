/*
 * Serializable holder for two ChanelBean lists, each set and read as a whole.
 */
package com.like.worldnews.common.bean;

import com.like.worldnews.worldnet.worldnetbean.ChanelBean;

import java.io.Serializable;
import java.util.List;

public class ChannelListBean implements Serializable {
    /**
     * Setters store the given list reference without copying; serializing this bean also requires
     * the list and each ChanelBean in it to be serializable.
     */
    private List<ChanelBean> chanelBeanList;
    private List<ChanelBean> moreChanelBeanList;

    public List<ChanelBean>  getChanelBeanList() {
        return chanelBeanList;
    }

    public List<ChanelBean>  getMoreChanelBeanList() {
        return moreChanelBeanList;
    }

    public void setChanelBeanList(List<ChanelBean> chanelBeanList) {
        this.chanelBeanList = chanelBeanList;
    }

    public void setMoreChanelBeanList(List<ChanelBean> moreChanelBeanList) {
        this.moreChanelBeanList = moreChanelBeanList;
    }
}
