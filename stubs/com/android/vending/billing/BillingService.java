// Stand-in for the Google Play in-app billing service (not served): it answers unpaid; no purchase completes and nothing is owned.
package com.android.vending.billing;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class BillingService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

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

    /** Returns {purchaseData, signature} of each owned purchase of the given type: none. */
    public List<String[]> getPurchases(String itemType) {
        return new ArrayList<String[]>();
    }

    public int consumePurchase(String token) {
        return RESULT_ITEM_NOT_OWNED;
    }
}
