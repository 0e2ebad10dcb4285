/*
 * Keeps a process-wide list of covered activities plus the current front one, and closes them by
 * class, all of them, or all but the bottom one. The list stays in covered order only if
 * addActivity and removeActivity are called from the pause and resume callbacks. Each finish
 * method walks a fresh snapshot from live(), so finishing or removing inside the loop does not
 * change the list being walked.
 */
package ixterex.zhanyun.com.ixterex.until;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 管理：记录的 Activity 可按类、全部或除首个外全部关闭。
 * WActivity/DActivity 在 onPause 时 addActivity（被盖住或正在关闭），在 onResume 时 removeActivity
 * （回到前台）：这里记下被盖住的 Activity（按被盖住的先后，正在关闭的不记）和前台的那个，
 * 关闭时两者都算，首个即最底下的 Activity。
 */
public class ActivityManageHelper {

    private static ActivityManageHelper instance;
    private final List<Activity> activities = new ArrayList<>();
    private Activity front;

    /**
     * Created lazily; synchronized so two threads calling at once still share one instance.
     */
    public static synchronized ActivityManageHelper getInstance() {
        if (instance == null) {
            instance = new ActivityManageHelper();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // An activity being paused is no longer in front, so the front slot is emptied before the
        // activity may join the covered list.
        if (front == activity) {
            front = null;
        }
        // Skips finishing activities and duplicates, so a second pause of the same activity does
        // not add it twice.
        if (!activity.isFinishing() && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
        front = activity;
    }

    /** 还在的 Activity，从最底下到前台 */
    private List<Activity> live() {
        List<Activity> live = new ArrayList<>();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                live.add(activity);
            }
        }
        // The front activity goes last, so the result runs bottom to top; covered A and B with
        // front C give [A, B, C].
        if (front != null && !front.isFinishing()) {
            live.add(front);
        }
        return live;
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : live()) {
            if (activity.getClass().equals(cls)) {
                // Removing from activities is allowed here because the loop walks the copy
                // returned by live().
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAll() {
        for (Activity activity : live()) {
            activity.finish();
        }
        activities.clear();
    }

    public void finishAllExceptRoot() {
        List<Activity> live = live();
        // Stops before index 0, so the bottom activity survives; with [A, B, C] this finishes C,
        // then B.
        for (int i = live.size() - 1; i > 0; i--) {
            activities.remove(live.get(i));
            live.get(i).finish();
        }
    }
}
