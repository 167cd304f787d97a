/*
 * Downloads an image by URL through Glide on a background thread and copies the downloaded file
 * into saveDir under the caller's file name. download wraps the work in a DownloadTask, submit
 * queues it on one shared worker thread so downloads run one after another, and the task reports
 * through DownloadListener. The listener posts a code to resultHandler, which only logs it: what 0
 * with the target path for success, 1 for failure.
 */
package com.like.worldnews.net.cache;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bumptech.glide.Glide;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageDownloader {
    /**
     * Target directory on external storage; the success path creates it when absent.
     */
    public static String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "worldnews/sharePic";

    private static ExecutorService executor; // 用于下载图片的线程池
    private static Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Log.i("download", "success" + msg.obj);
                    break;
                case 1:
                    Log.i("download", "error");
                    break;
            }
        }
    };

    /**
     * 文件转换为二进制数组
     *
     * @param file 源文件
     * @return 文件内容，读取失败时为null
     */
    private static byte[] readFile(File file) {
        // Reads the whole file into memory in 1000-byte chunks; any IOException yields null.
        FileInputStream in = null;
        byte[] bytes = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = in.read(b)) != -1) {
                out.write(b, 0, n);
            }
            in.close();
            out.close();
            bytes = out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * 保存图片到本地
     *
     * @param b          图片数据
     * @param outputDir  保存目录
     * @param fileName   文件名
     */
    private static void writeFile(byte[] b, String outputDir, String fileName) {
        FileOutputStream out = null;
        BufferedOutputStream bos = null;
        try {
            File dir = new File(outputDir);
            if (!dir.exists() && dir.isDirectory()) {
                dir.mkdirs();
            }
            File file = new File(outputDir, fileName);
            out = new FileOutputStream(file);
            bos = new BufferedOutputStream(out);
            // A null array from readFile throws here; the catch logs it, and the target file,
            // already created by the stream, stays empty.
            bos.write(b);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the buffered stream first so its buffer is flushed into out before out is
            // closed.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The executor is created on first use and shared by all instances; being single-threaded, it
     * runs tasks in submission order.
     */
    private void submit(Runnable task) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.submit(task);
    }

    /**
     * Returns at once; the fetch, the copy and both listener methods all run on the worker thread.
     */
    public void download(Context context, String url, final String fileName) {
        submit(new DownloadTask(context, url, new DownloadListener() {
            @Override
            public void onSuccess(File file) {
                try {
                    File destDir = new File(saveDir);
                    if (!destDir.exists()) {
                        destDir.mkdirs();
                    }
                    // Posted before readFile and writeFile run; msg.obj carries the destination
                    // path saveDir plus fileName.
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = saveDir + File.separator + fileName;
                    resultHandler.sendMessage(msg);
                    byte[] b = readFile(file);
                    writeFile(b, saveDir, fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                Message msg = new Message();
                msg.what = 1;
                resultHandler.sendMessage(msg);
            }
        }));
    }

    /**
     * Runnable that performs one blocking Glide download and reports to its listener once.
     */
    public static class DownloadTask implements Runnable {
        private String url;
        private DownloadListener listener;
        private Context context;

        public DownloadTask(Context context, String url, DownloadListener listener) {
            this.url = url;
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void run() {
            File file = null;
            // Integer.MIN_VALUE for both sizes asks Glide for the original image size; get()
            // blocks until the file is ready, which is why this runs on the executor.
            try {
                //同步请求方式，应该在子线程中调用，该方法会阻塞调用线程
                file = Glide.with(context)
                        .load(url)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
            } catch (Exception e) {
                // An Exception leaves file null, so the check below reports failure.
                e.printStackTrace();
            } catch (Error e) {
                // An Error is reported as failure first and then rethrown to the executor.
                listener.onFailure();
                throw e;
            }
            if (file != null) {
                listener.onSuccess(file);
            } else {
                listener.onFailure();
            }
        }

    }


    /**
     * onSuccess receives the file Glide downloaded; onFailure is called when no file was obtained.
     */
    public interface DownloadListener {
        void onSuccess(File file);

        void onFailure();
    }
}
