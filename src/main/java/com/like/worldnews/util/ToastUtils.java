/*
 * Shows toasts through one shared Toast, updating its text when the message changes, so a new
 * message replaces the old one instead of queueing. Both public methods run the same logic on the
 * same static fields.
 */
package com.like.worldnews.util;

import android.content.Context;
import android.widget.Toast;

/*
 * 封装吐司，复用同一个Toast显示最新内容
 */
public class ToastUtils {
    /**
     * A single static Toast is reused for all messages, built with the application context of the
     * first call's context.
     */
    private static Toast toast = null;
    private static String lastMessage = null;
    private static long lastShowTime = 0L;
    private static long currentTime = 0L;

	/*
     * 显示吐司
	 */

    public static void showToast(Context ctx, String message) {
        if (toast == null) {
            // The first call creates the toast but does not record lastMessage, so the next call
            // with that same message still goes through setText.
            toast = Toast.makeText(ctx.getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.show();
            currentTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            // message must not be null once the toast exists. A repeat is shown again only if at
            // least one millisecond has passed since the previous call.
            if (message.equals(lastMessage)) {
                if (currentTime - lastShowTime > 0) {
                    toast.show();
                }
            } else {
                lastMessage = message;
                toast.setText(message);
                toast.show();
            }
        }
        lastShowTime = currentTime;
    }

    /**
     * 显示吐司，与showToast相同
     *
     * @param ctx     :上下文
     * @param message ：提示消息
     */
    public static void showToastSafe(Context ctx, String message) {
        if (toast == null) {
            toast = Toast.makeText(ctx.getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.show();
            currentTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            if (message.equals(lastMessage)) {
                if (currentTime - lastShowTime > 0) {
                    toast.show();
                }
            } else {
                lastMessage = message;
                toast.setText(message);
                toast.show();
            }
        }
        lastShowTime = currentTime;
    }
}
