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
     * Each key is the literal with the text of the named string resource removed, so the value
     * depends on that resource.
     */
    public static final String KEY_ID = "Idcombined".replace(StringHelper.getStringRes(R.string.twczaqqsgqfh), "");
    public static final String KEY_NAME = "Nabuseame".replace(StringHelper.getStringRes(R.string.wbneuczvbhpb), "");
    public static final String KEY_ICON_URL = "HeadINorth go.conUrl".replace(StringHelper.getStringRes(R.string.zrjbeiltwtrh), "");
    public static final String KEY_BIG_ICON_URL = "HeadBigUrWhenl".replace(StringHelper.getStringRes(R.string.fllektpmzfue), "");

    /**
     * Reference fields such as Labels, PrivatePhotos, Gifts and Questions are assigned, not
     * copied, so both objects share them. p must not be null.
     */
    public static ParcelableProfile convertToDetail(MemberProfile p) {
        ParcelableProfile p2 = new ParcelableProfile();

        // The helper calls between the assignments only change this class's static strings and
        // counter and write logs. They read neither p nor p2, so the copy result does not depend
        // on where they sit.
        reseedInfo();

        p2.Id = p.Id;
        p2.Name = p.Name;
        refreshBaseTag();
        p2.Age = p.Age;
        p2.Height = p.Height;
        p2.Weight = p.Weight;
        reseedPrefix();
        p2.Gender = p.Gender;
        refreshBaseTag();
        p2.IconUrl = p.IconUrl;
        reseedInfo();
        p2.BigIconUrl = p.BigIconUrl;
        p2.Constellation = p.Constellation;
        p2.Area = p.Area;
        p2.OnlineStatus = p.OnlineStatus;
        reseedInfo();
        p2.Description = p.Description;
        reseedInfo();
        p2.Work = p.Work;
        p2.Education = p.Education;
        refreshBaseTag();
        p2.Income = p.Income;
        logAndReseedInfo();
        p2.VipLevel = p.VipLevel;
        p2.Naken = p.Naken;
        p2.Labels = p.Labels;
        p2.Recording = p.Recording;
        reseedBoth();
        p2.BodyShowCount = p.BodyShowCount;
        refreshBaseTag();
        p2.CanSeePrivatePhoto = p.CanSeePrivatePhoto;
        logAndReseedInfo();
        p2.PrivatePhotosCount = p.PrivatePhotosCount;
        p2.PrivatePhotos = p.PrivatePhotos;
        p2.PrivatePhotosIcon = p.PrivatePhotosIcon;
        reseedInfo();
        p2.GiftsCount = p.GiftsCount;
        reseedBoth();
        p2.Gifts = p.Gifts;
        p2.GoldenCoins = p.GoldenCoins;
        p2.ProfileRation = p.ProfileRation;
        reseedInfo();
        p2.CharmValue = p.CharmValue;
        p2.BodyType = p.BodyType;
        p2.Ethnicity = p.Ethnicity;
        p2.Faith = p.Faith;
        logAndReseedInfo();
        p2.HeightFt = p.HeightFt;
        p2.Smoking = p.Smoking;
        p2.Drinking = p.Drinking;
        p2.Child = p.Child;
        p2.Language = p.Language;
        p2.HairColor = p.HairColor;
        reseedPrefix();
        p2.EyeColor = p.EyeColor;

        // Every field must be assigned here by hand. A field added to both types keeps its default
        // in the result until it gets its own line.
        p2.ContactA = p.ContactA;
        p2.ContactB = p.ContactB;
        p2.ContactC = p.ContactC;
        p2.ContactOther = p.ContactOther;

        p2.Questions = p.Questions;
        p2.QuestionContent = p.QuestionContent;
        refreshBaseTag();
        return p2;
    }

    public static void reseedPrefix() {
        logPrefixA = "paxrnlilrssh" + new Random().nextInt();
        logTagD = "urszquayxeqm" + new Random().nextInt();

        boolean isDirty = logPrefixA.length() % 92 == 0;
    }

    public static void reseedInfo() {
        logTagE = "ruygmcsghatd" + new Random().nextInt();

        if (logTagE.length() % 41 == 0) {
            counterE += 99;
        }
    }

    public static void logAndReseedInfo() {

        Log.i("odrknsdohdzp", logTagE + "czxidrdaskwi");

        logTagE = "sfbthlbqnmzy" + new Random().nextInt();

        if (logTagE.length() % 67 == 0) {
            Log.i("bvykgqrclgwh", logTagD + "hcjfeaqqufxd");
            logTagD = "mjkhtaemhdwd" + new Random().nextInt();
        }
    }

    public static void refreshBaseTag() {

        Log.i("nxocagrsxazr", logTagD + "wkykodwzmxfa");
        logTagD = "txxqwxhabbsx" + new Random().nextInt();

        Log.i("fmqvlodnaijr", logSuffix + "trhkjahldwgm");

        boolean isInvalidated = logSuffix.length() % 24 == 0;
    }

    public static String logSuffix = "vjzfmkegcgdz";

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
