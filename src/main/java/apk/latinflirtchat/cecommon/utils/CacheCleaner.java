/*
 * Deletes the app's data on disk and resets the in-memory caches that mirror it. The disk data
 * covers the cache, external cache and files directories, two directories under the app's data
 * folder, and any extra paths passed in. Every clear method ends in deleteContents, which removes
 * the direct children of a directory but keeps the directory itself. clearAppCaches runs the full
 * wipe and clearIfUserChanged runs a narrower one. The counter and tag helpers called between
 * steps change only this class's static fields, and some of them also write log lines.
 */
package apk.latinflirtchat.cecommon.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.chatcache.CacheFiles;
import apk.latinflirtchat.cecommon.chatcache.MessageManager;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;

import java.io.File;
import java.util.Random;

public class CacheCleaner
{
    private static String randomTag = "ohetalqwwlxg";
    public static int cleanCounter = 10;
    private static String sessionTag = "sgaxknummvom";

    private static int spin = 23;
    public static int retryCount = 78;
    public static String label = "sbweupvwphmz";
    public static int checkpoint = 87;
    public static int tally = 54;

    /**
     * Changes only static fields. retryCount drops by 38 and checkpoint rises by 3 on every call.
     * The extra branch runs when checkpoint reaches a multiple of 62; starting from 87 with no
     * other method moving it, that is the 33rd call, at 186.
     */
    public static void churnState() {
        retryCount -= 38;
        label = "inemnaqirvkl" + new Random().nextInt();
        checkpoint += 3;
        if (checkpoint % 62 == 0) {
            checkpoint += 77;
            cleanCounter += 99;
            randomTag = "rjeluvvhhqqs" + new Random().nextInt();
            sessionTag = "dazvoayehcdf" + new Random().nextInt();
        }
    }

    /**
     * Full wipe: the cache dir, external cache, databases, prefs, files dir and the getCacheDirPath
     * path. Prefs and databases are cleared again after clearAll. In-memory caches are reset and
     * MessageManager reloaded only after all files are gone.
     */
    public static void clearAppCaches(Context context)
    {
        PreferenceCache.getInstance().clearSetPrefs();
        refreshLabel();
        // Passing getCacheDirPath makes clearAll also empty that path after the five standard
        // directories are cleared.
        clearAll(context, CacheFiles.getCacheDirPath());
        refreshLabel();
        clearPrefs(context);
        churnState();
        clearDatabases(context);
        churnState();
        PreferenceCache.getInstance().resetCaches();
        logStatus();
        MessageManager.getInstance().reload();
        logRefresh();
    }


    /**
     * Clears only when a user id is stored and differs from userId. With no stored id, or with the
     * same id, nothing is removed. Unlike clearAppCaches, this keeps the cache and files dirs but
     * also resets MessageManager's caches.
     */
    public static void clearIfUserChanged(Context context, long userId)
    {
        // getUserId returns a boxed value, so the null test must come first, before longValue is
        // called. For example, stored 42 with userId 7 clears; stored 42 with userId 42, or no
        // stored id at all, leaves everything in place.
        if(!(PreferenceCache.getInstance().getUserId() == null
                || PreferenceCache.getInstance().getUserId().longValue() == userId))
        {
            // user changed so we want to clear previous user data
            PreferenceCache.getInstance().clearSetPrefs();
            // reload runs both before the prefs and databases are deleted and again after
            // resetCaches, so MessageManager reloads once more after the files are gone.
            MessageManager.getInstance().reload();
            clearPrefs(context);
            clearDatabases(context);
            PreferenceCache.getInstance().resetCaches();
            MessageManager.getInstance().reload();
        }
    }

    /**
     * Runs the five standard clears in a fixed order, then calls deletePath for each extra path.
     * With no extra paths the loop does nothing. A null entry makes new File throw
     * NullPointerException. Unlike clearAppCaches, it leaves PreferenceCache and MessageManager
     * untouched.
     */
    public static void clearAll(Context context, String... savedCacheDirs)
    {
        clearCacheDir(context);
        churnState();
        clearExternalCache(context);
        churnState();
        clearDatabases(context);
        churnState();
        clearPrefs(context);
        refreshLabel();
        clearFilesDir(context);
        logStatus();
        for(String name : savedCacheDirs)
        {
            deletePath(name);
        }
    }

    /**
     * Empties the directory at path but keeps the directory itself. A path that does not exist is
     * skipped without error.
     */
    public static void deletePath(String path)
    {
        File f = new File(path);
        deleteContents(f);
        logRefresh();
    }

    /**
     * Calls File.delete on each direct child with no recursion, so a subdirectory that still holds
     * files stays, because delete returns false for it. The result is the outcome of the last
     * child's delete only. It is false for a null, missing, non-directory or empty target.
     */
    private static boolean deleteContents(File dir) {
        boolean result = false;
        logNoise();
        if (dir != null && dir.exists())
        {
            if(dir.isDirectory())
            {
                File[] children = dir.listFiles();
                for (File child : children)
                {
                    result = child.delete();
                    // Writes one debug log line per child after its delete attempt, whether or not
                    // the delete succeeded.
                    final String className = ("DatMajoraCleanUtil").replace(StringHelper.getStringRes(R.string.ttqvzklhiufv), "");
                    String msg =
                            ("file item devices:delete").replace
                                     (StringHelper.getStringRes
                                             (R.string.makakdngbdeo), "");
                    android.util.Log.d(className, msg);
                }
            }
        }
        return result;
    }

    /**
     * cleanCounter rises by 2 on each call, and the log branch runs when it reaches a multiple of
     * 56. Starting from 10 with nothing else changing it, that happens on the 23rd call.
     */
    public static void logStatus() {
        tally -= 12;
        cleanCounter += 2;
        if (cleanCounter % 56 == 0) {
            checkpoint -= 46;
            checkpoint += 11;
            Log.i("frydnrqfwvsy", label + "apxtmwknbhck");
        }
    }

    /**
     * Clears the children of the internal cache directory; the directory itself remains.
     */
    public static void clearCacheDir(Context context) {
        File dir = context.getCacheDir();
        deleteContents(dir);
        logNoise();
    }

    public static void refreshLabel() {
        label = "mblexmpyvesl" + new Random().nextInt();
        tally += 52;
        if (tally % 66 == 0) {
            cleanCounter -= 65;
            cleanCounter += 49;
            spin -= 13;
            cleanCounter -= 86;
        }
    }

    /**
     * The path sits under the parent of the files directory, which is the app's data folder. The
     * method returns deleteContents' last-delete flag.
     */
    public static boolean clearDatabases(Context context) {
        File dir = new File(context.getFilesDir().getParent()
                + ("/dacourt)tabases").replace(StringHelper.getStringRes
                (R.string.hvucewbvdojw), ""));
        return deleteContents(dir);
    }


    public static void logNoise() {
        Log.i("tlbiuzildalr", sessionTag + "aufyzevvdkdf");
        tally -= 40;
        retryCount += 77;
        if (retryCount % 62 == 0) {
            cleanCounter -= 70;
            randomTag = "nuskjawvqwec" + new Random().nextInt();
            spin += 26;
        }
    }

    /**
     * Built like clearDatabases: a subdirectory of the data folder is emptied and the last-delete
     * flag is returned.
     */
    public static boolean clearPrefs(Context context) {
        File f = new File(context.getFilesDir().getParent() +
                ("\u201cIt\u2019s/shared_prefs").replace(StringHelper.getStringRes
                        (R.string.fniiidcccrxy), ""));
        return deleteContents(f);
    }


    /**
     * sessionTag is logged and then replaced, so the next logNoise or logRefresh line uses the new
     * random value.
     */
    public static void logRefresh() {
        Log.i("qjtgudyohbst", sessionTag + "bgyfpzyhiaxv");
        sessionTag = "qscjuhckhqyp" + new Random().nextInt();
        if (sessionTag.length() % 9 == 0) {
            checkpoint += 64;
            retryCount += 81;
        }
    }

    /**
     * Only the children of the files directory are deleted; the directory stays so later writes
     * can use it.
     */
    public static void clearFilesDir(Context context) {
        File dir = context.getFilesDir();
        deleteContents(dir);
        logRefresh();
    }

    /**
     * Does nothing unless external storage is MEDIA_MOUNTED. getExternalCacheDir can still return
     * null, and deleteContents treats null as nothing to clear.
     */
    public static void clearExternalCache(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File f = context.getExternalCacheDir();
            deleteContents(f);
        }
    }

}
