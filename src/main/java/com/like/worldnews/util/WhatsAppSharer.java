/*
 * Shares text and a link to WhatsApp through an ACTION_SEND intent, optionally with a cached
 * image. One instance is kept per Activity: getInstance replaces it when called from a different
 * one. That Activity is used to check the install, resolve strings, build the FileProvider URI and
 * start the share. The image is found by a name fragment from AppConfig in ImageDownloader's save
 * directory.
 */
package com.like.worldnews.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.like.worldnews.R;
import com.like.worldnews.net.cache.ImageDownloader;
import com.like.worldnews.worldbase.WorldApplication;
import com.like.worldnews.worldnet.worldnetbean.AppConfig;

import java.io.File;

public class WhatsAppSharer {
    private Activity activity = null;
    private static WhatsAppSharer instance = null;
    private String shareUrl = "http://share-link.example";


    // 实例化对象
    private WhatsAppSharer(Context context) {
        // The context must be an Activity; any other Context throws ClassCastException here.
        activity = (Activity) context;
    }

    /**
     * Keeps the Activity passed; a call from another Activity replaces the instance with one for it.
     */
    public static WhatsAppSharer getInstance(Context context) {
        if (null == instance || instance.activity != context) {
            instance = new WhatsAppSharer(context);
        }
        return instance;
    }

    // 判断是否安装WhatsApp
    private boolean isWhatsAppInstalled(Context context) {
        boolean installed = false;

        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, which is
            // how a missing app becomes false.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo("com.whatsapp", 0);
            if (info != null) {
                installed = true;
            } else {
                installed = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * 根据图片名查找图片缓存目录中的图片文件
     *
     * @param fileTypeName ：要查找的文件名片段
     */
    public File findShareFile(String fileTypeName) {
        // A blank fragment returns null, which is how share types other than 1 and 2 end up with
        // no image.
        if (CommonUtils.isBlank(fileTypeName)) return null;
        File pathFile = null;
        // listFiles returns null when the directory is missing or unreadable; its order is
        // unspecified, so with several matches the chosen file can vary.
        File[] files = new File(ImageDownloader.saveDir).listFiles();
        if (null == files) return null;

        for (File file : files) {
            String fileName = file.getName();
            if (file.isDirectory()) {
                // Share pictures are saved directly in saveDir; subfolders are not searched.
                continue;
            } else {
                //如果文件名包含要查找的字串
                if (fileName.contains(fileTypeName)) {
                    pathFile = file;

                    String path = file.getAbsolutePath();
                    System.out.println("---" + path);
                    return new File(path);
                }
            }
        }
        return pathFile;
    }

    /*
     * 分享到WhatsApp
     * shareType：1 分享收益图片，2 分享游戏和应用图片，其他不附带图片
     */
    public void shareToWhatsApp(String contentUrl, String describe, int shareType) {

        if (!isWhatsAppInstalled(activity)) {
            Toast.makeText(activity, activity.getString(R.string.whats_app_not_installed), Toast.LENGTH_LONG).show();
        } else {

            File shareFile;
            Uri uri;
            String shareLinkUrl;
            // The literal text null is treated like a missing URL and falls back to shareUrl.
            if (contentUrl == null || contentUrl.equals("null")) {
                shareLinkUrl = shareUrl;
            } else {
                shareLinkUrl = contentUrl;
            }
            String shareIncomeName = "";
            if (shareType == 1) {
                shareIncomeName = AppConfig.getInstance().getShareIncomeName(activity);
            }else if(shareType == 2) {
                shareIncomeName = AppConfig.getInstance().getShareGameAndAppName(activity);
            }

            try {
                shareFile = findShareFile(shareIncomeName);
                if (null != shareFile) {
                    // The authority must match a FileProvider declared in the manifest and the
                    // file must lie in one of its configured paths, otherwise getUriForFile throws
                    // and the catch shows a toast.
                    uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", shareFile);
                } else {
                    uri = null;
                }

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Example: describe Hello with no URL gives Hello, a newline, then shareUrl.
                intent.putExtra(Intent.EXTRA_TEXT, describe + "\n" + shareLinkUrl);
                String mimeType = "text/plain";
                if (null != shareFile) {
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // The read grant lets WhatsApp open the content URI, which is otherwise
                    // private to this app.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mimeType = "image/*,text/plain";
                }
                intent.setType(mimeType);

                // setPackage restricts the intent to WhatsApp; the result returns to the
                // Activity's onActivityResult with request code 1000.
                intent.setPackage("com.whatsapp");
                activity.startActivityForResult(intent, 1000);
            } catch (Exception e) {
                // Any failure, including no activity able to handle the intent, shows a toast
                // through the application context.
                Toast.makeText(WorldApplication.getAppInstance(), "Install whatsapp first", Toast.LENGTH_SHORT).show();
            }

        }

    }

}
