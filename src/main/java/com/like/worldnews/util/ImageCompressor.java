/*
 * Shrinks an image for upload by reading its bounds first, picking a power-of-two sample size,
 * decoding at that size and writing a JPEG copy under a timestamped name.
 */
package com.like.worldnews.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.like.worldnews.worldbase.WorldApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/*
 * 上传前压缩图片：长边不超过 1280 像素，JPEG 质量 80，写入缓存目录
 */
public class ImageCompressor {
    private static final int MAX_SIZE = 1280;
    private static final int QUALITY = 80;

    /**
     * 返回压缩后的文件；不是图片或写入失败时返回原文件
     */
    public static File compress(String path) {
        File source = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample size doubles until the long side fits: for 4000x3000 the long side goes 4000,
        // 2000, 1000, so sampleSize is 4 and the decode is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A non-image leaves the bounds at -1, so the loop is skipped and the decode returns null.
        if (bitmap == null) return source;

        File target = new File(WorldApplication.getAppContext().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return source;
        } finally {
            // This also runs on the failure path, so the bitmap is freed before the source is
            // returned.
            bitmap.recycle();
        }
        return target;
    }
}
