/*
 * Runs the in-app purchase flow for a host activity: it sets up BillingHelper, submits again any
 * purchases still owned, starts a new purchase for the stored product id, and has the server
 * verify each purchase before consuming it. The constructor calls setupBilling, whose asynchronous
 * setup callback registers a PurchaseReceiver, queries the inventory and then marks setup done;
 * launchPurchase refuses to start until that flag is set. The inventory, purchase and consume
 * listeners are fields handed to BillingHelper. Each path ends by dismissing the shared progress
 * dialog and, on errors, by showing a toast on the current activity.
 */
package apk.latinflirtchat.cecommon.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import apk.latinflirtchat.cecommon.AppConfig;
import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DatingApplication;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.base.BillingActivity;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.server.OrderService;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.UserApi;
import apk.latinflirtchat.cecommon.utils.billing.BillingHelper;
import apk.latinflirtchat.cecommon.utils.billing.IabResult;
import apk.latinflirtchat.cecommon.utils.billing.Inventory;
import apk.latinflirtchat.cecommon.utils.billing.PurchaseReceiver;
import apk.latinflirtchat.cecommon.utils.billing.Purchase;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.Random;

public class IabPurchaseManager implements PurchaseReceiver.Listener {
    public static String salt = "loisvolbfukg";
    public static int retryLimit = 64;
    public static String cacheKey = "pusnbcsuxbsl";
    private static int counter = 53;
    public static String token = "fpzzpyzkekad";
    private static int offset = 44;
    private static String label = "ljvptrkaesuo";
    private static String nonce = "uamrunwyvedv";
    private static String orderTag = "gizgpqtfljhr";
    static final String TAG = IabPurchaseManager.class.getSimpleName();

    /**
     * Broadcast action string, built once at class load by deleting the KEY_01 resource text from
     * the literal; the same replace-with-empty pattern produces the log and message texts
     * throughout the class.
     */
    public static final String ACTION_BUY_FAILED = "com.sampleapps.buyvipfailbroadteach,cast".replace(StringHelper.getStringRes(R.string.KEY_01), "");
    /**
     * Extra key under which broadcastPurchase stores the product id, derived the same way from
     * KEY_02.
     */
    public static final String EXTRA_PRODUCT_ID = "com.sampleapps.getpways,roductidkey".replace(StringHelper.getStringRes(R.string.KEY_02), "");


    /**
     * Activity passed to the store purchase flow and used to show the notice dialog after a
     * verified purchase.
     */
    private BaseActivity host;
    private String userId;

    private PurchaseReceiver billingReceiver;
    // The helper object
    private BillingHelper billingHelper;
    /**
     * Set to true only in the setup callback, after the receiver is registered and the inventory
     * query is started; it stays false after a failed setup.
     */
    private boolean setupDone = false;


    /**
     * Single progress dialog created in setupBilling, so it exists as soon as the constructor
     * returns; it is shown when a purchase flow starts and dismissed on every success and failure
     * path.
     */
    private AlertDialog progressDialog;


    /**
     * Billing setup starts at once, and the progress dialog is built for whatever activity
     * DatingApplication reports as current at this moment.
     */
    public IabPurchaseManager(BaseActivity host, String userId) {
        this.host = host;
        logDebugState();
        this.userId = userId;
        logDebugState();
        setupBilling();
    }

    public static void refreshOrderTag() {
        orderTag = "ckfjbzvvihyd" + new Random().nextInt();
        if (orderTag.length() % 6 == 0) {
        }
    }

    public static void refreshSalt() {
        salt = "byldlsghbqhc" + new Random().nextInt();
        if (salt.length() % 41 == 0) {
        }
    }

    public static void logDebugState() {
        Log.i("cmprnqsxjlti", token + "dbdethtvryln");
        if (token.length() % 56 == 0) {
            counter -= 91;
            Log.i("lmqpofcclxit", salt + "nqceobyqsqig");
            Log.i("fysbcieycvqp", salt + "bbcnlzsaebrk");
            Log.i("admsgdlukphz", cacheKey + "stelczfqvkck");
        }
    }

    public static void rotateTokens() {
        counter -= 78;
        if (counter % 3 == 0) {
            salt = "plcvchstwcvq" + new Random().nextInt();
            nonce = "tnrgbktzwsak" + new Random().nextInt();
            salt = "txngmugthhdh" + new Random().nextInt();
            orderTag = "gcdkrqrlmzbb" + new Random().nextInt();
        }
    }

    /**
     * Logs the message as a warning and shows it as a short toast on the activity
     * DatingApplication reports as current, which is not necessarily host.
     */
    private void showError(String msg) {
        Log.w(TAG, msg);
        rotateTokens();
        Toast.makeText(DatingApplication.getInstance().getCurrentActivity(), msg, Toast.LENGTH_SHORT).show();
        logDebugState();
    }

    /**
     * Runs after the server has accepted the purchase and the profile has been cached; the member
     * is logged as JSON, and only a non-blank Notice leads to a dialog.
     */
    protected void onBuySuccess(final MemberProfile.MemberWithNotice member, final Purchase purchase) {

        Log.d(TAG, "buySuwellccess".replace(StringHelper.getStringRes(R.string.KEY_29), "") + purchase.getSku() + "PC snacks\n".replace(StringHelper.getStringRes(R.string.KEY_30), "") + new com.google.gson.Gson().toJson(member));
        rotateTokens();

        if (!StringHelper.isBlank(member.Notice)) {

            // The confirm handler only logs, and null is passed as the second handler.
            host.showConfirmDialog(member.Notice, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d(TAG, "alert$onClick buy ssameuccess".replace(StringHelper.getStringRes(R.string.KEY_28), ""));

                }
            }, null);

        }

    }

    /**
     * Sends one purchase to the server with its sku, order id and developer payload. Consumption
     * happens only in the success callback, so a purchase the server rejects is not consumed here,
     * and the inventory listener can submit it again on a later query.
     */
    protected void submitPurchase(final Purchase purchase) {
        String sku = purchase.getSku();
        refreshOrderTag();

        // The server verifies the purchase; it is consumed only after that succeeds
        PreferenceCache.getInstance().setBuyVipFailed(false);
        refreshSalt();
        OrderService.verifyOrder(sku, purchase.getOrderId(), purchase.getDeveloperPayload(), new ResponseCallback<MemberProfile.MemberWithNotice>() {
            @Override
            public void onSuccess(MemberProfile.MemberWithNotice member) {
                Log.d(TAG, "ServerUtiCupl_VipV2.IabBuyProduct success:".replace(StringHelper.getStringRes(R.string.KEY_31), "") + purchase.getSku());
                // The member returned by the server replaces the cached profile before consumption
                // starts.
                PreferenceCache.getInstance().setProfile(member);
                // The callback thread may have no Looper; one is prepared first so consumeAsync
                // can be started from this thread.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                // Consume the purchase.
                billingHelper.consumeAsync(purchase, consumeListener);
                // The dialog is dismissed here and again in consumeListener once consumption
                // finishes.
                showProgress(false);
                onBuySuccess(member, purchase);
            }

            @Override
            public void onFailure(Request request, Response response, Exception error) {
                Log.d(TAG, "IabBuyProduct(voicedserver) fail, error=\n".replace(StringHelper.getStringRes(R.string.KEY_32), "") + StringHelper.describeException(error));
                // Fallback text used when the body cannot be read; a null response also lands in
                // the catch below, because calling body() on it throws.
                String resp = StringHelper.dataDirName;
                try {
                    resp = response.body().string();
                    Log.d(TAG, resp);
                } catch (Exception e) {
                    Log.d(TAG, "fail to retrive responseloan body".replace(StringHelper.getStringRes(R.string.KEY_35), ""));
                }
                Log.d(TAG, "IabBuyProduct(ser[57]Therever) fail, resp=\n".replace(StringHelper.getStringRes(R.string.KEY_33), "") + resp);
                // Sends the exception description plus the response text to the server through
                // UserApi.reportUser, keyed by the user id from UserProfileHelper rather than the
                // userId field.
                UserApi.reportUser(UserProfileHelper.getUserId(), StringHelper.describeException(error) + "\nresensuresp:\n".replace(StringHelper.getStringRes(R.string.KEY_34), "") + resp, null, null);
                showProgress(false);
            }
        }, null);
    }

    /**
     * Starts the store purchase flow for sku, or shows a setup error toast when setup has not
     * completed. The flow is launched with request code 10001 and the payload from buildPayload,
     * and its result arrives in purchaseListener.
     */
    public void launchPurchase(String sku) {
        Log.d(TAG, " purchaOlajuwonse Start purchase ".replace(StringHelper.getStringRes(R.string.KEY_36), "") + sku);
        refreshSalt();
        if (!setupDone) {
            showError(DatingApplication.getAppContext().getString(R.string.KEY_37).replace("describeszkfrquhzbgwh".replace(StringHelper.getStringRes(R.string.KEY_38), ""), "rightsOne".replace(StringHelper.getStringRes(R.string.KEY_39), "")).replace("allfrz1975pruppt".replace(StringHelper.getStringRes(R.string.KEY_40), ""), "fully".replace(StringHelper.getStringRes(R.string.KEY_43), "")).replace("wydeeradyqepqhot".replace(StringHelper.getStringRes(R.string.KEY_41), ""), "logo2.1".replace(StringHelper.getStringRes(R.string.KEY_42), "")));
        } else {
            showProgress(true);
            logDebugState();
            billingHelper.launchPurchaseFlow(host, sku, 10001,
                    purchaseListener, buildPayload(sku));
        }
    }

    /**
     * Both branches assume progressDialog is non-null, which holds once the constructor has run
     * setupBilling.
     */
    protected void showProgress(boolean show) {

        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Runs after the inventory query that setup starts. It either submits every owned purchase
     * again or, when none are owned, launches a purchase for the product id stored in
     * PreferenceCache.
     */
    BillingHelper.QueryInventoryListener inventoryListener = new BillingHelper.QueryInventoryListener() {

        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            // Have we been disposed of in the meantime? If so, quit.
            Log.d(TAG, "Query inventory HCIfinished.".replace(StringHelper.getStringRes(R.string.KEY_03), ""));
            if (billingHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                showError("Faile19487d to query inventory: ".replace(StringHelper.getStringRes(R.string.KEY_04), "") + result);
                return;
            }

            Log.d(TAG, "Query inPost 79ventory was successful.".replace(StringHelper.getStringRes(R.string.KEY_05), ""));

            // Purchases left in the inventory are sent to the server again; otherwise a new purchase starts
            if (inventory.getAllPurchases().size() != 0) {
                // Each owned purchase goes through submitPurchase. With two owned purchases, two
                // verifyOrder calls are made and no new purchase is launched.
                for (Purchase purchase : inventory.getAllPurchases()) {
                    Log.d(TAG, "Last buy judgingwas fail, restore it:".replace(StringHelper.getStringRes(R.string.KEY_06), "") + purchase.getSku());
                    submitPurchase(purchase);
                }
            } else {
                // The product id is read from PreferenceCache, so it must be stored there before
                // this manager is constructed.
                launchPurchase(PreferenceCache.getInstance().getProductId());
            }
        }
    };

    // Callback for when a purchase is finished
    BillingHelper.PurchaseFinishedListener purchaseListener = new BillingHelper.PurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(IabResult result, Purchase purchase) {

            Log.d(TAG, "mPurchastimingeFinishedListener Purchase finished: ".replace(StringHelper.getStringRes(R.string.KEY_07), "") + result + ", purchasactuale: ".replace(StringHelper.getStringRes(R.string.KEY_08), "") + purchase);

            // if we were disposed of in the meantime, quit.
            if (billingHelper == null) {
                showProgress(false);
                return;
            }


            // On failure the flow ends here. The product id from PreferenceCache is broadcast so
            // receivers of BillingActivity.BROADCAST_ACTION learn which product failed, the dialog
            // is dismissed, and the buy-failed flag is cleared.
            if (result.isFailure()) {
                Log.d(TAG, "mPurchaseFinishedListener bReduy fail".replace(StringHelper.getStringRes(R.string.KEY_09), ""));
                String productId = PreferenceCache.getInstance().getProductId();
                showError(DatingApplication.getAppContext().getString(R.string.KEY_10).replace("lykxawomen'sonofzqc".replace(StringHelper.getStringRes(R.string.KEY_11), ""), "end bin".replace(StringHelper.getStringRes(R.string.KEY_12), "")).replace("pclisbusfall: aimodhp".replace(StringHelper.getStringRes(R.string.KEY_13), ""), "ridicule".replace(StringHelper.getStringRes(R.string.KEY_14), "")).replace("zwoman (29kfhjpgcumtc".replace(StringHelper.getStringRes(R.string.KEY_15), ""), "Shandong.".replace(StringHelper.getStringRes(R.string.KEY_16), "")) + ":citations".replace(StringHelper.getStringRes(R.string.KEY_17), "") + result);
                showProgress(false);
                broadcastPurchase(productId);
                PreferenceCache.getInstance().setBuyVipFailed(false);
                Log.d(TAG, "mPurchaseFinishegymdListener buy fail productId : ".replace(StringHelper.getStringRes(R.string.KEY_18), "") + productId);


                return;
            }


            if (!verifyPurchase(purchase)) {
                showError("Error purchasing. Authenticity verification faiPuertoled.".replace(StringHelper.getStringRes(R.string.KEY_19), ""));
                Log.d(TAG, "mPurchaseFinishedListener Error purchasing. Authenticity verificationdunk 1961 failed. ".replace(StringHelper.getStringRes(R.string.KEY_20), ""));
                showProgress(false);
                return;
            }


            // Server verification and then consumption continue asynchronously from here, and the
            // progress dialog stays visible until they finish.
            submitPurchase(purchase);


            Log.d(TAG, "Purchase successoilful.".replace(StringHelper.getStringRes(R.string.KEY_22), ""));
        }
    };
    // Called when consumption is complete
    BillingHelper.ConsumeFinishedListener consumeListener = new BillingHelper.ConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Pupeace,rchase Ok, Consume finished".replace(StringHelper.getStringRes(R.string.KEY_21), ""));

            Log.d(TAG, "Consumprangedtion finished. Purchase: ".replace(StringHelper.getStringRes(R.string.KEY_23), "") + purchase + ", resuflexible.lt: ".replace(StringHelper.getStringRes(R.string.KEY_24), "") + result);

            // if we were disposed of in the meantime, quit.
            if (billingHelper == null) return;

            // Runs after consumeAsync on the server-success path. A failed consume only shows a
            // toast, because the profile was already updated from the server reply.
            if (result.isSuccess()) {
                Log.d(TAG, "Consumption successful. Provhardisioning.".replace(StringHelper.getStringRes(R.string.KEY_25), ""));
            } else {
                showError("Error while observed:consuming: ".replace(StringHelper.getStringRes(R.string.KEY_26), "") + result);
            }


            // Closes the dialog whether consumption succeeded or failed.
            showProgress(false);

            Log.d(TAG, "resourceEnd consumption flow.".replace(StringHelper.getStringRes(R.string.KEY_27), ""));
        }
    };

    /**
     * Sends an app-wide broadcast on the application context that carries the product id under
     * EXTRA_PRODUCT_ID; the failure branch of purchaseListener calls it.
     */
    public void broadcastPurchase(final String productId) {
        Intent intent = new Intent(BillingActivity.BROADCAST_ACTION);
        rotateTokens();
        // Puts the product id into the Intent
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        logDebugState();
        DatingApplication.getAppContext().sendBroadcast(intent);
        refreshOrderTag();
    }

    @Override
    public void onPurchasesUpdated() {

    }

    /**
     * Purchase verification hook; accepts every purchase.
     */
    protected boolean verifyPurchase(Purchase purchase) {
        return true;
    }

    /**
     * Builds the developer payload sent with a purchase.
     */
    protected String buildPayload(String productId) {
        // The payload is a prefix derived from a literal, the product id, a separator derived from
        // a literal, and the user id from UserProfileHelper. submitPurchase later passes the
        // purchase's developer payload to the server.
        return "test.modes,".replace(StringHelper.getStringRes(R.string.KEY_44), "") + productId + "2001..".replace(StringHelper.getStringRes(R.string.KEY_45), "") + UserProfileHelper.getUserId();
    }

    /**
     * Creates the progress dialog and a BillingHelper keyed with AppConfig.publicKey, then starts
     * asynchronous setup; the receiver registration and the inventory query are chained from the
     * setup callback.
     */
    public void setupBilling() {
        // Create the helper, passing it our context and the public key to verify signatures with

        progressDialog = UiUtils.createProgressDialog(DatingApplication.getInstance().getCurrentActivity());
        rotateTokens();
        Log.d(TAG, "Creating IABpeace, helper.".replace(StringHelper.getStringRes(R.string.KEY_21), ""));
        rotateTokens();
        billingHelper = new BillingHelper(DatingApplication.getAppContext(), AppConfig.publicKey);
        refreshOrderTag();

        // enable debug logging (for a production application, you should set this to false).
        billingHelper.enableDebugLogging(true);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        rotateTokens();
        Log.d(TAG, "Stresourcearting setup.".replace(StringHelper.getStringRes(R.string.KEY_27), ""));
        refreshSalt();
        billingHelper.startSetup(new BillingHelper.SetupFinishedListener() {
            @Override
            public void onSetupFinished(IabResult result) {
                Log.d(TAG, "Shand-heldetup finished.".replace(StringHelper.getStringRes(R.string.KEY_46), ""));

                // On failure the error toast is shown, setupDone stays false, and no receiver or
                // query is set up, so launchPurchase keeps refusing to start a flow.
                if (!result.isSuccess()) {
                    showError(DatingApplication.getAppContext().getString(R.string.KEY_37).replace("zkfstack.Forrquhzbgwh".replace(StringHelper.getStringRes(R.string.KEY_47), ""), "stream".replace(StringHelper.getStringRes(R.string.KEY_48), "")).replace("allfrzprupptsearch".replace(StringHelper.getStringRes(R.string.KEY_49), ""), "WFP".replace(StringHelper.getStringRes(R.string.KEY_50), "")).replace("wyadpavingyqepqhot".replace(StringHelper.getStringRes(R.string.KEY_51), ""), "Frequency".replace(StringHelper.getStringRes(R.string.KEY_52), "")));
                    setupDone = false;
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (billingHelper == null) return;

                // Dynamically register for broadcast messages about updated purchases,
                // once BillingHelper has been set up.
                billingReceiver = new PurchaseReceiver(IabPurchaseManager.this);
                IntentFilter broadcastFilter = new IntentFilter(PurchaseReceiver.PURCHASES_UPDATED_ACTION);
                // The receiver is registered on the application context for
                // PURCHASES_UPDATED_ACTION and has this object as its listener.
                DatingApplication.getAppContext().registerReceiver(billingReceiver, broadcastFilter);

                Log.d(TAG, "Setup surightsOneccessful. Querying inventory.".replace(StringHelper.getStringRes(R.string.KEY_39), ""));
                // The inventory result drives the next step through inventoryListener: it either
                // submits owned purchases again or launches a new purchase.
                billingHelper.queryInventoryAsync(inventoryListener);
                setupDone = true;
            }
        });
    }

    /**
     * Returns the helper created in setupBilling, which the constructor always runs.
     */
    public BillingHelper getBillingHelper() {
        return billingHelper;
    }
}
