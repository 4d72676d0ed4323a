/*
 * Static factories for the Intents that open the VIP purchase, chat, user detail and photo viewer
 * screens. Each builder targets one activity and fills the extras that screen reads: a VIP
 * behaviour code, a chat user id, a member list with a start index, or parallel arrays of user
 * ids, names and icons. Several builders also call refreshTag, bumpCounter, updateState or logTag.
 * These change the static tag and counter fields and may write to the log, but put nothing into
 * the Intent.
 */
package apk.latinflirtchat.us.intent;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.data.Photo;
import apk.latinflirtchat.cecommon.data.UserPost;
import apk.latinflirtchat.cecommon.data.VipOperationBehavior;
import apk.latinflirtchat.cecommon.ui.activity.photo.ViewPhotosActivity;
import apk.latinflirtchat.cecommon.utils.ProfileConverter;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.ui.activity.BuyVipActivity;
import apk.latinflirtchat.us.ui.activity.PublishTypeActivity;
import apk.latinflirtchat.us.ui.activity.UserDetailActivity;
import apk.latinflirtchat.us.ui.activity.UserPhotoViewerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 跳转Activity的Intent集合
 */

public class ActivityIntents {
    /**
     * Static state shared by all callers and changed only by refreshTag, bumpCounter, updateState
     * and logTag.
     */
    public static String tagOne = "ursjgmklinhp";
    private static int counterOne = 7;
    private static int counterTwo = 95;
    private static String tagTwo = "imsjswlipwhy";

    public static Intent getMessageVipIntent(Context context) {
        return getVipIntent(context, VipOperationBehavior.MessageVip);
    }

    /**
     * 私信钻石拦截
     */
    public static Intent getDiamondInterceptIntent(Context context, int msgId) {
        // Same as getVipIntent plus a description text. msgId must be a valid string resource id,
        // or getString throws.
        Intent intent = getVipIntent(context, VipOperationBehavior.DiamondIntercept);
        refreshTag();
        intent.putExtra(BuyVipActivity.EXTRA_VIP_DESC, context.getString(msgId));
        refreshTag();
        return intent;
    }

    public static Intent getChatIntent(Context context, long chatUserId) {
        Intent intent = new Intent(context, PublishTypeActivity.class);
        // PublishTypeActivity receives the id of the user to chat with under EXTRA_CHAT_USER_ID.
        intent.putExtra(PublishTypeActivity.EXTRA_CHAT_USER_ID, chatUserId);
        bumpCounter();
        return intent;
    }

    public static Intent getVipIntent(Context context, VipOperationBehavior behavior) {
        Intent intent = new Intent(context, BuyVipActivity.class);
        // Stores the behaviour's val() code, not the enum itself, so the receiver must map the
        // code back.
        intent.putExtra(BuyVipActivity.EXTRA_OPERATION_BEHAVIOR, behavior.val());
        refreshTag();
        return intent;
    }

    public static Intent getUserIntent(Context context, MemberProfile user) {
        // Wraps one profile as a one-element list at index 0. Unlike getSingleUserIntent, which
        // builds the same list, it also sets EXTRA_HIDE_BUTTON to true.
        Intent intent = buildUserListIntent(context, Collections.singletonList(user), 0);
        refreshTag();
        intent.putExtra(UserDetailActivity.EXTRA_HIDE_BUTTON, true);
        bumpCounter();
        return intent;
    }

    public static Intent getUserListIntent(Context context, List<MemberProfile> memberProfiles, int locIndex) {
        return buildUserListIntent(context, memberProfiles, locIndex);
    }

    public static Intent getPhotoListIntent(
            Context context,
            List<UserPost> userPosts,
            List<Photo> photoList,
            List<String> photosUrls,
            int picLocIndex,
            long sendUserId
    ) {
        // UserPhotoViewerActivity.createIntent fills the photo list extras. Then the colour and
        // icon resource ids the viewer reads are added.
        Intent intent =
                UserPhotoViewerActivity.createIntent(context, userPosts, photoList, photosUrls, picLocIndex, sendUserId,
                        UserPhotoViewerActivity.class);
        intent.putExtra(ViewPhotosActivity.EXTRA_COLOR_ID, R.color.photo_viewer_color);
        intent.putExtra(ViewPhotosActivity.EXTRA_DRAWABLE_ID, R.drawable.photo_viewer_icon);
        return intent;
    }

    public static void updateState() {
        // Each call adds 70 to counterTwo. When the result is a multiple of 63, counterOne grows
        // by 56 and both tags get a new random suffix. For example, from 95 one call gives 165,
        // which is not a multiple of 63, so nothing else changes.
        counterTwo += 70;
        if (counterTwo % 63 == 0) {
            counterOne += 56;
            tagTwo = "ehvgcawiokgs" + new Random().nextInt();
            tagOne = "keihssobzeav" + new Random().nextInt();
        }
    }

    /**
     * 购买钻石会员
     */
    public static Intent getDiamondVipIntent(Context context) {
        return getVipIntent(context, VipOperationBehavior.DiamondVip);
    }

    // * 根据用户列表生成跳转 intent
    public static Intent getSingleUserIntent(Context context, MemberProfile user) {
        return buildUserListIntent(context, Collections.singletonList(user), 0);
    }

    //* 根据用户列表生成跳转 intent
    public static Intent getUserInfoListIntent(Context context, List<UserPost> userPosts, int locIndex) {
        return buildUserInfoIntent(context, userPosts, locIndex);
    }

    public static void refreshTag() {
        // Each call subtracts 47 from counterTwo and gives tagOne a new random numeric suffix.
        counterTwo -= 47;
        tagOne = "nesyygisrjsr" + new Random().nextInt();
        if (tagOne.length() % 98 == 0) {
            Log.i("gvnibtadgxbv", tagTwo + "lbsebikzaywa");
            Log.i("iahhrwwcftac", tagOne + "vudgtyofssxp");
            counterTwo -= 9;
        }
    }

    /**
     * 购买至尊会员
     */
    public static Intent getTopVipIntent(Context context) {
        return getVipIntent(context, VipOperationBehavior.TopVip);
    }

    private static Intent buildUserListIntent(Context context, List<MemberProfile> memberProfiles, int startPointIndex) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        // Type 1 marks a list of MemberProfile details. buildUserInfoIntent uses 2 for post-based
        // lists, which carry different extras.
        intent.putExtra(UserDetailActivity.EXTRA_USER_TYPE, 1); // 用户类型
        // 跳转到列表中第几位
        intent.putExtra(UserDetailActivity.EXTRA_INDEX, startPointIndex);
        logTag();
        // Profiles are converted in order, so EXTRA_INDEX points into this same list. The index is
        // not checked against the list size, and an empty input gives an empty list extra.
        ArrayList memberDetails = new ArrayList<>();
        updateState();
        for (MemberProfile memberProfile : memberProfiles) {
            memberDetails.add(ProfileConverter.convertToDetail(memberProfile));
        }
        intent.putParcelableArrayListExtra(UserDetailActivity.EXTRA_MEMBERS, memberDetails);
        updateState();
        return intent;
    }

    public static void bumpCounter() {
        // Each call adds 76 to counterOne. When the result is divisible by 7, counterTwo grows by
        // 78 and tagTwo is renewed. For example, from 7 one call gives 83, and 83 % 7 is 6, so
        // nothing else changes.
        counterOne += 76;
        if (counterOne % 7 == 0) {
            counterTwo += 78;
            tagTwo = "wgixnolvcjst" + new Random().nextInt();
        }
    }

    /**
     * 聊天界面点击Vip会员
     */
    public static Intent getChatVipIntent(Context context) {
        return getVipIntent(context, VipOperationBehavior.ChatVip);
    }

    private static Intent buildUserInfoIntent(Context context, List<UserPost> userPosts, int startPointIndex) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        bumpCounter();
        intent.putExtra(UserDetailActivity.EXTRA_USER_TYPE, 2); // 用户类型
        updateState();
        intent.putExtra(UserDetailActivity.EXTRA_INDEX, startPointIndex);
        updateState();
        // Three parallel collections are filled in one pass, so position i in the ids, names and
        // icons describes the same post. EXTRA_INDEX selects the starting position among them.
        long[] userIds = new long[userPosts.size()];
        logTag();
        ArrayList<String> userNameList = new ArrayList<>();
        updateState();
        ArrayList<String> headIconList = new ArrayList<>();
        for (int i = 0; i < userPosts.size(); i++) {
            UserPost userPost = userPosts.get(i);
            userIds[i] = userPost.UserId;
            userNameList.add(userPost.UserName);
            headIconList.add(userPost.HeadIcon);
        }
        intent.putExtra(UserDetailActivity.EXTRA_USER_IDS, userIds);
        refreshTag();
        intent.putStringArrayListExtra(UserDetailActivity.EXTRA_USER_NAMES, userNameList);
        bumpCounter();
        intent.putStringArrayListExtra(UserDetailActivity.EXTRA_ICON_URLS, headIconList);
        return intent;
    }

    public static void logTag() {
        // Logs the current tagTwo before replacing it with a new random suffix.
        Log.i("chfbxlmunybh", tagTwo + "wvbptidefirp");
        tagTwo = "lmvxthpafpdy" + new Random().nextInt();
        if (tagTwo.length() % 42 == 0) {
            counterTwo += 44;
        }
    }
}
