package com.like.worldnews.worldnet.worldnetbean;

import java.io.Serializable;

/**
 * A hot search word: type "1" or "2" searches keyWord, type "3" carries a url.
 */
public class HotSearchBean implements Serializable {

    private String type;
    private String keyWord;
    private String url;

    public String getType() {
        return type;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getUrl() {
        return url;
    }
}
