package apk.latinflirtchat.cecommon.customview.progressbar;

import android.app.Dialog;

/**
 * Keeps the progress dialog on screen, if any, so a screen can close it without holding it.
 */
public final class ProgressHelper {
    private static Dialog progressDialog;

    private ProgressHelper() {
    }

    public static void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
