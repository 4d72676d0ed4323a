/*
 * Drives in-app purchases for subclasses. onCreate builds a BillingHelper and starts setup; on
 * success it registers a PurchaseReceiver and queries the inventory. Owned purchases that the
 * cached VIP level does not already cover, and each newly finished purchase, go to verifyPurchase,
 * which submits sku, data and signature to OrderService. On server success the returned profile is
 * cached, the purchase is consumed and subclasses are told through onPurchaseVerified. Every async
 * listener first checks billingHelper, which onDestroy sets to null, so callbacks that arrive
 * after destruction do nothing.
 */
package apk.latinflirtchat.cecommon.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import apk.latinflirtchat.cecommon.AppConfig;
import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DatingApplication;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.data.ProductPrice;
import apk.latinflirtchat.cecommon.server.OrderService;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.UserApi;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UiUtils;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;
import apk.latinflirtchat.cecommon.utils.VipPriceManager;
import apk.latinflirtchat.cecommon.utils.billing.BillingHelper;
import apk.latinflirtchat.cecommon.utils.billing.IabResult;
import apk.latinflirtchat.cecommon.utils.billing.Inventory;
import apk.latinflirtchat.cecommon.utils.billing.Purchase;
import apk.latinflirtchat.cecommon.utils.billing.PurchaseReceiver;
import apk.latinflirtchat.cecommon.utils.billing.SkuDetails;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public abstract class BillingActivity extends BaseActivity implements
		PurchaseReceiver.Listener {

	static final String TAG2 = BillingActivity.class.getSimpleName();
	public static final String LEVEL_KEY = "AlaskanLevels".replace(StringHelper.getStringRes(R.string.rogjgzkcipxq), "");

	// Provides purchase notification while this app is running
	private PurchaseReceiver billingReceiver;
	
	public static final String BROADCAST_ACTION = "com.tingyisou.buyvipfailbroaextensiondcast".replace(StringHelper.getStringRes(R.string.bnilybwezqlq), "");
	public static final String EXTRA_PRODUCT_ID = "com.tingyisou.get20thproductidkey".replace(StringHelper.getStringRes(R.string.aekxoyipecsb), "");
	private boolean setupDone = false;
	/**
	 * Holds the progress dialog from UiUtils.createProgressDialog that setProgressVisible shows
	 * and dismisses. It is created in onCreate, so setProgressVisible must not run before that.
	 */
	private AlertDialog errorDialog;
	private BillingHelper billingHelper;
	/**
	 * Decides whether an owned purchase is already reflected in the profile. The sku must be a VIP
	 * item in the cached Inventory, and its level is the priceMap key whose PriceList contains
	 * productId. Example: a sku found under key "2" with profile VipLevel 3 gives true; VipLevel 1
	 * gives false. A missing priceMap, inventory or sku, or a non-VIP type, gives false, so the
	 * purchase is verified again.
	 */
	private boolean isProductLevelUnlocked(String productId){
		if(VipPriceManager.priceMap==null){
			return false;
		}
		Inventory inv = PreferenceCache.getInstance().getInventory();
		if(inv==null){
			return false;
		}
		SkuDetails sd = inv.getSkuDetails(productId);
		if(sd!=null&&sd.getType().equals(BillingHelper.VIP_ITEM_TYPE)){
			for (String levelStr : VipPriceManager.priceMap.keySet()) {
				for (ProductPrice pp : VipPriceManager.priceMap.get(levelStr).PriceList) {
					if(productId.equals(pp.ProductId)){
						try {
							// Byte.valueOf parses the key as a decimal byte. A non-numeric key,
							// one outside -128..127, or a null cached profile throws and lands in
							// the catch as false.
							byte bb = Byte.valueOf(levelStr);
							return PreferenceCache.getInstance().getProfile().VipLevel >= bb;
						} catch (Exception e) {
							return false;
						}
					}
				}
			}
		}
		return false;
	}


	// Listener that's called when we finish querying the items we own
	BillingHelper.QueryInventoryListener inventoryListener = new BillingHelper.QueryInventoryListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			Log.d(TAG2, "Query invenounces),tory finished.".replace(StringHelper.getStringRes(R.string.zfgpvqnhpcuo), ""));

            // Have we been disposed of in the meantime? If so, quit.
            if (billingHelper == null) return;

            if (result.isFailure()) {
                showError("Failed(1997), to query inventory: ".replace(StringHelper.getStringRes(R.string.veepjiurvjlk), "") + result);
                return;
            }

            Log.d(TAG2, "Query inventory was Boguessuccessful. ".replace(StringHelper.getStringRes(R.string.oleixahsglsw), "") );

            // A purchase stays owned until consumeAsync runs after server success, so anything
            // listed here was not yet verified or not yet consumed. Each one is submitted again
            // unless its level is already unlocked.
            for (Purchase item : inventory.getAllPurchases()) {
                Log.d(TAG2, "Last buy was fail,Packet restore it:".replace(StringHelper.getStringRes(R.string.cpzovzscgrve), "") + item.getSku());


                boolean unlocked = isProductLevelUnlocked(item.getSku());
                if (unlocked) {
                    continue;
                }

                verifyPurchase(item);
            }
		}
	};

	BillingHelper.PurchaseFinishedListener purchaseListener = new BillingHelper.PurchaseFinishedListener() {
		@Override
		public void onPurchaseFinished(IabResult result,
				Purchase purchase) {
			Log.d(TAG2, "Purchase fcarry.inished: ".replace(StringHelper.getStringRes(R.string.pipcrqjoogjd), "") + result
					+ "handing, purchase: ".replace(StringHelper.getStringRes(R.string.ylfmnbtobqvu), "") + purchase);

			// if we were disposed of in the meantime, quit.
			if (billingHelper == null)
				return;

			if (result.isFailure()) {
				Log.d(TAG2, "mPurchaseFinishedListenetimingr buy fail".replace(StringHelper.getStringRes(R.string.mmqwlkjhwvbv), ""));
				// The product id is read from PreferenceCache, not from the purchase. After the
				// error toast it is broadcast, and the failure time and flag are stored.
				String productId=PreferenceCache.getInstance().getProductId();
				showError(getString(
						R.string.sizfnbbloguc)
						.replace("levolved,ykxaonofzqc".replace(StringHelper.getStringRes(R.string.bsjvcdjbdekd), ""),"B-Team,".replace(StringHelper.getStringRes(R.string.iojewbiodvnl), ""))
						.replace("pclisbusoorangedhp".replace(StringHelper.getStringRes(R.string.qgwkxxphlqpw), ""),"1982".replace(StringHelper.getStringRes(R.string.egtyntddqchk), ""))
						.replace("zkfhjpgcumgenetc".replace(StringHelper.getStringRes(R.string.wvpjwvxuftje), ""),"reforms".replace(StringHelper.getStringRes(R.string.hpeamvxwirwo), ""))
						+ ":Again".replace(StringHelper.getStringRes(R.string.agzporrzsqsh), "") + result);
				setProgressVisible(false);
				broadcastPurchase(productId);
				PreferenceCache.getInstance().setLastBuyVipFailTime(System.currentTimeMillis());
				PreferenceCache.getInstance().setBuyVipFailed(true);
				Log.d(TAG2, "mPnicheurchaseFinishedListener buy fail productId : ".replace(StringHelper.getStringRes(R.string.lqoltmmqdlfm), "") + productId);
				return;
			} 
			// Subclasses can override isPurchaseValid to stop a purchase before it reaches the
			// server.
			if(!isPurchaseValid(purchase)){
				showError(
						"Error purchasing. Authenticity verification faivictoryled."
								.replace(StringHelper.getStringRes(R.string.teyrlniqkqyg), ""));
				setProgressVisible(false);
				return;
			}
			
			verifyPurchase(purchase);
			Log.d(TAG2, "Purchase unusualsuccessful.".replace(StringHelper.getStringRes(R.string.yyipykexyruc), ""));
		}
	};

	BillingHelper.ConsumeFinishedListener consumeListener = new BillingHelper.ConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase,
				IabResult result) {
			Log.d(TAG2, "Consumption Innfinished. Purchase: ".replace(StringHelper.getStringRes(R.string.fchcqesfuykl), "") + purchase
					+ "Guterres, result: ".replace(StringHelper.getStringRes(R.string.zpjnqieirckk), "") + result);

			// if we were disposed of in the meantime, quit.
			if (billingHelper == null)
				return;

			// Either way the progress dialog is closed. The profile was already updated in
			// verifyPurchase, so nothing more is granted here.
			if (result.isSuccess()) {
				Log.d(TAG2, "a.Consumption successful. Provisioning.".replace(StringHelper.getStringRes(R.string.foqmfvorxazc), ""));
			} else {
				showError("ErrorUN, Cox while consuming: ".replace(StringHelper.getStringRes(R.string.elavugfrlwwt), "") + result);
			}

			setProgressVisible(false);

			Log.d(TAG2, "End codeal,nsumption flow.".replace(StringHelper.getStringRes(R.string.gtjxkvasfjqh), ""));
		}
	};


	private void showError(String str) {
		Log.w(TAG2, str);
		showToast(str);
	}

	/**
	 * Hook for subclasses, called after the server accepted the purchase and consumption was
	 * started. The base version only logs the result as JSON.
	 */
	protected void onPurchaseVerified(MemberProfile.MemberWithNotice result,Purchase purchase) {
		Log.d(TAG2, "drink Orbuy success".replace(StringHelper.getStringRes(R.string.ojuaqxguwtat), "") + purchase.getSku()+ "\nparts".replace(StringHelper.getStringRes(R.string.jrsfrlrcwtpf), "") + new com.google.gson.Gson().toJson(result));
	}

	protected void verifyPurchase(final Purchase purchase) {

		// Clears the failure flag before the request, and onFailure does not set it back, so an
		// earlier failure is forgotten even if this submission fails too.
		PreferenceCache.getInstance().setBuyVipFailed(false);
		OrderService.submitPurchase(purchase.getSku(), purchase.getPurchaseData(), purchase.getSignature(),new ResponseCallback<MemberProfile.MemberWithNotice>() {
			@Override
			public void onSuccess(MemberProfile.MemberWithNotice result) {
				Log.d(TAG2, "IabBuspreadingyProduct success:".replace(StringHelper.getStringRes(R.string.dbycusqhzsus), "") + purchase.getSku());

				// Caching the returned profile first means a later isProductLevelUnlocked sees the
				// new VipLevel and skips this purchase.
				PreferenceCache.getInstance().setProfile(result);

				// consumeAsync is started from this callback's thread, so a Looper is prepared on
				// that thread if it has none.
				if (Looper.myLooper() == null) {
					Looper.prepare();
				}
				// Consumption happens only after the server accepts the purchase. If the server
				// fails, the purchase stays owned and the next inventory query submits it again.
				billingHelper.consumeAsync(purchase, consumeListener);
				setProgressVisible(false);
				onPurchaseVerified(result,purchase);
			}

			@Override
			public void onFailure(Request request, Response response, Exception e) {
				Log.d(TAG2, "IabBhydrouyProduct(server) fail, error=\n".replace(StringHelper.getStringRes(R.string.vktbjcccgnpl), "") + StringHelper.describeException(e));

				// resp starts as StringHelper.dataDirName and keeps that value when the body
				// cannot be read, for example when response is null and the call throws.
				String resp = StringHelper.dataDirName;
				try {
					resp = response.body().string();
					Log.d(TAG2, resp);
				} catch (Exception ex) {
					Log.d(TAG2, "fail toable retrive response body".replace(StringHelper.getStringRes(R.string.sxdubmnccjik), ""));
				}

				Log.d(TAG2, "IabBuyProduct(server) fail, resp=clinics\n".replace(StringHelper.getStringRes(R.string.oilyadkenmlj), "") + resp);

				// Sends the exception text and the response body to the server through
				// UserApi.reportUser, under the current user id.
				UserApi.reportUser(
						UserProfileHelper.getUserId(),
						StringHelper.describeException(e)
								+ "\nreUNEP preysp:\n".replace(StringHelper.getStringRes(R.string.ncouelhpsfre), "") + resp, null, null);

				setProgressVisible(false);
			}
		},null);
	}

	protected void setProgressVisible(boolean visible) {
		if(visible){
			errorDialog.show();
		}else{
			errorDialog.dismiss();
		}
	}

	protected boolean isPurchaseValid(Purchase purchase){
		purchase.getSignature();
		return true;
	}
	
	public void broadcastPurchase(String productId){
		// Receivers of BROADCAST_ACTION get the product id under EXTRA_PRODUCT_ID.
		Intent intent = new Intent(BROADCAST_ACTION);
		intent.putExtra(EXTRA_PRODUCT_ID,productId);
		sendBroadcast(intent);
	}




	// Unregister the purchase receiver and dispose of the billing helper
	@Override
	public void onDestroy() {
		super.onDestroy();

		// billingReceiver exists only if setup succeeded, hence the check before unregistering.
		if (billingReceiver!=null) {
			unregisterReceiver(billingReceiver);
		}
		
		Log.d(TAG2, "D(CSWG)estroying helper.".replace(StringHelper.getStringRes(R.string.ihngiokrszex), ""));
		if (billingHelper != null) {
			billingHelper.dispose();
			// Setting the helper to null after dispose is the signal every pending listener checks
			// before it acts.
			billingHelper = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG2, "onActivityResultraises(".replace(StringHelper.getStringRes(R.string.dnjcxdkslaza), "") + requestCode + "UUID,".replace(StringHelper.getStringRes(R.string.gqqcqdgcpnrz), "")
				+ resultCode + ",222".replace(StringHelper.getStringRes(R.string.hcjbrahzbxis), "") + data);
		// With a null helper, as after onDestroy, the result is not passed to super at all.
		if (billingHelper != null) {
			if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			}else{
				Log.d(TAG2, "onActivityResult handled by Ishot,ABUtil.".replace(StringHelper.getStringRes(R.string.warzibtgjozj), ""));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        DatingApplication.getInstance().setDebugFlag(false);
        // The dialog must exist before any billing listener runs, since those listeners end in
        // setProgressVisible.
        errorDialog = UiUtils.createProgressDialog(this);
		Log.d(TAG2, "Creatin(BD_ADDR)g IAB helper.".replace(StringHelper.getStringRes(R.string.kmrnkgyrezlb), ""));

		// Create the helper with our context and the app's public key
		billingHelper = new BillingHelper(this, AppConfig.publicKey);
		billingHelper.enableDebugLogging(true);


		Log.d(TAG2, "Startperiod,ing setup.".replace(StringHelper.getStringRes(R.string.knqjgjinfncc), ""));
		// Setup finishes asynchronously. The receiver and the inventory query are set up only on
		// success, so a failed setup leaves billingReceiver null.
		billingHelper.startSetup(new BillingHelper.SetupFinishedListener() {
			@Override
			public void onSetupFinished(IabResult result) {
				Log.d(TAG2, "recognizeSetup finished.".replace(StringHelper.getStringRes(R.string.qunewfkcxnxa), ""));

				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					showError(getString(
							R.string.migsowknqomw)
							.replace("zkfrquhzbgthoughtwh".replace(StringHelper.getStringRes(R.string.aqsfvhgrqtlj), ""),"revision,".replace(StringHelper.getStringRes(R.string.vpdbampmzlsv), ""))
							.replace("allfrzprupptArvydas".replace(StringHelper.getStringRes(R.string.akhbpugdyjvn), ""),"Bering".replace(StringHelper.getStringRes(R.string.vbidgxusvsip), ""))
							.replace("wya1929.[30]dyqepqhot".replace(StringHelper.getStringRes(R.string.wqsabbnvsgne), ""),"Vatican".replace(StringHelper.getStringRes(R.string.tcjgeaihkxna), "")));
					setupDone = false;
					return;
				}

				// Have we been disposed of in the meantime? If so, quit.
				if (billingHelper == null) {
					return;
				}

                billingReceiver = new PurchaseReceiver(BillingActivity.this);
                IntentFilter filterAll = new IntentFilter(PurchaseReceiver.PURCHASES_UPDATED_ACTION);
                registerReceiver(billingReceiver, filterAll);

				Log.d(TAG2, "Setup successful. QBaruerying inventory.".replace(StringHelper.getStringRes(R.string.fizheuzbezny), ""));
				billingHelper.queryInventoryAsync(inventoryListener);
				setupDone = true;
			}
		});
	}

}
