/*
 * Builds one purchase from a JSON string and its signature. The raw JSON and signature are stored
 * unchanged. Individual fields are read with JSONObject's opt methods, so a missing key yields an
 * empty string, 0 or false, and only malformed JSON throws. Between field reads, the constructor
 * calls static helpers that log and rewrite shared static fields such as DEFAULT_A; they assign no
 * instance field, so the parsed values do not depend on them.
 */
package apk.latinflirtchat.cecommon.utils.billing;

import android.util.Log;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app billing purchase.
 */
public class Purchase {
    /**
     * Supplied by the caller rather than read from the JSON, and used by
     * Inventory.getPurchaseSkusByType for filtering.
     */
    String mItemType;
    String mOrderId;
    String mPackageName;
    String mSku;
    long mPurchaseTime;
    int mPurchaseState;
    String mDeveloperPayload;
    String mToken;
    /**
     * Kept verbatim and returned by getPurchaseData, so its bytes match what was passed in.
     */
    String mOriginalJson;
    String mSignature;
    boolean mAutoRenewing;

    private static String markerText = "elrdhpqssgwl";
    private static String logPrefix = "xfawhejggdph";
    private static String scratchText = "kwbxmbalocyi";
    private static int unusedCounterP = 36;
    public static int DEFAULT_A = 71;
    public static String TAG_B = "qroqfpvjjanm";

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        mItemType = itemType;
        Purchase.logState();
        mOriginalJson = jsonPurchaseInfo;
        Purchase.refreshState();
        // Throws JSONException on malformed input, and the half-built object is discarded.
        JSONObject o = new JSONObject(mOriginalJson);
        Purchase.refreshIds();
        // Each key is formed by deleting a string resource from a literal before the lookup;
        // optString returns "" when the key is absent.
        mOrderId = o.optString("orderIdcommenced".replace(StringHelper.getStringRes(R.string.ORDER_ID_FILLER), ""));
        Purchase.refreshIds();
        mPackageName = o.optString("EricssonpackageName".replace(StringHelper.getStringRes(R.string.PACKAGE_NAME_FILLER), ""));
        Purchase.logTrace();
        mSku = o.optString("productTel panelId".replace(StringHelper.getStringRes(R.string.PRODUCT_ID_FILLER), ""));
        Purchase.logTrace();
        // optLong yields 0 when the key is absent.
        mPurchaseTime = o.optLong("purcmales.haseTime".replace(StringHelper.getStringRes(R.string.PURCHASE_TIME_FILLER), ""));
        Purchase.logState();
        // optInt yields 0 when the key is absent.
        mPurchaseState = o.optInt("purchateamsseState".replace(StringHelper.getStringRes(R.string.PURCHASE_STATE_FILLER), ""));
        Purchase.logState();
        mDeveloperPayload = o.optString("develostillperPayload".replace(StringHelper.getStringRes(R.string.DEVELOPER_PAYLOAD_FILLER), ""));
        Purchase.refreshState();
        // The inner lookup runs first and serves as the default: if the first key is absent, the
        // second key's value is used, and that is itself "" if it is absent too.
        mToken = o.optString("tWT41oken".replace(StringHelper.getStringRes(R.string.TOKEN_FILLER), ""), o.optString("purchaseTwaftedoken".replace(StringHelper.getStringRes(R.string.TOKEN_FALLBACK_FILLER), "")));
        Purchase.refreshKeys();
        // optBoolean yields false when the key is absent.
        mAutoRenewing = o.optBoolean("autoRenewingN79DP,".replace(StringHelper.getStringRes(R.string.AUTO_RENEWING_FILLER), ""));
        Purchase.refreshKeys();
        mSignature = signature;
        Purchase.refreshState();

    }

    /**
     * Each call raises DEFAULT_A by 90 before the branch, for example from 71 to 161.
     */
    public static void refreshState() {
        DEFAULT_A +=29;

        DEFAULT_A +=61;

        scratchText = "nbbfcimhmhgk" + new Random().nextInt();

        if (scratchText.length() % 85 == 0) {
            DEFAULT_A -=42;
            TAG_B = "rrtrghovzpdo" + new Random().nextInt();
            Log.i("xjpobtrcyien", logPrefix+"hjplgztboiyf");

            TAG_B = "wngnqtottcfg" + new Random().nextInt();

        }

    }
    /**
     * Adds 3 to DEFAULT_A. markerText starts at 12 characters; after refreshIds it is 13 to 23
     * characters, so the branch runs when its length is 20.
     */
    public static void logState() {
        Log.i("feorhqtwmzjl", logPrefix+"dhownzgvboqd");

        DEFAULT_A +=3;

        Log.i("difclgxvnuhx", markerText+"kjycwjpphlre");

        if (markerText.length() % 10 == 0) {
            DEFAULT_A +=89;
            markerText = "mjozrfwyonqa" + new Random().nextInt();
            Log.i("oamlssnpshnx", scratchText+"uyazyerdotkw");

            markerText = "zouzggbjkgzw" + new Random().nextInt();

        }

    }
    /**
     * logPrefix becomes 13 to 23 characters long; at lengths 15, 18 or 21, DEFAULT_A drops by 47.
     */
    public static void refreshKeys() {
        logPrefix = "qxglibkqsshl" + new Random().nextInt();

        if (logPrefix.length() % 3 == 0) {
            DEFAULT_A -=47;
        }

    }

    /**
     * Rewrites the two strings that logState and logTrace print.
     */
    public static void refreshIds() {
        scratchText = "jbozsuwsynmg" + new Random().nextInt();

        markerText = "momajdbhfklh" + new Random().nextInt();

        if (markerText.length() % 63 == 0) {
        }

    }
    public static void logTrace() {
        Log.i("igpzsnlacgsh", markerText+"kzaznvkvnhmr");

        Log.i("hpgarhvtvdfu", TAG_B+"viddydcxvuon");

        if (TAG_B.length() % 60 == 0) {
        }

    }

    public String getItemType() { return mItemType; }
    public String getOrderId() { return mOrderId; }
    public String getSku() { return mSku; }
    public long getPurchaseTime() { return mPurchaseTime; }
    public String getDeveloperPayload() { return mDeveloperPayload; }
    public String getToken() { return mToken; }
    public String getPurchaseData() { return mOriginalJson; }
    public String getSignature() { return mSignature; }
    public boolean isAutoRenewing() { return mAutoRenewing; }

    @Override
    public String toString() {
        // Joins the caller-supplied item type with the raw JSON, not with the parsed fields.
        return "PurchaseInstream.fo(type:".replace(StringHelper.getStringRes(R.string.PURCHASE_LABEL_FILLER), "") + mItemType + ")defender.:".replace(StringHelper.getStringRes(R.string.ORIGINAL_JSON_LABEL_FILLER), "") + mOriginalJson;
    }
}
