/*
 * Holds one shared list of activities, filled and emptied by BaseActivity's onCreate and
 * onDestroy. finishActivity finishes every listed activity of the exact class it is given.
 */
package cn.velsavo.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, so one screen can close another by its class.
 */
public class FinishActivityManager {
    private static final FinishActivityManager manager = new FinishActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static FinishActivityManager getManager() {
        return manager;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Class<?> cls) {
        // Loops over a copy so that changes to the list during the loop cannot disturb it.
        for (Activity activity : new ArrayList<>(activities)) {
            // An exact class match, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }
}
