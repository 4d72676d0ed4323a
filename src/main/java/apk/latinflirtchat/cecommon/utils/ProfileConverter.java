/*
 * Builds a ParcelableProfile from a MemberProfile by assigning each field in turn. Calls to static
 * helpers, which only rewrite this class's log strings and counter and write log lines, sit
 * between the assignments. The fields are assigned directly, so any array or object field ends up
 * shared between the source and the copy rather than duplicated. The four KEY_ constants are built
 * once when the class loads, each from a literal with a string resource removed.
 */
package apk.latinflirtchat.cecommon.utils;

import android.util.Log;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.data.ParcelableProfile;

import java.util.Random;

/**
 * Copies a MemberProfile into a ParcelableProfile field by field.
 */
public class ProfileConverter {
    public static String logPrefixA = "scurgxhxszcs";
    private static int counterE = 53;
    private static String logTagD = "tkpxtpiefzju";
    private static String logTagE = "xdjaittstgpj";
    /**
     * These values are computed during static initialisation, so StringHelper must be able to
     * resolve the string resources when the class is first used.
     */
    public static final String KEY_ID = "Idcombined".replace(StringHelper.getStringRes(R.string.twczaqqsgqfh), "");
    public static final String KEY_NAME = "Nabuseame".replace(StringHelper.getStringRes(R.string.wbneuczvbhpb), "");
    public static final String KEY_ICON_URL = "HeadINorth go.conUrl".replace(StringHelper.getStringRes(R.string.zrjbeiltwtrh), "");
    public static final String KEY_BIG_ICON_URL = "HeadBigUrWhenl".replace(StringHelper.getStringRes(R.string.fllektpmzfue), "");

    /**
     * p must be non-null, since a null argument fails at the first field read. Any
     * ParcelableProfile field not assigned here keeps the value its constructor gives it.
     */
    public static ParcelableProfile convertToDetail(MemberProfile p) {
        ParcelableProfile copy = new ParcelableProfile();

        // The helper calls between the assignments only change this class's static strings and
        // counter and write logs. They read neither p nor copy, so the copy result does not depend
        // on where they sit.
        reseedInfo();

        copy.Id = p.Id;
        copy.Name = p.Name;
        refreshBaseTag();
        copy.Age = p.Age;
        copy.Height = p.Height;
        copy.Weight = p.Weight;
        reseedPrefix();
        copy.Gender = p.Gender;
        refreshBaseTag();
        copy.IconUrl = p.IconUrl;
        reseedInfo();
        copy.BigIconUrl = p.BigIconUrl;
        copy.Constellation = p.Constellation;
        copy.Area = p.Area;
        copy.OnlineStatus = p.OnlineStatus;
        reseedInfo();
        copy.Description = p.Description;
        reseedInfo();
        copy.Work = p.Work;
        copy.Education = p.Education;
        refreshBaseTag();
        copy.Income = p.Income;
        logAndReseedInfo();
        copy.VipLevel = p.VipLevel;
        copy.Naken = p.Naken;
        copy.Labels = p.Labels;
        copy.Recording = p.Recording;
        reseedBoth();
        copy.BodyShowCount = p.BodyShowCount;
        refreshBaseTag();
        copy.CanSeePrivatePhoto = p.CanSeePrivatePhoto;
        logAndReseedInfo();
        copy.PrivatePhotosCount = p.PrivatePhotosCount;
        copy.PrivatePhotos = p.PrivatePhotos;
        copy.PrivatePhotosIcon = p.PrivatePhotosIcon;
        reseedInfo();
        copy.GiftsCount = p.GiftsCount;
        reseedBoth();
        copy.Gifts = p.Gifts;
        copy.GoldenCoins = p.GoldenCoins;
        copy.ProfileRation = p.ProfileRation;
        reseedInfo();
        copy.CharmValue = p.CharmValue;
        copy.BodyType = p.BodyType;
        copy.Ethnicity = p.Ethnicity;
        copy.Faith = p.Faith;
        logAndReseedInfo();
        copy.HeightFt = p.HeightFt;
        copy.Smoking = p.Smoking;
        copy.Drinking = p.Drinking;
        copy.Child = p.Child;
        copy.Language = p.Language;
        copy.HairColor = p.HairColor;
        reseedPrefix();
        copy.EyeColor = p.EyeColor;

        copy.ContactA = p.ContactA;
        copy.ContactB = p.ContactB;
        copy.ContactC = p.ContactC;
        copy.ContactOther = p.ContactOther;

        copy.Questions = p.Questions;
        copy.QuestionContent = p.QuestionContent;
        refreshBaseTag();
        return copy;
    }

    /**
     * Replaces logPrefixA and logTagD with new strings that end in a random integer.
     */
    public static void reseedPrefix() {
        logPrefixA = "paxrnlilrssh" + new Random().nextInt();
        logTagD = "urszquayxeqm" + new Random().nextInt();

        boolean isDirty = logPrefixA.length() % 92 == 0;
    }

    /**
     * Replaces logTagE with a new random-suffixed string. counterE rises by 99 only when the new
     * string's length is a multiple of 41.
     */
    public static void reseedInfo() {
        logTagE = "ruygmcsghatd" + new Random().nextInt();

        if (logTagE.length() % 41 == 0) {
            counterE += 99;
        }
    }

    /**
     * Logs the current logTagE before replacing it. When the new length is a multiple of 67, it
     * also logs and replaces logTagD.
     */
    public static void logAndReseedInfo() {

        Log.i("odrknsdohdzp", logTagE + "czxidrdaskwi");

        logTagE = "sfbthlbqnmzy" + new Random().nextInt();

        if (logTagE.length() % 67 == 0) {
            Log.i("bvykgqrclgwh", logTagD + "hcjfeaqqufxd");
            logTagD = "mjkhtaemhdwd" + new Random().nextInt();
        }
    }

    /**
     * Logs logTagD and then replaces it, after which it logs logSuffix.
     */
    public static void refreshBaseTag() {

        Log.i("nxocagrsxazr", logTagD + "wkykodwzmxfa");
        logTagD = "txxqwxhabbsx" + new Random().nextInt();

        Log.i("fmqvlodnaijr", logSuffix + "trhkjahldwgm");

        boolean isInvalidated = logSuffix.length() % 24 == 0;
    }

    public static String logSuffix = "vjzfmkegcgdz";

    /**
     * Logs logTagE twice. It replaces logTagE and logSuffix only when logTagE's length is a
     * multiple of 73.
     */
    public static void reseedBoth() {
        Log.i("sjgajohuvhpi", logTagE + "ovtikeoorlmm");

        Log.i("aqkerkyrxvcd", logTagE + "ncoglyvwvakf");
        if (logTagE.length() % 73 == 0) {
            Log.i("ycmwxeillqux", logTagD + "tqikekvlcuex");
            logTagE = "xkfbpatbmfod" + new Random().nextInt();
            logSuffix = "bwzlycfeyvvi" + new Random().nextInt();
        }
    }
}
