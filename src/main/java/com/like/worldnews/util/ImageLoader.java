/*
 * Hands the URL to Glide, bound to the given context, which loads it into the view asynchronously;
 * load only forwards to loadImage, so both names behave alike.
 */
package com.like.worldnews.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/*
 * 图片加载（Glide），url 为空时清空图片
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }
}
