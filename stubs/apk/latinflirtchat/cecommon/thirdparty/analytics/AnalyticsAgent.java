// Stand-in for an analytics service SDK (not served): session, page and crash reporting calls that record nothing.
package apk.latinflirtchat.cecommon.thirdparty.analytics;

import android.content.Context;

public class AnalyticsAgent {
    public static void setDebugMode(boolean debug) {
    }

    public static void setSessionContinueMillis(long millis) {
    }

    public static void init(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void reportError(Context context, Throwable error) {
    }
}
