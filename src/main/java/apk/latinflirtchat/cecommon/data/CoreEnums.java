/*
 * Defines integer-coded enums that implement IntCoded. Most of them also build a static map so
 * valueOf(int) turns a stored code back into a constant. That lookup returns null for any code
 * without a constant. valueOf(int) overloads the compiler-generated valueOf(String), so the
 * argument type decides which one runs.
 */
package apk.latinflirtchat.cecommon.data;

import java.util.HashMap;

public final class CoreEnums {

	/**
	 * Codes 0 to 4 and -1 to -8 are separate constants. Their order in the declaration does not
	 * follow code order.
	 */
	public static enum MessageBehaviorType implements IntCoded {
		
		Chat(0),
		Visitor(1),
		Gift(2),
		Recommend(3),
		HeartMove(4),
		SayHi(-1),
		Like(-2),
		Block(-3),
		InviteRecording(-4),
		SendHeartMove(-5),
		MutualLove(-6),
		SayHiChat(-7),
		OnlineUser(-8);

		private int code;

		private MessageBehaviorType(int value) {
			code = value;
		}

		/**
		 * The map has to be filled in a static block, not in the constructor. An enum's static
		 * fields are initialized after its constants are built, so the map does not yet exist
		 * while the constructors run.
		 */
		private static HashMap<Integer, MessageBehaviorType> map = new HashMap<Integer, MessageBehaviorType>();

		static {
			for (MessageBehaviorType t : MessageBehaviorType.values()) {
				map.put(t.val(), t);
			}
		}

		/**
		 * Returns null for a code with no constant, for example valueOf(5).
		 */
		public static MessageBehaviorType valueOf(int behaviorType) {
			return map.get(behaviorType);
		}

		@Override
		public int val() {
			return code;
		}
	}

	/**
	 * The codes fall in three groups (0 to 3, 11 to 13, and 21), so values such as 4 or 14 have no
	 * constant.
	 */
	public static enum MessageContentType implements IntCoded {
		
		Txt(0),
		Recording(1),
		Photo(2),
		Private(3),
		SingleQuestionJson(11),
		MultiQuestionJson(12),
		MultiQuestionAnswerJson(13),
		ReadNotify(21);

		private int code;

		private MessageContentType(int value) {
			code = value;
		}

		private static HashMap<Integer, MessageContentType> map = new HashMap<Integer, MessageContentType>();

		static {
			for (MessageContentType t : MessageContentType.values()) {
				map.put(t.val(), t);
			}
		}

		/**
		 * Example: valueOf(12) gives MultiQuestionJson, and valueOf(4) gives null.
		 */
		public static MessageContentType valueOf(int messageContentType) {
			return map.get(messageContentType);
		}

		@Override
		public int val() {
			return code;
		}
	}

	/**
	 * Only 0 and 1 resolve. valueOf(2) returns null.
	 */
	public static enum Gender implements IntCoded {
		
		Female(0),
		Male(1);

		private int code;

		private Gender(int value) {
			code = value;
		}

		private static HashMap<Integer, Gender> map = new HashMap<Integer, Gender>();

		static {
			for (Gender t : Gender.values()) {
				map.put(t.val(), t);
			}
		}

		public static Gender valueOf(int genderCode) {
			return map.get(genderCode);
		}

		@Override
		public int val() {
			return code;
		}
	}

	/**
	 * Codes 0 to 5. None is 0.
	 */
	public static enum TopMessageBarType implements IntCoded {
		
		None(0),
		PayFail(1),
		Chat(2),
		HeartMove(3),
		Visitor(4),
		Recommend(5);

		private int code;

		private TopMessageBarType(int value) {
			code = value;
		}

		private static HashMap<Integer, TopMessageBarType> map = new HashMap<Integer, TopMessageBarType>();

		static {
			for (TopMessageBarType t : TopMessageBarType.values()) {
				map.put(t.val(), t);
			}
		}

		public static TopMessageBarType valueOf(int topMessageBarType) {
			return map.get(topMessageBarType);
		}

		@Override
		public int val() {
			return code;
		}
	}


	/**
	 * NotExist is -1, below NotRead's 0. SessionItem starts at NotExist, while ChatMessage starts
	 * at NotRead.
	 */
	public static enum DBReaded implements IntCoded {

		NotExist(-1),
		NotRead(0),
		Readed(1);

		private int code;

		private DBReaded(int value) {
			code = value;
		}

		private static HashMap<Integer, DBReaded> map = new HashMap<Integer, DBReaded>();

		static {
			for (DBReaded t : DBReaded.values()) {
				map.put(t.val(), t);
			}
		}

		public static DBReaded valueOf(int dbReaded) {
			return map.get(dbReaded);
		}

		@Override
		public int val() {
			return code;
		}
	}

	/**
	 * Codes run 0 to 6 in declaration order, so each code equals the constant's ordinal.
	 */
	public static enum CloudObjectType implements IntCoded {
		
		HeadPhoto(0),
		BodyShowPhoto(1),
		PrivatePhoto(2),
		Recording(3),
		BodyShowRecording(4),
		ChatPhoto(5),
		ChatRecording(6);
		
		private int code;

		private CloudObjectType(int value) {
			code = value;
		}

		private static HashMap<Integer, CloudObjectType> map = new HashMap<Integer, CloudObjectType>();

		static {
			for (CloudObjectType t : CloudObjectType.values()) {
				map.put(t.val(), t);
			}
		}

		public static CloudObjectType valueOf(int cloudObjectType) {
			return map.get(cloudObjectType);
		}

		@Override
		public int val() {
			return code;
		}
	}

	/**
	 * Codes run 1 to 7, which is one more than each constant's ordinal. Unlike the other maps
	 * here, this map is public.
	 */
	public static enum AppVersion implements IntCoded {
		Version_A(1),
		Version_B(2),
		Version_C(3),
		Version_D(4),
		Version_E(5),
		Version_F(6),
		Version_G(7);

		private int code;

		public static HashMap<Integer, AppVersion> map = new HashMap<Integer, AppVersion>();

		private AppVersion(int value) {
			code = value;
		}

		public static AppVersion valueOf(int appVersion) {
			return map.get(appVersion);
		}

		@Override
		public int val() {
			return code;
		}
	}

	/**
	 * Codes 0 to 3. None is the only non-VIP level.
	 */
	public static enum VipLevel implements IntCoded {
		None(0),
		MessageVip(1),
		DiamondVip(2),
		TopVip(3);
		/**
		 * Evaluates to 3. The initializer runs after the constants exist, so TopVip is already
		 * built.
		 */
		public final static int c_MaxValue = TopVip.val();
		private int code;

		private VipLevel(int value) {
			code = value;
		}

		private static HashMap<Integer, VipLevel> map = new HashMap<Integer, VipLevel>();

		static {
			for (VipLevel t : VipLevel.values()) {
				map.put(t.val(), t);
			}
		}

		/**
		 * Treats any positive code as VIP, including codes with no constant such as 7. For the
		 * four real codes it agrees with the instance isVip.
		 */
		public static boolean isVip(int vipLevel) {
			return vipLevel > 0;
		}


		public static VipLevel valueOf(int vipLevel) {
			return map.get(vipLevel);
		}

		public boolean isVip() {
			return this != None;
		}

		@Override
		public int val() {
			return code;
		}
	}


	/**
	 * The codes 1 and 16 are separate bit flags, so they can be combined with OR.
	 */
	public static enum HeartMoveStatus implements IntCoded {
		NotHeartMove(0),
		HeartMove(1),
		BeenHeartMoved(16);

		private int code;

		private HeartMoveStatus(int value) {
			code = value;
		}

		private static HashMap<Integer, HeartMoveStatus> map = new HashMap<Integer, HeartMoveStatus>();

		static {
			for (HeartMoveStatus t : HeartMoveStatus.values()) {
				map.put(t.val(), t);
			}
		}

		/**
		 * Mutual means exactly both bits are set: 1 | 16 = 17. No constant has code 17, so
		 * valueOf(17) returns null even though this returns true.
		 */
		public static boolean isMutualHeartMove(int status) {
			return status == (HeartMove.val() | CoreEnums.HeartMoveStatus.BeenHeartMoved.val());
		}

		public static HeartMoveStatus valueOf(int heartMoveStatus) {
			return map.get(heartMoveStatus);
		}

		@Override
		public int val() {
			return code;
		}
	}

	/**
	 * Codes 0 to 2 and 11. A code such as 3 resolves to null.
	 */
	public static enum SessionStatus implements IntCoded {
		Normal(0),
		OtherReaded(1),
		NewReply(2),


		QuestionNotAnswered(11);

		private int code;

		private SessionStatus(int value) {
			code = value;
		}

		private static HashMap<Integer, SessionStatus> map = new HashMap<Integer, SessionStatus>();

		static {
			for (SessionStatus t : SessionStatus.values()) {
				map.put(t.val(), t);
			}
		}

		public static SessionStatus valueOf(int sessionStatus) {
			return map.get(sessionStatus);
		}

		@Override
		public int val() {
			return code;
		}
	}

	/**
	 * Has no map and no valueOf(int). Only val() maps a constant to its code.
	 */
	public static enum OnlineStatus implements IntCoded {
		NotVisible(-1),
		Online(0),
		NotOnline(1);

		private int code;

		private OnlineStatus(int value) {
			code = value;
		}



		@Override
		public int val() {
			return code;
		}
	}


}
