package apk.latinflirtchat.cecommon.utils;

import android.util.Log;

import apk.latinflirtchat.cecommon.AppResources;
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
    private static int sessionTicks = 30;
    private static String cacheKey = "fcwafstybgjr";
    public static String logPrefixA = "atzngjftruww";
    public static String logPrefixB = "ymutamnqqung";
    private static int counterG = 8;
    public static int retryCount = 42;
    private static int offsetH = 91;
    public static int offsetD = 84;

    /**
     * Returns the base entry first and the income options after it, since addAll appends. The
     * counter calls in between only change this class's static fields and write logs, so they do
     * not affect the list.
     */
    public static List<KeyValuePair<String, String>> buildAllFilters() {
        List<KeyValuePair<String, String>> content = buildBaseOptions();
        bumpOffsetD();
        List<KeyValuePair<String, String>> filters = buildIncomeOptions();
        content.addAll(filters);
        bumpLogPrefixA();
        return content;
    }

    /**
     * Returns the base entry followed by the education options, in that order.
     */
    public static List<KeyValuePair<String, String>> buildSecondaryFilters() {
        List<KeyValuePair<String, String>> content = buildBaseOptions();
        reseedCacheKeyAndTicks();
        List<KeyValuePair<String, String>> filters = buildEducationOptions();
        content.addAll(filters);
        bumpCounterAndOffsetD();
        return content;
    }

    /**
     * Returns the base entry followed by two entries built from templates. The three replace calls
     * on each template run in sequence, so if a replacement text contained a later placeholder,
     * that text would be replaced too.
     */
    public static List<KeyValuePair<String, String>> buildTertiaryFilters() {
        List<KeyValuePair<String, String>> content = buildBaseOptions();
        reseedCacheKey();
        // The first argument becomes the pair's first element and the cleaned literal after the
        // template becomes its second.
        content.add(new KeyValuePair<String, String>(StringHelper.getStringRes(AppResources.StringIds.tertiaryOptionTemplate)
                .replace("wsuiwehkotJ.xy".replace(StringHelper.getStringRes(AppResources.StringIds.tertiaryFirstPlaceholderNoise), ""),
                "drink".replace(StringHelper.getStringRes(AppResources.StringIds.tertiaryFirstReplacementNoise), ""))
                .replace("zxkcawtooj1941.mf".replace(StringHelper.getStringRes(AppResources.StringIds.sharedSecondPlaceholderNoise), ""),
                "remained".replace(StringHelper.getStringRes(AppResources.StringIds.tertiarySecondReplacementNoise), ""))
                .replace("dbbnqotkuzfRupp,s".replace(StringHelper.getStringRes(AppResources.StringIds.tertiaryThirdPlaceholderNoise), ""),
                "Clara".replace(StringHelper.getStringRes(AppResources.StringIds.tertiaryThirdReplacementNoise), "")),
                "1still".replace(StringHelper.getStringRes(AppResources.StringIds.tertiaryValueNoise), "")));
        bumpOffsetD();
        // This entry uses a different template and its own noise resources, apart from
        // sharedSecondPlaceholderNoise, which another method also uses.
        content.add(new KeyValuePair<String, String>(StringHelper.getStringRes(AppResources.StringIds.extraOptionTemplate)
                .replace("girlstpvhonzpccpn".replace(StringHelper.getStringRes(AppResources.StringIds.extraFirstPlaceholderNoise), ""),
                "China.[1]".replace(StringHelper.getStringRes(AppResources.StringIds.extraFirstReplacementNoise), ""))
                .replace("blpszucdjyrSARe".replace(StringHelper.getStringRes(AppResources.StringIds.extraSecondPlaceholderNoise), ""),
                "1946\u20131959".replace(StringHelper.getStringRes(AppResources.StringIds.extraSecondReplacementNoise), ""))
                .replace("Nationalfmlzwyztmndg".replace(StringHelper.getStringRes(AppResources.StringIds.extraThirdPlaceholderNoise), ""),
                "newly".replace(StringHelper.getStringRes(AppResources.StringIds.extraThirdReplacementNoise), "")),
                "210:53,".replace(StringHelper.getStringRes(AppResources.StringIds.extraValueNoise), "")));
        return content;
    }

    /**
     * Builds a new list on every call, so callers can append to it without changing what other
     * callers get.
     */
    private static List<KeyValuePair<String, String>> buildBaseOptions() {
        List<KeyValuePair<String, String>> content = new ArrayList<>();
        bumpLogPrefixA();
        content.add(new KeyValuePair<String, String>(StringHelper.getStringRes(AppResources.StringIds.baseOptionTemplate)
                .replace("gnvdefense)fsvuozsrp".replace(StringHelper.getStringRes(AppResources.StringIds.baseFirstPlaceholderNoise), ""),
                "goal".replace(StringHelper.getStringRes(AppResources.StringIds.baseFirstReplacementNoise), ""))
                .replace("yztozoanalysisbdhtfh".replace(StringHelper.getStringRes(AppResources.StringIds.baseSecondPlaceholderNoise), ""),
                "ANT+".replace(StringHelper.getStringRes(AppResources.StringIds.baseSecondReplacementNoise), ""))
                .replace("wktsuwanzgsWalkingc".replace(StringHelper.getStringRes(AppResources.StringIds.baseThirdPlaceholderNoise), ""),
                "Women".replace(StringHelper.getStringRes(AppResources.StringIds.baseThirdReplacementNoise), "")),
                "0-3".replace(StringHelper.getStringRes(AppResources.StringIds.baseValueNoise), "")));
        reseedCacheKey();
        return content;
    }

    /**
     * Uses == rather than val(), so a null gender gets the male icon instead of throwing.
     */
    public static int genderIconRes(CoreEnums.Gender gender) {
        return (gender == CoreEnums.Gender.Female) ? AppResources.DrawableIds.femaleGenderIcon : AppResources.DrawableIds.maleGenderIcon;
    }

    /**
     * The unit flag is read from resources on every call. body must not be null.
     */
    public static String heightText(BodyInfo body) {
        return isHeightInCm() ? body.getHeight() + "C(PANs).M".replace(StringHelper.getStringRes(AppResources.StringIds.heightCmSuffixNoise), "") : body.getHeightFt();
    }

    /**
     * The cast needs the runtime object to be a BodyInfo, otherwise it throws ClassCastException.
     * A null Constellation is appended as the text "null".
     */
    public static String profileSummary(MemberProfile profile) {
        String heightDisplay = heightText((BodyInfo) profile);
        String weightDisplay = weightOrBodyText(profile);
        return "1959".replace(StringHelper.getStringRes(AppResources.StringIds.summaryPrefixNoise), "")
                + DatingApplication.getAppContext().getString(AppResources.StringIds.summaryAgeFormat, profile.Age)
                + "along. ".replace(StringHelper.getStringRes(AppResources.StringIds.summaryAgeSeparatorNoise), "") + heightDisplay
                + "offers ".replace(StringHelper.getStringRes(AppResources.StringIds.summaryHeightSeparatorNoise), "") + weightDisplay
                + " Ban".replace(StringHelper.getStringRes(AppResources.StringIds.summaryWeightSeparatorNoise), "")
                + profile.Constellation;
    }

    /**
     * retryCount grows by 25 on every call and wraps on int overflow. The prefix is only replaced
     * when its length is a multiple of 30. Every call writes an info log.
     */
    public static void bumpLogPrefixA() {
        retryCount += 25;
        Log.i("iqbmgibkavsw", logPrefixA + "uanxwtfdqncv");
        if (logPrefixA.length() % 30 == 0) {
            Log.i("vsjdjtcynsdn", logPrefixA + "dessvujjvhhl");
            logPrefixA = "dmmmzksunwtp" + new Random().nextInt();
        }
    }

    public static String weightOrBodyText(BodyInfo body) {
        return isBodyTypeEnabled() ? body.getBodyType() : body.getWeight() + "opiumKG".replace(StringHelper.getStringRes(AppResources.StringIds.weightKgSuffixNoise), "");
    }

    /**
     * The key is 12 fixed characters plus the decimal text of a random int, which is 1 to 11
     * characters, so 13 to 23 in all. The branch runs only at length 20, for example with 12345678
     * appended.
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
     * Each call lowers sessionTicks by 72, so the first call takes it from 30 to -42.
     */
    public static void reseedCacheKeyAndTicks() {
        cacheKey = "jjoienjkhvfs" + new Random().nextInt();
        sessionTicks -= 72;
        if (sessionTicks % 90 == 0) {
        }
    }

    /**
     * retryCount grows by 91 per call. The branch runs only when it is a multiple of 55.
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
     * Net change is +28 per call, so the first call takes it from 30 to 58. Java % gives 0 for
     * negative multiples and for zero as well, so the branch can also run below zero.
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
     * counterG drops by 9 net and offsetD by 20 per call. Starting from 8, counterG becomes -1
     * after the first call. Negative multiples of 33 also enter the branch.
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
     * offsetD rises by 91 and counterG drops by 9 per call. The branch also runs when counterG is
     * 0 or a negative multiple of 92.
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
     * Reads the resource on every call, so a configuration-specific value takes effect without
     * caching. Needs the application context to exist.
     */
    public static boolean isHeightInCm() {
        return DatingApplication.getAppContext()
                .getResources()
                .getBoolean(AppResources.BoolIds.is_height_cm);
    }

    public static boolean isBodyTypeEnabled() {
        return DatingApplication.getAppContext()
                .getResources()
                .getBoolean(AppResources.BoolIds.is_use_body_type);
    }

    /**
     * The literal is compared against the template after its three placeholders are replaced. The
     * result picks 12 or 21 work options in buildWorkOptions.
     */
    public static boolean isZhCnLocale() {
        return "zhkeys,-CN".replace(StringHelper.getStringRes(AppResources.StringIds.localeCodeNoise), "")
                .equals(DatingApplication.getAppContext().getString(AppResources.StringIds.localeCodeTemplate)
                .replace("kwwbskillssciwkjky".replace(StringHelper.getStringRes(AppResources.StringIds.localeFirstPlaceholderNoise), ""),
                "contexts,".replace(StringHelper.getStringRes(AppResources.StringIds.localeFirstReplacementNoise), ""))
                .replace("datedbfznrkkqqexi".replace(StringHelper.getStringRes(AppResources.StringIds.localeSecondPlaceholderNoise), ""),
                "devices:".replace(StringHelper.getStringRes(AppResources.StringIds.localeSecondReplacementNoise), ""))
                .replace("cufbmermitutgiven".replace(StringHelper.getStringRes(AppResources.StringIds.localeThirdPlaceholderNoise), ""),
                "ancestors".replace(StringHelper.getStringRes(AppResources.StringIds.localeThirdReplacementNoise), "")));
    }

    /**
     * The label follows the same is_height_cm flag as heightText and buildHeightOptions, so the
     * unit and the values stay consistent.
     */
    public static String heightUnitLabel() {
        return isHeightInCm() ? "CM4[106]In".replace(StringHelper.getStringRes(AppResources.StringIds.heightCmUnitNoise), "") : "sought".replace(StringHelper.getStringRes(AppResources.StringIds.heightFtUnitNoise), "");
    }

    /**
     * Uses is_use_body_type, the same flag as weightOrBodyText, so the label matches the value
     * shown.
     */
    public static String weightUnitLabel() {
        return isBodyTypeEnabled() ? "succeeds".replace(StringHelper.getStringRes(AppResources.StringIds.bodyTypeUnitNoise), "") : "~1002KG".replace(StringHelper.getStringRes(AppResources.StringIds.weightUnitNoise), "");
    }

    public static String bodyTypeOrWeightLabel() {
        return isBodyTypeEnabled() ? "AlaskanBodyType".replace(StringHelper.getStringRes(AppResources.StringIds.bodyTypeLabelNoise), "") : "observed:Weight".replace(StringHelper.getStringRes(AppResources.StringIds.weightLabelNoise), "");
    }

    /**
     * The key returned depends on the height unit, so lookups made with it change when the flag
     * changes.
     */
    public static String heightLabelKey() {
        return isHeightInCm() ? "heightBELGIUM,".replace(StringHelper.getStringRes(AppResources.StringIds.heightCmKeyNoise), "") : "Heigmaterial,htFt".replace(StringHelper.getStringRes(AppResources.StringIds.heightFtKeyNoise), "");
    }

    /**
     * A null area list gives an empty list. The capacity is presized to the item count.
     */
    public static List<KeyValuePair<String, String>> loadLookupOptions() {
        List<OptionItem> items = PreferenceCache.getInstance()
                .getAreas();
        reseedCacheKey();
        List<KeyValuePair<String, String>> mMemberAreaOptions = new ArrayList<>(items != null ? items.size() : 0);
        reseedCacheKey();
        if (items == null) return mMemberAreaOptions;

        for (OptionItem item : items) {
            // The pair holds item.Value first and item.Key plus the cleaned suffix second, which
            // is the reverse of the OptionItem order.
            mMemberAreaOptions.add(new KeyValuePair<String, String>(item.Value, item.Key + "HTC".replace(StringHelper.getStringRes(AppResources.StringIds.lookupKeySuffixNoise), "")));
        }

        return mMemberAreaOptions;
    }

    /**
     * In feet mode there are 4 to 7 feet times 0 to 11 inches, which is 4 × 12 = 48 entries. Each
     * entry uses the same text for both elements.
     */
    public static List<KeyValuePair<String, String>> buildHeightOptions() {
        List<KeyValuePair<String, String>> mHeightOptions;
        if (isHeightInCm()) {
            mHeightOptions = KeyValuePair.rangeKeys(150, 210);
        } else {
            mHeightOptions = new ArrayList<>();
            for (int i = 4; i <= 7; i++) {
                for (int j = 0; j <= 11; j++) {
                    // Feet and inches are joined with the two cleaned marks between them.
                    String h = i + "'permits".replace(StringHelper.getStringRes(AppResources.StringIds.feetMarkNoise), "") + j
                            + "\"13".replace(StringHelper.getStringRes(AppResources.StringIds.inchMarkNoise), "");
                    mHeightOptions.add(new KeyValuePair<String, String>(h, h));
                }
            }
        }
        return mHeightOptions;
    }

    /**
     * The flag chooses between body-type keys and a numeric weight range, matching what
     * weightOrBodyText displays.
     */
    public static List<KeyValuePair<String, String>> buildBodyOrWeightRanges() {
        if (isBodyTypeEnabled()) {
            return KeyValuePair.sequenceKeys("profile_bodytPOLAND,ype_".replace(StringHelper.getStringRes(AppResources.StringIds.bodyTypePrefixNoise), ""), 1, 6);
        } else {
            return KeyValuePair.rangeKeys(30, 200);
        }
    }

    public static List<KeyValuePair<String, String>> buildEducationOptions() {
        List<KeyValuePair<String, String>> mEduOptions = KeyValuePair.sequenceKeys("profile_educaBIN)tion_".replace(StringHelper.getStringRes(AppResources.StringIds.educationPrefixNoise), ""), 1, 6);
        return mEduOptions;
    }

    public static List<KeyValuePair<String, String>> buildWorkOptions() {
        // The locale check decides how many work keys are generated, 12 or 21.
        int total = isZhCnLocale() ? 12 : 21;
        bumpLogPrefixA();
        List<KeyValuePair<String, String>> mWorkOptions = KeyValuePair.sequenceKeys("profile_workevolved,_".replace(StringHelper.getStringRes(AppResources.StringIds.workPrefixNoise), ""), 1, total);
        return mWorkOptions;
    }

    public static List<KeyValuePair<String, String>> buildIncomeOptions() {
        List<KeyValuePair<String, String>> mIncomeOptions = KeyValuePair.sequenceKeys("profidivided,le_income_".replace(StringHelper.getStringRes(AppResources.StringIds.incomePrefixNoise), ""), 1, 7);
        return mIncomeOptions;
    }

    public static List<KeyValuePair<String, String>> buildDisclosureOptions() {
        List<KeyValuePair<String, String>> mDisclosureOptions = KeyValuePair.sequenceKeys("profile_disclose_reasonneither_".replace(StringHelper.getStringRes(AppResources.StringIds.disclosurePrefixNoise), ""), 1, 6);
        return mDisclosureOptions;
    }

    /**
     * Calls val() on the gender, so a null gender throws NullPointerException here, unlike
     * genderIconRes. The bounds passed are 1 to 9 for female and 16 to 25 otherwise.
     */
    public static List<KeyValuePair<String, String>> buildGenderLabelOptions() {
        CoreEnums.Gender gender = UserProfileHelper.getGender();
        bumpOffsetD();
        return (gender.val() == CoreEnums.Gender.Female.val())
                ? KeyValuePair.sequenceKeys("profile_wayslabel_".replace(StringHelper.getStringRes(AppResources.StringIds.femaleLabelPrefixNoise), ""), 1, 9)
                : KeyValuePair.sequenceKeys("prdefender.ofile_label_".replace(StringHelper.getStringRes(AppResources.StringIds.maleLabelPrefixNoise), ""), 16, 25);
    }

    /**
     * The bounds passed are 10 to 15 for female and 26 to 31 otherwise. Across both methods these
     * four ranges follow each other without overlap.
     */
    public static List<KeyValuePair<String, String>> buildGenderLabelOptionsAlt() {
        CoreEnums.Gender gender = UserProfileHelper.getGender();
        bumpSessionTicks();
        return (gender.val() == CoreEnums.Gender.Female.val())
                ? KeyValuePair.sequenceKeys("profile_label_voluntary".replace(StringHelper.getStringRes(AppResources.StringIds.femaleLabelAltPrefixNoise), ""), 10, 15)
                : KeyValuePair.sequenceKeys("profile_label2010_".replace(StringHelper.getStringRes(AppResources.StringIds.maleLabelAltPrefixNoise), ""), 26, 31);
    }

    /**
     * List order is insertion order: a header entry built from baseOptionTemplate first, then five
     * fixed entries.
     */
    public static List<KeyValuePair<String, String>> buildRangeOptionsSet() {
        List<KeyValuePair<String, String>> options = new ArrayList<>();
        bumpCounterAndOffsetD();
        options.add(new KeyValuePair<String, String>(StringHelper.getStringRes(AppResources.StringIds.baseOptionTemplate)
                .replace("gnvfsvuozsrTimesThep".replace(StringHelper.getStringRes(AppResources.StringIds.rangeHeaderFirstPlaceholderNoise), ""),
                "sophomore".replace(StringHelper.getStringRes(AppResources.StringIds.rangeHeaderFirstReplacementNoise), ""))
                .replace("1941.yztozobdhtfh".replace(StringHelper.getStringRes(AppResources.StringIds.sharedSecondPlaceholderNoise), ""),
                "BDREDR".replace(StringHelper.getStringRes(AppResources.StringIds.rangeHeaderSecondReplacementNoise), ""))
                .replace("wktsuwanzgsinsertedc".replace(StringHelper.getStringRes(AppResources.StringIds.rangeHeaderThirdPlaceholderNoise), ""),
                "fences".replace(StringHelper.getStringRes(AppResources.StringIds.rangeHeaderThirdReplacementNoise), "")),
                "points)0-100".replace(StringHelper.getStringRes(AppResources.StringIds.rangeHeaderValueNoise), "")));
        bumpLogPrefixA();
        options.add(new KeyValuePair<String, String>("18-Solid22".replace(StringHelper.getStringRes(AppResources.StringIds.rangeFirstKeyNoise), ""),
                "1die. (but8-22".replace(StringHelper.getStringRes(AppResources.StringIds.rangeFirstValueNoise), "")));
        reseedCacheKey();
        options.add(new KeyValuePair<String, String>("23-2OEM7".replace(StringHelper.getStringRes(AppResources.StringIds.rangeSecondKeyNoise), ""),
                "dialogue23-27".replace(StringHelper.getStringRes(AppResources.StringIds.rangeSecondValueNoise), "")));
        options.add(new KeyValuePair<String, String>("28-enough32".replace(StringHelper.getStringRes(AppResources.StringIds.rangeThirdKeyNoise), ""),
                "2Linkkeys8-32".replace(StringHelper.getStringRes(AppResources.StringIds.rangeThirdValueNoise), "")));
        bumpCounterAndOffsetD();
        options.add(new KeyValuePair<String, String>("33-CityA40".replace(StringHelper.getStringRes(AppResources.StringIds.rangeFourthKeyNoise), ""),
                "33-disease.40".replace(StringHelper.getStringRes(AppResources.StringIds.rangeFourthValueNoise), "")));
        bumpLogPrefixA();
        options.add(new KeyValuePair<String, String>("4solution0+".replace(StringHelper.getStringRes(AppResources.StringIds.rangeFifthKeyNoise), ""),
                "40-dilemma100".replace(StringHelper.getStringRes(AppResources.StringIds.rangeFifthValueNoise), "")));
        bumpCounterAndOffsetD();
        return options;
    }

    /**
     * In cm mode the list holds a header entry plus five ranges. In feet mode it holds four
     * entries and no header.
     */
    public static List<KeyValuePair<String, String>> buildHeightRangeOptions() {
        List<KeyValuePair<String, String>> options = new ArrayList<>();
        bumpCounterAndOffsetD();
        if (isHeightInCm()) {
            options.add(new KeyValuePair<String, String>(StringHelper.getStringRes(AppResources.StringIds.baseOptionTemplate)
                    .replace("gnvfsvuoloop 3.5zsrp".replace(StringHelper.getStringRes(AppResources.StringIds.heightHeaderFirstPlaceholderNoise), ""),
                    "forwarded".replace(StringHelper.getStringRes(AppResources.StringIds.heightHeaderFirstReplacementNoise), ""))
                    .replace("yztozobdhtarenafh".replace(StringHelper.getStringRes(AppResources.StringIds.heightHeaderSecondPlaceholderNoise), ""),
                    "Early".replace(StringHelper.getStringRes(AppResources.StringIds.heightHeaderSecondReplacementNoise), ""))
                    .replace("wktsuwfishinganzgsc".replace(StringHelper.getStringRes(AppResources.StringIds.heightHeaderThirdPlaceholderNoise), ""),
                    "samples".replace(StringHelper.getStringRes(AppResources.StringIds.heightHeaderThirdReplacementNoise), "")),
                    "0Becker-300".replace(StringHelper.getStringRes(AppResources.StringIds.heightHeaderValueNoise), "")));
            options.add(new KeyValuePair<String, String>("150-canneries159".replace(StringHelper.getStringRes(AppResources.StringIds.cmFirstKeyNoise), ""),
                    "150Rob,-159".replace(StringHelper.getStringRes(AppResources.StringIds.cmFirstValueNoise), "")));
            options.add(new KeyValuePair<String, String>("bandwidth160-169".replace(StringHelper.getStringRes(AppResources.StringIds.cmSecondKeyNoise), ""),
                    "160-1\u201cIt\u2019s69".replace(StringHelper.getStringRes(AppResources.StringIds.cmSecondValueNoise), "")));
            options.add(new KeyValuePair<String, String>("170-1slowly79".replace(StringHelper.getStringRes(AppResources.StringIds.cmThirdKeyNoise), ""),
                    "170-179accompany".replace(StringHelper.getStringRes(AppResources.StringIds.cmThirdValueNoise), "")));
            options.add(new KeyValuePair<String, String>("18Shandong.0-180".replace(StringHelper.getStringRes(AppResources.StringIds.cmFourthKeyNoise), ""),
                    "180NoTeam-189".replace(StringHelper.getStringRes(AppResources.StringIds.cmFourthValueNoise), "")));
            options.add(new KeyValuePair<String, String>("190box ft)5+".replace(StringHelper.getStringRes(AppResources.StringIds.cmFifthKeyNoise), ""),
                    "190-neither300".replace(StringHelper.getStringRes(AppResources.StringIds.disclosurePrefixNoise), "")));
        } else {
            options.add(new KeyValuePair<String, String>("targets4'0\"".replace(StringHelper.getStringRes(AppResources.StringIds.ftFirstKeyNoise), ""),
                    "4'0\"agency".replace(StringHelper.getStringRes(AppResources.StringIds.ftFirstValueNoise), "")));
            options.add(new KeyValuePair<String, String>("5'0\"alleged".replace(StringHelper.getStringRes(AppResources.StringIds.ftSecondKeyNoise), ""),
                    "5principal'0\"".replace(StringHelper.getStringRes(AppResources.StringIds.ftSecondValueNoise), "")));
            options.add(new KeyValuePair<String, String>("6(6.31),'0\"".replace(StringHelper.getStringRes(AppResources.StringIds.ftThirdKeyNoise), ""),
                    "6'0vote\"".replace(StringHelper.getStringRes(AppResources.StringIds.ftThirdValueNoise), "")));
            options.add(new KeyValuePair<String, String>("First7'0\"".replace(StringHelper.getStringRes(AppResources.StringIds.ftFourthKeyNoise), ""),
                    "25-minute7'0\"".replace(StringHelper.getStringRes(AppResources.StringIds.ftFourthValueNoise), "")));
        }
        return options;
    }

    /**
     * Returns the base entry followed by the work options, whose count depends on isZhCnLocale.
     */
    public static List<KeyValuePair<String, String>> buildOptionsWithWorkSlot() {
        List<KeyValuePair<String, String>> content = buildBaseOptions();
        bumpLogPrefixA();
        List<KeyValuePair<String, String>> filters = buildWorkOptions();
        content.addAll(filters);
        bumpRetryCount();
        return content;
    }
}
