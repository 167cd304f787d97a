package com.like.worldnews.worldnet.worldnetbean;

import java.io.Serializable;

/**
 * A grid tag: an image and its name.
 */
public class TagBean implements Serializable {

    private String imgUrl;
    private String name;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }
}
