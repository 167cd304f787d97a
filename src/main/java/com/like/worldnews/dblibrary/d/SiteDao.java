package com.like.worldnews.dblibrary.d;

import android.content.Context;

import com.like.worldnews.dblibrary.BaseDao;
import com.like.worldnews.dblibrary.entity.Content;

import java.util.Collections;
import java.util.List;

public class SiteDao extends BaseDao<Content> {
    public SiteDao(Context context) {
        super(context);
    }

    /**
     * Returns the site's rows in the reverse of query order, or null when the query fails; site is
     * bound as a string parameter.
     */
    public List<Content> queryByChanelId(int site) {
        List<Content> contentList = query(Content.class, "where site = ?", site + "");
        if (contentList != null) {
            Collections.reverse(contentList);
        }
        return contentList;
    }
}
