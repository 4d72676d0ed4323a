/*
 * Builds the key/value option lists and display strings for profile fields and search filters.
 * Units and option sets follow two boolean resources (height in centimetres, body type instead of
 * weight), a locale check and the user's gender. The filter builders start with the one entry from
 * buildBaseOptions and append a category list from KeyValuePair.sequenceKeys; other lists use
 * rangeKeys or fixed pairs. Text comes from literals cleaned of a resource string, or from
 * templates whose three placeholders are replaced in turn. The static bump and reseed methods
 * called in between only change static fields and log.
 */
package apk.latinflirtchat.cecommon.utils;

import android.util.Log;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DatingApplication;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.data.BodyInfo;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.data.OptionItem;
import apk.latinflirtchat.cecommon.data.CoreEnums;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

// Literals are cleaned by removing a string resource from them before use.
public class LabelUtils {
    /**
     * These static fields are changed only by the bump and reseed methods and feed into no
     * returned list or string.
     */
    private static int sessionTicks = 30;
    private static String cacheKey = "fcwafstybgjr";
    public static String logPrefixA = "atzngjftruww";
    public static String logPrefixB = "ymutamnqqung";
    private static int counterG = 8;
    public static int retryCount = 42;
    private static int offsetH = 91;
    public static int offsetD = 84;

    /**
     * The base entry always comes first, followed by the income list built with bounds 1 and 7.
     */
    public static List<KeyValuePair<String, String>> buildIncomeFilterOptions() {
        List<KeyValuePair<String, String>> content = buildBaseOptions();
        bumpOffsetD();
        List<KeyValuePair<String, String>> filters = buildIncomeOptions();
        content.addAll(filters);
        bumpLogPrefixA();
        return content;
    }

    /**
     * Same shape as the income filter, with the education list (bounds 1 and 6) appended after the
     * base entry.
     */
    public static List<KeyValuePair<String, String>> buildEducationFilterOptions() {
        List<KeyValuePair<String, String>> content = buildBaseOptions();
        reseedCacheKeyAndTicks();
        List<KeyValuePair<String, String>> filters = buildEducationOptions();
        content.addAll(filters);
        bumpCounterAndOffsetD();
        return content;
    }

    /**
     * Has no category list: the base entry plus two entries built from their own templates.
     */
    public static List<KeyValuePair<String, String>> buildStatusFilterOptions() {
        List<KeyValuePair<String, String>> content = buildBaseOptions();
        reseedCacheKey();
        // Each replace first cleans both its placeholder and its replacement; String.replace swaps
        // every occurrence, and a placeholder the template lacks leaves it unchanged. The value is
        // a separately cleaned literal.
        content.add(new KeyValuePair<String, String>(StringHelper.getStringRes(R.string.tertiaryOptionTemplate)
                .replace("wsuiwehkotJ.xy".replace(StringHelper.getStringRes(R.string.tertiaryFirstPlaceholderNoise), ""),
                "drink".replace(StringHelper.getStringRes(R.string.tertiaryFirstReplacementNoise), ""))
                .replace("zxkcawtooj1941.mf".replace(StringHelper.getStringRes(R.string.sharedSecondPlaceholderNoise), ""),
                "remained".replace(StringHelper.getStringRes(R.string.tertiarySecondReplacementNoise), ""))
                .replace("dbbnqotkuzfRupp,s".replace(StringHelper.getStringRes(R.string.tertiaryThirdPlaceholderNoise), ""),
                "Clara".replace(StringHelper.getStringRes(R.string.tertiaryThirdReplacementNoise), "")),
                "1still".replace(StringHelper.getStringRes(R.string.tertiaryValueNoise), "")));
        bumpOffsetD();
        // Second status entry: extraOptionTemplate with its own three placeholder and replacement
        // pieces, cleaned the same way.
        content.add(new KeyValuePair<String, String>(StringHelper.getStringRes(R.string.extraOptionTemplate)
                .replace("girlstpvhonzpccpn".replace(StringHelper.getStringRes(R.string.extraFirstPlaceholderNoise), ""),
                "China.[1]".replace(StringHelper.getStringRes(R.string.extraFirstReplacementNoise), ""))
                .replace("blpszucdjyrSARe".replace(StringHelper.getStringRes(R.string.extraSecondPlaceholderNoise), ""),
                "1946\u20131959".replace(StringHelper.getStringRes(R.string.extraSecondReplacementNoise), ""))
                .replace("Nationalfmlzwyztmndg".replace(StringHelper.getStringRes(R.string.extraThirdPlaceholderNoise), ""),
                "newly".replace(StringHelper.getStringRes(R.string.extraThirdReplacementNoise), "")),
                "210:53,".replace(StringHelper.getStringRes(R.string.extraValueNoise), "")));
        return content;
    }

    /**
     * Returns a new ArrayList holding one entry, so callers can append to it without affecting any
     * other list.
     */
    private static List<KeyValuePair<String, String>> buildBaseOptions() {
        List<KeyValuePair<String, String>> content = new ArrayList<>();
        bumpLogPrefixA();
        // Key comes from baseOptionTemplate with three substitutions; buildAgeFilterOptions and
        // buildHeightRangeOptions use the same template with other pieces.
        content.add(new KeyValuePair<String, String>(StringHelper.getStringRes(R.string.baseOptionTemplate)
                .replace("gnvdefense)fsvuozsrp".replace(StringHelper.getStringRes(R.string.baseFirstPlaceholderNoise), ""),
                "goal".replace(StringHelper.getStringRes(R.string.baseFirstReplacementNoise), ""))
                .replace("yztozoanalysisbdhtfh".replace(StringHelper.getStringRes(R.string.baseSecondPlaceholderNoise), ""),
                "ANT+".replace(StringHelper.getStringRes(R.string.baseSecondReplacementNoise), ""))
                .replace("wktsuwanzgsWalkingc".replace(StringHelper.getStringRes(R.string.baseThirdPlaceholderNoise), ""),
                "Women".replace(StringHelper.getStringRes(R.string.baseThirdReplacementNoise), "")),
                "0-3".replace(StringHelper.getStringRes(R.string.baseValueNoise), "")));
        reseedCacheKey();
        return content;
    }

    /**
     * Only Female gets the female icon; any other value, null included, gets the male one.
     */
    public static int genderIconRes(CoreEnums.Gender gender) {
        return (gender == CoreEnums.Gender.Female) ? R.drawable.femaleGenderIcon : R.drawable.maleGenderIcon;
    }

    /**
     * Reads the unit resource on each call; the centimetre branch appends a cleaned suffix to
     * getHeight, the other returns getHeightFt as is.
     */
    public static String heightText(BodyInfo body) {
        return isHeightInCm() ? body.getHeight() + "C(PANs).M".replace(StringHelper.getStringRes(R.string.heightCmSuffixNoise), "") : body.getHeightFt();
    }

    /**
     * A null Constellation is appended as the text "null".
     */
    public static String profileSummary(MemberProfile profile) {
        // A MemberProfile is passed as a BodyInfo, so the summary uses the same unit choices as
        // heightText and weightOrBodyText.
        String heightDisplay = heightText(profile);
        String weightDisplay = weightOrBodyText(profile);
        // The age piece is the summaryAgeFormat resource formatted with profile.Age; the other
        // pieces are cleaned separators joined in this order.
        return "1959".replace(StringHelper.getStringRes(R.string.summaryPrefixNoise), "")
                + DatingApplication.getAppContext().getString(R.string.summaryAgeFormat, profile.Age)
                + "along. ".replace(StringHelper.getStringRes(R.string.summaryAgeSeparatorNoise), "") + heightDisplay
                + "offers ".replace(StringHelper.getStringRes(R.string.summaryHeightSeparatorNoise), "") + weightDisplay
                + " Ban".replace(StringHelper.getStringRes(R.string.summaryWeightSeparatorNoise), "")
                + profile.Constellation;
    }

    /**
     * Adds 25 to retryCount and logs on every call; logPrefixA is replaced only when its current
     * length is a multiple of 30.
     */
    public static void bumpLogPrefixA() {
        retryCount += 25;
        Log.i("iqbmgibkavsw", logPrefixA + "uanxwtfdqncv");
        if (logPrefixA.length() % 30 == 0) {
            Log.i("vsjdjtcynsdn", logPrefixA + "dessvujjvhhl");
            logPrefixA = "dmmmzksunwtp" + new Random().nextInt();
        }
    }

    /**
     * With body type enabled it returns getBodyType unchanged; otherwise getWeight followed by a
     * cleaned unit suffix.
     */
    public static String weightOrBodyText(BodyInfo body) {
        return isBodyTypeEnabled() ? body.getBodyType() : body.getWeight() + "opiumKG".replace(StringHelper.getStringRes(R.string.weightKgSuffixNoise), "");
    }

    /**
     * Gives cacheKey a new random suffix on each call; the other fields move only when the new
     * length is a multiple of 20.
     */
    public static void reseedCacheKey() {
        cacheKey = "qgrgojevzsam" + new Random().nextInt();
        if (cacheKey.length() % 20 == 0) {
            retryCount += 6;
            offsetH += 80;
            Log.i("dnjyynfemzmu", logPrefixA + "txisjggrqjcg");
            sessionTicks += 16;
        }
    }

    /**
     * Reassigns cacheKey and lowers sessionTicks by 72 on each call.
     */
    public static void reseedCacheKeyAndTicks() {
        cacheKey = "jjoienjkhvfs" + new Random().nextInt();
        sessionTicks -= 72;
        if (sessionTicks % 90 == 0) {
        }
    }

    /**
     * Adds 91 to retryCount; when the total is a multiple of 55, logPrefixA is replaced twice and
     * offsetH and counterG grow.
     */
    public static void bumpRetryCount() {
        retryCount += 91;
        if (retryCount % 55 == 0) {
            logPrefixA = "oympuhyadrix" + new Random().nextInt();
            offsetH += 6;
            logPrefixA = "rxbfoqifbfyb" + new Random().nextInt();
            counterG += 22;
        }
    }

    /**
     * Net change is +28 per call; when the result is a multiple of 99, retryCount drops by 15 and
     * sessionTicks rises by 110 more. From the initial 30 with no other changes, the first call
     * gives 58.
     */
    public static void bumpSessionTicks() {
        sessionTicks += 84;
        sessionTicks -= 56;
        if (sessionTicks % 99 == 0) {
            retryCount -= 15;
            sessionTicks += 61;
            sessionTicks += 49;
        }
    }

    /**
     * Net change per call is counterG −9 and offsetD −20; offsetD loses 54 more when counterG
     * lands on a multiple of 33.
     */
    public static void bumpCounterAndOffsetD() {
        counterG += 5;
        offsetD -= 20;
        counterG -= 14;
        if (counterG % 33 == 0) {
            offsetD -= 54;
            Log.i("sdwxahdqegod", logPrefixB + "dfmnnqyhppcz");
            Log.i("ihgtdyleoudi", logPrefixB + "yefwinmbfovl");
        }
    }

    /**
     * Adds 91 to offsetD and takes 9 from counterG; sessionTicks drops by 90 when counterG is a
     * multiple of 92.
     */
    public static void bumpOffsetD() {
        offsetD += 91;
        counterG -= 9;
        if (counterG % 92 == 0) {
            sessionTicks -= 88;
            sessionTicks -= 2;
        }
    }

    /**
     * Nothing is cached: the resource is read on every call, and every height-unit choice in this
     * class goes through this method.
     */
    public static boolean isHeightInCm() {
        return DatingApplication.getAppContext()
                .getResources()
                .getBoolean(R.bool.is_height_cm);
    }

    /**
     * Likewise for body type: weightOrBodyText, both weight labels and buildBodyOrWeightRanges all
     * go through this method.
     */
    public static boolean isBodyTypeEnabled() {
        return DatingApplication.getAppContext()
                .getResources()
                .getBoolean(R.bool.is_use_body_type);
    }

    public static boolean isZhCnLocale() {
        // True when a cleaned literal equals the localeCodeTemplate resource after its three
        // replacements; the result only decides the work option bound.
        return "zhkeys,-CN".replace(StringHelper.getStringRes(R.string.localeCodeNoise), "")
                .equals(DatingApplication.getAppContext().getString(R.string.localeCodeTemplate)
                .replace("kwwbskillssciwkjky".replace(StringHelper.getStringRes(R.string.localeFirstPlaceholderNoise), ""),
                "contexts,".replace(StringHelper.getStringRes(R.string.localeFirstReplacementNoise), ""))
                .replace("datedbfznrkkqqexi".replace(StringHelper.getStringRes(R.string.localeSecondPlaceholderNoise), ""),
                "devices:".replace(StringHelper.getStringRes(R.string.localeSecondReplacementNoise), ""))
                .replace("cufbmermitutgiven".replace(StringHelper.getStringRes(R.string.localeThirdPlaceholderNoise), ""),
                "ancestors".replace(StringHelper.getStringRes(R.string.localeThirdReplacementNoise), "")));
    }

    /**
     * Each of these label methods picks one of two cleaned literals by the matching resource flag.
     */
    public static String heightUnitLabel() {
        return isHeightInCm() ? "CM4[106]In".replace(StringHelper.getStringRes(R.string.heightCmUnitNoise), "") : "sought".replace(StringHelper.getStringRes(R.string.heightFtUnitNoise), "");
    }

    public static String weightUnitLabel() {
        return isBodyTypeEnabled() ? "succeeds".replace(StringHelper.getStringRes(R.string.bodyTypeUnitNoise), "") : "~1002KG".replace(StringHelper.getStringRes(R.string.weightUnitNoise), "");
    }

    public static String bodyTypeOrWeightLabel() {
        return isBodyTypeEnabled() ? "AlaskanBodyType".replace(StringHelper.getStringRes(R.string.bodyTypeLabelNoise), "") : "observed:Weight".replace(StringHelper.getStringRes(R.string.weightLabelNoise), "");
    }

    public static String heightLabelKey() {
        return isHeightInCm() ? "heightBELGIUM,".replace(StringHelper.getStringRes(R.string.heightCmKeyNoise), "") : "Heigmaterial,htFt".replace(StringHelper.getStringRes(R.string.heightFtKeyNoise), "");
    }

    /**
     * Reads the cached area list from PreferenceCache; a null list yields an empty mutable list.
     */
    public static List<KeyValuePair<String, String>> loadAreaOptions() {
        List<OptionItem> items = PreferenceCache.getInstance()
                .getAreas();
        reseedCacheKey();
        // Capacity matches the item count, or 0 when there are no items.
        List<KeyValuePair<String, String>> mMemberAreaOptions = new ArrayList<>(items != null ? items.size() : 0);
        reseedCacheKey();
        // Returns only after both reseed calls have run, so static fields change even for a null
        // area list.
        if (items == null) return mMemberAreaOptions;

        for (OptionItem item : items) {
            // Each pair holds the item's Value first and its Key plus a cleaned suffix second, the
            // reverse of OptionItem's order.
            mMemberAreaOptions.add(new KeyValuePair<String, String>(item.Value, item.Key + "HTC".replace(StringHelper.getStringRes(R.string.lookupKeySuffixNoise), "")));
        }

        return mMemberAreaOptions;
    }

    public static List<KeyValuePair<String, String>> buildHeightOptions() {
        List<KeyValuePair<String, String>> mHeightOptions;
        if (isHeightInCm()) {
            // Centimetre mode uses rangeKeys with bounds 150 and 210.
            mHeightOptions = KeyValuePair.rangeKeys(150, 210);
        } else {
            mHeightOptions = new ArrayList<>();
            // Feet mode builds 4 feet × 12 inch values = 48 entries with identical key and value;
            // for i=5, j=3 the text is "5", the cleaned feet mark, "3", then the cleaned inch
            // mark.
            for (int i = 4; i <= 7; i++) {
                for (int j = 0; j <= 11; j++) {
                    String h = i + "'permits".replace(StringHelper.getStringRes(R.string.feetMarkNoise), "") + j
                            + "\"13".replace(StringHelper.getStringRes(R.string.inchMarkNoise), "");
                    mHeightOptions.add(new KeyValuePair<String, String>(h, h));
                }
            }
        }
        return mHeightOptions;
    }

    public static List<KeyValuePair<String, String>> buildBodyOrWeightRanges() {
        // Body-type mode gives the sequence with bounds 1 to 6; weight mode gives rangeKeys 30 to
        // 200.
        if (isBodyTypeEnabled()) {
            return KeyValuePair.sequenceKeys("profile_bodytPOLAND,ype_".replace(StringHelper.getStringRes(R.string.bodyTypePrefixNoise), ""), 1, 6);
        } else {
            return KeyValuePair.rangeKeys(30, 200);
        }
    }

    public static List<KeyValuePair<String, String>> buildEducationOptions() {
        List<KeyValuePair<String, String>> mEduOptions = KeyValuePair.sequenceKeys("profile_educaBIN)tion_".replace(StringHelper.getStringRes(R.string.educationPrefixNoise), ""), 1, 6);
        return mEduOptions;
    }

    public static List<KeyValuePair<String, String>> buildWorkOptions() {
        // The zh-CN check sets the upper bound to 12 work entries instead of 21.
        int total = isZhCnLocale() ? 12 : 21;
        bumpLogPrefixA();
        List<KeyValuePair<String, String>> mWorkOptions = KeyValuePair.sequenceKeys("profile_workevolved,_".replace(StringHelper.getStringRes(R.string.workPrefixNoise), ""), 1, total);
        return mWorkOptions;
    }

    public static List<KeyValuePair<String, String>> buildIncomeOptions() {
        List<KeyValuePair<String, String>> mIncomeOptions = KeyValuePair.sequenceKeys("profidivided,le_income_".replace(StringHelper.getStringRes(R.string.incomePrefixNoise), ""), 1, 7);
        return mIncomeOptions;
    }

    public static List<KeyValuePair<String, String>> buildDisclosureOptions() {
        List<KeyValuePair<String, String>> mDisclosureOptions = KeyValuePair.sequenceKeys("profile_disclose_reasonneither_".replace(StringHelper.getStringRes(R.string.disclosurePrefixNoise), ""), 1, 6);
        return mDisclosureOptions;
    }

    public static List<KeyValuePair<String, String>> buildCharacterLabelOptions() {
        CoreEnums.Gender gender = UserProfileHelper.getGender();
        bumpOffsetD();
        // Genders are compared by val(), so a null gender from UserProfileHelper throws
        // NullPointerException. Female gets bounds 1 to 9, any other gender 16 to 25.
        return (gender.val() == CoreEnums.Gender.Female.val())
                ? KeyValuePair.sequenceKeys("profile_wayslabel_".replace(StringHelper.getStringRes(R.string.femaleLabelPrefixNoise), ""), 1, 9)
                : KeyValuePair.sequenceKeys("prdefender.ofile_label_".replace(StringHelper.getStringRes(R.string.maleLabelPrefixNoise), ""), 16, 25);
    }

    public static List<KeyValuePair<String, String>> buildBodyLabelOptions() {
        CoreEnums.Gender gender = UserProfileHelper.getGender();
        bumpSessionTicks();
        // Same split for body labels: bounds 10 to 15 for Female, 26 to 31 otherwise.
        return (gender.val() == CoreEnums.Gender.Female.val())
                ? KeyValuePair.sequenceKeys("profile_label_voluntary".replace(StringHelper.getStringRes(R.string.femaleLabelAltPrefixNoise), ""), 10, 15)
                : KeyValuePair.sequenceKeys("profile_label2010_".replace(StringHelper.getStringRes(R.string.maleLabelAltPrefixNoise), ""), 26, 31);
    }

    public static List<KeyValuePair<String, String>> buildAgeFilterOptions() {
        List<KeyValuePair<String, String>> options = new ArrayList<>();
        bumpCounterAndOffsetD();
        // A header entry from baseOptionTemplate with its own pieces, then five fixed age ranges,
        // six entries in all; the bump and reseed calls between adds do not change them.
        options.add(new KeyValuePair<String, String>(StringHelper.getStringRes(R.string.baseOptionTemplate)
                .replace("gnvfsvuozsrTimesThep".replace(StringHelper.getStringRes(R.string.rangeHeaderFirstPlaceholderNoise), ""),
                "sophomore".replace(StringHelper.getStringRes(R.string.rangeHeaderFirstReplacementNoise), ""))
                .replace("1941.yztozobdhtfh".replace(StringHelper.getStringRes(R.string.sharedSecondPlaceholderNoise), ""),
                "BDREDR".replace(StringHelper.getStringRes(R.string.rangeHeaderSecondReplacementNoise), ""))
                .replace("wktsuwanzgsinsertedc".replace(StringHelper.getStringRes(R.string.rangeHeaderThirdPlaceholderNoise), ""),
                "fences".replace(StringHelper.getStringRes(R.string.rangeHeaderThirdReplacementNoise), "")),
                "points)0-100".replace(StringHelper.getStringRes(R.string.rangeHeaderValueNoise), "")));
        bumpLogPrefixA();
        // Key and value are cleaned separately, each from its own literal and resource.
        options.add(new KeyValuePair<String, String>("18-Solid22".replace(StringHelper.getStringRes(R.string.rangeFirstKeyNoise), ""),
                "1die. (but8-22".replace(StringHelper.getStringRes(R.string.rangeFirstValueNoise), "")));
        reseedCacheKey();
        options.add(new KeyValuePair<String, String>("23-2OEM7".replace(StringHelper.getStringRes(R.string.rangeSecondKeyNoise), ""),
                "dialogue23-27".replace(StringHelper.getStringRes(R.string.rangeSecondValueNoise), "")));
        options.add(new KeyValuePair<String, String>("28-enough32".replace(StringHelper.getStringRes(R.string.rangeThirdKeyNoise), ""),
                "2Linkkeys8-32".replace(StringHelper.getStringRes(R.string.rangeThirdValueNoise), "")));
        bumpCounterAndOffsetD();
        options.add(new KeyValuePair<String, String>("33-CityA40".replace(StringHelper.getStringRes(R.string.rangeFourthKeyNoise), ""),
                "33-disease.40".replace(StringHelper.getStringRes(R.string.rangeFourthValueNoise), "")));
        bumpLogPrefixA();
        options.add(new KeyValuePair<String, String>("4solution0+".replace(StringHelper.getStringRes(R.string.rangeFifthKeyNoise), ""),
                "40-dilemma100".replace(StringHelper.getStringRes(R.string.rangeFifthValueNoise), "")));
        bumpCounterAndOffsetD();
        return options;
    }

    public static List<KeyValuePair<String, String>> buildHeightRangeOptions() {
        List<KeyValuePair<String, String>> options = new ArrayList<>();
        bumpCounterAndOffsetD();
        // Centimetre mode gives a header plus five ranges, six entries; feet mode gives four fixed
        // entries with no header.
        if (isHeightInCm()) {
            options.add(new KeyValuePair<String, String>(StringHelper.getStringRes(R.string.baseOptionTemplate)
                    .replace("gnvfsvuoloop 3.5zsrp".replace(StringHelper.getStringRes(R.string.heightHeaderFirstPlaceholderNoise), ""),
                    "forwarded".replace(StringHelper.getStringRes(R.string.heightHeaderFirstReplacementNoise), ""))
                    .replace("yztozobdhtarenafh".replace(StringHelper.getStringRes(R.string.heightHeaderSecondPlaceholderNoise), ""),
                    "Early".replace(StringHelper.getStringRes(R.string.heightHeaderSecondReplacementNoise), ""))
                    .replace("wktsuwfishinganzgsc".replace(StringHelper.getStringRes(R.string.heightHeaderThirdPlaceholderNoise), ""),
                    "samples".replace(StringHelper.getStringRes(R.string.heightHeaderThirdReplacementNoise), "")),
                    "0Becker-300".replace(StringHelper.getStringRes(R.string.heightHeaderValueNoise), "")));
            options.add(new KeyValuePair<String, String>("150-canneries159".replace(StringHelper.getStringRes(R.string.cmFirstKeyNoise), ""),
                    "150Rob,-159".replace(StringHelper.getStringRes(R.string.cmFirstValueNoise), "")));
            options.add(new KeyValuePair<String, String>("bandwidth160-169".replace(StringHelper.getStringRes(R.string.cmSecondKeyNoise), ""),
                    "160-1\u201cIt\u2019s69".replace(StringHelper.getStringRes(R.string.cmSecondValueNoise), "")));
            options.add(new KeyValuePair<String, String>("170-1slowly79".replace(StringHelper.getStringRes(R.string.cmThirdKeyNoise), ""),
                    "170-179accompany".replace(StringHelper.getStringRes(R.string.cmThirdValueNoise), "")));
            options.add(new KeyValuePair<String, String>("18Shandong.0-180".replace(StringHelper.getStringRes(R.string.cmFourthKeyNoise), ""),
                    "180NoTeam-189".replace(StringHelper.getStringRes(R.string.cmFourthValueNoise), "")));
            options.add(new KeyValuePair<String, String>("190box ft)5+".replace(StringHelper.getStringRes(R.string.cmFifthKeyNoise), ""),
                    "190-neither300".replace(StringHelper.getStringRes(R.string.disclosurePrefixNoise), "")));
        } else {
            options.add(new KeyValuePair<String, String>("targets4'0\"".replace(StringHelper.getStringRes(R.string.ftFirstKeyNoise), ""),
                    "4'0\"agency".replace(StringHelper.getStringRes(R.string.ftFirstValueNoise), "")));
            options.add(new KeyValuePair<String, String>("5'0\"alleged".replace(StringHelper.getStringRes(R.string.ftSecondKeyNoise), ""),
                    "5principal'0\"".replace(StringHelper.getStringRes(R.string.ftSecondValueNoise), "")));
            options.add(new KeyValuePair<String, String>("6(6.31),'0\"".replace(StringHelper.getStringRes(R.string.ftThirdKeyNoise), ""),
                    "6'0vote\"".replace(StringHelper.getStringRes(R.string.ftThirdValueNoise), "")));
            options.add(new KeyValuePair<String, String>("First7'0\"".replace(StringHelper.getStringRes(R.string.ftFourthKeyNoise), ""),
                    "25-minute7'0\"".replace(StringHelper.getStringRes(R.string.ftFourthValueNoise), "")));
        }
        return options;
    }

    /**
     * Base entry first, then the work list, whose length depends on the locale check.
     */
    public static List<KeyValuePair<String, String>> buildWorkFilterOptions() {
        List<KeyValuePair<String, String>> content = buildBaseOptions();
        bumpLogPrefixA();
        List<KeyValuePair<String, String>> filters = buildWorkOptions();
        content.addAll(filters);
        bumpRetryCount();
        return content;
    }
}
