/*
 * Reads the current member profile from the PreferenceCache singleton on every call and turns its
 * raw Gender and VipLevel numbers into enum values, tier checks and placeholder drawables.
 */
package apk.latinflirtchat.cecommon.utils;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;

public class UserProfileHelper {
    private static String cachedKeyA = "leypghburiyr";
    public static String sessionToken = "ruaihfhdezsp";
    private static String cachedKeyB = "oldnqszxfmlo";
    public static String deviceToken = "inodmlsglcba";
    private static String cachedKeyC = "vmuwdmsxajxu";
    private static String cachedKeyD = "vhktlbhzwppm";

    /**
     * The two placeholder methods pick the same two drawables in opposite order, so the partner
     * always gets the one the user does not; any Gender value other than Male takes the second
     * branch.
     */
    public static int getPartnerPlaceholderRes() {
        return PreferenceCache.getInstance().getProfile().Gender == CoreEnums.Gender.Male.val() ? R.drawable.rzcfsnvacjox : R.drawable.jebmgeosegmr;
    }

    public static int getSelfPlaceholderRes() {
        return PreferenceCache.getInstance().getProfile().Gender == CoreEnums.Gender.Male.val() ? R.drawable.jebmgeosegmr : R.drawable.rzcfsnvacjox;
    }

    public static CoreEnums.Gender getGender() {
        return CoreEnums.Gender.valueOf(PreferenceCache.getInstance().getProfile().Gender);
    }

    public static CoreEnums.VipLevel getVipLevel() {
        return CoreEnums.VipLevel.valueOf(PreferenceCache.getInstance().getProfile().VipLevel);
    }

    /**
     * Compares raw numbers, so any level whose value is at least MessageVip's passes;
     * hasDiamondVip does the same against DiamondVip.
     */
    public static boolean hasMessageVip() {
        return PreferenceCache.getInstance().getProfile().VipLevel >= CoreEnums.VipLevel.MessageVip.val();
    }

    public static boolean hasDiamondVip() {
        return PreferenceCache.getInstance().getProfile().VipLevel >= CoreEnums.VipLevel.DiamondVip.val();
    }

    public static boolean hasDiamondVipAccess() {
        return hasDiamondVip();
    }

    /**
     * Matches exactly two levels by equality rather than by range, reading the profile again for
     * each comparison.
     */
    public static boolean isVip() {
        return getVipLevel() == CoreEnums.VipLevel.MessageVip || getVipLevel() == CoreEnums.VipLevel.TopVip;
    }

    public static long getUserId() {
        return PreferenceCache.getInstance().getProfile().Id;
    }

    public static MemberProfile getUserInfo() {
        return PreferenceCache.getInstance().getProfile();
    }
}
