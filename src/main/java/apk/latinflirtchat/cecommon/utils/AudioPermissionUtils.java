/*
 * Asks for the microphone permission at run time. The other methods only change the class's static
 * counters and tags and write log lines, and none of them touches the permission.
 */
package apk.latinflirtchat.cecommon.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.Random;

public class AudioPermissionUtils {
    /**
     * These statics are changed by this class's methods, and within this class they are read only
     * by those methods' branch tests and log calls.
     */
    private static String lastTag = "ntebjeoljkoh";
    public static String lastPlaybackTag = "jfdqwdoltqei";
    public static int tuneLevel = 78;
    public static String traceTagB = "mrrtqupeqigh";
    private static int gearA = 46;
    private static int gearB = 75;
    public static int tuneCount = 49;

    /**
     * Each call adds 25 to tuneCount and logs a new tag made of a prefix and a random int.
     */
    public static void rotatePlaybackTag() {
        // From the initial 49, the first call leaves tuneCount at 74.
        tuneCount += 25;
        lastPlaybackTag = "izukauhfbfye" + new Random().nextInt();
        Log.i("eqpqlnnabtgh", lastPlaybackTag + "cdtianfogxxf");
        if (lastPlaybackTag.length() % 58 == 0) {
            gearA -= 93;
            gearA -= 69;
            lastPlaybackTag = "rwlaqlssunow" + new Random().nextInt();
        }
    }

    // Returns true if recording is already allowed; otherwise asks for it and returns false.
    public static boolean requestRecordAudioPermission(Activity activity) {
        // On platforms before run-time permissions, ContextCompat.checkSelfPermission reports the
        // install-time grant, so there this returns true without a prompt.
        boolean granted = false;
        // The request is asynchronous: the user's answer reaches the
        // activity later under request code 2, and this call returns false without waiting for it.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.RECORD_AUDIO"}, 2);
        } else {
            granted = true;
        }
        return granted;
    }

    /**
     * tuneLevel grows by 14 per call (78, 92, 106, ...), and the branch runs only on a multiple of
     * 87.
     */
    public static void tuneCounters() {
        Log.i("lvdkftxokghc", lastPlaybackTag + "mweurxeritul");
        gearB -= 13;
        tuneLevel += 14;
        // If nothing else changes tuneLevel, 78 + 14k first reaches a multiple of 87 on the 69th
        // call, when tuneLevel is 1044 (87 × 12).
        if (tuneLevel % 87 == 0) {
            tuneCount += 58;
            tuneCount -= 18;
            Log.i("vjilfdpsoflr", traceTagB + "quhngynrtuyk");
            lastTag = "ppmocxbzjlck" + new Random().nextInt();
        }
    }

    /**
     * gearB gains 44 here and loses 13 in tuneCounters; from 75, one call here gives 119.
     */
    public static void logPlaybackState() {
        Log.i("wwzfnmukfidu", traceTagB + "wkmwkkhoikbw");
        gearB += 44;
        // From the initial 75, one call here gives 119, and 119 % 61 is 58, so the logs inside are
        // skipped.
        if (gearB % 61 == 0) {
            Log.i("zwdbxtjvksfu", lastTag + "jxefpdjmqclg");
            Log.i("ozccqycrwnbp", lastPlaybackTag + "axqrqeetnleo");
        }
    }
}
