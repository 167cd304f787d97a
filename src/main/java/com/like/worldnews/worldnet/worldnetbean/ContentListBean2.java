/*
 * Serializable container for one list of WorldContentBean items, which is read and replaced whole
 * through its getter and setter and may be null.
 */
package com.like.worldnews.worldnet.worldnetbean;

import java.io.Serializable;
import java.util.List;

public class ContentListBean2 implements Serializable {

    private List<WorldContentBean> content_list;

    public List<WorldContentBean> getContent_list() {
        return content_list;
    }

    public void setContent_list(List<WorldContentBean> content_list) {
        this.content_list = content_list;
    }
}
