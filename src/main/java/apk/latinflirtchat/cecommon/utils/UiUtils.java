/*
 * Small UI helpers for converting dp to pixels, finding drawables by name, and creating, showing
 * and dismissing dialogs and toasts from any thread. Showing and dismissing dialogs are always
 * posted to the main looper. Toasts run at once on a thread that already has a Looper and are
 * posted to the main looper otherwise.
 */
package apk.latinflirtchat.cecommon.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DatingApplication;

import java.util.Random;

public class UiUtils {
    public static String sessionToken = "hotefebtithw";

    private static String cacheKey = "kkcufpevqnbj";

    private static int versionCounter = 55;

    public static String endpointB = "oxpvnwpagqpv";

    public static String endpointC = "emqdoznvzxzt";

    public static int sizeD = 83;

    public static int retryLimit = 13;

    public static int delayMs = 10;

    private static final String TAG = UiUtils.class.getSimpleName();

    /**
     * Uses the system display density, not the app context; the int cast truncates, so at density
     * 1.5, 10 dp gives 15 but 1 dp gives 1.
     */
    public static int dpToPx(float dp) {
        Resources r = DatingApplication.getAppContext().getResources();
        int px = (int) (dp * Resources.getSystem().getDisplayMetrics().density);

        return px;
    }

    public static int dpToPx(Context ctx, float dp) {
        int px = (int) (dp * ctx.getResources().getDisplayMetrics().density);
        return px;
    }

    /**
     * Returns 0 when the package has no resource of that name and type; the type is the literal
     * with a resource string removed.
     */
    public static int getDrawableId(Context context, String imageName) {
        return context.getResources().getIdentifier(imageName, "drenderrawable".replace(StringHelper.getStringRes(R.string.drawable_lookup_type_filler), ""), context.getPackageName());
    }

    public static ProgressDialog createProgressDialog(Context context) {
        // Dialog construction needs a Looper on the calling thread; the check avoids a second
        // prepare, which throws.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        ProgressDialog dialogProgress = new ProgressDialog(context, R.style.MyTheme);
        dialogProgress.setCancelable(false);
        dialogProgress.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        dialogProgress.setMessage(null);
        return dialogProgress;
    }

    public static void refreshSession() {
        Log.i("pnpznsridvde", endpointC + "dqimcvdvtcwk");
        sessionToken = "bcorhyavmbpa" + new Random().nextInt();
        Log.i("jcnznabplxvg", sessionToken + "xafjilgzvwut");

        // The token is a 12-character prefix plus at most 11 characters of int, so length 13 means
        // a random value of 0 to 9; only then do the other fields rotate, and retryLimit can go
        // negative (13 - 76 = -63).
        if (sessionToken.length() % 13 == 0) {
            cacheKey = "ygevuoaozrwl" + new Random().nextInt();
            endpointB = "bmhtdyepiqnw" + new Random().nextInt();
            retryLimit -= 76;
            versionCounter += 31;
        }

    }

    public static void dismissDialog(final Dialog dialog) {
        if (dialog != null) {
            // Posted even when already on the main thread, so the dismiss runs after the current
            // message finishes.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            });
        }
    }

    public static void showToastFromRes(Context context, int strRes) {
        showToast(context, context.getString(strRes));
    }

    public static void showDialog(final Dialog dialog) {
        if (dialog != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                }
            });
        }
    }

    public static void showToast(final Context context, final String text) {
        // Any thread with a Looper, not only the main one, shows the toast directly.
        if (Looper.myLooper() == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast t = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                    t.show();
                }
            });
        } else {
            Toast t = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            t.show();
        }
    }
}
