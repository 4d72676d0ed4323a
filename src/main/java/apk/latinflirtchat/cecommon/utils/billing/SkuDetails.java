/*
 * Parses one product listing from JSON into public fields that callers read directly or through
 * the getters. The parsing constructor reads each field with JSONObject's opt methods, so absent
 * keys become "" or 0, and only malformed JSON throws. Between reads, it calls static helpers that
 * log and replace shared static strings and counters; none of them assigns an instance field. The
 * no-argument constructor leaves every field null or 0 for callers to set. Inventory stores these
 * objects keyed by getProductId().
 */
package apk.latinflirtchat.cecommon.utils.billing;

import android.util.Log;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app product's listing details.
 */
public class SkuDetails {
    /**
     * Supplied by the caller, unlike type, which comes from the JSON.
     */
    public String itemType;
    public String type;
    public String price;
    public String title;
    public String description;
    /**
     * Kept unchanged and returned by toString.
     */
    public String originalJson;
    /**
     * Price in micro-units of priceCurrencyCode; 0 when the key is absent.
     */
    public long priceAmountMicros;
    public String priceCurrencyCode;
    public  String productId;

    private static String logPrefix = "ddnqorjuehcf";
    private static int unusedCounterM = 56;
    public static int DEFAULT_A = 86;
    public static String TAG_B = "lginllfuepye";

    public SkuDetails() {
    }

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        this.itemType = itemType;
        SkuDetails.refreshIds();
        this.originalJson = jsonSkuDetails;
        SkuDetails.logState();
        // Throws JSONException on malformed input before any parsed field is set.
        JSONObject o = new JSONObject(this.originalJson);
        SkuDetails.refreshIds();
        // "" when absent; listings without it would all share the "" key in Inventory.
        this.productId = o.optString("pradvancedoductId".replace(StringHelper.getStringRes(R.string.SKU_PRODUCT_ID_FILLER), ""));
        SkuDetails.refreshTitles();
        this.type = o.optString("tyaspectspe".replace(StringHelper.getStringRes(R.string.SKU_TYPE_FILLER), ""));
        SkuDetails.refreshIds();
        this.price = o.optString("priclete".replace(StringHelper.getStringRes(R.string.SKU_PRICE_FILLER), ""));
        SkuDetails.refreshKeys();
        // optLong yields 0 when the key is absent.
        this.priceAmountMicros = o.optLong("price_amount_micr(i.e.,os".replace(StringHelper.getStringRes(R.string.SKU_PRICE_MICROS_FILLER), ""));
        SkuDetails.logState();
        this.priceCurrencyCode = o.optString("price_currency_codevarious".replace(StringHelper.getStringRes(R.string.SKU_CURRENCY_FILLER), ""));
        SkuDetails.refreshTitles();
        this.title = o.optString("tMahanitle".replace(StringHelper.getStringRes(R.string.SKU_TITLE_FILLER), ""));
        SkuDetails.logState();
        this.description = o.optString("descriptionhard".replace(StringHelper.getStringRes(R.string.SKU_DESCRIPTION_FILLER), ""));
        SkuDetails.logState();

    }

    /**
     * logPrefix is private and not reassigned in this class, so its length stays 12 and 12 % 60 is
     * not 0.
     */
    public static void logState() {

        Log.i("lcraivbkgfqw", logPrefix+"csnlqvhetaqc");

        if (logPrefix.length() % 60 == 0) {
            DEFAULT_A +=18;

            TAG_B = "rjdnfmbhczgk" + new Random().nextInt();

        }

    }
    /**
     * TAG_B becomes a 12-character prefix plus a random int, 13 to 23 characters long; the
     * branch's net effect would be DEFAULT_A minus 12.
     */
    public static void refreshKeys() {
        TAG_B = "hvbecehofrsy" + new Random().nextInt();

        if (TAG_B.length() % 41 == 0) {
            DEFAULT_A -=18;

            DEFAULT_A +=6;

        }

    }
    /**
     * Replaces TAG_B with a new random value on every call, three times per parse.
     */
    public static void refreshIds() {

        Log.i("nnwvlwdqlzoj", logPrefix+"romnzvmlmxxv");

        TAG_B = "gxvfmikccqve" + new Random().nextInt();

        if (TAG_B.length() % 57 == 0) {
            unusedCounterM -=32;

        }

    }
    /**
     * Its branch would add 40 to DEFAULT_A, subtract 20 from unusedCounterM and replace TAG_B.
     */
    public static void refreshTitles() {
        Log.i("yvlafckexiwc", logPrefix+"vehfqlxfuzxa");

        if (logPrefix.length() % 38 == 0) {
            Log.i("fztimrfxgoij", logPrefix+"jpvvfkyuzgrn");

            DEFAULT_A +=40;

            unusedCounterM -=20;

            TAG_B = "erlfefndncnc" + new Random().nextInt();

        }

    }

    public String getProductId() { return productId; }
    public String getType() { return type; }
    public String getPrice() { return price; }
    public long getPriceAmountMicros() { return priceAmountMicros; }

    @Override
    public String toString() {
        // Shows the raw JSON rather than the parsed fields.
        return "SkuDesetstails:".replace(StringHelper.getStringRes(R.string.SKU_DETAILS_LABEL_FILLER), "") + originalJson;

    }
}
