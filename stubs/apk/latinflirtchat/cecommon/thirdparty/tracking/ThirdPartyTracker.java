// Stand-in for the app's third-party tracking hook (not served): track() records nothing.
package apk.latinflirtchat.cecommon.thirdparty.tracking;

public class ThirdPartyTracker {
    public static void track() {
    }
}
