package ixterex.zhanyun.com.ixterex.until;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 管理：记录的 Activity 可按类、全部或除首个外全部关闭
 */
public class ActivityManageHelper {

    private static ActivityManageHelper instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityManageHelper getInstance() {
        if (instance == null) {
            instance = new ActivityManageHelper();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    public void finishAllExceptRoot() {
        while (activities.size() > 1) {
            activities.remove(activities.size() - 1).finish();
        }
    }
}
