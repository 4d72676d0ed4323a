/*
 * Builds and dispatches chat-service requests. Each public fetch or send method creates a fresh
 * ServerParams, points it at the shared serviceName, sets an operation name as the body, and adds
 * its arguments. It then hands the params to ApiClient.send with a Gson TypeToken that fixes the
 * result type delivered to the callback. No method returns a value, so results arrive only through
 * the ResponseCallback. Several methods first call a rotate method, which reassigns the static
 * tracePrefix strings with random suffixes and writes info-level log lines; no prefix is put into
 * a request built here.
 */
package apk.latinflirtchat.cecommon.server;

import android.content.Context;
import android.util.Log;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.data.AlertInfo;
import apk.latinflirtchat.cecommon.data.ChatMessage;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.data.QuestionBank;
import apk.latinflirtchat.cecommon.data.StatusItem;
import apk.latinflirtchat.cecommon.data.UserProfile;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Random;

/**
 * 聊天相关
 */
public class ChatApi {
	/**
	 * Mutable static strings shared by all callers; the rotate methods overwrite them with a
	 * 12-letter stem plus the text of Random.nextInt(), and log some of them.
	 */
	public static String tracePrefixA="dfubhmdouguj";
	public static String tracePrefixB="iiolamqlhcyp";

	/**
	 * Computed once at class initialisation: every occurrence of the resource string fetched by
	 * StringHelper.getStringRes is removed from the literal (String.replace matches literally, not
	 * as a regex), and every request in this class uses the result as its URL.
	 */
	private static final String serviceName = "MessageVft),2".replace(StringHelper.getStringRes(R.string.axkuwtkzuqim), "");
	public static String tracePrefixC="znpchkmprxfz";
	/**
	 * Sets tracePrefixF, then logs A and G. Only when G's length is a multiple of 68 does it also
	 * rewrite B and D and log C; D is assigned twice, so only the second value remains.
	 */
	public static void rotateTraceKeys(){
		tracePrefixF="jvihhyforjxi"+new Random().nextInt();
		Log.i("khwcdfufwhjj",tracePrefixA+"nocwgdmxnawa");
		Log.i("zifaucunmcfj",tracePrefixG+"yhxxlvixzidl");
		// Example: after rotatePrimaryKeys, G is 12 letters plus text such as "-4821", 17
		// characters in all; 17 % 68 = 17, so this branch is skipped for that value.
		if(tracePrefixG.length()%68==0){
			tracePrefixB="sxufdfnpqfpd"+new Random().nextInt();
			tracePrefixD="dlivdfthyytb"+new Random().nextInt();
			tracePrefixD="afrfpbhdpjho"+new Random().nextInt();
			Log.i("xtswyswugpty",tracePrefixC+"tvnfcqxogdhp");
		}
	}
	/**
	 * 获取问题列表
	 * @param versionIndex
	 * @param callback
	 * @param ctx
	 */
	public static void fetchQuestionBank(int versionIndex, ResponseCallback<QuestionBank> callback, Context ctx) {
		// rotatePrimaryKeys runs before the request is built and changes static prefixes C and G,
		// and possibly H; the version index is added as a single int parameter.
		ServerParams params = new ServerParams();
		rotatePrimaryKeys();
		params.setUrl(serviceName).setBody("UpdatspawneQuestionsLibrary".replace(StringHelper.getStringRes(R.string.mxtxqdxpvytz), ""))
				.addParam("versend binion".replace(StringHelper.getStringRes(R.string.uyrxxqxlmdlu), ""), versionIndex);

		ApiClient.send(params, callback, ctx,
				new TypeToken<QuestionBank>() {
				});
	}

	/**
	 * 获取指定消息ID之后的所有消息
	 *
	 * @param minMessageId
	 */
	public static void fetchMessagesAfter(long minMessageId, ResponseCallback<List<ChatMessage>> callback, Context ctx) {
		ServerParams params = new ServerParams();
		params.setUrl(serviceName).setBody("MygoalReceived".replace(StringHelper.getStringRes(R.string.upiddjfkgmxw), ""))
				.addParam("messageInoun,dAfter".replace(StringHelper.getStringRes(R.string.aqntoiisttlx), ""), minMessageId);

		// The anonymous TypeToken subclass keeps the full generic type List<ChatMessage> at run
		// time, so Gson can deserialize the list despite type erasure.
		ApiClient.send(params, callback, ctx,
				new TypeToken<List<ChatMessage>>() {
				});
	}

	/**
	 * 发送消息
	 *
	 * @param toUserId
	 * @param messageContent
	 * @param msgContentType
	 */
	public static void sendMessage(long toUserId, String messageContent,
								   CoreEnums.MessageContentType msgContentType,
								   ResponseCallback<MessageRef> callback,
								   Context ctx) {
		ServerParams params = new ServerParams();
		// The content-type enum is passed to addParam as-is, so ServerParams decides how it is
		// written. This variant calls the four-argument ApiClient.send; sendMessageSync adds false
		// and sendMessageAsync adds true, true.
		params.setUrl(serviceName).setBody("SenHuntd".replace(StringHelper.getStringRes(R.string.qfeeabsvfhid), ""))
				.addParam("toUstechnicalerId".replace(StringHelper.getStringRes(R.string.kdihkilpumkg), ""), toUserId)
				.addParam("contenstronger,t".replace(StringHelper.getStringRes(R.string.kgzvbxafskfc), ""), messageContent)
				.addParam("J.contentType".replace(StringHelper.getStringRes(R.string.ilvviwsrbnrd), ""), msgContentType);

		ApiClient.send(params, callback, ctx,
				new TypeToken<MessageRef>() {
				});
	}

	/**
	 * 获取回复消息提示信息
	 */
	public static void fetchReplyMsgInfo(ResponseCallback<AlertInfo> callback, Context ctx) {
		// rotateTraceKeys runs before the request; the request carries nothing beyond the
		// operation name.
		ServerParams params = new ServerParams();rotateTraceKeys();
		params.setUrl(serviceName).setBody("ReplyMsgAleNortInfo".replace(StringHelper.getStringRes(R.string.hfwdqaecgjsw), ""));

		ApiClient.send(params, callback, ctx,
				new TypeToken<AlertInfo>() {
				});
	}

	/**
	 * 获取聊天用户基本信息
	 *
	 * @param userIds
	 * @param callback
	 * @param ctx
	 */
	public static void fetchChatUserInfosNoCache(List<Long> userIds,
												 ResponseCallback<List<UserProfile>> callback, Context ctx) {
		ServerParams params = new ServerParams();
		params.setUrl(serviceName).setBody("GetChatUflow,serInfos".replace(StringHelper.getStringRes(R.string.jwiuzrhjersi), ""))
				.addParam("searchid".replace(StringHelper.getStringRes(R.string.dtrtcuqjlbuq), ""), userIds);

		// Same id list and result type as fetchChatUserInfos, but with a different operation name
		// and an extra false argument to ApiClient.send.
		ApiClient.send(params, callback, ctx,
				new TypeToken<List<UserProfile>>() {
				}, false);
	}

	/**
	 * 获取聊天用户基本信息
	 *
	 * @param userIds
	 * @param callback
	 * @param ctx
	 */
	public static void fetchChatUserInfos(List<Long> userIds,
										  ResponseCallback<List<UserProfile>> callback, Context ctx) {
		ServerParams params = new ServerParams();
		params.setUrl(serviceName).setBody("GetChatUserInfosshows".replace(StringHelper.getStringRes(R.string.gvotuaabgqls), ""))
				.addParam("idCommon".replace(StringHelper.getStringRes(R.string.zskygwtupleo), ""), userIds);

		ApiClient.send(params, callback, ctx,
				new TypeToken<List<UserProfile>>() {
				});
	}

	/**
	 * Rewrites tracePrefixC. Only when C's new length divides by 42 does it also rewrite G, E and
	 * B; it writes no log.
	 */
	public static void rotateSecondaryKeys(){
		tracePrefixC="rjmjxzntjcij"+new Random().nextInt();
		if(tracePrefixC.length()%42==0){
			tracePrefixG="qecrpuqahirk"+new Random().nextInt();
			tracePrefixE="smfyosqpefzx"+new Random().nextInt();
			tracePrefixB="dfdbsqbsfbak"+new Random().nextInt();
		}
	}
	/**
	 * 获取聊天成员基本信息
	 *
	 * @param userIds
	 * @param callback
	 * @param ctx
	 */
	public static void fetchChatMemberInfos(List<Long> userIds,
											ResponseCallback<List<MemberProfile>> callback, Context ctx) {
		ServerParams params = new ServerParams();
		// rotateSecondaryKeys runs first; the whole id list goes into one param, and the result is
		// typed as MemberProfile rather than UserProfile.
		rotateSecondaryKeys();
		params.setUrl(serviceName).setBody("GetChatMembBDREDRerInfo".replace(StringHelper.getStringRes(R.string.svawnybrldxd), ""))
				.addParam("irecognized".replace(StringHelper.getStringRes(R.string.qunewfkcxnxa), ""), userIds);

		ApiClient.send(params, callback, ctx,
				new TypeToken<List<MemberProfile>>() {
				});
	}

	/**
	 * 获取用户在线状态
	 */
	public static void fetchMemberOnlineStatus(List<Long> userIds,
											   ResponseCallback<List<StatusItem>> callback, Context ctx) {
		ServerParams params = new ServerParams();
		rotateTertiaryKeys();
		params.setUrl(serviceName).setBody("GetMemberOnlineSabletatus".replace(StringHelper.getStringRes(R.string.sxdubmnccjik), ""))
				.addParam("idal.,".replace(StringHelper.getStringRes(R.string.esfiyccvzesu), ""), userIds);

		ApiClient.send(params, callback, ctx,
				new TypeToken<List<StatusItem>>() {
				});
	}

	/**
	 * Response holder for the three send methods; Gson fills messageId from the matching JSON
	 * field, and a missing field leaves it at 0.
	 */
	public static class MessageRef {
		public long messageId;
	}
	/**
	 * Rewrites C and G. Only when G's new length is a multiple of 9 does it rewrite G again, set H
	 * twice (the second value wins) and log C. Example: a 12-letter stem plus "123456" gives 18
	 * characters, and 18 % 9 = 0, so the branch runs.
	 */
	public static void rotatePrimaryKeys(){
		tracePrefixC="eqzwrxjvebfg"+new Random().nextInt();
		tracePrefixG="yhecoglrudgo"+new Random().nextInt();
		if(tracePrefixG.length()%9==0){
			tracePrefixG="mjiqiewauqqq"+new Random().nextInt();
			tracePrefixH="qxvufsejxqbs"+new Random().nextInt();
			Log.i("spnlkpeyopys",tracePrefixC+"kknrnekjxnce");
			tracePrefixH="adnzocoxutzt"+new Random().nextInt();
		}
	}
	/**
	 * 发送消息
	 *
	 * @param toUserId
	 * @param messageContent
	 * @param msgContentType
	 */
	public static void sendMessageSync(long toUserId, String messageContent,
									   CoreEnums.MessageContentType msgContentType,
									   ResponseCallback<MessageRef> callback,
									   Context ctx) {
		ServerParams params = new ServerParams();
		params.setUrl(serviceName).setBody("Swinterend".replace(StringHelper.getStringRes(R.string.izlpnfmuqfjf), ""))
				.addParam("toUserId(ERTM)".replace(StringHelper.getStringRes(R.string.yrglfcnnznmj), ""), toUserId)
				.addParam("contewithoutnt".replace(StringHelper.getStringRes(R.string.tjbdysofwhln), ""), messageContent)
				.addParam("contentnoun,Type".replace(StringHelper.getStringRes(R.string.aqntoiisttlx), ""), msgContentType);

		// Sends the same three fields as sendMessage (target id, content, content type), but the
		// extra false selects the five-argument ApiClient.send overload.
		ApiClient.send(params, callback, ctx,
				new TypeToken<MessageRef>() {
				}, false);
	}
	public static String tracePrefixF="orwobcoedsxx";
	private static String tracePrefixH="pnbejegdxqpi";
	public static String tracePrefixG="etyngohvxtoe";
	/**
	 * Logs C and H and sets E. Only when H's length is a multiple of 34 does it rewrite C and G (G
	 * twice); fetchMemberOnlineStatus and fetchReplyGoInfo both call it first.
	 */
	public static void rotateTertiaryKeys(){
		Log.i("ursnxtdbggjm",tracePrefixC+"exaaacxggyju");
		tracePrefixE="kxqalzimtcev"+new Random().nextInt();
		Log.i("akgauxugiqot",tracePrefixH+"fobyyvsfdfcf");
		if(tracePrefixH.length()%34==0){
			tracePrefixC="ollrymnlrafu"+new Random().nextInt();
			tracePrefixG="vfvbilalcbao"+new Random().nextInt();
			tracePrefixG="tjxuqelqfeug"+new Random().nextInt();
		}
	}
	/**
	 * 发送消息
	 *
	 * @param toUserId
	 * @param messageContent
	 * @param msgContentType
	 */
	public static void sendMessageAsync(long toUserId, String messageContent,
										CoreEnums.MessageContentType msgContentType,
										ResponseCallback<MessageRef> callback,
										Context ctx) {
		ServerParams params = new ServerParams();
		params.setUrl(serviceName).setBody("keys,Send".replace(StringHelper.getStringRes(R.string.hacywagownzo), ""))
				.addParam("infectstoUserId".replace(StringHelper.getStringRes(R.string.zoqusjrhbncl), ""), toUserId)
				.addParam("cwhite.ontent".replace(StringHelper.getStringRes(R.string.upjgffeutild), ""), messageContent)
				.addParam("contenabletType".replace(StringHelper.getStringRes(R.string.sxdubmnccjik), ""), msgContentType);

		// Passes true, true to the six-argument ApiClient.send overload; what those flags change
		// is decided inside ApiClient.
		ApiClient.send(params, callback, ctx,
				new TypeToken<MessageRef>() {
				}, true, true);
	}
	public static String tracePrefixD="zxomimdcsorf";
	public static String tracePrefixE="ailtrrqkwvwa";

	/**
	 * 获取回复消息相关信息
	 */
	public static void fetchReplyGoInfo(ResponseCallback<AlertInfo> callback, Context ctx) {
		ServerParams params = new ServerParams();
		rotateTertiaryKeys();
		// No parameters besides the operation name; the callback receives an AlertInfo, as in
		// fetchReplyMsgInfo, but from a different operation.
		params.setUrl(serviceName).setBody("ReplyMsgGoCablelick".replace(StringHelper.getStringRes(R.string.sxdubmnccjik), ""));

		ApiClient.send(params, callback, ctx,
				new TypeToken<AlertInfo>() {
				});
	}
}
