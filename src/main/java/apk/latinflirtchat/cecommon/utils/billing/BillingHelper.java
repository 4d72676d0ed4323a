/*
 * Wraps a BillingService for setup, inventory queries, purchase flows and consumption, and hands
 * the results to the caller's listeners. startSetup creates the service. Query, launch and consume
 * calls throw IllegalStateException before startSetup has run and again after dispose. A purchase
 * takes two steps. launchPurchase records the request code, item type and listener of the one
 * pending flow. The activity's onActivityResult must then pass its result to handleActivityResult,
 * which answers that listener once.
 */
package apk.latinflirtchat.cecommon.utils.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.android.vending.billing.BillingService;

import org.json.JSONException;

import java.util.List;

/**
 * In-app billing helper over the store's billing service. The *Async calls and startSetup answer
 * their listener through a Handler of the calling thread, so that thread needs a Looper.
 * Purchases whose signature fails Security.verifyPurchase are never handed on.
 */
public class BillingHelper {
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";
    // VIP levels are sold as in-app items: BaseBillingActivity checks the expiry of those.
    public static final String VIP_ITEM_TYPE = ITEM_TYPE_INAPP;
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
    /**
     * Both result codes index RESPONSE_TEXTS: 1 reads "User Canceled" and 6 reads "Error".
     */
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_ERROR = 6;
    private static final String[] RESPONSE_TEXTS = {"OK", "User Canceled", "Service Unavailable",
            "Billing Unavailable", "Item unavailable", "Developer Error", "Error", "Item Already Owned",
            "Item not owned"};
    static final String TAG = BillingHelper.class.getSimpleName();

    /**
     * Public key passed to Security.verifyPurchase for every purchase, whether it comes from a
     * query or a purchase flow.
     */
    private final String signatureBase64;
    private BillingService service;
    private boolean debugLogging = false;
    /**
     * requestCode, purchaseItemType and purchaseListener describe the single pending purchase
     * flow. A new launch overwrites all three, and handleActivityResult clears only the listener,
     * which is what marks a flow as pending.
     */
    private int requestCode;
    /**
     * Kept because the result intent carries no item type; the Purchase built on return takes its
     * type from here.
     */
    private String purchaseItemType;
    private PurchaseFinishedListener purchaseListener;

    public interface SetupFinishedListener {
        void onSetupFinished(IabResult result);
    }

    public interface QueryInventoryListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface ConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public BillingHelper(Context context, String base64PublicKey) {
        this.signatureBase64 = base64PublicKey;
    }

    public static void init() {
    }

    public static void refreshState() {
    }

    public static String getResponseText(int code) {
        // Codes outside the table still keep their number: 7 gives "7:Item Already Owned", while 9
        // and -1 give "9:Unknown" and "-1:Unknown".
        if (code < 0 || code >= RESPONSE_TEXTS.length) return code + ":Unknown";
        return code + ":" + RESPONSE_TEXTS[code];
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    private void logDebug(String msg) {
        if (debugLogging) Log.d(TAG, msg);
    }

    private void checkSetupDone(String operation) {
        // service doubles as the setup flag: it is null before startSetup and after dispose.
        if (service == null) throw new IllegalStateException("Billing helper not set up (or disposed): " + operation);
    }

    public void startSetup(final SetupFinishedListener listener) {
        // Each call builds a fresh service and replaces any earlier one.
        service = new BillingService();
        // The support check runs at once on the calling thread. Only the listener call is
        // deferred, so the listener never runs inside startSetup itself.
        final int response = service.isBillingSupported(ITEM_TYPE_INAPP);
        logDebug("Billing setup, response " + response);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                listener.onSetupFinished(new IabResult(response, null));
            }
        });
    }

    public void queryInventoryAsync(QueryInventoryListener listener) {
        querySkuDetails(false, null, listener);
    }

    /**
     * Collects the owned purchases of both types and, when querySkuDetails is set, the store's
     * details of the given skus. A malformed answer gives an error result and a null inventory.
     */
    public void querySkuDetails(final boolean querySkuDetails, final List<String> skus, final QueryInventoryListener listener) {
        checkSetupDone("querySkuDetails");
        // The service is captured before posting, so a dispose between this call and the posted
        // run does not null it under the query.
        final BillingService store = service;
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Inventory inventory = new Inventory();
                int response = 0;
                try {
                    // Both item types go through the same steps, so requested sku details are
                    // looked up once as in-app items and once as subscriptions.
                    for (String itemType : new String[]{ITEM_TYPE_INAPP, ITEM_TYPE_SUBS}) {
                        // Each owned entry is a pair: the first element is passed as the purchase
                        // data and the second as its signature.
                        for (String[] owned : store.getPurchases(itemType)) {
                            if (Security.verifyPurchase(signatureBase64, owned[0], owned[1])) {
                                inventory.addPurchase(new Purchase(itemType, owned[0], owned[1]));
                            } else {
                                logDebug("Purchase signature verification failed: " + owned[0]);
                            }
                        }
                        // A null sku list skips the details even when querySkuDetails is true.
                        // queryInventoryAsync passes false and null, so it yields purchases only.
                        if (querySkuDetails && skus != null) {
                            for (String json : store.getSkuDetails(itemType, skus)) {
                                inventory.addSkuDetails(new SkuDetails(itemType, json));
                            }
                        }
                    }
                } catch (JSONException e) {
                    // One JSONException anywhere discards everything gathered so far, including
                    // purchases already verified.
                    response = RESULT_ERROR;
                    inventory = null;
                }
                listener.onQueryInventoryFinished(new IabResult(response, null), inventory);
            }
        });
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, PurchaseFinishedListener listener, String payload) {
        launchPurchase(act, sku, ITEM_TYPE_INAPP, requestCode, listener, payload);
    }

    public void launchSubscriptionPurchase(Activity act, String sku, int requestCode, PurchaseFinishedListener listener, String payload) {
        launchPurchase(act, sku, ITEM_TYPE_SUBS, requestCode, listener, payload);
    }

    /**
     * Starts the store's buy screen; its answer comes back through handleActivityResult. When the
     * store offers no buy screen the flow ends at once as cancelled, with no purchase.
     */
    private void launchPurchase(Activity act, String sku, String itemType, int requestCode, PurchaseFinishedListener listener, String payload) {
        checkSetupDone("launchPurchaseFlow");
        Intent buyIntent = service.getBuyIntent(sku, itemType, payload);
        logDebug("Launching purchase flow for " + sku + ", buy screen: " + buyIntent);
        if (buyIntent == null) {
            // The listener is called synchronously, before launchPurchaseFlow returns, and no
            // pending flow is recorded. A later handleActivityResult for this request code
            // therefore returns false.
            listener.onPurchaseFinished(new IabResult(RESULT_USER_CANCELED, null), null);
            return;
        }
        // Recorded only once the buy screen exists, just before it starts.
        this.requestCode = requestCode;
        this.purchaseItemType = itemType;
        this.purchaseListener = listener;
        act.startActivityForResult(buyIntent, requestCode);
    }

    /**
     * Returns false for a result that belongs to no pending purchase flow. Otherwise the flow's
     * listener gets the purchase, or a failure when the screen was cancelled, the store reported
     * an error, or the signature does not verify.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode starts at 0, so a result with code 0 before any launch is still refused by
        // the null listener check.
        if (requestCode != this.requestCode || purchaseListener == null) return false;
        PurchaseFinishedListener listener = purchaseListener;
        // Clearing the listener before the callback makes the flow answer only once: a repeated
        // delivery of the same result returns false.
        purchaseListener = null;
        // Checks run in order. A non-OK result code means cancelled (1), and an OK result with no
        // data means error (6). Otherwise the store's RESPONSE_CODE extra counts, defaulting to 0
        // when it is missing. For example, RESULT_OK with data holding no RESPONSE_CODE gives 0
        // and goes on to verification.
        int response = resultCode != Activity.RESULT_OK ? RESULT_USER_CANCELED
                : data == null ? RESULT_ERROR : data.getIntExtra(RESPONSE_CODE, 0);
        Purchase purchase = null;
        if (response == 0) {
            // data is non-null here, because a null data already set the response to 6.
            String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
            String signature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);
            try {
                if (Security.verifyPurchase(signatureBase64, purchaseData, signature)) {
                    purchase = new Purchase(purchaseItemType, purchaseData, signature);
                } else {
                    response = RESULT_ERROR;
                }
            } catch (JSONException e) {
                response = RESULT_ERROR;
            }
        }
        listener.onPurchaseFinished(new IabResult(response, null), purchase);
        return true;
    }

    public void consumeAsync(final Purchase purchase, final ConsumeFinishedListener listener) {
        checkSetupDone("consume");
        final BillingService store = service;
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Consumption runs inside the posted Runnable on the Handler's own thread, not in
                // the background. The service was captured before posting, as in querySkuDetails.
                int response = store.consumePurchase(purchase.getToken());
                logDebug("Consumed " + purchase.getSku() + ", response " + response);
                listener.onConsumeFinished(purchase, new IabResult(response, null));
            }
        });
    }

    public void dispose() {
        logDebug("Disposing.");
        // Runnables already posted still finish, using the service they captured.
        service = null;
        purchaseListener = null;
    }
}
