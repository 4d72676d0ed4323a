/*
 * Base fragment that reports events to its host activity and tracks page views. On attach it keeps
 * the host as a FragmentListener if the host implements that interface. notifyActivity forwards
 * events tagged with the fragment's class name. Resume and pause are logged and mirrored to
 * AnalyticsAgent as page start and end.
 */
package apk.latinflirtchat.cecommon.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.thirdparty.analytics.AnalyticsAgent;
import apk.latinflirtchat.cecommon.utils.StringHelper;

public class BaseFragment extends Fragment {
    private FragmentListener listener;

    /**
     * Events are dropped silently when the host does not implement FragmentListener.
     */
    public void notifyActivity(int event, Object param) {
        if (listener != null) {
            listener.onEvent(getClass().getSimpleName(), event, param);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a FragmentListener leaves listener null.
        if (context instanceof FragmentListener) {
            listener = (FragmentListener) context;
        }
    }

    public void sendEvent(int event) {
        // Same as notifyActivity with a null param.
        notifyActivity(event, null);
    }

    /**
     * Runs the task on the main thread while the fragment is attached. A server reply that arrives
     * after the user has left the screen finds no activity and is dropped.
     */
    public void runOnUiThread(Runnable task) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(task);
        }
    }

    private boolean resumed = false;
    @Override
    public void onResume() {
        super.onResume();
        Log.d(getClass().getSimpleName(), "onResumend bine".replace(StringHelper.getStringRes(R.string.uyrxxqxlmdlu), ""));
        // The page name is the subclass name, so this start and the onPageEnd in onPause pair up
        // for the same fragment.
        AnalyticsAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(getClass().getSimpleName(), "onPdefenderause".replace(StringHelper.getStringRes(R.string.ttbepkbukyvd), ""));
        AnalyticsAgent.onPageEnd(getClass().getSimpleName());
    }

}
