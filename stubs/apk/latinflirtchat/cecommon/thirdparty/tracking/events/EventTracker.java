// Stand-in for the app's third-party event tracker (not served): track() records nothing.
package apk.latinflirtchat.cecommon.thirdparty.tracking.events;

public class EventTracker {
    public static void track() {
    }
}
