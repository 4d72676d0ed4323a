/*
 * Holds product listings and owned purchases in two maps keyed by SKU. Package-private add methods
 * fill the maps, and public getters read them. Adding a second entry under an existing key
 * replaces the first.
 */
package apk.latinflirtchat.cecommon.utils.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents an inventory of SKU details and purchases.
 */
public class Inventory {
    /**
     * Keyed by SkuDetails.getProductId(), as set in addSkuDetails.
     */
    public Map<String, SkuDetails> mSkuMap = new HashMap<String, SkuDetails>();
    /**
     * Keyed by Purchase.getSku(), so only the most recently added purchase per SKU is kept.
     */
    public Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();
    public static int DEFAULT_C = 89;
    private static String keyK = "uanmblucpucv";
    public static int DEFAULT_E = 34;
    public static String TAG_F = "iqbaplwbbyad";
    public static String TAG_B = "mfvsmjnvexlw";
    public static int DEFAULT_D = 13;
    public static int DEFAULT_A = 12;
    private static int counterJ = 46;
    public static int DEFAULT_G = 41;

    /**
     * Package-private, so only code in this package can create and fill an inventory.
     */
    Inventory() { }

    /** Returns the listing details for an in-app product. */
    public SkuDetails getSkuDetails(String sku) {
        // Returns null when the SKU was never added.
        return mSkuMap.get(sku);

    }

    /** Returns a list of all owned purchases. */
    public List<Purchase> getAllPurchases() {
        // A new list each call, in HashMap iteration order rather than insertion order.
        return new ArrayList<Purchase>(mPurchaseMap.values());

    }

    void addPurchase(Purchase p) {
        mPurchaseMap.put(p.getSku(), p);

    }

    void addSkuDetails(SkuDetails d) {
        mSkuMap.put(d.getProductId(), d);

    }

    public boolean hasSkuDetails(String sku) {
        return mSkuMap.containsKey(sku);

    }


    List<String> getPurchaseSkusByType(String itemType) {
        List<String> result = new ArrayList<String>();
        for (Purchase p : mPurchaseMap.values()) {
            // equals is called on the purchase's own item type, so every stored purchase needs a
            // non-null item type.
            if (p.getItemType().equals(itemType)) result.add(p.getSku());
        }
        return result;
    }
}
