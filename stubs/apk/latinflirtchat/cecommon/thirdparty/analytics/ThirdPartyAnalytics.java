// Stand-in for the app's third-party analytics hook (not served): the calls made from screens record nothing.
package apk.latinflirtchat.cecommon.thirdparty.analytics;

public class ThirdPartyAnalytics {
    public static void sync() {
    }

    public static void update() {
    }

    public static void track() {
    }

    public static void logEvent() {
    }
}
