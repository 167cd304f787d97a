/*
 * Pairs an image path with an isAdd flag that is kept as a String. The no-argument constructor
 * leaves both null until the setters are called.
 */
package com.like.worldnews.worldnet.worldnetbean;

import java.io.Serializable;

public class ImageAddBean implements Serializable{

    String ImgPath;
    String isAdd;


    public ImageAddBean(){

    }

    public ImageAddBean(String imgPath, String isAdd) {
        ImgPath = imgPath;
        this.isAdd = isAdd;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public String getIsAdd() {
        return isAdd;
    }

    public void setImgPath(String imgPath) {
        ImgPath = imgPath;
    }

    public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }


}
