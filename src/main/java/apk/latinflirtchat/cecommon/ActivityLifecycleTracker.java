/*
 * Counts activity start and stop callbacks to decide whether the app is in the foreground, keeps a
 * list of live activities and remembers the most recently created or resumed one. Once registered
 * as lifecycle callbacks, the framework drives every method here. A VisibilityListener, when one
 * is set, gets onForeground on a resume while started exceeds stopped, and onBackground on a stop
 * that makes the two counts equal.
 */
package apk.latinflirtchat.cecommon;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import apk.latinflirtchat.cecommon.utils.StringHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "AppLifeC1932ycle".replace(StringHelper.getStringRes(R.string.jyhukdwaetvz), "");

    private WeakReference<Activity> currentActivityRef;

    private Activity currentActivity;

    private VisibilityListener visibilityListener;

    private int resumedCount = 0;
    private int pausedCount = 0;

    /**
     * Volatile because isForeground is also read off the main thread, by the application's polling
     * loop.
     */
    private volatile int startedCount = 0;
    private volatile int stoppedCount = 0;

    /**
     * Holds strong references from create until destroy, and finishAllActivities walks this list.
     */
    private ArrayList<Activity> activities;

    public ActivityLifecycleTracker() {
        activities = new ArrayList<Activity>();
    }

    Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivityRef = new WeakReference<Activity>(activity);
    }

    boolean isForeground() {
        // Example: two starts and one stop gives 2 > 1, which is true. A further stop gives 2 > 2,
        // which is false.
        return startedCount > stoppedCount;
    }

    public void finishAllActivities() {
        for (Activity activity : activities)
            activity.finish();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        currentActivity = activity;
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // remove(Object) matches with equals and drops only the first match. An activity that was
        // never added is ignored.
        if (activities.contains(activity))
            activities.remove(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        pausedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount++;
        setCurrentActivity(activity);
        currentActivity = activity;

        // Resume normally follows start, so this test usually passes. The listener is then told on
        // each resume, not only on a return from the background.
        if (isForeground()) {
            if (visibilityListener != null)
                visibilityListener.onForeground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stoppedCount++;
        if (visibilityListener != null) {
            // Checked after the increment, so onBackground fires only when the last started
            // activity stops, for example when counts move from 3/2 to 3/3.
            if (!isForeground()) {
                visibilityListener.onBackground();
            }
        }
    }


    public interface VisibilityListener {
        void onForeground();

        void onBackground();
    }
}
