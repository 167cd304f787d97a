/*
 * Holds two separate ChanelBean lists, sub_list and nosub_list. Both start as empty ArrayLists, so
 * the getters return a non-null list unless a setter was given null.
 */
package com.like.worldnews.worldnet.worldnetbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChanelGroupBean implements Serializable {

    private List<ChanelBean> sub_list = new ArrayList<>();
    private List<ChanelBean> nosub_list = new ArrayList<>();



    public List<ChanelBean> getNosubList() {
        return nosub_list;
    }

    public void setNosub_list(List<ChanelBean> nosub_list) {
        this.nosub_list = nosub_list;
    }

    public List<ChanelBean> getSubList() {
        return sub_list;
    }

    public void setSub_list(List<ChanelBean> sub_list) {
        this.sub_list = sub_list;
    }


}
