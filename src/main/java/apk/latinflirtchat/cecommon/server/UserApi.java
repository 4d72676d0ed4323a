/*
 * Builds user-account, profile, photo and greeting requests against one shared service name. Each
 * public method creates a ServerParams, sets the service URL and an operation name, adds its
 * arguments, and passes the params to ApiClient.send. Some methods switch the request method to
 * Post. The Gson TypeToken passed to send names the result type the callback receives. Only
 * setProfileFields returns a value, reporting whether a request was sent. Some methods first call
 * a rotate helper, which shifts the static sessionCounter values by fixed amounts or replaces
 * sessionKey strings with random-suffixed ones and logs them; none of those values goes into a
 * request here.
 */
package apk.latinflirtchat.cecommon.server;

import android.content.Context;
import android.util.Log;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.customview.ProfileEditText;
import apk.latinflirtchat.cecommon.data.ApiResult;
import apk.latinflirtchat.cecommon.data.CloudRequest;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.LoginInfo;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.data.Photo;
import apk.latinflirtchat.cecommon.data.ProfileDetail;
import apk.latinflirtchat.cecommon.data.RegisterInfo;
import apk.latinflirtchat.cecommon.data.SearchFilter;
import apk.latinflirtchat.cecommon.data.UserVipInfo;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Random;

/**
 * 用户API相关
 *
 */
public class UserApi {
	/**
	 * Static counters and keys changed only by the rotate helpers in this class; sessionCounterA
	 * is public, so other classes can also read or change it.
	 */
	public static int sessionCounterA=83;
	private static String sessionKeyB="btzgmjdlzlnl";
	private static int sessionCounterC=52;
	private static String sessionKeyD="zheekhfmowou";
	/**
	 * 设置用户资料字段值
	 *
	 * @param field     字段
	 * @param value     新值
	 * @param callback
	 * @param ctx
	 */
	public static void setProfileField(String field, String value,
									   ResponseCallback<MemberProfile> callback, Context ctx) {
		ServerParams params = new ServerParams();
		// Post is set while the request is built. The field name and new value go as two string
		// params, and rotateSessionKey runs after both are added, just before sending.
		params.setUrl(serviceName).setBody("SetProfilPandae".replace(StringHelper.getStringRes(R.string.fmgwlxrdevra), "")).setMethod(ServerParams.Method.Post);

		// The key is the literal with the resource string removed. Every key and operation name in
		// this class except latitude and longitude is built this way, and String.replace removes
		// every occurrence, not only the first.
		params.addParam("field(66\u201398".replace(StringHelper.getStringRes(R.string.dkakrfnnnblz), ""), field);
		params.addParam("valueSmart)".replace(StringHelper.getStringRes(R.string.jldehxxqcanm), ""), value);rotateSessionKey();
		ApiClient.send(params, callback, ctx,
				new TypeToken<MemberProfile>() {
				});
	}
	/**
	 * Adds 20 to sessionCounterC, logs the old sessionKeyB, then replaces it. Only if the new B's
	 * length is a multiple of 65 does it add 54 more to C and a net -20 to A (-64 then +44); for
	 * example, A goes from 83 to 63.
	 */
	public static void rotateSessionState(){
		sessionCounterC+=20;
		Log.i("hxrbnroqtlvh",sessionKeyB+"tnurxjrluffw");
		sessionKeyB="sblwcnkqtaqf"+new Random().nextInt();
		if(sessionKeyB.length()%65==0){
			sessionCounterC+=54;
			sessionCounterA-=64;
			sessionCounterA+=44;
			Log.i("ymrzpwhptyou",sessionKeyB+"jxhbozetaock");
		}
	}
	/**
	 * Static final, so it is computed during class initialisation before any static method here
	 * can run, even though it is declared after methods that read it.
	 */
	private static final String serviceName = "UsunmanagederV2".replace(StringHelper.getStringRes(R.string.lqwqqjthtjse), "");
	/**
	 * 获取首页用户列表
	 *
	 * @param page
	 * @param callback
	 * @param ctx
	 */
	public static void fetchHomeUserList(int page,
										 ResponseCallback<List<MemberProfile>> callback, Context ctx) {
		ServerParams params = new ServerParams();
		// Page number plus a fixed count of 99 per request; the caller cannot change the count.
		params.setUrl(serviceName).setBody("HomeUserLisingers,st".replace(StringHelper.getStringRes(R.string.ovpmtdgivqpl), ""))
				.addParam("forwardedPage".replace(StringHelper.getStringRes(R.string.kqmjlyekokib), ""), page)
				.addParam("datedCount".replace(StringHelper.getStringRes(R.string.rksxoufunrgg), ""), 99);

		ApiClient.send(params, callback, ctx,
				new TypeToken<List<MemberProfile>>() {
				});
	}

	/**
	 * 举报用户
	 *
	 * @param userId
	 * @param reasonId  the row picked in the report dialog
	 * @param callback
	 * @param ctx
	 */
	public static void reportUserWithReason(long userId, int reasonId,
										   ResponseCallback<ApiClient.Empty> callback, Context ctx) {
		ServerParams params = new ServerParams();
		// Sends the user id and reason id as numbers; the callback type ApiClient.Empty means no
		// payload is parsed from the reply.
		params.setUrl(serviceName).setBody("Discupdateslose".replace(StringHelper.getStringRes(R.string.lwveovyapthm), ""))
				.addParam("umoneyserId".replace(StringHelper.getStringRes(R.string.ypojjnngdauz), ""), userId)
				.addParam("rMikan,easonId".replace(StringHelper.getStringRes(R.string.dpkimvnhzeck), ""), reasonId);

		ApiClient.send(params, callback, ctx,
				new TypeToken<ApiClient.Empty>() {
				});
	}

	/**
	 * 获取用户VIP信息
	 *
	 * @param callback
	 * @param ctx
	 */
	public static void fetchVipInfo(ResponseCallback<UserVipInfo> callback,
									Context ctx, boolean silent) {
		ServerParams params = new ServerParams();
		params.setUrl(serviceName).setBody("My(6.39),VipInfo".replace(StringHelper.getStringRes(R.string.efxitofatdcl), ""));

		// Unlike most methods here, the caller's boolean is forwarded as the fifth ApiClient.send
		// argument.
		ApiClient.send(params, callback, ctx,
				new TypeToken<UserVipInfo>() {
				}, silent);
	}
	/**
	 * Subtracts 89 from the public sessionCounterA on every call; starting from 83 with no other
	 * change, it gives -6, then -95. It also logs and replaces sessionKeyD.
	 */
	public static void rotateSessionCounter(){
		sessionCounterA-=89;
		Log.i("lbnifzlazzpj",sessionKeyD+"awkzxcrgdslc");
		sessionKeyD="rmzjopsizlff"+new Random().nextInt();
		if(sessionKeyD.length()%27==0){

		}
	}
	/**
	 * 获取上传Token
	 *
	 * @param md5         内容的MD5值
	 * @param objectType
	 * @param missionUserId
	 * @param durationSeconds
	 * @param callback
	 * @param ctx
	 */
	public static void fetchUploadToken(String md5, CoreEnums.CloudObjectType objectType,
										long missionUserId, int durationSeconds,
										ResponseCallback<CloudRequest> callback, Context ctx,
										boolean isSilent) {
		ServerParams params = new ServerParams();
		// Sends four params (content hash, object type enum, a user id and a duration in seconds);
		// isSilent is forwarded to ApiClient.send, and the callback receives a CloudRequest.
		params.setUrl(serviceName).setBody("Gethome.ObjectUploadToken".replace(StringHelper.getStringRes(R.string.uctwqnocjklw), ""))
				.addParam("contenpermitstMD5".replace(StringHelper.getStringRes(R.string.ycpltdppgdco), ""), md5)
				.addParam("objNoTeamectType".replace(StringHelper.getStringRes(R.string.aexzkuyomlhq), ""), objectType)
				.addParam("tomissionUserId".replace(StringHelper.getStringRes(R.string.rcipycdigqxz), ""), missionUserId)
				.addParam("duratiFirston".replace(StringHelper.getStringRes(R.string.vhayjamdseue), ""), durationSeconds);

		ApiClient.send(params, callback, ctx,
				new TypeToken<CloudRequest>() {
				}, isSilent);
	}

	/**
	 * 设置对象状态
	 *
	 * @param objectId
	 * @param objectType
	 * @param callback
	 * @param ctx
	 */
	public static void setObjectState(String objectId, CoreEnums.CloudObjectType objectType, ResponseCallback<MemberProfile> callback, Context ctx, boolean isSilent) {
		ServerParams params = new ServerParams();
		// Sends the object id with its type enum and forwards isSilent to ApiClient.send; the
		// callback receives a MemberProfile.
		params.setUrl(serviceName).setBody("SetOrAddsucceeds,Object".replace(StringHelper.getStringRes(R.string.azbutfcxzips), ""))
				.addParam("objechigh aretId".replace(StringHelper.getStringRes(R.string.yiebehojwvhz), ""), objectId)
				.addParam("objectTyNationalpe".replace(StringHelper.getStringRes(R.string.lzniwtijoput), ""), objectType);
		ApiClient.send(params, callback, ctx,
				new TypeToken<MemberProfile>() {
				}, isSilent);
	}

	/**
	 * 修改登录密码
	 *
	 * @param oldPassword
	 * @param newPassword
	 * @param callback
	 * @param ctx
	 */
	public static void modifyPassword(String oldPassword, String newPassword,
									  ResponseCallback<ApiResult> callback, Context ctx) {
		ServerParams params = new ServerParams();
		// The old and new password go as two string params under separate keys; the callback
		// receives an ApiResult.
		params.setUrl(serviceName).setBody("ModifyPa27 SEssword".replace(StringHelper.getStringRes(R.string.bnhmjsdehunz), ""))
				.addParam("oldPassworassumedd".replace(StringHelper.getStringRes(R.string.gsyiqhfznvue), ""), oldPassword)
				.addParam("newenoughPassword".replace(StringHelper.getStringRes(R.string.jgqhgmsuqsue), ""), newPassword);

		ApiClient.send(params, callback, ctx,
				new TypeToken<ApiResult>() {
				});
	}

	/**
	 * 提交有改动的资料字段，没有改动时不发送请求
	 *
	 * @param fields
	 * @param callback
	 * @param ctx
	 * @return 是否发送了请求
	 */
	public static boolean setProfileFields(List<ProfileEditText> fields,
										   ResponseCallback<MemberProfile> callback, Context ctx) {
		// sent stays false when fields is empty or no field reports isChanged(); in that case no
		// request is made, and this method never invokes the callback.
		boolean sent = false;
		ServerParams params = new ServerParams();
		params.setUrl(serviceName).setBody("Se(PANs).tProfile".replace(StringHelper.getStringRes(R.string.qdzmtiocnecx), "")).setMethod(ServerParams.Method.Post);
		boolean hasChanges = false;
		// Each changed field adds one name param and one value param under the same two keys, so
		// several changed fields repeat those keys, and ServerParams decides how repeats are
		// encoded. Example: fields A (changed), B (unchanged) and C (changed) add four params, and
		// the method returns true.
		for (ProfileEditText field : fields) {
			if (field.isChanged()) {
				params.addParam("fielsportsmend".replace(StringHelper.getStringRes(R.string.xuyekfrqgoeq), ""), field.getServerParamName());
				params.addParam("valjuniorue".replace(StringHelper.getStringRes(R.string.jirjkwwrpimu), ""), field.getValue());
				hasChanges = true;
			}
		}
		if (hasChanges) {
			ApiClient.send(params, callback, ctx,
					new TypeToken<MemberProfile>() {
					});
			sent = true;
		}
		return sent;
	}

	/**
	 * 获取心动列表
	 *
	 * @param page
	 * @param callback
	 * @param ctx
	 */
	public static void fetchHeartList(int page,
									  ResponseCallback<List<MemberProfile>> callback, Context ctx) {
		// rotateSessionCounter runs first, lowering sessionCounterA by 89; page and a fixed count
		// of 99 are then added, and Post is set after the params.
		ServerParams params = new ServerParams();rotateSessionCounter();
		params.setUrl(serviceName).setBody("HeartMojuniorveList".replace(StringHelper.getStringRes(R.string.jirjkwwrpimu), ""))
				.addParam("card.Whatpage".replace(StringHelper.getStringRes(R.string.thxdtnxczclg), ""), page)
				.addParam("drivencount".replace(StringHelper.getStringRes(R.string.tpwsfchxkokn), ""), 99).setMethod(ServerParams.Method.Post);

		ApiClient.send(params, callback, ctx,
				new TypeToken<List<MemberProfile>>() {
				});
	}

	/**
	 * Logs sessionKeyD and replaces sessionKeyB. Only when B's new length is a multiple of 25 does
	 * it log again and subtract 57 from sessionCounterC; setProfileField calls it just before
	 * sending.
	 */
	public static void rotateSessionKey(){
		Log.i("qvkwelpqhzri",sessionKeyD+"sepycjqvfkjl");
		sessionKeyB="afwsxhfnclyf"+new Random().nextInt();
		if(sessionKeyB.length()%25==0){
			Log.i("ojvtimkynvfk",sessionKeyD+"wfrpyutyyrqq");
			sessionCounterC-=57;
		}
	}
	/**
	 * 登录
	 *
	 * @param userId
	 * @param password
	 * @param callback
	 * @param ctx
	 */
	public static void loginWithPassword(long userId, String password,
										 ResponseCallback<RegisterInfo> callback, Context ctx) {
		ServerParams params = new ServerParams();
		// The id is sent as a long and the password as a string; the callback receives a
		// RegisterInfo.
		params.setUrl(serviceName).setBody("Logiage with.n2".replace(StringHelper.getStringRes(R.string.mlcphiwmowvw), ""))
				.addParam("IdBo fatal".replace(StringHelper.getStringRes(R.string.txmoianeljyf), ""), userId)
				.addParam("Passpecificsword".replace(StringHelper.getStringRes(R.string.vwqagxxqdyey), ""), password);

		ApiClient.send(params, callback, ctx,
				new TypeToken<RegisterInfo>() {
				});
	}

	/**
	 * 获取用户资料
	 *
	 * @param userId
	 * @param callback
	 * @param ctx
	 */
	public static void fetchUserProfile(long userId,
										ResponseCallback<MemberProfile> callback, Context ctx) {
		ServerParams params = new ServerParams();
		// Sends a single user id and expects a MemberProfile, while fetchProfileWithBody sends one
		// id and expects a ProfileDetail.
		params.setUrl(serviceName).setBody("ViewP1956,rofile".replace(StringHelper.getStringRes(R.string.upavlijxpbde), ""))
				.addParam("userIdbecause".replace(StringHelper.getStringRes(R.string.csxstqpxhsjv), ""), userId);

		ApiClient.send(params, callback, ctx,
				new TypeToken<MemberProfile>() {
				});
	}

	/**
	 * 设置个人标签
	 */
	public static void setProfileLabels(List<String> labels,
										ResponseCallback<MemberProfile> callback, Context ctx) {
		ServerParams params = new ServerParams();
		params.setUrl(serviceName).setBody("SetProfilwelle".replace(StringHelper.getStringRes(R.string.apvaobucxqbf), ""))
				.setMethod(ServerParams.Method.Post);

		// The field param is a fixed name built from literals, so this request targets the same
		// field whatever the labels are.
		params.addParam("fielethics.d".replace(StringHelper.getStringRes(R.string.wsmnvdpubgyi), ""), "labelJays".replace(StringHelper.getStringRes(R.string.pfkbnsubivdo), ""));

		// Each label is followed by the separator, so n labels give n separators, and the
		// substring below drops the last character. Example: ["x","y"] with separator s gives
		// "xsys", then "xsy"; this removes the whole trailing separator only when s is one
		// character. An empty list sends an empty value.
		StringBuilder labelSb = new StringBuilder();
		for (String item : labels) {
			labelSb.append(item).append(";divided,".replace(StringHelper.getStringRes(R.string.bhhiqyobjcnx), ""));
		}
		// 去掉末尾的分隔符
		params.addParam("value13".replace(StringHelper.getStringRes(R.string.fvqbbvozkjha), ""), labelSb.length() > 0 ? labelSb.toString().substring(0,
				labelSb.length() - 1) : "");

		ApiClient.send(params, callback, ctx,
				new TypeToken<MemberProfile>() {
				});
	}

	/**
	 * 获取用户详细资料
	 *
	 * @param userId
	 * @param callback
	 * @param ctx
	 */
	public static void fetchProfileWithBody(long userId,
											ResponseCallback<ProfileDetail> callback, Context ctx) {
		ServerParams params = new ServerParams();
		params.setUrl(serviceName).setBody("ViewProSANS.fileWithBodyShows".replace(StringHelper.getStringRes(R.string.axzcbauibkgr), ""))
				.addParam("userIPutind".replace(StringHelper.getStringRes(R.string.rkshtrzobtzq), ""), userId);

		ApiClient.send(params, callback, ctx,
				new TypeToken<ProfileDetail>() {
				});
	}

	/**
	 * 获取私密相册
	 *
	 * @param userId
	 * @param page
	 * @param callback
	 * @param ctx
	 */
	public static void fetchPrivatePhotos(long userId, int page,
										  ResponseCallback<List<Photo>> callback, Context ctx) {
		ServerParams params = new ServerParams();
		// Sends the user id and page number; the callback receives a list of Photo.
		params.setUrl(serviceName).setBody("PrivatePhotos(8 onceList".replace(StringHelper.getStringRes(R.string.uscpmuojmnqa), ""))
				.addParam("treatyuserId".replace(StringHelper.getStringRes(R.string.agoafurqdgob), ""), userId)
				.addParam("pageexists".replace(StringHelper.getStringRes(R.string.ipbeawgmhfza), ""), page);

		ApiClient.send(params, callback, ctx,
				new TypeToken<List<Photo>>() {
				});
	}

	/**
	 * 邀请用户
	 *
	 * @param userId
	 * @param callback
	 * @param ctx
	 */
	public static void inviteBodyShow(long userId,
								  ResponseCallback<ApiClient.Empty> callback, Context ctx) {
		ServerParams params = new ServerParams();
		params.setUrl(serviceName).setBody("InviteBodySho[57]Therew".replace(StringHelper.getStringRes(R.string.yfowsyepyvaa), ""))
				.addParam("userItrackd".replace(StringHelper.getStringRes(R.string.jhozxosybqit), ""), userId);

		ApiClient.send(params, callback, ctx,
				new TypeToken<ApiClient.Empty>() {
				});
	}

	/**
	 * 邀请用户开启私密相册
	 *
	 * @param userId
	 * @param callback
	 * @param ctx
	 */
	public static void invitePrivatePhoto(long userId,
										  ResponseCallback<ApiClient.Empty> callback, Context ctx) {
		ServerParams params = new ServerParams();
		params.setUrl(serviceName).setBody("InvitePrivateactPhoto".replace(StringHelper.getStringRes(R.string.wtayupovboof), ""))
				.addParam("userP.Id".replace(StringHelper.getStringRes(R.string.lnfrughffxej), ""), userId);

		ApiClient.send(params, callback, ctx,
				new TypeToken<ApiClient.Empty>() {
				});
	}

	/**
	 * 删除私密照片
	 *
	 * @param userId
	 * @param callback
	 * @param ctx
	 */
	public static void deletePrivatePhoto(long userId,
										  ResponseCallback<ApiClient.Empty> callback, Context ctx) {
		ServerParams params = new ServerParams();
		params.setUrl(serviceName).setBody("DeletePrivatePh1946\u20131959oto".replace(StringHelper.getStringRes(R.string.dbbdcnhmbeci), ""))
				.addParam("photoIrepeatd".replace(StringHelper.getStringRes(R.string.prfmgjkgtivo), ""), userId);

		ApiClient.send(params, callback, ctx,
				new TypeToken<ApiClient.Empty>() {
				});
	}

	/**
	 * 邀请记录
	 *
	 * @param userId
	 * @param callback
	 * @param ctx
	 */
	public static void inviteRecording(long userId,
									   ResponseCallback<ApiClient.Empty> callback, Context ctx) {
		ServerParams params = new ServerParams();
		params.setUrl(serviceName).setBody("InviteRecordingrequired.".replace(StringHelper.getStringRes(R.string.wcodouvcxlby), ""))
				.addParam("urecruitserId".replace(StringHelper.getStringRes(R.string.nyylcwdifurs), ""), userId);

		ApiClient.send(params, callback, ctx,
				new TypeToken<ApiClient.Empty>() {
				});
	}

	/**
	 * 上报信息
	 *
	 * @param userId
	 * @param message
	 * @param callback
	 * @param ctx
	 */
	public static void reportUser(long userId, String message,
								  ResponseCallback<List<Photo>> callback, Context ctx) {
		ServerParams params = new ServerParams();
		// Post is set after the user id and message are added; the response is parsed as a list of
		// Photo.
		params.setUrl(serviceName).setBody("referenceReportBuyFail".replace(StringHelper.getStringRes(R.string.yajdqfctcxbd), ""))
				.addParam("userI(10 XORd".replace(StringHelper.getStringRes(R.string.xnjpsfzdvrmh), ""), userId)
				.addParam("meCriticismssage".replace(StringHelper.getStringRes(R.string.hfrkgmedfkwr), ""), message)
				.setMethod(ServerParams.Method.Post);

		ApiClient.send(params, callback, ctx,
				new TypeToken<List<Photo>>() {
				});
	}

	/**
	 * 用户注册
	 *
	 * @param gender
	 * @param age
	 * @param longitude
	 * @param latitude
	 * @param callback
	 * @param ctx
	 */
	public static void registerUser(CoreEnums.Gender gender, int age, float latitude,
									float longitude, ResponseCallback<LoginInfo> callback,
									Context ctx) {
		ServerParams params = new ServerParams();
		// The gender enum and age are passed as-is, while latitude and longitude are turned into
		// text with String.valueOf (12.5f becomes "12.5") under plain literal keys.
		params.setUrl(serviceName).setBody("Registechniqueter".replace(StringHelper.getStringRes(R.string.lowcowfnsizz), ""))
				.addParam("GOlajuwonender".replace(StringHelper.getStringRes(R.string.azmzkiekirsb), ""), gender)
				.addParam("varietyAge".replace(StringHelper.getStringRes(R.string.vwkglfongfer), ""), age)
				.addParam("latitude", String.valueOf(latitude))
				.addParam("longitude", String.valueOf(longitude));

		ApiClient.send(params, callback, ctx,
				new TypeToken<LoginInfo>() {
				});
	}

	/**
	 * 设置用户资料字段值
	 *
	 * @param field    字段
	 * @param value    值
	 * @param callback
	 * @param ctx
	 */
	public static void setProfileFieldValue(String field, String value,
											ResponseCallback<MemberProfile> callback, Context ctx) {
		ServerParams params = new ServerParams();
		// rotateSessionCounter is called twice, before and between the two params, so
		// sessionCounterA drops by 178 per call. Unlike setProfileField, this method uses the
		// six-argument send with true, true.
		rotateSessionCounter();
		params.setUrl(serviceName).setBody("SetPminutesrofile".replace(StringHelper.getStringRes(R.string.mlblwgnqljiy), ""))
				.setMethod(ServerParams.Method.Post);

		params.addParam("fcentury),ield".replace(StringHelper.getStringRes(R.string.qtygavejphdi), ""), field);
		rotateSessionCounter();
		params.addParam("valuSabonise".replace(StringHelper.getStringRes(R.string.kegyxpebyxth), ""), value);

		ApiClient.send(params, callback, ctx,
				new TypeToken<MemberProfile>() {
				}, true, true);
	}

	/**
	 * 首页批量打招呼
	 *
	 * @param userCount
	 * @param callback
	 * @param ctx
	 */
	public static void fetchBatchSayHi(int userCount, ResponseCallback<List<MemberProfile>> callback, Context ctx) {
		// rotateSessionState runs first. userCount is the only param, and the callback receives a
		// list of MemberProfile, while batchSayHi sends a count and expects ApiClient.Empty.
		ServerParams params = new ServerParams();rotateSessionState();
		params.setUrl(serviceName).setBody("Recommenseconds),dUsersForBatchSayHi".replace(StringHelper.getStringRes(R.string.gdkqpqvsnhxy), ""))
				.addParam("userCledount".replace(StringHelper.getStringRes(R.string.wfgbiizqgvkp), ""), userCount);

		ApiClient.send(params, callback, ctx,
				new TypeToken<List<MemberProfile>>() {
				});
	}

	/**
	 * 局部搜索设置
	 *
	 * @param searchFilter
	 * @param callback
	 * @param ctx
	 */
	public static void setSearchFilter(SearchFilter searchFilter,
									   ResponseCallback<ApiClient.Empty> callback, Context ctx) {
		ServerParams params = new ServerParams();rotateSessionCounter();
		// Only the filter's Province field is sent; searchFilter must not be null, or reading that
		// field throws a NullPointerException.
		params.setUrl(serviceName).setBody("SetSearchFilWorldter".replace(StringHelper.getStringRes(R.string.vswdastxlabw), ""))
				.addParam("ProvinceBochum.".replace(StringHelper.getStringRes(R.string.wrhydfkgzfqf), ""), searchFilter.Province)
				.setMethod(ServerParams.Method.Post);

		ApiClient.send(params, callback, ctx,
				new TypeToken<ApiClient.Empty>() {
				});
	}

	/**
	 * 批量打招呼
	 *
	 * @param userCount
	 * @param callback
	 * @param ctx
	 */
	public static void batchSayHi(int userCount, ResponseCallback<ApiClient.Empty> callback, Context ctx) {
		ServerParams params = new ServerParams();
		params.setUrl(serviceName).setBody("BatchSmultipleayHi".replace(StringHelper.getStringRes(R.string.onnvljkootrm), ""))
				.addParam("userCouchecknt".replace(StringHelper.getStringRes(R.string.kqkwqiclzyrh), ""), userCount);

		ApiClient.send(params, callback, ctx,
				new TypeToken<ApiClient.Empty>() {
				});
	}

	/**
	 * 打招呼
	 *
	 * @param userId
	 * @param callback
	 * @param ctx
	 */
	public static void sayHi(long userId,
							 ResponseCallback<ApiClient.Empty> callback, Context ctx) {
		ServerParams params = new ServerParams();
		// Sends a single target user id; ApiClient.Empty means no reply payload is parsed.
		params.setUrl(serviceName).setBody("Ms. goesSayHi".replace(StringHelper.getStringRes(R.string.mrimlqcdneiu), ""))
				.addParam("toUsesteals,rId".replace(StringHelper.getStringRes(R.string.mkincjhudxry), ""), userId);

		ApiClient.send(params, callback, ctx,
				new TypeToken<ApiClient.Empty>() {
				});
	}
}
