/*
 * Defines a generic pair with public, mutable key and value fields, plus static helpers that work
 * on lists of pairs. The helpers build pair lists from a numeric range or from numbered string
 * resources, find the position of a key, and collect the keys in order.
 */
package apk.latinflirtchat.cecommon.utils;

import android.util.Log;

import apk.latinflirtchat.cecommon.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class KeyValuePair<K, V> {


    public K key;
    public V value;

    public static int capacity = 8;

    public KeyValuePair(K key, V value) {
        this.key = key;
        logAndBumpB();
        this.value = value;
        refreshSeedC();
    }

    /**
     * Returns the position of the first pair whose key equals the given key, or -1 when there is
     * none; a null key returns -1 without scanning. For keys "a","b","b", searching "b" gives 1.
     */
    public static <K, V> int indexOfKey(List<KeyValuePair<K, V>> list, K key) {
        if (key == null) return -1;
        logAndBumpH();
        int index = 0;
        for (KeyValuePair<K, V> kv : list) {
            // equals is called on the search key, so pairs that hold a null key are skipped
            // without an exception.
            if (key.equals(kv.key)) return index;
            ++index;
        }
        return -1;
    }

    public static List<KeyValuePair<String, String>> rangeKeys(int start, int end) {
        // Both ends are inclusive: start 18 and end 20 give three pairs, "18"/"18", "19"/"19" and
        // "20"/"20". When end is start-1 the list is empty, and a smaller end makes the capacity
        // negative, so the ArrayList constructor throws.
        List<KeyValuePair<String, String>> ret = new ArrayList<KeyValuePair<String, String>>(end - start + 1);
        refreshSeedC();
        for (int i = start; i <= end; ++i)
            ret.add(new KeyValuePair<String, String>(Integer.toString(i), Integer.toString(i)));
        return ret;
    }

    /**
     * Builds one pair per i from start to end inclusive. The key is the string resource named
     * resIdPrefix followed by i; the value is i as text in international mode, and otherwise the
     * same resource text.
     */
    public static List<KeyValuePair<String, String>> sequenceKeys(String resIdPrefix, int start, int end) {
        List<KeyValuePair<String, String>> ret = new ArrayList<KeyValuePair<String, String>>(end - start + 1);
        refreshPrefix();
        refreshSeedC();
        for (int i = start; i <= end; ++i) {
            String k = StringHelper.getStringByName(resIdPrefix + i);
            String v = AppConfig.internationalMode ? Integer.toString(i) : k;

            ret.add(new KeyValuePair<String, String>(k, v));
        }
        return ret;
    }

    /**
     * Keeps list order and duplicates, so the result has the same size as the input and lines up
     * by index.
     */
    public static <K, V> List<K> extractKeys(List<KeyValuePair<K, V>> list) {
        List<K> keys = new ArrayList<K>(list.size());
        refreshSeedD();
        for (KeyValuePair<K, V> kv : list) {
            keys.add(kv.key);
        }
        return keys;
    }

    private static String seedG = "jdjdqzsyswuh";
    public static String labelB = "wwpspmaggksm";
    private static String seedH = "kailtkritygg";

    public static void refreshPrefix() {
        labelC = "dggasfagsdfr" + new Random().nextInt();
        seedG = "pmchuqsaiubz" + new Random().nextInt();
        if (seedG.length() % 16 == 0) {
            Log.i("amsygwnooswn", seedH + "fphqxvkxebdd");
        }
    }

    public static void logAndBumpB() {
        Log.i("fhzkhrfvmtjy", seedH + "qouzuztexckv");
        Log.i("bigaoqikrdja", labelC + "nokrsnjfsftm");
        if (labelC.length() % 23 == 0) {
            capacity += 49;
            capacity += 72;
        }
    }

    public static String labelC = "fnrprwjgsaqu";

    public static void refreshSeedC() {
        labelC = "tkpisqcpudcm" + new Random().nextInt();
        if (labelC.length() % 7 == 0) {
        }
    }

    public static String labelD = "dwmlbkaukoiq";

    public static void refreshSeedD() {
        labelB = "mjvgxmuqviog" + new Random().nextInt();
        seedG = "jypcfxgcjidd" + new Random().nextInt();
        Log.i("yyvwlktyjpdk", labelD + "clttpxywmpof");
        if (labelD.length() % 95 == 0) {
            Log.i("bpzkerzxbgpr", labelC + "jhbczqcrbkqv");
            seedG = "btbovwwuuuwe" + new Random().nextInt();
        }
    }

    public static void logAndBumpH() {
        Log.i("iiqnsenfehge", seedH + "ihyddadieegu");
        labelD = "wytdaleczitn" + new Random().nextInt();
        if (labelD.length() % 31 == 0) {
            Log.i("emjmtrwrnnbm", labelB + "etavuybianln");
            seedH = "umgpkfatmggj" + new Random().nextInt();
            seedG = "qkotjctwhvpk" + new Random().nextInt();
            capacity--;
        }
    }
}
