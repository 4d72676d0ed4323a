/*
 * Static-only class: the private constructor blocks instances, and dismiss returns without acting.
 */
package apk.latinflirtchat.cecommon.customview.progressbar;

/**
 * Closes the shared progress indicator. Nothing in the app opens one through it, so there is
 * nothing to close.
 */
public final class ProgressHelper {

    private ProgressHelper() {
    }

    public static void dismiss() {
    }
}
