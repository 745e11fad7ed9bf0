// Stand-in for AnyLayer 3.x (per.goweii.anylayer), not served here:
// makes dialog and pop-up layers; without a context they go over the Activity in front.
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public final class AnyLayer {
    private AnyLayer() {
    }

    public static DialogLayer dialog() {
        return new DialogLayer(null);
    }

    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }

    public static PopupLayer popup(View target) {
        return new PopupLayer(target);
    }

    /** The resumed Activity, read from the process's ActivityThread. */
    static Activity topActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Method current = threadClass.getMethod("currentActivityThread");
            Object thread = current.invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> activities = (Map<?, ?>) activitiesField.get(thread);
            Activity last = null;
            for (Object record : activities.values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity == null || activity.isFinishing()) {
                    continue;
                }
                // the Activity's own state: hosts that don't keep the record's "paused" (Robolectric) still keep this
                Field resumedField = Activity.class.getDeclaredField("mResumed");
                resumedField.setAccessible(true);
                if (resumedField.getBoolean(activity)) {
                    return activity;
                }
                last = activity;
            }
            return last;
        } catch (Exception e) {
            return null;
        }
    }
}
