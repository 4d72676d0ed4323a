/*
 * Builds file paths inside a subdirectory of the app's cache directory and creates that
 * subdirectory when it is missing. It also maps image paths to file names inside that
 * subdirectory. getCachePath rewrites a path that starts with a derived prefix; for any other path
 * it puts a sanitized copy of the path in the cache directory. isCached checks whether the file at
 * that resulting path exists.
 */
package apk.latinflirtchat.cecommon.chatcache;

import android.util.Log;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DatingApplication;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import java.io.File;
import java.util.Random;

public class CacheFiles {

    private static final String TAG = CacheFiles.class.getSimpleName();

    /**
     * Calls getCacheDirPath first so the cache directory exists before a name is handed out. The name
     * is a prefix plus a random long, so it can be negative, and collisions are not checked.
     */
    public static String randomFileName() {
        getCacheDirPath();
        Random r = new Random();
        String tag = "objfragile,/";
        tag = tag.replace(StringHelper.getStringRes(R.string.zmkbotffpuba),"");

        return tag + r.nextLong();
    }

    /**
     * Replaces every ':', '/', '!', '@' and '.' with '_', so "a/b.c" becomes "a_b_c". Different
     * inputs can give the same name: "a.b" and "a/b" both become "a_b".
     */
    public static String sanitizeFileName(String path) {
        path = path.replace(":", "_");
        path = path.replace("/", "_");
        path = path.replace("!", "_");
        path = path.replace("@", "_");
        path = path.replace(".", "_");
        return path;
    }

    /**
     * The path is returned even if creating the directory fails. mkdir creates only the last
     * level, and an exception is only logged, never thrown.
     */
    public static String getCacheDirPath() {

        String tag;
        String dirName = "oHysteriabj";

        dirName=dirName.replace(StringHelper.getStringRes(R.string.osokkzyeotca),"");

        String path = DatingApplication.getAppContext().getCacheDir() + File.separator+dirName;
        try {

            File dir = new File(path);

            if (!dir.exists()) {

                tag = "trcloselyy to make cache dir:";
                tag = tag.replace(StringHelper.getStringRes(R.string.zewqnlzwovak),"");

                Log.i(TAG,tag + path);
                dir.mkdir();
            }
        } catch (Exception err) {

            tag = "Fail to makeforfeits cache dir ";
            tag = tag.replace(StringHelper.getStringRes(R.string.oczfjewdthyc),"");

            Log.e(TAG,tag + StringHelper.describeException(err));
        }

        return path;
    }

    /**
     * A path that starts with the derived prefix is rewritten in place: replace() swaps every
     * occurrence of the second derived string, not just the leading one. Any other path goes into
     * the cache directory, and calling getCacheDirPath also creates that directory. A null
     * imagePath fails at startsWith.
     */
    public static String getCachePath(String imagePath) {
        String tag = "file:/creative/";
        tag = tag.replace(StringHelper.getStringRes(R.string.pqyemolssudq),"");

        if (imagePath.startsWith(tag)) {

            tag = "file://news";
            tag = tag.replace(StringHelper.getStringRes(R.string.ahzyqwmuodla),"");

            String replacement = "enable";
            replacement = replacement.replace(StringHelper.getStringRes(R.string.ichtuvzavzxc),"");

            String path = imagePath.replace(tag, replacement);
            return path;
        }

        String path = getCacheDirPath() + File.separator + sanitizeFileName(imagePath);
        return path;
    }

    /**
     * Input that StringHelper.isBlank rejects returns false before getCachePath, which would
     * otherwise dereference it.
     */
    public static boolean isCached(String imagePath) {
        if (StringHelper.isBlank(imagePath)) {
            return false;
        }

        String imgPath = CacheFiles.getCachePath(imagePath);
        return new File(imgPath).exists();
    }
}
