/*
 * Reads an audio file's length by opening it with MediaPlayer, reading the duration and releasing
 * the player. churnCounter only moves a static counter and sometimes logs; getDuration calls it
 * between steps but uses nothing it returns or changes.
 */
package apk.latinflirtchat.cecommon.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public class AudioUtil
{

    public static String sourceTag = "akzcaqkiqdub";
    public static String nameTag = "uefcjcgtjavi";
    public static int volume = 88;
    private static String shadowTag = "wlkhdmqstnfe";
    private static int spinner = 18;
    public static int gain = 55;
    public static int offset = 62;
    public static String label = "aoauhnyqloba";
    private static String logPrefix = "mqbrwctupqtk";

    /**
     * Returns the duration MediaPlayer reports in milliseconds. It returns 0 when
     * MediaPlayer.create gives null, which happens for a file that cannot be opened or prepared.
     * The player is released before returning, so it does not keep holding native playback
     * resources.
     */
    public static long getDuration(Context c, String filePath)
    {
        long duration = 0;

        MediaPlayer player = MediaPlayer.create(c, Uri.fromFile(new File(filePath)));
        churnCounter();
        if(player != null)
        {
            player.setLooping(false);
            churnCounter();
            player.setVolume(1.0F, 1.0F);
            churnCounter();
            duration = player.getDuration();
            player.release();
        }
        return duration;
    }

    /**
     * Each call adds 65 to spinner and logs only when the new value is a multiple of 34. For
     * example, the first call takes 18 to 83, which does not log.
     */
    public static void churnCounter() {
        spinner += 65;
        if (spinner % 34 == 0) {
            Log.i("nxonsrfyffib", logPrefix + "myhebghfqokb");
        }
    }

}
