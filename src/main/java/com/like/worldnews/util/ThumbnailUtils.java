/*
 * Rewrites a thumbnail URL to point at another size by replacing the word thumbnail in it.
 */
package com.like.worldnews.util;

public class ThumbnailUtils {
    /**
     * 替换缩略图url中的缩略图名称
     *
     * @param oldUrl         ：缩略图url
     * @param thumbnailSize ：缩略图尺寸，取值：[small,big,wide,normal]，其他取值按small处理
     */
    public static String replaceThumbnailName(String oldUrl, String thumbnailSize) {
        if (oldUrl == null) return "";
        // Checked before the switch, since switching on a null String throws NullPointerException.
        if (thumbnailSize == null) return "";

        String newThumbnailName = "smallLopThum";
        switch (thumbnailSize) {
            case "small":
                newThumbnailName = "smallLopThum";
                break;
            case "big":
                newThumbnailName = "bigLopThum";
                break;
            case "wide":
                newThumbnailName = "wideLopThum";
                break;
            case "normal":
                newThumbnailName = "thumbnail";
                break;
        }
        // Every occurrence is replaced; for example .../thumbnail.jpg with big gives
        // .../bigLopThum.jpg, and normal leaves the URL as it was.
        return oldUrl.replace("thumbnail", newThumbnailName);
    }
}
