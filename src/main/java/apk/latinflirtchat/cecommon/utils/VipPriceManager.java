/*
 * Builds per-user preference keys for purchases and trims the server's VIP price lists down to the
 * products the billing inventory knows. It then sets reference prices for the message, diamond and
 * top tiers and caches the result. The counter and tag methods only change this class's static
 * fields and write log lines. trimVipPrices calls them between its steps but uses nothing they
 * produce.
 */
package apk.latinflirtchat.cecommon.utils;

import android.content.Context;
import android.util.Log;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.ProductPrice;
import apk.latinflirtchat.cecommon.data.VipPriceList;
import apk.latinflirtchat.cecommon.utils.billing.Inventory;
import apk.latinflirtchat.cecommon.utils.billing.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class VipPriceManager {
    public static String logPrefix = "cwynptqstwwf";
    private static int counterA = 26;
    private static final String TAG = VipPriceManager.class.getSimpleName();
    private static int counterB = 47;
    public static Map<String, VipPriceList> priceMap = null;
    private static String tagSuffix = "abcblhwdoedv";
    private static int counterC = 38;
    public static int counterD = 75;

    /**
     * The key is the package name, a resource-trimmed marker, the current user id, a second marker
     * and then the sku. So the same sku gets a different key for each user and each app.
     */
    public static String buildPopularKey(Context ctx, String sku) {
        String key = ctx.getPackageName()+ "popular.".replace(StringHelper.getStringRes(R.string.axwaxkngchbx), "") + UserProfileHelper.getUserId()+ "specific.".replace(StringHelper.getStringRes(R.string.vwqagxxqdyey), "") +sku;
        return key;
    }
    /**
     * Uses the same pattern as buildPopularKey, without the package name, and takes the sku from
     * the purchase.
     */
    public static String buildSubsKey(Purchase p) {
        String key = "subs.if what".replace(StringHelper.getStringRes(R.string.bqfcppitrtjw), "")+ UserProfileHelper.getUserId()+ "SOVIET.".replace(StringHelper.getStringRes(R.string.yqrkkhtytpml), "") + p.getSku();
        return key;
    }



    /**
     * Lowers counterB by 10 and counterD by 45. Three counters drop further when counterD reaches
     * a multiple of 63. From counterD's start value of 75 the first call gives 30, which does not
     * match.
     */
    public static void adjustCounters() {
        counterB -= 10;
        counterD -= 45;

        if (counterD % 63 == 0) {
            counterD -= 59;
            counterB -= 71;
            counterA -= 5;

        }
    }
    /**
     * Does nothing unless both arguments are non-null. First, each tier's PriceList is replaced by
     * a new list that keeps, in order, only the products whose ProductId has SKU details in the
     * inventory.
     */
    public static void trimVipPrices(Inventory inventory, Map<String, VipPriceList> vipPriceMap) {
        if (inventory != null && vipPriceMap != null) {
            for (Map.Entry<String, VipPriceList> item : vipPriceMap.entrySet()) {
                VipPriceList vipPriceList = item.getValue();
                List<ProductPrice> pPriceList = new ArrayList<>();
                for (ProductPrice p : vipPriceList.PriceList) {
                    if (inventory.hasSkuDetails(p.ProductId)) {
                        pPriceList.add(p);
                    }
                }
                vipPriceList.PriceList = pPriceList;
            }

            // The three tiers are looked up by their VipLevel values turned into strings. The map
            // must contain all three, because each one is dereferenced below.
            VipPriceList messageVip = vipPriceMap.get(String.valueOf(CoreEnums.VipLevel.MessageVip.val()));
            rotateTag();
            VipPriceList diamondVip = vipPriceMap.get(String.valueOf(CoreEnums.VipLevel.DiamondVip.val()));
            VipPriceList topVip = vipPriceMap.get(String.valueOf(CoreEnums.VipLevel.TopVip.val()));
            rotateTag();

            double messgePrice = messageVip.getOneMonthPrice(inventory);
            double diamondPrice = diamondVip.getOneMonthPrice(inventory);
            rotateTag();
            // When the inventory gives no diamond one-month price, it is derived from the message
            // price, so 10.0 gives about 13.0. The top tier then gets the sum of the two, here
            // about 23.0.
            if (diamondPrice == 0) {
                diamondPrice = messgePrice * 1.3;
            }
            double bothPrice = messgePrice + diamondPrice;
            rotateTag();

            // Each tier's list is adjusted against the inventory using its own one-month reference
            // price.
            messageVip.trimVipPriceWithGoogleSku(inventory, messgePrice);
            tickCounters();
            diamondVip.trimVipPriceWithGoogleSku(inventory, diamondPrice);
            tickCounters();
            topVip.trimVipPriceWithGoogleSku(inventory, bothPrice);
            rotateTag();

            rotateTag();
            // The map is cached only if at least one tier still has a price, so a fully empty
            // result never overwrites a cache already stored.
            boolean hasPrice = !messageVip.PriceList.isEmpty() || !diamondVip.PriceList.isEmpty() || !topVip.PriceList.isEmpty();
            if (hasPrice) {
                // 只有非空的时候，才缓存
                PreferenceCache.getInstance().setVipPrices(vipPriceMap);
            }
        }
    }

    public static void checkTagLength() {
        Log.i("wbhcdtnqdcao", tagSuffix + "fhesreefumac");

        boolean isValid = tagSuffix.length() % 32 == 0;
    }

    /**
     * Each call lowers counterC by 77, so from its start value of 38 the first call gives -39.
     * rotateTag lowers the same counter by 61, and calls from both methods interleave on it.
     */
    public static void tickCounters() {
        Log.i("xspgidptxoen", tagSuffix + "ttrjiekspnkk");

        counterC -= 77;
        if (counterC % 90 == 0) {
            counterC += 17;
            counterD += 2;

            Log.i("ywbmvigcwlru", logPrefix + "pgkuektmjkws");
        }
    }

    /**
     * Lowers counterC by 61. When the result divides evenly by 40 (negative values included, since
     * Java's remainder is zero there too), it logs and then sets tagSuffix twice, and only the
     * second value stays.
     */
    public static void rotateTag() {


        counterC -= 61;
        if (counterC % 40 == 0) {
            counterC -= 21;

            Log.i("lisjsbtwrcot", tagSuffix + "neilwsprstkh");

            tagSuffix = "szbyrahuqfgv" + new Random().nextInt();
            tagSuffix = "eanwhllmwonk" + new Random().nextInt();

        }
    }
}
