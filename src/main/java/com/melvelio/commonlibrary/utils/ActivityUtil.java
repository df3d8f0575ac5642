package com.melvelio.commonlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melvelio.commonlibrary.AllUtilConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities (the app's base activity adds and removes itself) and navigation by
 * it.
 */
public class ActivityUtil {
    private static ActivityUtil instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityUtil getInstance() {
        if (instance == null) {
            instance = new ActivityUtil();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The activity opened last that is still open, or null.
     */
    public Activity getLastElement() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every open activity of the class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity except those of keepClass, then opens target.
     */
    public void intentAndFinishOtherActivity(Class<?> keepClass, Class<?> target) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != keepClass) {
                activity.finish();
            }
        }
        Context context = AllUtilConfig.applicationContext;
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                context = activity;
            }
        }
        startActivity(context, target);
    }

    public void startActivity(Context context, Class<?> cls) {
        startActivity(context, new Intent(context, cls));
    }

    /**
     * A context that is not an activity starts it in a new task.
     */
    public void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
