// Stand-in for the Google Play in-app billing service (not served): it answers unpaid; no purchase completes, only a test's own addPurchase records one.
package com.android.vending.billing;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class BillingService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    /** Owned purchases, each {itemType, purchaseData, signature, token}. */
    private static final List<String[]> purchases = new ArrayList<String[]>();

    /** For tests only: records a purchase as owned, as if the store had sold it. */
    public static void addPurchase(String itemType, String purchaseData, String signature, String token) {
        purchases.add(new String[]{itemType, purchaseData, signature, token});
    }

    public int isBillingSupported(String itemType) {
        return RESULT_OK;
    }

    /** The store lists no products: no details for any sku. */
    public List<String> getSkuDetails(String itemType, List<String> skus) {
        return new ArrayList<String>();
    }

    /** No sale is ever made: there is no buy screen to start. */
    public Intent getBuyIntent(String sku, String itemType, String developerPayload) {
        return null;
    }

    /** Returns {purchaseData, signature} of each owned purchase of the given type. */
    public List<String[]> getPurchases(String itemType) {
        List<String[]> result = new ArrayList<String[]>();
        for (String[] p : purchases) {
            if (p[0].equals(itemType)) result.add(new String[]{p[1], p[2]});
        }
        return result;
    }

    public int consumePurchase(String token) {
        for (String[] p : purchases) {
            if (p[3].equals(token)) {
                purchases.remove(p);
                return RESULT_OK;
            }
        }
        return RESULT_ITEM_NOT_OWNED;
    }
}
