/*
 * Keeps one process-wide set of emoji bitmaps keyed by item name. loadImages hands each item's URL
 * to Universal Image Loader, and each completion callback puts the decoded bitmap into a
 * concurrent map. isEmpty reports whether any bitmap has arrived. The static tag helpers only
 * change strings and write log lines.
 */
package apk.latinflirtchat.cecommon.utils;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.data.EmojiItem;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class ImageCache
{


    private static int rounds = 32;
    private static String prefix = "erpstefohcex";
    public static String baseTag = "klzhsnezxygf";
    /**
     * The single shared instance, created the first time getInstance is called.
     */
    private static ImageCache instance;

    /**
     * bitmaps is a ConcurrentHashMap, so loader callbacks can write while other code reads. It
     * rejects null keys and values, so a null Name or a null bitmap would throw inside put.
     */
    public class BitmapStore
    {
        public Map<String, Bitmap> bitmaps = new ConcurrentHashMap<String, Bitmap>();
        public List<EmojiItem> items;
    }


    private BitmapStore store = new BitmapStore();

    public static ImageCache getInstance()
    {
        if(instance == null)
        {

            instance = new ImageCache();

        }
        return instance;
    }

    private ImageCache()
    {

    }

    public static String tagSuffix = "praxzbidjyxk";
    private static String suffixTag = "bokhheiutorl";

    public static void refreshTags() {
        Log.i("wbcaqjhombhb", tagSuffix + "bwvtxntkduoy");
        if (tagSuffix.length() % 67 == 0) {
            key = "iyooabpqxkqw" + new Random().nextInt();
        }
    }

    public static String key = "cycbfcfxxusi";

    public static void logTag() {
        Log.i(prefix, baseTag + rounds);
    }

    public static void rotateKey() {
        key = "ulzpziphfwok" + new Random().nextInt();
        if (key.length() % 63 == 0) {
            Log.i("zouyrnhictxg", suffixTag + "vdjxlexdbcyl");
            Log.i("vgfjvyazupie", key + "hheswozrsvep");
        }
    }

    /**
     * items is replaced immediately, but bitmaps fill in later and are never removed, so names
     * from an earlier list stay in the map. Items that share a Name overwrite each other, and the
     * last callback to finish wins. A failed load adds nothing, because only onLoadingComplete is
     * overridden.
     */
    public void loadImages(List<EmojiItem> emoticons)
    {
        store.items = emoticons;
        rotateKey();

        for(final EmojiItem item : emoticons)
        {
            ImageLoader.getInstance().loadImage(item.Url, DisplayOptions.plainOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    store.bitmaps.put(item.Name, loadedImage);
                }
            });
        }
    }

    /**
     * Checks stored bitmaps, not items. It stays true after loadImages until a load callback has
     * stored at least one image.
     */
    public boolean isEmpty()
    {
        return store.bitmaps.size() == 0;
    }
}
