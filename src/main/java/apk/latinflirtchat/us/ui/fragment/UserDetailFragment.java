/*
 * Shows one member's profile screen, starting either from a ParcelableProfile or from a bare id
 * plus icon URL, which one of the two newInstance factories writes into the arguments and onCreate
 * reads back into member, memberId and iconUrl. onViewCreated looks up every view and calls
 * refresh, which binds the parcel at once or shows only the icon, then loadDetail fetches the full
 * profile with body shows and fills in whatever is still unbound. bindProfile fills text, audio,
 * photos, labels and rows, and adds invite rows for content the member lacks unless
 * PreferenceCache says this device already sent that invite. Network callbacks store results in
 * fields and then post view work through runOnUiThread.
 */
package apk.latinflirtchat.us.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.base.BaseFragment;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.customview.AudioPlayerView;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.ProfileDetail;
import apk.latinflirtchat.cecommon.data.StatusItem;
import apk.latinflirtchat.cecommon.data.ParcelableProfile;
import apk.latinflirtchat.cecommon.server.ChatApi;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.UserApi;
import apk.latinflirtchat.cecommon.thirdparty.roundedimageview.RoundedImageView;
import apk.latinflirtchat.cecommon.utils.ProfileConverter;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.intent.ActivityIntents;
import apk.latinflirtchat.us.widget.DetailBodyShowPager;
import apk.latinflirtchat.us.widget.InviteView;
import apk.latinflirtchat.us.widget.PrivatePhotoView;
import apk.latinflirtchat.us.widget.ProfileItemView;
import apk.latinflirtchat.us.widget.UserLabelsView;
import apk.latinflirtchat.us.widget.UserProfileView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.Collections;
import java.util.List;

/**
 * Shows one member's profile, either from a ParcelableProfile passed in or from an id fetched from the
 * server, and adds invite rows for the recording, body shows and private photos the member lacks.
 */
public class UserDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the id as a String or a ParcelableProfile; which one depends on the
     * KEY_FROM_PROFILE flag, and onCreate reads it back the same way.
     */
    private static final String KEY_MEMBER = "simplydata".replace(StringHelper.getStringRes(R.string.lftwjtkjkpyi), "");
    /**
     * Boolean argument that tells onCreate which type KEY_MEMBER holds. Each key is its literal
     * with every occurrence of a string resource's text removed, and both the factories and
     * onCreate use the same constants, so they always agree on the final key.
     */
    private static final String KEY_FROM_PROFILE = "prophecyis_member".replace(StringHelper.getStringRes(R.string.coxitrusafdc), "");

    /**
     * Written only by the id-based factory; on the parcel path iconUrl comes from the profile
     * itself.
     */
    private static final String KEY_ICON_URL = "headIconUledrl".replace(StringHelper.getStringRes(R.string.wfgbiizqgvkp), "");


    /**
     * Status-dot tint for users without diamond VIP. Color.parseColor throws
     * IllegalArgumentException if the string left after the removal is not a valid colour, and
     * that would fail this static initializer.
     */
    private static final int COLOR_UNKNOWN = Color.parseColor("#60E8AVC80"
            .replace(StringHelper.getStringRes(R.string.devhkkkgopko), ""));
    /**
     * Tint used when the online-status request reports the member as online.
     */
    private static final int COLOR_ONLINE = Color.parseColor("#E63E4BNudging"
            .replace(StringHelper.getStringRes(R.string.nptbzhgsyvcl), ""));
    /**
     * Tint used for any status other than online and also when the status request fails.
     */
    private static final int COLOR_OFFLINE = Color.parseColor("#Cmission3C1C1"
            .replace(StringHelper.getStringRes(R.string.rcipycdigqxz), ""));

    private ImageView headIcon;
    private DetailBodyShowPager bodyShowPager; //的写真
    private TextView nicknameView;
    private AudioPlayerView recordingView;
    private UserProfileView profileInfoView; //的基本信息
    private LinearLayout onlineStatusArea;
    private RoundedImageView onlineStatusIcon;
    private TextView onlineStatusLabel;
    private PrivatePhotoView privatePhotoView;
    private View introductionLayout;
    private TextView introductionView;
    private UserLabelsView labelsView;
    private LinearLayout profileItemsLayout;
    private LinearLayout contactItemsLayout;

    private LinearLayout inviteLayout;

    /**
     * Also decides whether loadDetail's callback binds the profile: when true, refresh has already
     * bound it from the parcel.
     */
    private boolean fromMemberObject;  // get member from member(or profile) object or fetch from server

    /**
     * Set from the parcel in onCreate, then replaced in loadDetail's success callback by the
     * member converted from the server response.
     */
    private ParcelableProfile member;

    /**
     * Kept from the server response so the posted UI runnable can read its BodyShows list.
     */
    private ProfileDetail memberDetail;

    /**
     * Key for the server requests, for the PreferenceCache invite checks and for each InviteView;
     * it stays 0 if no arguments were supplied.
     */
    private long memberId;
    /**
     * Shown as the head image on the id path until the full profile arrives.
     */
    private String iconUrl;

    /**
     * Fetches the profile with body shows for memberId. On failure nothing changes, so the views
     * keep what refresh already showed.
     */
    private void loadDetail() {
        UserApi.fetchProfileWithBody(memberId, new ResponseCallback<ProfileDetail>() {
            @Override
            public void onSuccess(ProfileDetail response) {
                // Both fields are assigned on the callback thread before posting, so the runnable
                // below reads the fresh values.
                memberDetail = response;
                member = ProfileConverter.convertToDetail(response.Member);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On the parcel path bindProfile already ran from refresh; running it
                        // again would append a second set of profile, contact and invite rows,
                        // because those methods only add views.
                        if (!fromMemberObject) {
                            bindProfile(member);
                        }
                        // Runs on both paths, replacing any summary photos bindBodyShows set from
                        // the parcel with the server's full list.
                        bodyShowPager.setPhotos(memberDetail.BodyShows, member.Id);
                    }
                });
            }

            @Override
            public void onFailure(Request request, Response response, Exception error) {

            }
        }, null);
    }

    /**
     * Picks a colour from the number of invite rows already present. addInviteItem calls this
     * before adding its row, so the first row added gets the case 0 colour, the second case 1 and
     * the third case 2. For example, with only the recording and private photo invites, the
     * recording row gets case 0 and the private photo row case 1; a fourth or later row would fall
     * back to the default colour.
     */
    private int getInviteBackgroundColor() {
        int defaultColor = getResources().getColor(R.color.vatxylzfnhri);//背景颜色

        int inviteCnt = inviteLayout.getChildCount();

        switch (inviteCnt) {
            case 0:
                defaultColor = getResources().getColor(R.color.hjlzzfxcamtt);
                break;
            case 1:
                defaultColor = getResources().getColor(R.color.iyjggkjpldds);
                break;
            case 2:
                defaultColor = getResources().getColor(R.color.wvoqoomjscdr);
                break;
        }

        return defaultColor;
    }

    /**
     * Stores the id as a String, which onCreate turns back with Long.parseLong, so 42 becomes "42"
     * and then 42 again.
     */
    public static UserDetailFragment newInstance(long memberId, String iconUrl) {
        UserDetailFragment fragment = new UserDetailFragment();

        Bundle args = new Bundle();
        args.putBoolean(KEY_FROM_PROFILE, false);
        args.putString(KEY_MEMBER, String.valueOf(memberId));
        args.putString(KEY_ICON_URL, iconUrl);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No icon URL is stored here; onCreate takes iconUrl and memberId from the parcel.
     */
    public static UserDetailFragment newInstance(ParcelableProfile member) {
        UserDetailFragment fragment = new UserDetailFragment();

        Bundle args = new Bundle();
        args.putBoolean(KEY_FROM_PROFILE, true);
        args.putParcelable(KEY_MEMBER, member);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Skips values that StringHelper.isKnownError flags, so those fields get no row; the row uses
     * the non-contact style (false).
     */
    private void addProfileItem(int keyStringId, String value) {
        String key = getString(keyStringId);

        if (!StringHelper.isKnownError(value)) {
            ProfileItemView itemView = new ProfileItemView(getContext());
            itemView.setItem(key, value, false);
            profileItemsLayout.addView(itemView);
        }
    }

    /**
     * Unlike addProfileItem, this does no filtering, so every contact field gets a row whatever
     * its value, styled as contact (true) with the value text recoloured.
     */
    private void addContactItem(int keyStringId, String value) {
        String key = getString(keyStringId);

        ProfileItemView itemView = new ProfileItemView(getContext());

        itemView.setItem(key, value, true);
        itemView.setItemValueTextColor(getResources().getColor(R.color.vatxylzfnhri));
        contactItemsLayout.addView(itemView);
    }

    /**
     * Parcel path: fills the views, then shows the summary body shows the parcel carries.
     */
    private void bindMember(ParcelableProfile member) {
        bindProfile(member);
        bindBodyShows(member);
    }

    /**
     * Every section is rebuilt from the given member, but the invite, profile and contact rows are
     * appended to their layouts without clearing them first. Each invite needs two things: the
     * content is missing, and PreferenceCache has no record for memberId, so members already
     * invited get no repeat row.
     */
    private void bindProfile(ParcelableProfile member) {
        loadHeadIcon(member);

        nicknameView.setText(member.Name);

        profileInfoView.bind(member.Area, member.Age, member.Height,
               member.HeightFt, member.Weight, member.BodyType);

        // A blank recording hides the player and may add invite type 0; otherwise the player is
        // shown with the audio path.
        if (StringHelper.isBlank(member.Recording)) {
            recordingView.setVisibility(View.GONE);

            PreferenceCache cache = PreferenceCache.getInstance();
            if (!cache.isInvitedRecordingUser(memberId)) {
                addInviteItem(0); // recording invite
            }
        } else {
            recordingView.setVisibility(View.VISIBLE);
            recordingView.setAudioPath(member.Recording);

        }


        // Uses the BodyShowCount number rather than a list, so the invite depends on the count the
        // profile reports.
        if (member.BodyShowCount == 0 &&
                !PreferenceCache.getInstance().isInvitedBodyShowUser(memberId)){
            addInviteItem(1); // body show invite
        }

        // PrivatePhotos must not be null here, because size() is called on it directly; an empty
        // list hides the view and may add invite type 2.
        if (member.PrivatePhotos.size() == 0) {
            privatePhotoView.setVisibility(View.GONE);

            PreferenceCache cache = PreferenceCache.getInstance();
            if (!cache.isPrivatePhotoViewer(memberId)) {
                addInviteItem(2); // private photo invite
            }
        } else {
            privatePhotoView.setVisibility(View.VISIBLE);
            privatePhotoView.bindPhotos(member.Id, member.PrivatePhotos);
        }


        // A null or empty label array hides the labels view; otherwise the labels are shown.
        if (member.Labels != null && member.Labels.length != 0) {
            labelsView.setLabels(member.Labels);
        } else {
            labelsView.setVisibility(View.GONE);
        }

        //个人介绍
        if (StringHelper.isBlank(member.Description)) {
            introductionLayout.setVisibility(View.GONE);
        } else {
            introductionLayout.setVisibility(View.VISIBLE);
            introductionView.setText(member.Description);

        }

        // Without diamond VIP no status request is made; the dot is tinted unknown, the label
        // names the VIP level and the area becomes clickable for onClick. With diamond VIP the
        // click listener is never set.
        if (!UserProfileHelper.hasDiamondVip()) {
            onlineStatusIcon.setColorFilter(COLOR_UNKNOWN);
            onlineStatusLabel.setText(getString(R.string.toeodjlctybd,
                    getString(R.string.vip_level_2)));
            onlineStatusArea.setOnClickListener(this);
        } else {
            // The request holds only this member's id, so the reply is read at index 0; an empty
            // reply list would make get(0) throw.
            ChatApi.fetchMemberOnlineStatus(Collections.singletonList(memberId),
                    new ResponseCallback<List<StatusItem>>() {
                        @Override
                        public void onSuccess(final List<StatusItem> response) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Only an exact match with the Online enum value counts as
                                    // online; every other status code takes the offline branch.
                                    if (response.get(0).Status == CoreEnums.OnlineStatus.Online.val()) {
                                        onlineStatusIcon.setColorFilter(COLOR_ONLINE);

                                        // The label is a string resource with three substrings
                                        // swapped, each search and replacement text being a
                                        // literal with a resource's text removed.
                                        onlineStatusLabel.setText(getString(R.string.dqxtbkycltfn)
                                                        .replace("wsuiwehHysteriakotxy"
                                                                        .replace(StringHelper.getStringRes(R.string.mxpscgrdyyeo), ""),
                                                                "today".replace(StringHelper.getStringRes(R.string.vbgpxwrumklp), ""))
                                                        .replace("zxkcawtooloanjmf"
                                                                        .replace(StringHelper.getStringRes(R.string.gniofncvugau), ""),
                                                                "balls".replace(StringHelper.getStringRes(R.string.mzidwerochpe), ""))
                                                        .replace("dbbnqotkuzfdam Pushs"
                                                                        .replace(StringHelper.getStringRes(R.string.jewmkekuqmbb), ""),
                                                                "hard".replace(StringHelper.getStringRes(R.string.eblzrtxsujgz), "")));
                                    } else {
                                        // Same tint and resource as the failure branch, with its
                                        // own replacement pairs.
                                        onlineStatusIcon.setColorFilter(COLOR_OFFLINE);

                                        onlineStatusLabel.setText(getString(R.string.ufglwjvazfxm)
                                                        .replace("tpvhorangingnzpccpn"
                                                                        .replace(StringHelper.getStringRes(R.string.tikcjdcszmnr), ""),
                                                                "simply".replace(StringHelper.getStringRes(R.string.lftwjtkjkpyi), ""))
                                                        .replace("blpszucdjyrAnye"
                                                                        .replace(StringHelper.getStringRes(R.string.pvbotozfxrir), ""),
                                                                "best".replace(StringHelper.getStringRes(R.string.qgkminorjlch), ""))
                                                        .replace("WT41fmlzwyztmndg"
                                                                        .replace(StringHelper.getStringRes(R.string.vibhjjowocbc), ""),
                                                                "1975".replace(StringHelper.getStringRes(R.string.siffuysuiofx), "")));
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(Request request, Response response, Exception error) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A failed request shows the member as offline rather than
                                    // leaving the status unset.
                                    onlineStatusIcon.setColorFilter(COLOR_OFFLINE);
                                    onlineStatusLabel.setText(getString(R.string.ufglwjvazfxm)
                                                    .replace("tpvhairborne,onzpccpn"
                                                                    .replace(StringHelper.getStringRes(R.string.bgfmifobqjty), ""),
                                                            "War.[25]".replace(StringHelper.getStringRes(R.string.hpnfuldomrcj), ""))
                                                    .replace("blpszday.[64]ucdjyre"
                                                                    .replace(StringHelper.getStringRes(R.string.wkqjvbazaunx), ""),
                                                            "drain".replace(StringHelper.getStringRes(R.string.izdnekdpfqes), ""))
                                                    .replace("fmlzwEryayztmndg"
                                                                    .replace(StringHelper.getStringRes(R.string.ifozqurzfdod), ""),
                                                            "rebounds".replace(StringHelper.getStringRes(R.string.pcyhrbwgeqku), "")));
                                }
                            });
                        }
                    }, null);
        }

        // Rows appear in this call order: work, education, income, constellation.
        addProfileItem(R.string.storgppqjxgd, member.Work);
        addProfileItem(R.string.mfttgsmbbksx, member.Education);
        addProfileItem(R.string.seudyqtbqujl, member.Income);
        addProfileItem(R.string.rpkruzoqdpos, member.Constellation);

        // Contact rows follow the same call order and are never hidden.
        addContactItem(R.string.fbencgompxdx, member.ContactA);
        addContactItem(R.string.hmididhtjrcm, member.ContactB);
        addContactItem(R.string.ebgzswsaoidv, member.ContactC);
        addContactItem(R.string.wfufdliqbpwc, member.ContactOther);
    }

    /**
     * Loads BigIconUrl into the head view, with display options built from IconUrl, Gender and two
     * drawable resources.
     */
    private void loadHeadIcon(ParcelableProfile member) {
        ImageLoader.getInstance().displayImage(member.BigIconUrl, headIcon,
                DisplayOptions.optionsForPhotoOrGender(member.IconUrl, member.Gender,
                        R.drawable.hvwcrsvvigwy, R.drawable.vqoektdzjthz));
    }

    /**
     * The colour is chosen before addView, so the child count used does not yet include this row.
     */
    private void addInviteItem(int inviteType) {
        InviteView inviteView = new InviteView(getContext());

        inviteView.setInvite(memberId, inviteType);
        inviteView.setBackgroundColor(getInviteBackgroundColor());

        inviteLayout.addView(inviteView);
    }

    /**
     * Sets the pager only when the summary list is non-null and non-empty; otherwise the pager
     * waits for loadDetail.
     */
    private void bindBodyShows(ParcelableProfile member) {
        if (!(member.BodyShowSummary==null || member.BodyShowSummary.size()<=0)) {
            bodyShowPager.setPhotos(member.BodyShowSummary, member.Id);
        }
    }

    /**
     * Parcel path binds everything at once; id path shows only iconUrl with the default photo
     * options. Both then ask the server for the full detail.
     */
    public void refresh() {
        if (fromMemberObject) {
            bindMember(member);
        } else {
            ImageLoader.getInstance().displayImage(iconUrl, headIcon, DisplayOptions.defaultPhotoOptions);
        }

        loadDetail();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.yvnptntdetsh, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every field must be looked up before refresh, because the bind methods write to these
        // views directly.
        headIcon = (ImageView) view.findViewById(R.id.user_detail_member_head);
        bodyShowPager = (DetailBodyShowPager) view.findViewById(R.id.user_detail_body_show_pager);
        nicknameView = (TextView) view.findViewById(R.id.user_detail_nickname);
        recordingView = (AudioPlayerView) view.findViewById(R.id.user_detail_recording);
        profileInfoView = (UserProfileView) view.findViewById(R.id.user_detail_profile_labels);
        onlineStatusArea = (LinearLayout) view.findViewById(R.id.user_detail_online_status_area);
        onlineStatusIcon = (RoundedImageView) view.findViewById(R.id.user_detail_online_status_icon);
        onlineStatusLabel = (TextView) view.findViewById(R.id.user_detail_online_status_label);
        privatePhotoView = (PrivatePhotoView) view.findViewById(R.id.user_detail_private_photo_view);
        introductionLayout = view.findViewById(R.id.user_detail_user_introduction_layout);
        introductionView = (TextView) view.findViewById(R.id.user_detail_user_introduction_view);
        labelsView = (UserLabelsView) view.findViewById(R.id.user_detail_labels_view);
        profileItemsLayout = (LinearLayout) view.findViewById(R.id.user_detail_profile_items);
        contactItemsLayout = (LinearLayout) view.findViewById(R.id.user_detail_contact_items);

        inviteLayout = (LinearLayout)view.findViewById(R.id.user_detail_invite_layout);
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the fields keep their defaults: fromMemberObject false and memberId 0.
        if (getArguments() != null) {
            fromMemberObject = getArguments().getBoolean(KEY_FROM_PROFILE);
            if (fromMemberObject) {
                ParcelableProfile member = getArguments().getParcelable(KEY_MEMBER);
                // A missing parcel clears the flag, so refresh takes the id path with memberId
                // still unset.
                if (member == null) {
                    fromMemberObject = false;
                } else {
                    this.member = member;
                    this.iconUrl = member.IconUrl;
                    this.memberId = member.Id;
                }
            } else {
                // Long.parseLong throws NumberFormatException if the stored string is null or not
                // a number.
                this.memberId = Long.parseLong(getArguments().getString(KEY_MEMBER));
                this.iconUrl = getArguments().getString(KEY_ICON_URL);

            }
        }
    }

    @Override
    public void onClick(View view) {
        // The status area gets this listener only in bindProfile's non-diamond branch, where a tap
        // opens the diamond intercept screen.
        switch (view.getId()) {
            case R.id.user_detail_online_status_area:
                startActivity(ActivityIntents.getDiamondInterceptIntent(getContext(), R.string.wsaamnucaqay));
                break;
        }
    }
}
