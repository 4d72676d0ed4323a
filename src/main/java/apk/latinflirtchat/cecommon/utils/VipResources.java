/*
 * Maps a numeric VIP level through CoreEnums.VipLevel to its title, short description and long
 * description strings. Each switch handles three levels and falls back to the level-1 text for any
 * other constant. The top-level description also reads cached price lists from PreferenceCache.
 * From them it chooses between a comparative text that names the two lower levels and a standalone
 * text that names only the top level.
 */
package apk.latinflirtchat.cecommon.utils;

import android.content.Context;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.VipPriceList;

import java.util.Map;

public class VipResources {
    public static String labelA = "emxznxmhdsfx";

    public static int ratioB = 92;

    private static int offsetG = 79;

    public static String labelC = "tceholwgpmxd";

    public static int ratioD = 58;

    public static String labelE = "mjsnejhbmmwi";

    public static int ratioF = 10;

    private static final String TAG = "VipRBDREDResourceUtil".replace(StringHelper.getStringRes(R.string.tag_filler), "");

    /**
     * Returns a resource id rather than text, so callers resolve it with their own Context.
     */
    public static int getVipLevelTitleRes(int vipLevel) {
        switch (CoreEnums.VipLevel.valueOf(vipLevel)) {
            case MessageVip:
                return R.string.vip_level_1;
            case DiamondVip:
                return R.string.vip_level_2;
            case TopVip:
                return R.string.vip_level_3;
            default:
                return R.string.vip_level_1;
        }
    }

    /**
     * Same mapping as getVipLevelTitleRes, resolved to text with the given Context.
     */
    public static String getVipLevelTitle(Context context, int vipLevel) {
        switch (CoreEnums.VipLevel.valueOf(vipLevel)) {
            case MessageVip:
                return context.getString(R.string.vip_level_1);
            case DiamondVip:
                return context.getString(R.string.vip_level_2);
            case TopVip:
                return context.getString(R.string.vip_level_3);
            default:
                return context.getString(R.string.vip_level_1);
        }
    }

    public static int getVipShortDescriptionRes(int vipLevel) {
        switch (CoreEnums.VipLevel.valueOf(vipLevel)) {
            case MessageVip:
                return R.string.vip_short_description_level_1;
            case DiamondVip:
                return R.string.vip_short_description_level_2;
            case TopVip:
                return R.string.vip_short_description_level_3;
            default:
                return R.string.vip_short_description_level_1;
        }
    }

    /**
     * Each case fills a format string with level titles fetched through getVipLevelTitle, so those
     * titles follow the same fallback rules.
     */
    public static String getVipDescription(Context c, int vipLevel) {
        switch (CoreEnums.VipLevel.valueOf(vipLevel)) {
            case MessageVip:
                return c.getString(R.string.vip_description_format_level_1, getVipLevelTitle(c, 1));
            case DiamondVip:
                return c.getString(R.string.vip_description_format_level_2, getVipLevelTitle(c, 2));
            case TopVip:
                String vipLevel3Desp;
                // Prices are keyed by the string form of each level's val(); with no cached map
                // the comparative text is used.
                Map<String, VipPriceList> prices = PreferenceCache.getInstance().getVipPrices();
                if (prices == null) {
                    vipLevel3Desp = c.getString(R.string.vip_description_format_level_3, getVipLevelTitle(c, 3), getVipLevelTitle(c, 1), getVipLevelTitle(c, 2));
                } else {
                    VipPriceList priceList1 = prices.get(String.valueOf(CoreEnums.VipLevel.MessageVip.val()));
                    VipPriceList priceList2 = prices.get(String.valueOf(CoreEnums.VipLevel.DiamondVip.val()));
                    // If either lower level has no price entries, the standalone format with only
                    // the top title is used: two MessageVip prices and an empty DiamondVip list
                    // give that format, while two non-empty lists give the comparative one.
                    if (priceList1.PriceList.size() == 0 || priceList2.PriceList.size() == 0) {
                        vipLevel3Desp = c.getString(R.string.vip_description_full_format_level_3, getVipLevelTitle(c, 3));
                    } else {
                        vipLevel3Desp = c.getString(R.string.vip_description_format_level_3, getVipLevelTitle(c, 3), getVipLevelTitle(c, 1), getVipLevelTitle(c, 2));
                    }
                }
                return vipLevel3Desp;
            default:
                return c.getString(R.string.vip_description_format_level_1, getVipLevelTitle(c, 1));
        }
    }
}
