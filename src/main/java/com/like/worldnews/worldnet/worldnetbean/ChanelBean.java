package com.like.worldnews.worldnet.worldnetbean;

import java.io.Serializable;

/**
 * One channel of sub_list or nosub_list. A blank url is a native list tab.
 */
public class ChanelBean implements Serializable {

    private String id;
    private String code;
    private String name;
    private String url;
    private String parent_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Marks the channel as a top-level one.
     */
    public void setParentId() {
        this.parent_id = "0";
    }
}
