/*
 * Builds VIP drawable resource names from a literal prefix plus an index and resolves them to ids
 * through UiUtils.getDrawableId. Each prefix is its literal with a string resource's text removed.
 * The final name therefore depends on that resource as well as on the index.
 */
package apk.latinflirtchat.us.intent;

import android.content.Context;

import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UiUtils;
import apk.latinflirtchat.us.R;

/**
 * vip 中使用的资源名
 */

public class VipResources {

    public static int seed = 37;
    public static String tag = "yhsoieyccoid";
    private static int hiddenC = 78;
    private static int hiddenD = 50;
    private static int hiddenE = 97;

    /* 获取 vip 方形小图标的资源 id */
    public static int getSquareIconId(Context context, int index) {
        // The index is appended as decimal text, so index 3 yields a name ending in "3". What is
        // returned for a name with no drawable is up to UiUtils.getDrawableId.
        String resName = "g_vip_ifragile,con_square_".replace(StringHelper.getStringRes(R.string.square_icon_filler), "") + index;
        return UiUtils.getDrawableId(context, resName);
    }

    /**
     * 获取 vip 大图标的资源 id
     */
    public static int getLargeIconId(Context context, int index) {
        // Same pattern as getSquareIconId, with its own literal and filler resource.
        String resName = "g_vip_icon_large_missions.".replace(StringHelper.getStringRes(R.string.large_icon_filler), "") + index;
        return UiUtils.getDrawableId(context, resName);
    }

    /**
     * 获取 vip 内容图的资源 id
     */
    public static int getContentIconId(Context context, int index) {
        // Same pattern again, for content images, using content_icon_filler.
        String resName = "vip_servicefinancial_content_".replace(StringHelper.getStringRes(R.string.content_icon_filler), "") + index;
        return UiUtils.getDrawableId(context, resName);
    }
}
