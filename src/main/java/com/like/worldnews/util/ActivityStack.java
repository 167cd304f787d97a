/*
 * Keeps one process-wide stack of open activities so they can be finished together. push adds an
 * activity once, ignoring duplicates, and finishAll repeatedly takes the top entry and finishes it
 * until the stack is empty. The list is created lazily by the first push, so the other methods,
 * except top, guard against it still being null.
 */
package com.like.worldnews.util;

import android.app.Activity;

import java.util.Stack;

/**
 * describe: activities 堆栈管理器
 */
public class ActivityStack {
    /**
     * 设计成单例模式
     */
    private ActivityStack() {
    }

    private static ActivityStack instance = null;
    private Stack<Activity> activities;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 销毁所有活动着的activity
     */
    public void finishAll() {
        if (activities == null) {
            return;
        }

        // The size is read once because finishActivity removes an element on each pass; each pass
        // takes the new top, so count passes empty the stack.
        int count = activities.size();
        for (int i = 0; i < count; i++) {
            Activity topActivity = top();
            if (topActivity != null) {
                finishActivity(topActivity);
            } else {
                break;
            }
        }
    }

    /**
     * 返回堆栈中Activity的个数
     *
     * @return 堆栈的长度
     */
    public int size() {
        if (activities != null) {
            return activities.size();
        } else {
            return 0;
        }
    }


    /**
     * 获取栈顶的activity
     *
     * @return activity
     */
    public Activity top() {
        // Needs at least one push first: with no list this throws NullPointerException, and on an
        // empty stack lastElement throws NoSuchElementException.
        return activities.lastElement();
    }

    /**
     * 清除堆栈中指定的activity实例
     *
     * @param activity 要清除的activity
     */
    public void finishActivity(Activity activity) {
        if (activities != null && activities.size() > 0) {
            if (activity != null) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }


    /**
     * 添加到activities堆栈
     */
    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }
}
