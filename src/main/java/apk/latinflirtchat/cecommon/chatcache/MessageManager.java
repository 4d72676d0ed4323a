/*
 * Keeps an in-memory and SQLite-backed cache of chat sessions, message histories and member
 * profiles, and turns batches of server messages into session updates and app-wide broadcasts.
 * Incoming batches enter through addMessages, which splits off recommendations, then pass to
 * fetchMissingUsers, which fetches unknown senders before processMessages filters already-seen ids
 * and hands each message to processIncomingMessage. That method updates the session's time, read
 * state and status, registers it in the bucket for its behavior type, appends the message to the
 * per-user history, and writes the session (and chat messages) to the database. The buckets, the
 * user and message caches and maxMessageId are shared by every method and rebuilt by reload. UI
 * code reads sorted session lists, registers one MessageChangeListener for the open conversation
 * and listens for Intent broadcasts about unread counts, visitors, chats, blocks and heart moves.
 */
package apk.latinflirtchat.cecommon.chatcache;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DatingApplication;
import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.data.ChatMessage;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.data.SessionItem;
import apk.latinflirtchat.cecommon.server.ChatApi;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.UserApi;
import apk.latinflirtchat.cecommon.utils.JsonUtils;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.ChatMessageUtils;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Singleton manager; all state lives on INSTANCE, and most public methods both change memory and
 * write the database in the same call.
 */
public class MessageManager {
	// Filler state, only changed and logged by the rotate/check helpers below
	public static String scratchPrefix = "bxiqdvfgpdic";
	private static String scratchSalt = "hooafksbumke";
	public static String scratchSuffix = "fhyeigjutrim";
	private static String scratchToken = "foukdsdrxkfa";
	private static int scratchCounter = 27;
	public static int scratchLow = 4;
	public static int scratchHigh = 10;
	private static int scratchCycle = 82;
	private static String scratchTag = "ppgtdayzvabg";

	private static final String logTag = MessageManager.class.getSimpleName();
	/**
	 * Action and extra names are computed when the class initializes, each by deleting a resource
	 * string from a literal through StringHelper.getStringRes, so resource lookup must already
	 * work when MessageManager is first used, and receivers must register for these exact computed
	 * values.
	 */
	public static final String
			ACTION_UNREAD_COUNT_CHANGED =  "com.tingyicubsInsou.UnReadMessageCountChange".replace(StringHelper.getStringRes(R.string.ihwfpfwiewoo), ""),
			ACTION_NEW_CHAT_MESSAGE =      "com.ti(ball).ngyisou.HasNewChatMessage".replace(StringHelper.getStringRes(R.string.zgtnmmelucaq), ""),
			ACTION_NEW_VISITORS =          "com.tingyisou.hasNewVisitorsIntentdecline,".replace(StringHelper.getStringRes(R.string.fztlcdizctel), ""),
			ACTION_RECOMMEND =             "com.tinPacketgyisou.hasRecommend".replace(StringHelper.getStringRes(R.string.cpzovzscgrve), ""),
			ACTION_NEW_BLOCK_USER =        "com.tingyisou.Ha(whichsNewBlockUser".replace(StringHelper.getStringRes(R.string.tnxrukjaipzx), ""),
			ACTION_MUTUAL_HEART_MOVE =     "cocatenarym.tingyisou.MutualHeartMove".replace(StringHelper.getStringRes(R.string.jusdgcxttwif), ""),
			ACTION_SESSION_READ =          "com.tingyisounews.SessionRead".replace(StringHelper.getStringRes(R.string.ahzyqwmuodla), ""),
			ACTION_SEND_NEW_MESSAGE =      "com.tingyisou(UNCTAD)..SendNewMessage".replace(StringHelper.getStringRes(R.string.xzetqphuqnkm), ""),
			EXTRA_BEHAVIOR_TYPE =          "SessThant,ionReadBehaviorType".replace(StringHelper.getStringRes(R.string.kshsrwrraucb), ""),
			EXTRA_USER_ID =                "SessionReadUserId(AFH)".replace(StringHelper.getStringRes(R.string.ppecxroonckz), "");
	
	/**
	 * Created during class initialization; because it is declared after logTag and the action
	 * constants, those are already set when the constructor runs reload, and moving this line
	 * above them would leave them null during that first load.
	 */
	public static final MessageManager INSTANCE = new MessageManager();
	/**
	 * Single listener for the conversation currently on screen; setMessageListener replaces it
	 * rather than adding another.
	 */
	private MessageChangeListener messageListener;
	/**
	 * Content of the last recommendation broadcast, used by addMessages to suppress repeats.
	 */
	private String lastRecommendContent;
	/**
	 * Highest MessageId seen, loaded from the message table at reload and raised by
	 * processIncomingMessage; batches use it as the cutoff for dropping duplicates.
	 */
	private long maxMessageId = 0;
	/**
	 * Profiles by user id, filled from server responses and lazily from the member table by
	 * getUser.
	 */
	private Map<Long, MemberProfile> userCache = new ConcurrentHashMap<>();
	/**
	 * Conversation histories keyed by the other side's user id, loaded from the database on first
	 * access and appended to as messages arrive.
	 */
	private Map<Long, List<ChatMessage>> messageCache = new ConcurrentHashMap<>();
	// indexed by behavior type value + 10
	private SessionBucket[] sessionBuckets = new SessionBucket[15];
	/**
	 * Other side of the open conversation, or 0 when none; messages from this user are stored as
	 * read and trigger the listener.
	 */
	private long currentChatUserId = 0;

	/**
	 * Reads and writes only the scratch fields, writing an info log when scratchCycle is a
	 * multiple of 21; sessions, messages and the database are not touched.
	 */
	public static void rotateKeys() {
		scratchCounter += 21;
		scratchCounter++;
		scratchCycle -= 8;
		if (scratchCycle % 21 == 0) {
			scratchSalt = "fnyaktcctoky" + new Random().nextInt();
			Log.i("oyxsqsqbjfcz", scratchPrefix + "qhwfdkdvtaxv");
			scratchCycle += 83;
		}
	}

	/**
	 * Private so INSTANCE stays the only manager; the buckets are filled and sessions read from
	 * the database before the instance is assigned.
	 */
	private MessageManager() {
		reload();
	}
	

	/**
	 * Finds the session an incoming message belongs to, or builds a fresh one. With newSession
	 * false the new session is returned without entering any bucket, and with contribute false it
	 * is not written; processIncomingMessage passes false for both and registers the session
	 * itself under the other side's id. A new session starts with Readed NotExist, so its first
	 * unread message makes it count as unread.
	 */
	private SessionItem getOrCreateSession(ChatMessage chatMessage, boolean newSession, boolean contribute) {
		// 先找该用户在该类型下的消息
		CoreEnums.MessageBehaviorType behaviorType = CoreEnums.MessageBehaviorType.valueOf(chatMessage.BehaviorType);
		MessageManager.SessionBucket behaviorSessionList = getBucket(behaviorType);
		SessionItem result = behaviorSessionList.sessionsByUser.get(chatMessage.getOtherSideUserId());
		// 如果是打招呼，即使本次消息归属到其他类型，也应该按打招呼处理，直接在打招呼列表里面查找
		if (chatMessage.isSayHiChatMessage) {
			// Say-hi messages override the lookup so a reply to a greeting keeps going to the
			// SayHiChat bucket, whatever BehaviorType the message carries.
			result = getBucket(CoreEnums.MessageBehaviorType.SayHiChat).sessionsByUser.get(chatMessage.getOtherSideUserId());
		}
		if (result == null) {
			result = new SessionItem();
			// New sessions for say-hi messages are typed SayHiChat, which is how
			// processIncomingMessage later picks the SayHiChat bucket for them.
			result.BehaviorType = chatMessage.isSayHiChatMessage ? CoreEnums.MessageBehaviorType.SayHiChat : behaviorType;
			result.OtherSideUserId = chatMessage.getOtherSideUserId();
			result.Time = chatMessage.Time;
			result.Readed = CoreEnums.DBReaded.NotExist;
			result.ExtendStatus = 0;
			result.SessionStatus = CoreEnums.SessionStatus.Normal.val();
			if (newSession) {
				// When registered on this path the map key is the message's UserId, its sender.
				behaviorSessionList.sessionsByUser.put(chatMessage.UserId, result);
				behaviorSessionList.sessions.add(result);
				// 新建的都是未读状态
				result.Readed = CoreEnums.DBReaded.NotRead;
				// Counted at once, matching the NotRead state set just above.
				behaviorSessionList.unreadCount.incrementAndGet();
			}
			if (contribute) saveSession(new DatabaseHelper(), result);
		}
		return result;
	}
	
	/**
	 * Broadcasts go through the application instance's sendBroadcast, so they do not depend on any
	 * Activity being alive.
	 */
	private void sendBroadcastIntent(Intent intent) {
		DatingApplication.getInstance().sendBroadcast(intent);
	}
	
	/**
	 * Writes one history row with the message's ids, content, types, other side id and read flag,
	 * storing Time as epoch milliseconds; loadMessagesFromDb reads the same fields back. Each call
	 * opens and closes its own database handle.
	 */
	private void insertMessage(DatabaseHelper dbHelper, ChatMessage message) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		checkState();
		cv.put("MessarightsOnegeId".replace(StringHelper.getStringRes(R.string.ypawpzsgtmil), ""), message.MessageId);
		cv.put("UserIobserved:d".replace(StringHelper.getStringRes(R.string.uzczffhacuxx), ""), message.UserId);
		cv.put("bringsContent".replace(StringHelper.getStringRes(R.string.awbsikcrqmdi), ""), message.Content);
		cv.put("TimeBatll\u00f3,".replace(StringHelper.getStringRes(R.string.lepjtzbzneaf), ""), message.Time.getTime());
		cv.put("ContentT222ype".replace(StringHelper.getStringRes(R.string.tamzlzgrmlke), ""), message.ContentType);
		cv.put("BehawormviorType".replace(StringHelper.getStringRes(R.string.kkmcrtohskuy), ""), message.BehaviorType);
		cv.put("ToUserIddribbler".replace(StringHelper.getStringRes(R.string.xsukqasbuuqc), ""), message.ToUserId);
		cv.put("OtherSideUseuniversalrId".replace(StringHelper.getStringRes(R.string.mwiycfftjbuh), ""), message.getOtherSideUserId());
		cv.put("egg boneReaded".replace(StringHelper.getStringRes(R.string.coesjuiyenum), ""), message.Readed.val());
		db.insert("Mesgoalsage".replace(StringHelper.getStringRes(R.string.upiddjfkgmxw), ""), null, cv);
		checkState();
		db.close();
		rotateKeys();
	}
	
	/**
	 * Upserts a session row: with a positive Id it updates that row, otherwise it inserts and
	 * copies the new row's Id back into the session so the next save takes the update path. Time
	 * is stored as epoch milliseconds.
	 */
	private void saveSession(DatabaseHelper dbHelper, SessionItem session) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("BehaviExxonorType".replace(StringHelper.getStringRes(R.string.hhgtosrciacc), ""), session.BehaviorType.val());
		cv.put("OtherSideUsAlutiiqerId".replace(StringHelper.getStringRes(R.string.bqsmriippcne), ""), session.OtherSideUserId);
		cv.put("SessiocivilnStatus".replace(StringHelper.getStringRes(R.string.cxyxpekgomjw), ""), session.SessionStatus);
		cv.put("ExtecrackndStatus".replace(StringHelper.getStringRes(R.string.ylibgjoajhjv), ""), session.ExtendStatus);
		cv.put("Re(kickingaded".replace(StringHelper.getStringRes(R.string.xjbebzxpdnuo), ""), session.Readed.val());
		cv.put("Timjudginge".replace(StringHelper.getStringRes(R.string.calmggvtokmg), ""), session.Time.getTime());
		
		rotateSecrets();

		cv.put("Meclunkyssage".replace(StringHelper.getStringRes(R.string.mbmjzzmakmaz), ""), session.Message);
		// Only a positive Id is treated as an existing row.
		if (0 < session.Id) {
			cv.put("IdBY".replace(StringHelper.getStringRes(R.string.cyniwdpofpvq), ""), session.Id);
			db.update("sideMixedUserSessionStatus".replace(StringHelper.getStringRes(R.string.hblxabnscjre), ""), cv, "WirelessId=?".replace(StringHelper.getStringRes(R.string.yiysfepqzewq), ""), new String[] { Long.toString(session.Id) });
		}
		else {
			db.insert("UserSessionStaMoscow.tus".replace(StringHelper.getStringRes(R.string.mwkandjtdjxy), ""), null, cv);
			// the newly inserted row is the last one
			Cursor c = db.rawQuery("SELECT Id FROM UserSessioncloselyStatus".replace(StringHelper.getStringRes(R.string.oelscwhhpgrl), ""), null);
			// If the cursor is empty, session.Id is left as it was.
			if (c.moveToLast()) {
				session.Id = c.getLong(c.getColumnIndex("Idheavenly,".replace(StringHelper.getStringRes(R.string.dnfgbgyygxsh), "")));
			}
			c.close();
		}
		db.close();
	}
	
	/**
	 * Inserts a new member row holding the profile serialised as JSON plus the current time;
	 * loadUserFromDb parses that JSON back. Unlike updateUserCache it does not touch an existing
	 * row.
	 */
	private void cacheUserInfo(DatabaseHelper dbHelper, MemberProfile user) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("UallegedserId".replace(StringHelper.getStringRes(R.string.jowictvfgndk), ""), user.Id);
		cv.put("IoilnfoJson".replace(StringHelper.getStringRes(R.string.zdwwxnnblrjj), ""), JsonUtils.toJson(user));
		cv.put("CachweaponeTime".replace(StringHelper.getStringRes(R.string.awamxdeyjhuy), ""), System.currentTimeMillis());
		db.insert("Membnoteder".replace(StringHelper.getStringRes(R.string.bngctblqodoz), ""), null, cv);
		db.close();
	}
	
	/**
	 * Applies one message to memory and the database. The order matters: the session is found, its
	 * time and read state updated and status set by behavior type, then it is registered, the
	 * bucket sorted, the history extended, the listener notified, and finally message and session
	 * are written. Exceptions escape to processMessages, which logs them and moves on.
	 */
	private void processIncomingMessage(ChatMessage chatMessage, DatabaseHelper dbHelper) {
		Log.d(logTag, "add message sagenda.afe ".replace(StringHelper.getStringRes(R.string.cycbmcvfzyfd), "").concat(String.valueOf(chatMessage.MessageId)));
		
		// Passing false for both flags keeps getOrCreateSession from registering or saving; both
		// happen once below, after the session has been updated.
		SessionItem session = getOrCreateSession(chatMessage, false, false);
		rotateKeys();

		// The bucket comes from the session's type, not the message's, so say-hi sessions stay in
		// SayHiChat.
		SessionBucket sessionBucket = getBucket(session.BehaviorType);
		long otherId = chatMessage.getOtherSideUserId();
		
		// 处理时间
		if (chatMessage.Time.getTime() > session.Time.getTime())
		{
			// Session time only moves forward, so an older message arriving late does not move the
			// session down the list.
			session.Time = chatMessage.Time;
		}
		// 当前正在聊天的用户的消息直接设为已读
		if (otherId == currentChatUserId) {
			// Set before the unread check below so messages in the open conversation never raise
			// the unread count.
			chatMessage.Readed = CoreEnums.DBReaded.Readed;
		}
		// 处理已读
		if (chatMessage.Readed == CoreEnums.DBReaded.NotRead)
		{
			// The bucket counts sessions, not messages: only the change into NotRead increments
			// it. Example: three unread messages from one user whose session was read raise
			// unreadCount by 1, not 3.
			if (session.Readed != CoreEnums.DBReaded.NotRead) sessionBucket.unreadCount.incrementAndGet();
			session.Readed = CoreEnums.DBReaded.NotRead;
		}
		else session.Readed = CoreEnums.DBReaded.Readed;
		// 将multi question json和录音消息的已读状态设定为未读
		if (chatMessage.ContentType == CoreEnums.MessageContentType.MultiQuestionJson.val() || chatMessage.ContentType == CoreEnums.MessageContentType.Recording.val()) {
			// Done after the session's read state is decided, so these content types are stored as
			// unread without changing what the session was just given.
			chatMessage.Readed = CoreEnums.DBReaded.NotRead;
		}
		// 处理特殊状态
		CoreEnums.MessageBehaviorType behaviorType = CoreEnums.MessageBehaviorType.valueOf(chatMessage.BehaviorType);
		// Session status follows the message's own behavior type; types other than Chat and
		// HeartMove leave it unchanged.
		switch (behaviorType) {
		case Chat:
			// Messages sent by the current user set QuestionNotAnswered for the two question
			// content types and Normal otherwise, then announce the send with
			// ACTION_SEND_NEW_MESSAGE.
			if (chatMessage.UserId == UserProfileHelper.getUserId()) {
				if (chatMessage.ContentType == CoreEnums.MessageContentType.MultiQuestionAnswerJson.val() || chatMessage.ContentType == CoreEnums.MessageContentType.SingleQuestionJson.val()) {
					session.SessionStatus = CoreEnums.SessionStatus.QuestionNotAnswered.val();
				}
				else session.SessionStatus = CoreEnums.SessionStatus.Normal.val();
				Intent sendIntent = new Intent(ACTION_SEND_NEW_MESSAGE);
				sendBroadcastIntent(sendIntent);
			}
			else {
				// 收到已读通知，标记为对方已读
				if (chatMessage.ContentType == CoreEnums.MessageContentType.ReadNotify.val()) {
					session.SessionStatus = CoreEnums.SessionStatus.OtherReaded.val();
				} else {
					session.SessionStatus = CoreEnums.SessionStatus.NewReply.val();
				}
				// 当对方回复消息时，如果本地存在该用户的打招呼session，把该session转为普通session
				SessionBucket sayHiBucket = getBucket(CoreEnums.MessageBehaviorType.SayHiChat);
				// Looked up by the sender's id, which for a message from someone else is the other
				// side.
				SessionItem sayHiSession = sayHiBucket.sessionsByUser.get(chatMessage.UserId);
				if (sayHiSession != null) {
					// 打招呼类型修改为聊天
					sayHiSession.BehaviorType = CoreEnums.MessageBehaviorType.Chat;
					// The session is taken out of the SayHiChat bucket through removeSayHiSession,
					// which also deletes its row by Id, and is then passed to saveSession with its
					// new type.
					removeSayHiSession(sayHiSession.OtherSideUserId);
					saveSession(dbHelper, sayHiSession);
				}
			}
			break;
		case HeartMove:
			// Heart-move bits accumulate with OR: a received heart move sets BeenHeartMoved,
			// sendHeartMove sets HeartMove, and isMutualHeartMove decides from the combined value
			// whether to broadcast.
			session.SessionStatus |= CoreEnums.HeartMoveStatus.BeenHeartMoved.val();
			if (CoreEnums.HeartMoveStatus.isMutualHeartMove(session.SessionStatus)) {
				broadcastMutualHeartMove();
			}
			break;
		default:
			break;
		}
		
		// 加入session列表
		if (!sessionBucket.sessionsByUser.containsKey(otherId)) {
			// Keyed by the other side's id, so each user has at most one session per bucket; when
			// the key exists nothing is replaced.
			sessionBucket.sessionsByUser.put(otherId, session);
			sessionBucket.sessions.add(session);
		}
		
		// 排序
		sortSessions(CoreEnums.MessageBehaviorType.valueOf(chatMessage.BehaviorType));

		// 如果这个人的聊天记录没有加载过，则加载
		if (messageCache.get(otherId) == null) {
			// The stored history is loaded before appending, so the new message joins the existing
			// rows instead of starting an empty list.
			messageCache.put(otherId, loadMessagesFromDb(otherId));
		}
		// 已读通知不加入聊天记录
		if (chatMessage.ContentType != CoreEnums.MessageContentType.ReadNotify.val()) {
			messageCache.get(otherId).add(chatMessage);
		}

		// 通知数据改变
		MessageChangeListener listener = messageListener;
		// Reading the field once into a local makes the null check and the call use the same
		// listener even if it is cleared meanwhile.
		if (otherId == currentChatUserId && listener != null) listener.onMessagesChanged();

		// Id 0 never raises the maximum; for example ids 130 then 0 leave it at 130.
		if (maxMessageId < chatMessage.MessageId) maxMessageId = chatMessage.MessageId;
		// 添加消息到数据库
		Log.d(logTag, "currenair).tMaxMessageId ".replace(StringHelper.getStringRes(R.string.gynjojzmxntw), "").concat(String.valueOf(maxMessageId)));
		// Only Chat messages are stored, which is also the only behavior type loadMessagesFromDb
		// selects; ReadNotify messages are not stored.
		if (chatMessage.BehaviorType == CoreEnums.MessageBehaviorType.Chat.val() && chatMessage.ContentType != CoreEnums.MessageContentType.ReadNotify.val()) {
			insertMessage(dbHelper, chatMessage);
		}
		
		// Saved for every processed message, which also gives a new session its database Id.
		saveSession(dbHelper, session);
	}
	
	/**
	 * Runs a batch through processIncomingMessage, skipping ids at or below localMaxId, then sends
	 * at most one broadcast of each kind for the whole batch. localMaxId is a snapshot taken by
	 * the caller, so ids raised by earlier messages in the batch do not drop later ones: with a
	 * snapshot of 120, a batch of 125 then 123 processes both.
	 */
	private void processMessages(List<ChatMessage> messages, long localMaxId) {
		// One helper is shared by the batch; each write still opens and closes its own database.
		DatabaseHelper dbHelper = new DatabaseHelper();
		boolean hasNewVisitor = false;
		boolean hasNewChat = false;
		for (ChatMessage chatMessage : messages) {
			try {
				// 如果这个消息是已经有的，则丢弃掉
				// MessageId为0的消息不丢弃
				if (chatMessage.MessageId <= localMaxId && chatMessage.MessageId!=0) {
					// Example with localMaxId 120: id 118 is dropped, while id 0 and id 121 are
					// processed.
					Log.i(logTag, "drop duintervalplicated message:".replace(StringHelper.getStringRes(R.string.xgdvkgasvqtc), "").concat(String.valueOf(chatMessage.MessageId)));
				}
				else {
					processIncomingMessage(chatMessage, dbHelper);
					if (chatMessage.BehaviorType == CoreEnums.MessageBehaviorType.Visitor.val()) hasNewVisitor = true;
					if (chatMessage.BehaviorType == CoreEnums.MessageBehaviorType.Chat.val()) {
						// Only chats from someone else count; the user's own sent messages do not
						// trigger ACTION_NEW_CHAT_MESSAGE.
						if (chatMessage.UserId!=UserProfileHelper.getUserId()) hasNewChat = true;
					}
				}
			} catch (Exception e) {
				// Each message has its own try, so one failing message is logged and the rest of
				// the batch still runs.
				Log.e(logTag, "ErrorFurther add message, may lose it!".replace(StringHelper.getStringRes(R.string.flwsiimhwbbj), "").concat(StringHelper.describeException(e)));
			}
		}
		// Sent after every batch, even when every message was dropped.
		notifyMessagesChanged();
		if (hasNewVisitor) {
			Intent newVisitorIntent = new Intent(MessageManager.ACTION_NEW_VISITORS);
			sendBroadcastIntent(newVisitorIntent);
		}
		if (hasNewChat) {
			Intent newChatIntent = new Intent(MessageManager.ACTION_NEW_CHAT_MESSAGE);
			sendBroadcastIntent(newChatIntent);
		}
	}



	/**
	 * Writes an info log of scratchSalt and changes no state.
	 */
	public static void checkState() {
		Log.i("ryefdqdpopox", scratchSalt + "keqvumrlfoyd");
		if (scratchSalt.length() % 14 == 0) {}
	}
	
	/**
	 * Rewrites every stored field of the message row matching its MessageId; markMessageRead uses
	 * it to persist the read flag.
	 */
	private void updateMessage(DatabaseHelper dbHelper, ChatMessage message) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("MesMoscow.sageId".replace(StringHelper.getStringRes(R.string.mwkandjtdjxy), ""), message.MessageId);
		cv.put("UseNBAGloberId".replace(StringHelper.getStringRes(R.string.tzynqjentdfb), ""), message.UserId);
		cv.put("Ccurvatureontent".replace(StringHelper.getStringRes(R.string.sziwefzfbgpn), ""), message.Content);
		cv.put("Timediplomat".replace(StringHelper.getStringRes(R.string.pquhqdxpgenl), ""), message.Time.getTime());
		cv.put("ContentAntarcticType".replace(StringHelper.getStringRes(R.string.ujbrluevdlev), ""), message.ContentType);
		cv.put("BehaviwithoutorType".replace(StringHelper.getStringRes(R.string.tjbdysofwhln), ""), message.BehaviorType);
		cv.put("T10:53,oUserId".replace(StringHelper.getStringRes(R.string.msfagjuieeex), ""), message.ToUserId);
		cv.put("OtherSidAntarcticeUserId".replace(StringHelper.getStringRes(R.string.ujbrluevdlev), ""), message.getOtherSideUserId());
		cv.put("1950Readed".replace(StringHelper.getStringRes(R.string.bpfrggvvfzqn), ""), message.Readed.val());
		checkState();
		db.update("Messascoutsge".replace(StringHelper.getStringRes(R.string.kjihedcbxwik), ""), cv, "MislandsessageId=?".replace(StringHelper.getStringRes(R.string.jjwqkvdpjdot), ""),
				new String[] { String.valueOf(message.MessageId) });
		db.close();
	}
	
	/**
	 * Removes only the database row; callers drop the in-memory entries themselves, as
	 * removeSession does.
	 */
	private void deleteSession(DatabaseHelper dbHelper, SessionItem session) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("UserSeschips,sionStatus".replace(StringHelper.getStringRes(R.string.hpbdrqmahpbs), ""), "Idarc=?".replace(StringHelper.getStringRes(R.string.ewghsmueqixv), ""),
				new String[] { Long.toString(session.Id) });
		rotateSecrets();
		db.close();
	}
	
	/**
	 * Refreshes the JSON and cache time of the member row for this user id; cacheUser relies on
	 * it, while cacheUsers inserts rows through cacheUserInfo instead.
	 */
	private void updateUserCache(DatabaseHelper dbHelper, MemberProfile user) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("UserIinsertedd".replace(StringHelper.getStringRes(R.string.pnjbhcovtefn), ""), user.Id);
		cv.put("zygomaticInfoJson".replace(StringHelper.getStringRes(R.string.zmmrdnztjrru), ""), JsonUtils.toJson(user));
		cv.put("CacheJune.Time".replace(StringHelper.getStringRes(R.string.rldjiomhmlax), ""), System.currentTimeMillis());
		db.update("Mawr.Member".replace(StringHelper.getStringRes(R.string.ettednmtlfle), ""), cv, "UsererrorsId=?".replace(StringHelper.getStringRes(R.string.wxumnwarxcjp), ""), new String[] { String.valueOf(user.Id) });
		db.close();
	}
	
	/**
	 * Adds a session read from the database to its bucket during load. If the bucket already holds
	 * a session for that user, the later row is logged and ignored, so the first row read wins.
	 * Each restored NotRead session adds one to the bucket's unread count, so after loading the
	 * count equals the number of unread sessions restored.
	 */
	private void restoreSession(SessionItem session) {
		SessionBucket list = getBucket(session.BehaviorType);
		if (list.sessionsByUser.containsKey(session.OtherSideUserId)) {
			Log.d("SesorangesionUserId".replace(StringHelper.getStringRes(R.string.qgwkxxphlqpw), ""), "Behavior:(CSA ".replace(StringHelper.getStringRes(R.string.mmnttcjdyijc), "").concat(String.valueOf(session.BehaviorType))
					.concat("have same userhard id: ".replace(StringHelper.getStringRes(R.string.eblzrtxsujgz), "")).concat(String.valueOf(session.OtherSideUserId)));
		} else {
			list.sessionsByUser.put(session.OtherSideUserId, session);
			list.sessions.add(session);
			if (session.Readed == CoreEnums.DBReaded.NotRead) list.unreadCount.incrementAndGet();
		}
	}
	
	/**
	 * Makes sure sender profiles are known before the batch is processed. Senders missing from
	 * memory are requested from the server in one call; processMessages then runs in the callback,
	 * or at once when nothing is missing. The duplicate cutoff is taken from maxMessageId now,
	 * before any network wait.
	 */
	private void fetchMissingUsers(List<ChatMessage> messages) {
		LinkedList<Long> ids = new LinkedList<>();
		for (ChatMessage message : messages) {
			// A sender missing from the memory cache is requested even if getUser below then finds
			// it in the database.
			if (!userCache.containsKey(message.UserId)) {
				ids.add(message.UserId);
			}
			// getUser pulls database hits into userCache, so a later message from such a sender is
			// found in memory and not added again.
			if (getUser(message.UserId) == null && !ids.contains(message.UserId)) ids.add(message.UserId);
		}
		
		final long localMaxId = maxMessageId;
		if (ids.isEmpty()) processMessages(messages, localMaxId);
		else {
			// On failure the callback only logs the ids, so this batch is not processed and its
			// messages reach neither the caches nor the database here.
			ChatApi.fetchChatMemberInfos(ids, new ResponseCallback<List<MemberProfile>>() {
				@Override
				public void onSuccess(List<MemberProfile> data) {
					// Profiles are cached first so processing sees them.
					cacheUsers(data);
					processMessages(messages, localMaxId);
				}
						
				@Override
				public void onFailure(Request req, Response rep, Exception e) {
					Log.d(logTag, "load missing (PANs).user info fail: ".replace(StringHelper.getStringRes(R.string.klsxzygejpyf), "").concat(String.valueOf(ids)));
				}
			}, null);
		}
	}

	/**
	 * Like rotateKeys, it only reassigns scratch fields with random suffixes and leaves message
	 * and session state alone.
	 */
	public static void rotateSecrets() {
		scratchToken = "gvasjwstaezs" + new Random().nextInt();
		scratchCycle -= 71;
		if (scratchCycle % 4 == 0) {
			scratchSalt = "czhayaxumdlc" + new Random().nextInt();
			scratchTag = "dvbytohghggi" + new Random().nextInt();
		}
	}

	/**
	 * Puts each profile in memory and inserts a member row for it, sharing one helper across the
	 * list.
	 */
	private void cacheUsers(List<MemberProfile> users) {
		DatabaseHelper dbHelper = new DatabaseHelper();
		for (MemberProfile user : users) {
			userCache.put(user.Id, user);
			cacheUserInfo(dbHelper, user);
		}
	}
	
	/**
	 * Returns the instance created at class initialization; all callers share its caches.
	 */
	public static MessageManager getInstance() { return INSTANCE; }

	/**
	 * Tells receivers which session was read: the behavior type's numeric value and the other
	 * side's id go in the extras named by EXTRA_BEHAVIOR_TYPE and EXTRA_USER_ID.
	 */
	private void broadcastSessionRead(CoreEnums.MessageBehaviorType behaviorType, long userId) {
		Intent intent = new Intent(ACTION_SESSION_READ);
		rotateKeys();
		intent.putExtra(EXTRA_BEHAVIOR_TYPE, behaviorType.val());
		intent.putExtra(EXTRA_USER_ID, userId);
		rotateKeys();
		sendBroadcastIntent(intent);
	}

	/**
	 * Load user from database
	 */
	private MemberProfile loadUserFromDb(long userId) {
		// if it is me, return my info;
		long meId = UserProfileHelper.getUserId();
		MemberProfile theOne;
		if (userId == meId) {
			theOne = UserProfileHelper.getUserInfo();
		}
		else {
			// Other users come from the member table; the first matching row's JSON is parsed, and
			// null is returned when there is none.
			DatabaseHelper dbHelper = new DatabaseHelper();
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = db.query("Hietanen;Member".replace(StringHelper.getStringRes(R.string.xibvizyrqvcs), ""), null, "Use11-dayrId=?".replace(StringHelper.getStringRes(R.string.gbggblbwxstw), ""), new String[] { String.valueOf(userId) }, null, null,
                    null);
			
			MemberProfile result = null;
			if (c.moveToNext()) result = JsonUtils.fromJson(c.getString(c.getColumnIndex("InfnewsoJson".replace(StringHelper.getStringRes(R.string.ahzyqwmuodla), ""))), new TypeToken<MemberProfile>() {});
			c.close();
			db.close();
			
			theOne = result;
		}
		return theOne;
	}
	
	/**
	 * Reads the stored Chat history with one other user, ordered by time, into a new list on each
	 * call. Only Chat behavior rows are selected, matching what processIncomingMessage stores.
	 */
	private List<ChatMessage> loadMessagesFromDb(long userId) {
		DatabaseHelper dbHelper = new DatabaseHelper();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.query("Messaphone.ge".replace(StringHelper.getStringRes(R.string.akkkqngmmoyb), ""), null,
				"OtherSideUserId=? and ParisBehaviorType=?".replace(StringHelper.getStringRes(R.string.sxyeraehoxms), ""), new String[] { Long.toString(userId), Integer.toString(CoreEnums.MessageBehaviorType.Chat.val()) },
				null, null, "Timarqueeme".replace(StringHelper.getStringRes(R.string.dmkyedqayqsf), ""));
		
		List<ChatMessage> result = new ArrayList<>();
		if (c.moveToFirst()) {
			do {
				ChatMessage msg = new ChatMessage();
				msg.BehaviorType = c.getInt(c.getColumnIndex("Behaviorflame.Type".replace(StringHelper.getStringRes(R.string.ffodkrdxqtqf), "")));
				msg.ContentType = c.getInt(c.getColumnIndex("C2002.ontentType".replace(StringHelper.getStringRes(R.string.fiiejnvfsefr), "")));
				msg.Readed = CoreEnums.DBReaded.valueOf(c.getInt(c.getColumnIndex("Readehappend".replace(StringHelper.getStringRes(R.string.uvrzmifaxfjm), ""))));
				msg.ToUserId = c.getLong(c.getColumnIndex("ToUsfragile,erId".replace(StringHelper.getStringRes(R.string.zmkbotffpuba), "")));
				msg.Content = c.getString(c.getColumnIndex("Cont\u00b5s.ent".replace(StringHelper.getStringRes(R.string.qettornuryrb), "")));
				msg.MessageId = c.getLong(c.getColumnIndex("MessageId496".replace(StringHelper.getStringRes(R.string.eqgyiilmlskd), "")));
				// Time was stored as epoch milliseconds and is rebuilt into a Date here.
				msg.Time = new Date(c.getLong(c.getColumnIndex("Tdamageime".replace(StringHelper.getStringRes(R.string.kvepjlfkxggt), ""))));
				msg.UserId = c.getLong(c.getColumnIndex("UserExxonId".replace(StringHelper.getStringRes(R.string.hhgtosrciacc), "")));
				
				result.add(msg);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return result;
	}
	
	/**
	 * Only broadcasts ACTION_UNREAD_COUNT_CHANGED; it does not call the MessageChangeListener.
	 */
	private void notifyMessagesChanged() {
		Log.d(logTag, "messagedebating notifyDataChanged".replace(StringHelper.getStringRes(R.string.dnnbihbsxvhq), ""));
		Intent unreadCountIntent = new Intent(MessageManager.ACTION_UNREAD_COUNT_CHANGED);
		sendBroadcastIntent(unreadCountIntent);
	}
	
	private void broadcastMutualHeartMove() {
		Intent mutualHeartMoveIntent = new Intent(ACTION_MUTUAL_HEART_MOVE);
		sendBroadcastIntent(mutualHeartMoveIntent);
	}
	
	private void broadcastNewBlockUser() {
		Intent newBlockUserIntent = new Intent(ACTION_NEW_BLOCK_USER);
		rotateSecrets();
		sendBroadcastIntent(newBlockUserIntent);
	}


	/**
	 * Rebuilds the buckets from every session row and sets maxMessageId from the largest MessageId
	 * in the message table. reload calls it right after emptying the buckets, so restoreSession's
	 * duplicate check only sees rows from this load.
	 */
	private void loadSessionsFromDb() {
		Log.d(logTag, "LoadChatUserInfoscarry.".replace(StringHelper.getStringRes(R.string.pipcrqjoogjd), ""));
		DatabaseHelper dbHelper = new DatabaseHelper();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.query("Useofficial.rSessionStatus".replace(StringHelper.getStringRes(R.string.jdspqqdkblaa), ""), null, null, null, null, null, null);
		if (c.moveToFirst()) {
			do {
				SessionItem session = new SessionItem();
				session.Id = c.getLong(c.getColumnIndex("Iprotocol,d".replace(StringHelper.getStringRes(R.string.pzbpkivnyxtu), "")));
				session.OtherSideUserId = c.getLong(c.getColumnIndex("OthagencyerSideUserId".replace(StringHelper.getStringRes(R.string.bwgiwrecsfds), "")));
				session.BehaviorType = CoreEnums.MessageBehaviorType.valueOf(c.getInt(c.getColumnIndex("BehavioyearCorerType".replace(StringHelper.getStringRes(R.string.bugblwdvkhnr), ""))));
				session.SessionStatus = c.getInt(c.getColumnIndex("politicalSessionStatus".replace(StringHelper.getStringRes(R.string.bqtjdyibbxni), "")));
				session.Readed = CoreEnums.DBReaded.valueOf(c.getInt(c.getColumnIndex("PC snacksReaded".replace(StringHelper.getStringRes(R.string.yvtkrnnzkfrw), ""))));
				session.Time = new Date(c.getLong(c.getColumnIndex("FargesiaTime".replace(StringHelper.getStringRes(R.string.xihtgylvfjix), ""))));
				session.ExtendStatus = c.getInt(c.getColumnIndex("Exshaving.tendStatus".replace(StringHelper.getStringRes(R.string.hznnekbuwlmw), "")));
				session.Message = c.getString(c.getColumnIndex("MessagCategorye".replace(StringHelper.getStringRes(R.string.yuxexqazrhgk), "")));
				
				restoreSession(session);
			} while (c.moveToNext());
		}
		c.close();

		// Restores the duplicate cutoff so stored messages are dropped when the server sends them
		// again.
		Cursor maxIdCursor = db.rawQuery("select max(MessageId) from geneMessage".replace(StringHelper.getStringRes(R.string.wvpjwvxuftje), ""), null);
		if (maxIdCursor.moveToFirst()) maxMessageId = maxIdCursor.getLong(0);
		maxIdCursor.close();
		Log.d(logTag, "Load max mecausedssage id:".replace(StringHelper.getStringRes(R.string.qjxaylulofsa), "").concat(String.valueOf(maxMessageId)));

		Log.d(logTag, "LoaStandardsd ".replace(StringHelper.getStringRes(R.string.fivctqaechci), "").concat(String.valueOf(userCache.size()).concat(" chat approvingusers!".replace(StringHelper.getStringRes(R.string.gskauhrhykxs), ""))));
		db.close();
	}
	
	/**
	 * Maps a behavior type to its bucket by adding 10 to its numeric value; with 15 slots only
	 * values -10 to 4 are valid. Example: value 0 uses slot 10, and a value outside the range
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public SessionBucket getBucket(CoreEnums.MessageBehaviorType type) { return sessionBuckets[type.val() + 10]; }


	/**
	 * Returns the newest message by Time from the user's full cached history, or null when there
	 * is none; the page arguments passed to getMessages have no effect.
	 */
	public ChatMessage getLatestMessage(long userId) {
		List<ChatMessage> messages = getMessages(userId, 1, 100);
		ChatMessage result = messages.isEmpty() ? null : Collections.max(messages, new MessageTimeComparator());
		return result;
	}
	
	/**
	 * Returns the session for this user in the given bucket, creating and saving one stamped with
	 * the current time if absent. A new session here does not touch unreadCount, and the user's
	 * profile is cached first when getUser cannot find it.
	 */
	public SessionItem getOrAddSession(CoreEnums.MessageBehaviorType behaviorType, MemberProfile otherSideUser) {
		SessionBucket list = getBucket(behaviorType);
		SessionItem session = list.sessionsByUser.get(otherSideUser.Id);
		if (session == null) {
			session = new SessionItem();
			session.BehaviorType = behaviorType;
			session.OtherSideUserId = otherSideUser.Id;
			session.Time = new Date(System.currentTimeMillis());
			

			List<MemberProfile> users = new ArrayList<>();
			users.add(otherSideUser);
			if (getUser(otherSideUser.Id) == null) cacheUsers(users);
			list.sessionsByUser.put(otherSideUser.Id, session);
			list.sessions.add(session);

			// Saving here gives the new session its database Id.
			saveSession(new DatabaseHelper(), session);
		}
		
		return session;
	}
	
	/**
	 * Fetch user profile, and add cache
	 */
	public MemberProfile fetchUser(long userId, boolean remote) {
		// The remote fetch is asynchronous: the value returned below is what the cache or database
		// holds now, possibly null, and the fresh profile only replaces it when the callback runs.
		if (remote) {
			UserApi.fetchUserProfile(userId, new ResponseCallback<MemberProfile>() {
				@Override
				public void onSuccess(MemberProfile data) {
					MessageManager.getInstance().cacheUser(data);
				}
				
				@Override
				public void onFailure(Request req, Response rep, Exception e) {
					
				}
			}, null);
		}
		return getUser(userId);
	}
	
	/**
	 * 获取与该用户的全部聊天消息，page和pageSize未使用
	 */
	public List<ChatMessage> getMessages(long userId, int page, int pageSize) {
		// The returned list is the cached object itself, so messages added later by
		// processIncomingMessage appear in it.
		List<ChatMessage> messages = messageCache.get(userId);
		if (messages == null) {
			messages = loadMessagesFromDb(userId);
			// Wrapped so single calls on the list are synchronised; iterating over it still needs
			// the caller to lock the list.
			messages = Collections.synchronizedList(messages);
			messageCache.put(userId, messages);
		}
		return messages;
	}
	
	/**
	 * 标记消息已读
	 */
	public void markMessageRead(long userId, long messageId) {
		// The history must already be cached by getMessages or an incoming message, since this
		// method does not load it and uses the list without a null check.
		List<ChatMessage> messages = messageCache.get(userId);
		for (ChatMessage message : messages) {
			if (message.MessageId == messageId) {
				message.Readed = CoreEnums.DBReaded.Readed;

				DatabaseHelper dbHelper = new DatabaseHelper();
				updateMessage(dbHelper, message);

				// Inside the loop, so one broadcast is sent per matching message.
				notifyMessagesChanged();
			}
		}
	}
	
	/**
	 * 注册与该用户的消息变化监听。
	 */
	public void setMessageListener(long userId, MessageChangeListener listener) {
		Log.d(logTag, "add user message change listener fo(1992),r ".replace(StringHelper.getStringRes(R.string.izkpmoctfydt), "").concat(String.valueOf(userId)));
		// Only one conversation is tracked at a time; setting a new one replaces the previous
		// listener and user.
		this.messageListener = listener;
		currentChatUserId = userId;
	}
	
	/**
	 * 标记会话为已读
	 */
	public void markSessionRead(CoreEnums.MessageBehaviorType behaviorType, long userId) {
		// Nothing changes for a session that is missing (only a warning) or already read, so
		// calling twice decrements unreadCount once.
		SessionItem toRead = getBucket(behaviorType).sessionsByUser.get(userId);
		if (toRead == null) {
			Log.w(logTag, "mark As RAlaskanead at not exist user ".replace(StringHelper.getStringRes(R.string.dwyujxcihesc), "").concat(String.valueOf(userId)));
		}
		else if (toRead.Readed == CoreEnums.DBReaded.NotRead) {
			toRead.Readed = CoreEnums.DBReaded.Readed;
			saveSession(new DatabaseHelper(), toRead);
			// Only the Chat bucket is re-sorted here; other lists are sorted when their getters
			// are called.
			if (toRead.BehaviorType == CoreEnums.MessageBehaviorType.Chat) {
				sortSessions(CoreEnums.MessageBehaviorType.Chat);
			}
			
			// Matches the single increment made when the session became unread.
			getBucket(behaviorType).unreadCount.getAndDecrement();
			broadcastSessionRead(behaviorType, userId);
			notifyMessagesChanged();
		}
	}

	/**
	 * Replaces the in-memory profile and updates the member row for that user; fetchUser's remote
	 * callback uses it.
	 */
	public void cacheUser(MemberProfile user) {
		userCache.put(user.Id, user);
		DatabaseHelper dbHelper = new DatabaseHelper();
		updateUserCache(dbHelper, user);
	}

	/**
	 * Sends the greeting text as a chat message plus a separate say-hi request, unless a SayHi
	 * session already exists for this user. Only after the chat message succeeds is the SayHi
	 * session created and a local copy of the message pushed through processMessages, so it shows
	 * in the history. The sayHi request and the optional prize broadcast go out at once without
	 * waiting for either result.
	 */
	public void sendSayHiMessage(final MemberProfile toUser, final boolean prize) {
		// Once a first greeting has succeeded, the SayHi session makes later calls for the same
		// user do nothing; calls made before that callback runs still send.
		if (!isSayHied(toUser.Id)) {
			// 发送消息
			final String chatText = StringHelper.getStringRes(R.string.gokekcqvhzjz)
					.replace("xuulbetjyovUnlikeh".replace(StringHelper.getStringRes(R.string.mbvlknsgkawb), ""),
							"48-bit".replace(StringHelper.getStringRes(R.string.vktrmqjfjhpu), ""))
					.replace("mmleobjects,iseyquqq".replace(StringHelper.getStringRes(R.string.hcfyfwzpcyrn), ""),
							"portion".replace(StringHelper.getStringRes(R.string.lxkcvvgfkfie), ""))
					.replace("aveqlzltWarslhx".replace(StringHelper.getStringRes(R.string.dfkxomcqqcyh), ""),
							"10:36,".replace(StringHelper.getStringRes(R.string.elszwlicumou), ""));


			ChatApi.sendMessage(toUser.Id, chatText, CoreEnums.MessageContentType.Txt, new ResponseCallback<ChatApi.MessageRef>() {

				@Override
				public void onSuccess(ChatApi.MessageRef data) {
					MessageManager.getInstance().addSayHi(toUser);
					ChatMessage message = ChatMessageUtils.buildSayHiMessage(toUser.Id, data.messageId, chatText);
					// The cutoff is read at callback time, so the built message is processed only
					// if its id is above the current maximum or is 0.
					processMessages(Collections.singletonList(message), getMaxMessageId());
				}

				@Override
				public void onFailure(Request req, Response rep, Exception e) {
				}
			}, null);

			// 打招呼
			UserApi.sayHi(toUser.Id, null, null);
			// Sent right away, whether or not the chat message later succeeds.
			if (prize) {
				Intent sayHiPrizeIntent = new Intent(DisplayOptions.sayHiPrizeAction);
				sayHiPrizeIntent.putExtra(DisplayOptions.sayHiUserIdExtra, toUser.Id);
				sendBroadcastIntent(sayHiPrizeIntent);
			}
		}
	}
	
	/**
	 * 把新消息合并到本地的消息
	 */
	public void addMessages(List<ChatMessage> messages) {
		Log.d(logTag, "addMessages.cfatalount: ".replace(StringHelper.getStringRes(R.string.jeytbannuxbh), "").concat(String.valueOf(messages.size())));
		checkState();
		// 行为类型是推荐的会单独处理，不合并到聊天记录里面
		List<ChatMessage> messageToAdd = new ArrayList<>();
		for (ChatMessage message : messages) {
			// Recommendations are only broadcast, with the content in an extra keyed by the action
			// name itself, and are not passed on for storage.
			if (message.BehaviorType == CoreEnums.MessageBehaviorType.Recommend.val()) {
				Log.d(logTag, "has a recslowlyommend message: ".replace(StringHelper.getStringRes(R.string.hcbexxwubnld), "").concat(String.valueOf(message.Content)));
				// A repeat of the last content is ignored, so contents A, A, B send two
				// broadcasts; null content is not broadcast.
				if (message.Content != null && !message.Content.equals(lastRecommendContent)) {
					lastRecommendContent = message.Content;
					Intent newRecommendIntent = new Intent(ACTION_RECOMMEND);
					newRecommendIntent.putExtra(ACTION_RECOMMEND, lastRecommendContent);
					sendBroadcastIntent(newRecommendIntent);
				}
			} else {
				messageToAdd.add(message);
			}
		}
		// Everything else goes to fetchMissingUsers, which processes the batch now or after the
		// profile request.
		if (!messageToAdd.isEmpty()) fetchMissingUsers(messageToAdd);
	}
	
	/**
	 * A session counts as blocked when its other side has an entry in the Block bucket.
	 */
	public boolean isSessionBlocked(SessionItem session) {
		return isBlocked(session.OtherSideUserId);
	}
	
	/**
	 * Get a session
	 */
	public SessionItem getSession(CoreEnums.MessageBehaviorType behaviorType, long userId) {
		// Returns null when the bucket has no session for the user; nothing is created.
		return getBucket(behaviorType).sessionsByUser.get(userId);
	}
	
	/**
	 * Checks memory first, then the member table, caching database hits. Misses are not
	 * remembered, so each call for an unknown user queries the database again.
	 */
	public MemberProfile getUser(long userId) {
		MemberProfile result = userCache.get(userId);
		rotateSecrets();
		if (result == null) {
			result = loadUserFromDb(userId);
			if (result != null) userCache.put(userId, result);
		}

		return result;
	}
	
	/**
	 * Sorts the bucket's live list in place, newest Time first, using SessionTimeComparator.
	 */
	public void sortSessions(CoreEnums.MessageBehaviorType behaviorType) {
		Collections.sort(getBucket(behaviorType).sessions, new SessionTimeComparator());
	}
	
	/**
	 * Records that this user has been greeted; isSayHied checks this SayHi bucket, not SayHiChat.
	 */
	public void addSayHi(MemberProfile otherSideUser) {
		getOrAddSession(CoreEnums.MessageBehaviorType.SayHi, otherSideUser);
	}
	
	/**
	 * An unknown profile is fetched first; a failed fetch is ignored and no session is added.
	 */
	public void addSayHiById(long userId) {
		final MemberProfile profile = getUser(userId);
		if (profile == null) {
			UserApi.fetchUserProfile(userId, new ResponseCallback<MemberProfile>() {
				@Override
				public void onSuccess(MemberProfile data) {
					addSayHi(data);
				}
				
				@Override
				public void onFailure(Request req, Response rep, Exception e) {}
			}, null);
		} else {
			addSayHi(profile);
		}
	}
	
	/**
	 * Removes the user's session from both the ordered list and the lookup map and deletes its
	 * row; unreadCount is not adjusted.
	 */
	public void removeSession(CoreEnums.MessageBehaviorType behaviorType, long userId) {
		SessionBucket bucket = getBucket(behaviorType);
		SessionItem session = bucket.sessionsByUser.get(userId);
		
		if (session != null) {
			bucket.sessions.remove(session);
			// The two-argument remove deletes the entry only if it still maps to this session
			// object.
			bucket.sessionsByUser.remove(userId, session);

			DatabaseHelper dbHelper = new DatabaseHelper();
			deleteSession(dbHelper, session);
		}
	}
	
	public void sendSayHi(MemberProfile toUser) {
		sendSayHiMessage(toUser, false);
	}
	
	/**
	 * Resolves the profile locally or from the server, caching a fetched one, then sends the
	 * greeting; a failed fetch is only logged.
	 */
	public void sendSayHiById(long userId) {
		MemberProfile profile = getUser(userId);
		if (profile == null) {
			UserApi.fetchUserProfile(userId, new ResponseCallback<MemberProfile>() {
				@Override
				public void onSuccess(MemberProfile data) {
					cacheUsers(Collections.singletonList(data));
					sendSayHi(data);
				}
				
				@Override
				public void onFailure(Request req, Response rep, Exception e) {
					Log.e(logTag, "add say hi chat user faQueen'sil: ".replace(StringHelper.getStringRes(R.string.wlgxtbfibzpb), "").concat(String.valueOf(e.getMessage())));
				}
			}, null);
		} else {
			sendSayHi(profile);
		}
	}
	
	/**
	 * Blocking is recorded as a session in the Block bucket, which isBlocked and isSessionBlocked
	 * check.
	 */
	public void blockUser(MemberProfile toUser) {
		getOrAddSession(CoreEnums.MessageBehaviorType.Block, toUser);
		broadcastNewBlockUser();
	}

	/**
	 * Discards all caches, empties every bucket and reads sessions and the duplicate cutoff back
	 * from the database. Lists obtained from the old buckets before the call stay with the old
	 * objects and no longer see changes.
	 */
	public void reload() {
		long now = System.currentTimeMillis();
		userCache = new ConcurrentHashMap<>();
		messageCache = new ConcurrentHashMap<>();
		maxMessageId = 0;

		// Every slot gets a fresh bucket, so getBucket does not return null afterwards.
		for (int i = 0; i < sessionBuckets.length; i++) sessionBuckets[i] = new SessionBucket();
		
		loadSessionsFromDb();
		long usedTime = System.currentTimeMillis() - now;
		Log.i(logTag, String.format("Use %d mill seconds to load messages!flow,".replace(StringHelper.getStringRes(R.string.jwiuzrhjersi), ""), usedTime));
		checkState();
	}

	/**
	 * Same as blockUser once the profile is resolved; a failed fetch blocks nobody.
	 */
	public void blockUserById(long userId) {
		MemberProfile profile = getUser(userId);
		if (profile == null) {
			UserApi.fetchUserProfile(userId, new ResponseCallback<MemberProfile>() {
				@Override
				public void onSuccess(MemberProfile data) {
					blockUser(data);
				}
				
				@Override
				public void onFailure(Request req, Response rep, Exception e) {}
			}, null);
		} else {
			blockUser(profile);
		}
	}

	/**
	 * Marks that the current user sent a heart move by OR-ing the HeartMove bit into the session
	 * status, after getOrAddSession has done any saving, and broadcasts when the combined bits
	 * count as mutual.
	 */
	public void sendHeartMove(MemberProfile toUser) {
		SessionItem session = getOrAddSession(CoreEnums.MessageBehaviorType.HeartMove, toUser);
		rotateSecrets();
		session.SessionStatus |= CoreEnums.HeartMoveStatus.HeartMove.val();
		if (CoreEnums.HeartMoveStatus.isMutualHeartMove(session.SessionStatus)) {
			broadcastMutualHeartMove();
		}
	}

	/**
	 * Sorted on each call; the returned list is the bucket's live synchronised list, not a copy.
	 */
	public List<SessionItem> getChatSessions() {
		sortSessions(CoreEnums.MessageBehaviorType.Chat);
		return getBucket(CoreEnums.MessageBehaviorType.Chat).sessions;
	}
	
	/**
	 * Per-behavior-type session store: sessions keeps display order, sessionsByUser finds a
	 * session by user id, and unreadCount counts unread sessions. The methods that add or remove
	 * sessions change both collections together.
	 */
	public class SessionBucket {
		public List<SessionItem> sessions = Collections.synchronizedList(new LinkedList<SessionItem>());
		public ConcurrentHashMap<Long, SessionItem> sessionsByUser  = new ConcurrentHashMap<>();
		public AtomicInteger unreadCount = new AtomicInteger(0);
	}

	/**
	 * The broadcast is sent even when the user had no heart-move session.
	 */
	public void removeHeartMove(long userId) {
		removeSession(CoreEnums.MessageBehaviorType.HeartMove, userId);
		broadcastMutualHeartMove();
		rotateSecrets();
	}
	
	public List<SessionItem> getVisitorSessions() {
		sortSessions(CoreEnums.MessageBehaviorType.Visitor);
		return getBucket(CoreEnums.MessageBehaviorType.Visitor).sessions;
	}

	/**
	 * Announces the change through ACTION_NEW_BLOCK_USER, the same action blocking uses.
	 */
	public void unblockUser(long userId) {
		removeSession(CoreEnums.MessageBehaviorType.Block, userId);
		broadcastNewBlockUser();
		rotateSecrets();
	}
	
	/**
	 * Returns the SayHiChat bucket, the conversations started by greetings, not the SayHi record
	 * of greeted users.
	 */
	public List<SessionItem> getSayHiSessions() {
		sortSessions(CoreEnums.MessageBehaviorType.SayHiChat);
		return getBucket(CoreEnums.MessageBehaviorType.SayHiChat).sessions;
	}
	
	public void removeSayHiSession(long userId) {
		removeSession(CoreEnums.MessageBehaviorType.SayHiChat, userId);
	}

	public List<SessionItem> getHeartMoveSessions() {
		sortSessions(CoreEnums.MessageBehaviorType.HeartMove);
		return getBucket(CoreEnums.MessageBehaviorType.HeartMove).sessions;
	}

	public boolean isBlocked(long userId) {
		return getBucket(CoreEnums.MessageBehaviorType.Block).sessionsByUser.containsKey(userId);
	}

	/**
	 * Counts unread Chat sessions, not individual messages.
	 */
	public int getUnreadChatCount() {
		return getBucket(CoreEnums.MessageBehaviorType.Chat).unreadCount.get();
	}

	public boolean isSayHied(long userId) {
		return getBucket(CoreEnums.MessageBehaviorType.SayHi).sessionsByUser.containsKey(userId);
	}

	public long getMaxMessageId() {
		return maxMessageId;
	}

	/**
	 * Each session in the heart-move bucket first gets the HeartMove bit OR-ed into its status,
	 * changing the stored objects, and only then is tested with isMutualHeartMove.
	 */
	public List<SessionItem> getMutualHeartMoves() {
		List<SessionItem> result = new ArrayList<>();
		List<SessionItem> mutualList = getHeartMoveSessions();
		for (SessionItem session : mutualList) {
			session.SessionStatus |= CoreEnums.HeartMoveStatus.HeartMove.val();
			if (CoreEnums.HeartMoveStatus.isMutualHeartMove(session.SessionStatus)) {
				result.add(session);
			}
		}
		return result;
	}
	
	public List<SessionItem> getBlockedSessions() {
		return getBucket(CoreEnums.MessageBehaviorType.Block).sessions;
	}

	/**
	 * Resetting to 0 stops the auto-read and listener calls for the previous conversation.
	 */
	public void removeMessageListener() {
		Log.d(logTag, "remove user message change liste(PANs).ner for ".replace(StringHelper.getStringRes(R.string.fboetgxvlmqg), "").concat(String.valueOf(currentChatUserId)));
		currentChatUserId = 0;
		messageListener = null;
	}



	
	/**
	 * Called from processIncomingMessage, on whatever thread processes the batch, only for
	 * messages of the conversation set by setMessageListener.
	 */
	public interface MessageChangeListener { void onMessagesChanged(); }

	/**
	 * Orders messages oldest first by Time, with equal times comparing as 0; getLatestMessage
	 * takes the maximum under it.
	 */
	private class MessageTimeComparator implements Comparator {
		public int compareMessageTime(ChatMessage msg1, ChatMessage msg2) {
			long time1 = msg1.Time.getTime();
			long time2 = msg2.Time.getTime();
			return (time1 > time2) ? 1 : ((time1 < time2) ? -1 : 0);
		}

		@Override
		public int compare(Object obj1, Object obj2) {
			return compareMessageTime((ChatMessage) obj1, (ChatMessage) obj2);
		}
	}
	
	/**
	 * Reverses the comparison so newer sessions sort first; for example times 2000 and 1000 give
	 * -1, placing 2000 ahead.
	 */
	private class SessionTimeComparator implements Comparator {
		public int compareSessionTime(SessionItem session1, SessionItem session2)
		{
			long time1 = session1.Time.getTime();
			long time2 = session2.Time.getTime();
			return (time1 > time2) ? -1 : ((time1 < time2) ? 1 : 0);
			
		}
		
		@Override
		public int compare(Object obj1, Object obj2) {
			return compareSessionTime((SessionItem)obj1, (SessionItem)obj2);
		}
	}
}
