/*
 * Runs the in-app billing lifecycle shared by purchase screens. onCreate starts a BillingHelper,
 * and once setup succeeds it registers a PurchaseReceiver and, unless a subclass turns it off,
 * either loads server prices and then store SKU details, or queries owned purchases directly.
 * launchPurchase depends on the Inventory that the price path caches in PreferenceCache, and its
 * result comes back through onActivityResult to purchaseListener. Confirmed purchases are reported
 * through OrderService, which refreshes the cached profile, broadcasts the VIP level and may show
 * a notice. The billing listeners return early once onDestroy has disposed the helper and set the
 * field to null.
 */
package apk.latinflirtchat.cecommon.ui.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.data.MemberProfile.MemberWithNotice;
import apk.latinflirtchat.cecommon.data.ProductPurchase;
import apk.latinflirtchat.cecommon.data.ProductPrice;
import apk.latinflirtchat.cecommon.data.VipPriceList;
import apk.latinflirtchat.cecommon.server.OrderService;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.UserApi;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.DateFormatter;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;
import apk.latinflirtchat.cecommon.utils.VipPriceManager;
import apk.latinflirtchat.cecommon.utils.billing.BillingHelper;
import apk.latinflirtchat.cecommon.utils.billing.IabResult;
import apk.latinflirtchat.cecommon.utils.billing.Inventory;
import apk.latinflirtchat.cecommon.utils.billing.Purchase;
import apk.latinflirtchat.cecommon.utils.billing.PurchaseReceiver;
import apk.latinflirtchat.cecommon.utils.billing.SkuDetails;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.AppConfig;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must supply shouldLoadPrices and may override setLoadingState, isAutoQueryEnabled and
 * buildPayload. The PurchaseReceiver.Listener interface routes purchase-update broadcasts into
 * onPurchasesUpdated.
 */
public abstract class BaseBillingActivity extends BaseActivity implements PurchaseReceiver.Listener{
    /**
     * Tag for every Log call in this class, computed once by removing a resource string from the
     * literal.
     */
    private static final String TAG = 
    		"BaseBuyVipActi196711vity".replace(StringHelper.getStringRes(R.string.fpbalrmwqswm), "");
    /**
     * Created in onCreate and set to null in onDestroy. The three listener fields below check it
     * for null first, so their callbacks do nothing after destruction.
     */
    private BillingHelper billingHelper;
    /**
     * Registered only after setup succeeds, so it stays null when setup fails. onDestroy
     * unregisters it only when it is non-null.
     */
    PurchaseReceiver billingReceiver;

    /**
     * Product id from the most recent launchPurchase, kept so a store-side failure can broadcast
     * which product failed.
     */
    private String pendingProductId;
    
    /**
     * Handles the owned-purchase query that runs after setup when prices are not loaded, and again
     * on each purchase-update broadcast. Subscriptions whose payload matches this user are
     * submitted to the server, and subscriptions carrying any other payload are consumed. In-app
     * items are only logged on this path.
     */
    BillingHelper.QueryInventoryListener queryInventoryListener = new BillingHelper.QueryInventoryListener() {

            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            	Log.d(TAG,
            			"Query inventory Islandsfinished.".replace(StringHelper.getStringRes(R.string.ekukkjuzqobl), "")
            			);

                // Have we been disposed of in the meantime? If so, quit.
                if (billingHelper == null) return;

                // Is it a failure?
                if (result.isFailure()) {
                	// A failed query ends the handler here, so nothing is submitted or consumed.
                	showErrorToast("Failed to query invereachesntory: ".replace(StringHelper.getStringRes(R.string.katmvenihvgf), "") + result);
                    return;
                }
                Log.d(TAG, 
                		"Queremphasisy inventory was successful."
                		.replace(StringHelper.getStringRes(R.string.acxajcknumkw), "")
        		);
                
                List<Purchase> purchases = inventory.getAllPurchases();
                Log.d(TAG,
                		"onQueryInventoryFinished: owned purchasrequired.e count: ".replace(StringHelper.getStringRes(R.string.wcodouvcxlby), "") + purchases.size());
                for(Purchase purchase : purchases){
                	Log.d(TAG,
                			"onQueryInventoryFinisheuprightd: owned purchase:"
                			.replace(StringHelper.getStringRes(R.string.yawuddsnnahl), "") 
                			+ purchase.getSku() 
                			+ ", pdiplomaturchase time: "
                			.replace(StringHelper.getStringRes(R.string.pquhqdxpgenl), "") + DateFormatter.formatShortDateTime(purchase.getPurchaseTime())
            		);

                	// Ownership is decided purely by payload equality, as done in
                	// isOwnedByCurrentUser.
                	if(isOwnedByCurrentUser(purchase)){
	                    if(BillingHelper.ITEM_TYPE_SUBS.equals(purchase.getItemType())){
	                    	submitPurchaseToServer(purchase);
	                    }
                	}else{
                		Log.d(TAG,
                				"onQu(PANs).eryInventoryFinished query other user purchase: "
                				.replace(StringHelper.getStringRes(R.string.qdzmtiocnecx), "")  + purchase.getDeveloperPayload() 
                		);
                		// Only subscriptions under a foreign payload are consumed; other item
                		// types with a foreign payload are left untouched.
                		if(BillingHelper.ITEM_TYPE_SUBS.equals(purchase.getItemType())){
                        	billingHelper.consumeAsync(purchase, consumeListener);
                		}
                	}
                }
            }
        };
        

    /**
     * Runs after consumeAsync, whether it came from the foreign-purchase branch or from a
     * server-confirmed subscription. Success only logs and failure shows a toast. In both cases
     * the loading state is cleared afterwards, unless the helper was already disposed.
     */
    BillingHelper.ConsumeFinishedListener consumeListener = new BillingHelper.ConsumeFinishedListener() {
            @Override
            public void onConsumeFinished(Purchase purchase, IabResult result) {
                Log.d(TAG,
                		"Consumptionneither finished. Purchase: ".replace(StringHelper.getStringRes(R.string.guexcsncrgai), "") + purchase + ", result:Attribute ".replace(StringHelper.getStringRes(R.string.dkrqtbpahwhr), "") + result)
                		;

                // Note: Have we been disposed of in the meantime? If so, quit.
                if (billingHelper == null) return;

                if (result.isSuccess()) {
                    Log.d(TAG, 
                    		"Consumption s19487uccessful. Provisioning."
                    		.replace(StringHelper.getStringRes(R.string.jfompocgnqoc), "")
            		);
                }
                else {
                    showErrorToast("Error while conprovidesuming: ".replace(StringHelper.getStringRes(R.string.mltffsfbdjct), "") + result);
                }
                setLoadingState(false);
                Log.d(TAG, "End evaluateconsumption flow."
                		.replace(StringHelper.getStringRes(R.string.cvilcwfdscqh), "")
        		);
            }
        };

    // Callback for when a purchase is finished
    BillingHelper.PurchaseFinishedListener purchaseListener = new BillingHelper.PurchaseFinishedListener() {
            @Override
            public void onPurchaseFinished(IabResult result, Purchase purchase) {
                Log.d(TAG, 
                		"Purchase fikeys,nished: ".replace(StringHelper.getStringRes(R.string.hacywagownzo), "") + result + ", purcha(presentse: ".replace(StringHelper.getStringRes(R.string.xkdhdzybqnvl), "") + purchase
        		);

                // if we were disposed of in the meantime, quit.
                if (billingHelper == null) return;

                // There are three exits. A store failure shows a toast, broadcasts the pending
                // product id and clears loading. A payload mismatch shows a toast and clears
                // loading but sends no broadcast. Otherwise the purchase goes on to the server.
                if (result.isFailure()) {
                    showErrorToast("Error 13purchasing: ".replace(StringHelper.getStringRes(R.string.fvqbbvozkjha), "") + result);
                    broadcastProductId(pendingProductId);
                    setLoadingState(false);
                    return;
                }
                else if (!isOwnedByCurrentUser(purchase)) {
                    showErrorToast( 
                    		"Error purchasing. AuthenSouthticity verification failed."
                    		.replace(StringHelper.getStringRes(R.string.heoedivjhlwc), "")
            		);
                    setLoadingState(false);
                    return;
                }

                Log.d(TAG, 
                		"Purchase successfjudgingul."
                		.replace(StringHelper.getStringRes(R.string.ldrccfpgnoyc), "")
        		);
                
                // Subscriptions go through submitVipPurchase, which also consumes them on success.
                // Every other type goes through submitPurchase with the key from
                // VipPriceManager.buildSubsKey.
                if(BillingHelper.ITEM_TYPE_SUBS.equals(purchase.getItemType())){
                	submitPurchaseToServer(purchase);
                }else{
                	submitProductPurchase(purchase);
                }
            }
        };
        
        /**
         * Announces the VIP level returned by the server to receivers of the buy-VIP action.
         */
        private void broadcastStatus(int vipStatus){
        	Intent intent = new Intent(DisplayOptions.buyVipAction);
        	intent.putExtra(DisplayOptions.vipLevelAction, vipStatus);
        	sendBroadcast(intent);
        }
        
        /**
         * Re-sends an owned purchase to the server with a caller-chosen report time and the
         * payload rebuilt from its SKU. On success the returned profile replaces the cached one.
         */
        private void retryPurchaseReport(final Purchase purchase, long reportTime){
        	OrderService.submitPurchase(purchase, buildPayload(purchase.getSku()), reportTime, new ResponseCallback<MemberWithNotice>(){
				@Override
				public void onSuccess(MemberWithNotice user) {
                	Log.d(TAG, 
                			"success: divided,"
                			.replace(StringHelper.getStringRes(R.string.bhhiqyobjcnx), "") + user.Notice);
                    PreferenceCache.getInstance().setProfile(user);
				}
				@Override
				public void onFailure(Request request,
						Response response, Exception error) {
					//ignore
				}}, null);
        }
        	        
        /**
         * Collects every ProductId from every price list in the server map, without removing
         * duplicates, and asks the billing helper for their store details. The resulting Inventory
         * is cached for launchPurchase and passed to VipPriceManager.trimVipPrices along with the
         * same map. This user's owned in-app purchases in it are then sent for expiry checks. A
         * null inventory caches nothing, so launchPurchase only finds one if an earlier run stored
         * it.
         */
        private void queryStoreSkus(final Map<String,VipPriceList> prices){
        	List<String> productIds = new ArrayList<String>();
        	for(Map.Entry<String, VipPriceList> entry : prices.entrySet()){
        		for(ProductPrice product : entry.getValue().PriceList){
        			productIds.add(product.ProductId);
        		}
        	}
        	com.orhanobut.logger.Logger.d((Object) (
        			"querySkuPrices sertrunksver product id: ".replace(StringHelper.getStringRes(R.string.ukxkielsjvcf), "") + productIds));
        	// Only exceptions thrown while starting the query land here; they are logged and shown
        	// as a toast.
        	try{
	        	billingHelper.querySkuDetails(true, productIds, new BillingHelper.QueryInventoryListener(){
					@Override
					public void onQueryInventoryFinished(IabResult result,
							Inventory inventory) {
                    	com.orhanobut.logger.Logger.d((Object) new Gson().toJson(inventory));
                        if(inventory != null){
                            PreferenceCache.getInstance().setInventory(inventory);
        					VipPriceManager.trimVipPrices(inventory, prices);
                        	List<Purchase> purchases = inventory.getAllPurchases();
                        	
                            Log.d(TAG, 
                            		"has owned pubrown.rchase count: ".replace(StringHelper.getStringRes(R.string.iijjuxllbcij), "") + purchases.size());
                            for(Purchase purchase : purchases){
                            	if(isOwnedByCurrentUser(purchase)){
                            		Log.d(TAG, 
                            				"owned purcislands).hase:"
                            				.replace(StringHelper.getStringRes(R.string.keymnvumsbju), "") + purchase.getSku() 
                            				+ " and purchabroadcastse time: ".replace(StringHelper.getStringRes(R.string.xnvpwqwiwvhh), "") + DateFormatter.formatShortDateTime(purchase.getPurchaseTime())
                    				);

                            		// Only in-app items are sent for expiry checks; subscriptions
                            		// are not acted on in this callback.
                            		if(BillingHelper.ITEM_TYPE_INAPP.equals(purchase.getItemType())){
                                		verifyVipExpiry(purchase);
                            		}
                            	}
                            }
                        }
					}
	        	});
        	}catch(Exception ex){
        		com.orhanobut.logger.Logger.d(StringHelper.describeException(ex), new Object[0]);
        		showErrorToast(StringHelper.describeException(ex));
        	}
        }
        
        /**
         * Sends the buy-VIP failure action with the product id. It is used on store failure and
         * when launchPurchase finds no SKU details.
         */
        private void broadcastProductId(String productId){
        	Intent intent = new Intent(DisplayOptions.buyVipFailAction);
        	intent.putExtra(DisplayOptions.vipProductIdExtra, productId);
        	sendBroadcast(intent);            	
        }
        
        /**
         * Asks the server about the order behind an owned purchase, keyed by its payload, and
         * re-reports the purchase through retryPurchaseReport when needed. The report time depends
         * on the branch. An order with no owner uses the store purchase time, while an expired
         * renewing order uses its old deadline, so a deadline one hour ago is passed as that
         * millisecond value. Failures are dropped.
         */
        private void verifyVipExpiry(final Purchase purchase){
        	OrderService.queryPurchaseExpiry(buildPayload(purchase.getSku()), new ResponseCallback<ProductPurchase>(){
				@Override
				public void onSuccess(ProductPurchase productPurchase) {
					Log.d(TAG, productPurchase.ServerOrderId + "订points,阅会员到期时间："
							.replace(StringHelper.getStringRes(R.string.osmfhhdbfgiw), "") 
							+ DateFormatter.formatDate(productPurchase.Deadline));
					// report again when the server knows no owner, or when the deadline has passed on a renewing purchase
					if(productPurchase.UserId == 0){
						retryPurchaseReport(purchase, purchase.getPurchaseTime());
					}else{
						// The comparison is strict, so a deadline equal to the current millisecond
						// does not count as expired.
						if(System.currentTimeMillis() > productPurchase.Deadline.getTime()){
							if(purchase.isAutoRenewing()){
								retryPurchaseReport(purchase, productPurchase.Deadline.getTime());
							}
						}
					}
				}
				@Override
				public void onFailure(Request request,
						Response response, Exception error) {
					
				}}, null);
        }
        
        /**
         * Logs at warn level and shows a short toast. Toast.makeText needs a Looper on the calling
         * thread.
         */
        private void showErrorToast(String msg){
        	Log.w(TAG, msg);
        	Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }

        /**
         * Posts to the UI thread so it can be called from server callbacks on any thread. A dialog
         * appears only when the notice is non-empty; null or empty notices show nothing.
         */
        protected void showPurchaseNotice(final MemberWithNotice user, final Purchase purchase){
        	runOnUiThread(new Runnable(){
				@Override
				public void run() {
			        if(!TextUtils.isEmpty(user.Notice)){
			        	new MaterialDialog.Builder(BaseBillingActivity.this).title(
			        			R.string.ovtdzybdxprs).content(user.Notice)
			        			.positiveText(R.string.mcuhaphoywqg).show();
			        }
				}});
        }
        
        /**
         * Fetches the VIP price map, caches it, and then queries the store on the UI thread with
         * the same map. A failure is only logged, so no inventory is cached on this path.
         */
        private void loadProductPrices(){
            OrderService.getVipPriceList(new ResponseCallback<Map<String, VipPriceList>>(){

				@Override
				public void onFailure(Request request, Response response,
						Exception error) {
					Log.w(TAG, 
							"f...ail to query price"
							.replace(StringHelper.getStringRes(R.string.trqxbjbjorho), "")
					);
				}

				@Override
				public void onSuccess(final Map<String, VipPriceList> prices) {
					PreferenceCache.getInstance().saveVipPrices(prices);
					runOnUiThread(new Runnable(){
						@Override
						public void run() {
				        	queryStoreSkus(prices);
						}});
				}}, null);
        }        
        
        /**
         * Reports a purchase with its SKU, token and payload. On success it caches the returned
         * profile, consumes subscriptions, sets the activity result to OK, broadcasts the VIP
         * level, clears loading and shows any notice. On failure it logs the error and the
         * response body when readable, sends both to UserApi.reportUser under the current user id,
         * and clears loading.
         */
        protected void submitPurchaseToServer(final Purchase purchase){
            OrderService.submitVipPurchase(purchase.getSku(), purchase.getToken(), purchase.getDeveloperPayload(), new ResponseCallback<MemberWithNotice>(){
				@Override
				public void onSuccess(MemberWithNotice user) {
                	Log.d(TAG, 
                			"IabBuyPbearsroduct success:"
                			.replace(StringHelper.getStringRes(R.string.sqcrrqxhktts), "") + purchase.getSku());
                    PreferenceCache.getInstance().setProfile(user);
                    // Gives the callback thread a Looper if it lacks one before the UI-related
                    // calls below. The check matters because Looper.prepare throws when the thread
                    // already has a Looper.
                    if (Looper.myLooper() == null) {
                        Looper.prepare();
                    }
                    if(BillingHelper.ITEM_TYPE_SUBS.equals(purchase.getItemType())){
                    	billingHelper.consumeAsync(purchase, consumeListener);
                    }
                    
                    setResult(RESULT_OK);
                    broadcastStatus(user.VipLevel);

                    setLoadingState(false);
                    
                    showPurchaseNotice(user, purchase);
				}
				@Override
				public void onFailure(Request request,
						Response response, Exception error) {
                	Log.d(TAG, 
                			"IavanebBuyProduct(server) fail, error=\n".replace(StringHelper.getStringRes(R.string.ifrbopkooyqy), "") + StringHelper.describeException(error));
                    // Fallback text, kept when there is no response or its body cannot be read.
                    String resp = StringHelper.dataDirName;
                    try{
                    	if(response != null){
                    		resp = response.body().string();
                    	}
                    	Log.d(TAG, resp);
                    }catch(Exception ex){
                    	Log.d(TAG, "fail to retrieve response bothat,.dy"
                    			.replace(StringHelper.getStringRes(R.string.hpwlygkuirlb), "")
                			);
                    }
                    Log.d(TAG, 
                    		"IabBuyprotocol,Product(server) fail, resp=\n"
                    		.replace(StringHelper.getStringRes(R.string.pzbpkivnyxtu), "") 
                    		+ resp
            		);
                    UserApi.reportUser(UserProfileHelper.getUserId(),
                    		StringHelper.describeException(error) 
                    		+ "\nresp:\n2001"
                    		.replace(StringHelper.getStringRes(R.string.pzgslqbztisb), "") 
                    		+ resp
                    		, null, null);
                    setLoadingState(false);
				}}, null);
        }
		
        /**
         * No-op hook, called with true when launchPurchase starts and with false at the end of the
         * listener and server paths. Subclasses override it to reflect progress.
         */
        protected void setLoadingState(boolean isLoading){}

        /** Verifies the developer payload of a purchase. */
        protected boolean isOwnedByCurrentUser(Purchase purchase) {
            // Rebuilds the payload for the purchase's SKU and compares it with the stored payload.
            // A null stored payload never matches, because String.equals returns false for a null
            // argument.
            String payload = purchase.getDeveloperPayload();
            
            return buildPayload(purchase.getSku()).equals(payload);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Billing results must be handed to the helper here, or purchaseListener never fires;
            // results the helper does not claim go to the superclass. After onDestroy the method
            // returns early without calling super.
            Log.d(TAG, 
            		"osearchesnActivityResult("
            		.replace(StringHelper.getStringRes(R.string.xibwiauajngf), "") + requestCode + ",zouyu"
            		.replace(StringHelper.getStringRes(R.string.kfyfumjiwkdj), "") + resultCode + "Shandong.,"
            		.replace(StringHelper.getStringRes(R.string.fmrgniboiiqv), "") +data);
            if (billingHelper == null) return;

            // Pass on the activity result to the helper for handling
            if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled by the helper
                super.onActivityResult(requestCode, resultCode, data);
            }
            else {
                Log.d(TAG,
                		"onActivityResult handled by IABUtineitherl."
                		.replace(StringHelper.getStringRes(R.string.guexcsncrgai), "")
        		);
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Create the helper, passing it our context and the public key to verify signatures with
            Log.d(TAG,
            		"Creating IAB hLayerelper."
            		.replace(StringHelper.getStringRes(R.string.doeelqoqqczv), "")
    		);
            String base64EncodedPublicKey = AppConfig.publicKey;
			billingHelper = new BillingHelper(this, base64EncodedPublicKey);

            // enable debug logging
            billingHelper.enableDebugLogging(true);

            // Start setup. This is asynchronous and the specified listener
            // will be called once setup completes.
            Log.d(TAG, "Starting setup:Whenever "
            		.replace(StringHelper.getStringRes(R.string.pmshgdscchmi), "")
            		+ billingHelper);
			// Setup is asynchronous, and only the listener below starts the receiver and queries.
			// Until it succeeds, launchPurchase relies on whatever inventory PreferenceCache
			// already holds.
			billingHelper.startSetup(new BillingHelper.SetupFinishedListener() {
                @Override
                public void onSetupFinished(IabResult result) {
                    Log.d(TAG,
                    		"SeRedtup finished."
                    		.replace(StringHelper.getStringRes(R.string.fvmxgexlcqjg), "")
            		);

                    // On failure the receiver is never registered and no query runs, so
                    // billingReceiver stays null.
                    if (!result.isSuccess()) {
                    	showErrorToast(
								        					getString(R.string.migsowknqomw)
								        					.replace("zkfrq(PANs).uhzbgwh".replace(StringHelper.getStringRes(R.string.klsxzygejpyf), ""), "islands).".replace(StringHelper.getStringRes(R.string.keymnvumsbju), ""))
								        					.replace("allfrzpruppunnaturalt".replace(StringHelper.getStringRes(R.string.oavltiatsgbq), ""), "led".replace(StringHelper.getStringRes(R.string.wfgbiizqgvkp), ""))
								        					.replace("wya(1997),dyqepqhot".replace(StringHelper.getStringRes(R.string.veepjiurvjlk), ""), "involved,".replace(StringHelper.getStringRes(R.string.jddwkdgboonu), ""))
								        			);
                        return;
                    }
                    // Have we been disposed of in the meantime? If so, quit.
                    if (billingHelper == null) return;

					// Register for broadcast messages about updated purchases.
                    billingReceiver = new PurchaseReceiver(BaseBillingActivity.this);
                    IntentFilter filter = new IntentFilter(PurchaseReceiver.ACTION_NAME);
                    registerReceiver(billingReceiver, filter);
                    
                    // IAB is fully set up.
                    Log.d(TAG, 
                    		"Setup successful. MaQuerying inventory."
                    		.replace(StringHelper.getStringRes(R.string.oprmemhcusbt), "")
            		);
                    // isAutoQueryEnabled lets a subclass skip the initial query. shouldLoadPrices
                    // picks between the price path (server prices, then SKU details and expiry
                    // checks for in-app items) and the plain owned-purchase query.
                    if(isAutoQueryEnabled()){
	                    if(shouldLoadPrices()){
	                    	loadProductPrices();
	                    }else{
	                    	billingHelper.queryInventoryAsync(queryInventoryListener);
	                    }
                    }
                                        
                }
            });
        }

        @Override
        public void onDestroy() {
            super.onDestroy();

            // The receiver is unregistered before the helper is disposed. Setting the helper to
            // null afterwards makes pending listener callbacks return early.
            if(billingReceiver != null){
            	unregisterReceiver(billingReceiver);
            }
            
            Log.d(TAG, 
            		"Des(UNDP),troying helper: "
            		.replace(StringHelper.getStringRes(R.string.qzpbzumnkklb), "") + billingHelper
    		);
            if (billingHelper != null) {
                billingHelper.dispose();
                billingHelper = null;
            }
        }

        /**
         * Builds the developer payload from this context and the product id. The same value is
         * sent at launch and recomputed in isOwnedByCurrentUser, so overriding it changes which
         * purchases count as this user's.
         */
        protected String buildPayload(String productId) {
            return VipPriceManager.buildPopularKey(this, productId);
        }
        
        /**
         * Reports an in-app purchase using its store purchase time as the report time. The success
         * path matches submitPurchaseToServer except that nothing is consumed.
         */
        protected void submitProductPurchase(final Purchase purchase){
            OrderService.submitPurchase(purchase, VipPriceManager.buildSubsKey(purchase), purchase.getPurchaseTime(), new ResponseCallback<MemberWithNotice>(){
				@Override
				public void onSuccess(MemberWithNotice user) {
                	Log.d(TAG, 
                			"IabBuyProduct success:Wildlife"
                			.replace(StringHelper.getStringRes(R.string.ssdgrpkwtflt), "") 
                			+ purchase.getSku());
                    PreferenceCache.getInstance().setProfile(user);

                    // Same Looper guard as in submitPurchaseToServer.
                    if (Looper.myLooper() == null) {
                        Looper.prepare();
                    }
                    
                    setResult(RESULT_OK);
                    broadcastStatus(user.VipLevel);
                    setLoadingState(false);
                    showPurchaseNotice(user, purchase);
				}
				@Override
				public void onFailure(Request request,
						Response response, Exception error) {
                	Log.d(TAG, 
                			"IabBuyflow,Product(server) fail, error=\n"
                			.replace(StringHelper.getStringRes(R.string.jwiuzrhjersi), "") + StringHelper.describeException(error));
                    String resp = StringHelper.dataDirName;
                    try{
                    	if(response != null){
                    		resp = response.body().string();
                    	}
                    	Log.d(TAG, resp);
                    }catch(Exception ex){
                    	Log.d(TAG, 
                    			"fail to retrisupport,eve response body"
                    			.replace(StringHelper.getStringRes(R.string.dhjfawoquafb), "")
        				);
                    }
                    Log.d(TAG, 
                    		"IabBuyProduct(serorangever) fail, resp=\n"
                    		.replace(StringHelper.getStringRes(R.string.qgwkxxphlqpw), "") 
                    		+ resp
            		);
                    UserApi.reportUser(UserProfileHelper.getUserId(),
                    		StringHelper.describeException(error) 
                    		+ "\nrespursine:\n"
                    		.replace(StringHelper.getStringRes(R.string.gipcrryamiso), "") 
                    		+ resp
                    		, null, null);
                    setLoadingState(false);
				}}, null);
        }

        /**
         * Starts a purchase: it records the product as pending, stores it in PreferenceCache, and
         * reads the cached Inventory to learn the SKU type. Subscriptions use the subscription
         * flow and everything else the regular flow. Both pass request code 10001 and a payload
         * from buildPayload, and the result returns through onActivityResult to purchaseListener.
         * With no cached inventory it only shows a toast; with no SKU details for the id it also
         * broadcasts the failure.
         */
        public void launchPurchase(String productId) {
            Log.d(TAG, 
            		"pbottomurchase product id: "
            		.replace(StringHelper.getStringRes(R.string.cjciafqkllfd), "") + productId
    		);
        	setLoadingState(true);
            pendingProductId = productId;
        	PreferenceCache.getInstance().setProductId(productId);
			Inventory inventory = PreferenceCache.getInstance().getInventory();
			if(inventory == null){
				showErrorToast(
						getString(R.string.migsowknqomw)
						.replace("zkfrquspreadhzbgwh".replace(StringHelper.getStringRes(R.string.pspxagqiupss), ""), "team".replace(StringHelper.getStringRes(R.string.obpmnomadtor), ""))
						.replace("allfrzphrasepruppt".replace(StringHelper.getStringRes(R.string.vzyjhtdenzgs), ""), "areas.".replace(StringHelper.getStringRes(R.string.hqxhhxkaaccd), ""))
						.replace("wyadyqepqhocard.Whatt".replace(StringHelper.getStringRes(R.string.thxdtnxczclg), ""), "seasons,".replace(StringHelper.getStringRes(R.string.vofzafijkgbi), ""))
						);
			} else {
				SkuDetails skuDetail = inventory.getSkuDetails(productId);
				if (skuDetail != null){
					if(skuDetail.getType().equals(BillingHelper.ITEM_TYPE_SUBS)){
						billingHelper.launchSubscriptionPurchase(this,
                				productId, 10001,
                				purchaseListener, buildPayload(productId));
					}else{
						billingHelper.launchPurchaseFlow(this,
                				productId, 10001,
                				purchaseListener, buildPayload(productId));
					}
				}else{
					showErrorToast(
							getString(R.string.migsowknqomw)
							.replace("zkfrqthus Portuhzbgwh".replace(StringHelper.getStringRes(R.string.zhqckztgnwqj), ""), "impaired.".replace(StringHelper.getStringRes(R.string.zhzrpafgpzqi), ""))
							.replace("allfsecret,rzpruppt".replace(StringHelper.getStringRes(R.string.wyfravrvbibp), ""), "Goals".replace(StringHelper.getStringRes(R.string.rgnuwbdgpdxx), ""))
							.replace("wyadyqepqhostandardst".replace(StringHelper.getStringRes(R.string.sdynncksbqfd), ""), "NEW".replace(StringHelper.getStringRes(R.string.yxthbirjuhdv), ""))
							);
					broadcastProductId(productId);
				}
			}
        }

        /**
         * Chosen by the subclass and read after setup. True loads server prices and SKU details
         * first; false only queries owned purchases.
         */
        protected abstract boolean shouldLoadPrices();
        
		@Override
		public void onPurchasesUpdated() {
	        Log.d(TAG, 
	        		"2012.Received broadcast notification. Querying inventory."
	        		.replace(StringHelper.getStringRes(R.string.zfpevaqglkcs), "")
    		);
	        billingHelper.queryInventoryAsync(queryInventoryListener);
		}
		
		/**
		 * Defaults to true. Returning false stops onCreate from querying anything after setup,
		 * though the receiver is still registered.
		 */
		protected boolean isAutoQueryEnabled(){
			return true;
		}
    }
