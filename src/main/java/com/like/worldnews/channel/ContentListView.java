/*
 * View contract for a content list: shows items with a state code (101 for refresh or cache, 102
 * for load-more) or a server error message.
 */
package com.like.worldnews.channel;

import com.like.worldnews.worldnet.worldnetbean.WorldContentBean;
import com.like.worldnews.worldbase.d.WorldView;

import java.util.List;

public interface ContentListView extends WorldView {
    void showResponseError(String message);


    void showContentList(List<WorldContentBean> list, int state);
}
