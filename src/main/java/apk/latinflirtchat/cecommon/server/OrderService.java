/*
 * Sends the order requests for VIP pricing and store purchases to the server's Order service. Each
 * static method fills a new ServerParams with the service name as URL and an action name as body,
 * adds its named parameters, and hands it to ApiClient.send together with a TypeToken for the
 * reply type. The calls return at once, and the result arrives later through the ResponseCallback.
 * The purchase and verification calls set the Post method explicitly, while the expiry query and
 * the price list keep ServerParams' default method.
 */
package apk.latinflirtchat.cecommon.server;

import android.content.Context;

import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.data.ProductPurchase;
import apk.latinflirtchat.cecommon.data.VipPriceList;
import apk.latinflirtchat.cecommon.utils.billing.Purchase;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 订单相关: VIP prices and the reports of store purchases. Purchase reports are sent as POST and
 * answer the updated member with the server's notice.
 */
public class OrderService {
	/**
	 * URL part shared by every request in this class. Which action runs is chosen by the body
	 * string.
	 */
	private static final String serviceName = "Order";

	/**
	 * 校验订单
	 */
	public static void verifyOrder(String sku, String orderId, String payload,
								   ResponseCallback<MemberProfile.MemberWithNotice> callback, Context ctx) {
		ServerParams params = new ServerParams();
		// The store sku travels under the productId key, together with the order id and the
		// caller's payload.
		params.setUrl(serviceName).setBody("VerifyOrder")
				.addParam("productId", sku)
				.addParam("orderId", orderId)
				.addParam("payload", payload)
				.setMethod(ServerParams.Method.Post);

		// The anonymous TypeToken subclass keeps the generic reply type at runtime so Gson can
		// parse the reply into it.
		ApiClient.send(params, callback, ctx,
				new TypeToken<MemberProfile.MemberWithNotice>() {
				});
	}

	/**
	 * 上报购买, reportTime in milliseconds
	 */
	public static void submitPurchase(Purchase purchase, String payload, long reportTime,
									  ResponseCallback<MemberProfile.MemberWithNotice> callback, Context ctx) {
		ServerParams params = new ServerParams();
		// Reports a Purchase object: its sku, raw purchase data and signature, plus the caller's
		// payload and the report time.
		params.setUrl(serviceName).setBody("SubmitPurchase")
				.addParam("productId", purchase.getSku())
				.addParam("purchaseData", purchase.getPurchaseData())
				.addParam("signature", purchase.getSignature())
				.addParam("payload", payload)
				.addParam("reportTime", reportTime)
				.setMethod(ServerParams.Method.Post);

		// Like verifyOrder, a successful reply carries the updated member and the server's notice.
		ApiClient.send(params, callback, ctx,
				new TypeToken<MemberProfile.MemberWithNotice>() {
				});
	}

	/**
	 * 上报购买(原始数据和签名)
	 */
	public static void submitPurchase(String sku, String purchaseData, String signature,
									  ResponseCallback<MemberProfile.MemberWithNotice> callback, Context ctx) {
		ServerParams params = new ServerParams();
		// Same SubmitPurchase action as the overload above, but it sends no payload or reportTime
		// keys at all.
		params.setUrl(serviceName).setBody("SubmitPurchase")
				.addParam("productId", sku)
				.addParam("purchaseData", purchaseData)
				.addParam("signature", signature)
				.setMethod(ServerParams.Method.Post);

		ApiClient.send(params, callback, ctx,
				new TypeToken<MemberProfile.MemberWithNotice>() {
				});
	}

	/**
	 * 上报VIP订阅
	 */
	public static void submitVipPurchase(String sku, String token, String payload,
										 ResponseCallback<MemberProfile.MemberWithNotice> callback, Context ctx) {
		ServerParams params = new ServerParams();
		// A subscription report sends a token instead of purchase data and signature.
		params.setUrl(serviceName).setBody("SubmitVipPurchase")
				.addParam("productId", sku)
				.addParam("token", token)
				.addParam("payload", payload)
				.setMethod(ServerParams.Method.Post);

		ApiClient.send(params, callback, ctx,
				new TypeToken<MemberProfile.MemberWithNotice>() {
				});
	}

	/**
	 * 查询该payload的订阅到期时间
	 */
	public static void queryPurchaseExpiry(String payload, ResponseCallback<ProductPurchase> callback, Context ctx) {
		ServerParams params = new ServerParams();
		// No setMethod call here, so the request goes with ServerParams' default method.
		params.setUrl(serviceName).setBody("QueryPurchase")
				.addParam("payload", payload);

		ApiClient.send(params, callback, ctx,
				new TypeToken<ProductPurchase>() {
				});
	}

	/**
	 * 获取VIP价格表, keyed as the server sends it
	 */
	public static void getVipPriceList(ResponseCallback<Map<String, VipPriceList>> callback, Context ctx) {
		ServerParams params = new ServerParams();
		// Sends no parameters. The reply is parsed as a map from String keys to VipPriceList
		// values.
		params.setUrl(serviceName).setBody("VipPriceList");

		ApiClient.send(params, callback, ctx,
				new TypeToken<Map<String, VipPriceList>>() {
				});
	}
}
