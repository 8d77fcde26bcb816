/*
 * Keeps a process-wide stack of activities on one shared instance: addActivity pushes a screen,
 * finishActivity drops it and finishes it, and isTopActivity compares the last pushed entry with a
 * given one.
 */
package com.fentevik.goods.base;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open screens: added on create, removed on destroy.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * The comparison is by reference, and an empty stack gives false rather than letting
     * lastElement throw.
     */
    public boolean isTopActivity(Activity activity) {
        return !activityStack.isEmpty() && activityStack.lastElement() == activity;
    }
}
