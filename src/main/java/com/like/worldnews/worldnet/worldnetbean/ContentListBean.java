/*
 * Wraps one list of SearchcBean items. The list starts empty, so getContent_list returns non-null
 * unless the setter was given null.
 */
package com.like.worldnews.worldnet.worldnetbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContentListBean implements Serializable{

    private List<SearchcBean> content_list = new ArrayList<>();

    public List<SearchcBean> getContent_list() {
        return content_list;
    }

    public void setContent_list(List<SearchcBean> content_list) {
        this.content_list = content_list;
    }
}
