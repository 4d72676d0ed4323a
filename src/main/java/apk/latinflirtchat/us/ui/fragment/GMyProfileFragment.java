/*
 * Shows the profile returned by UserProfileHelper.getUserInfo: head icon, name, id line and VIP
 * badge, plus two photo lines and three VIP items. Each screen it opens is started for a result
 * with a request code, and onActivityResult uses that code to refresh only the matching part. Code
 * 1 reloads the body-show photos, 2 the private photos, 3 the profile and head icon, and 4 the VIP
 * info after RESULT_OK. Request code 0, used by goEditProfile, has no case, so returning from that
 * screen refreshes nothing here. VIP info is fetched through UserApi and applied to the three
 * items on the UI thread.
 */
package apk.latinflirtchat.us.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.data.UserVipInfo;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.UserApi;
import apk.latinflirtchat.cecommon.ui.activity.photo.PrivatePhotoUploadActivity;
import apk.latinflirtchat.cecommon.ui.activity.profile.ProfileHeadPhotoActivity;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.base.BaseFragment;
import apk.latinflirtchat.us.intent.ActivityIntents;
import apk.latinflirtchat.us.intent.VipResources;
import apk.latinflirtchat.us.ui.activity.PhotoPublishActivity;
import apk.latinflirtchat.us.ui.activity.EditProfileActivity;
import apk.latinflirtchat.us.ui.activity.MyPhotoActivity;
import apk.latinflirtchat.us.widget.ProfileMyPhotoLine;
import apk.latinflirtchat.us.widget.ProfileVipItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class GMyProfileFragment extends BaseFragment {

    @BindView(R.id.my_profile_head_icon)
    ImageView ivHead;

    @BindView(R.id.my_profile_name)
    TextView tvMyName;

    @BindView(R.id.my_profile_id)
    TextView tvMyId;

    @BindView(R.id.my_profile_vip)
    ImageView ivVip;

    @BindView(R.id.my_profile_body_show_line)
    ProfileMyPhotoLine bodyShowLine;

    @BindView(R.id.my_profile_private_photo_line)
    ProfileMyPhotoLine privatePhotoLine;

    @BindView(R.id.my_profile_vip_message)
    ProfileVipItem vipMessageItem;

    @BindView(R.id.my_profile_vip_diamond)
    ProfileVipItem vipDiamondItem;

    @BindView(R.id.my_profile_vip_top)
    ProfileVipItem vipTopItem;

    /**
     * Read in initViews and again on request code 3; loadHeadIcon and viewBigHead read its icon
     * URLs.
     */
    private MemberProfile profile;

    @Override
    public int getLayoutId() {
        return R.layout.nlhtxblwflkg;
    }

    @Override
    public void initViews() {
        // Must come first: loadHeadIcon and the lines setting the VIP badge, name and id all read
        // this profile.
        profile = UserProfileHelper.getUserInfo();
        loadHeadIcon();
        ivVip.setImageResource(VipResources.getSquareIconId(getContext(), profile.VipLevel));
        tvMyName.setText(profile.Name);
        // The numeric id is turned into a string and passed as the one format argument of the id
        // resource string.
        tvMyId.setText(getString(R.string.tcihjpmpustq, String.valueOf(profile.Id)));
        // The first load passes a null context. A later load, after a VIP page returns RESULT_OK,
        // passes getContext().
        loadVipInfo(null);
        updateBodyShowPhotos();
        updatePrivatePhotos();
        initListeners();
    }

    private void initListeners() {
        bodyShowLine.setResultFragment(this);
        privatePhotoLine.setResultFragment(this);
        bodyShowLine.setUploadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PhotoPublishActivity.class);
                // Request code 1 makes onActivityResult reload the body-show photos on return,
                // whatever the result code.
                startActivityForResult(intent, 1);
            }
        });

        privatePhotoLine.setUploadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PrivatePhotoUploadActivity.class);
                // Request code 2 reloads the private photos on return, whatever the result code.
                startActivityForResult(intent, 2);
            }
        });

        // One listener serves all three VIP items and tells them apart by each view's tag.
        vipMessageItem.setOnClickListener(vipClickListener);
        vipDiamondItem.setOnClickListener(vipClickListener);
        vipTopItem.setOnClickListener(vipClickListener);
    }

    private View.OnClickListener vipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An item whose tag is null does nothing when clicked.
            CoreEnums.VipLevel vipLevel = (CoreEnums.VipLevel) v.getTag();
            if (vipLevel != null) {
                switch (vipLevel) {
                    case MessageVip:
                        // All three VIP screens share request code 4, so a RESULT_OK from any of
                        // them reloads the VIP info for all three items.
                        startActivityForResult(ActivityIntents.getMessageVipIntent(getContext()), 4);
                        break;

                    case DiamondVip:
                        startActivityForResult(ActivityIntents.getDiamondVipIntent(getContext()), 4);
                        break;

                    case TopVip:
                        startActivityForResult(ActivityIntents.getTopVipIntent(getContext()), 4);
                        break;
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                updateBodyShowPhotos();
                break;

            case 2:
                updatePrivatePhotos();
                break;

            case 3:
                // The profile is read again first so that loadHeadIcon uses the current icon URL.
                profile = UserProfileHelper.getUserInfo();
                loadHeadIcon();
                // Sends event 4100 after every return from the head photo screen, whatever the
                // result code.
                sendEvent(4100);
                break;

            case 4:
                // Unlike codes 1 to 3, code 4 acts only on RESULT_OK, and then passes a real
                // context to the fetch.
                if (resultCode == Activity.RESULT_OK) {
                    loadVipInfo(getContext());
                }
                break;
        }
    }

    @OnClick(R.id.my_profile_go_edit)
    void goEditProfile() {
        Intent intent = new Intent(getActivity(), EditProfileActivity.class);
        // Request code 0 matches no case in onActivityResult, so nothing here is refreshed on
        // return.
        startActivityForResult(intent, 0);
    }

    @OnClick(R.id.my_profile_body_show_line)
    void goMyBodyShowActivity() {
        Intent intent = MyPhotoActivity.createMyPhotosIntent(getContext());
        // Shares request code 1 with the body-show upload button, so returning from either screen
        // reloads the body-show photos.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.nav_menu)
    void onNavMenuOpen() {
        notifyActivity(4097, null);
    }

    @OnClick(R.id.my_profile_head_icon)
    void viewBigHead() {
        // Passes both the small and big icon URLs plus a drawable resource; request code 3 reloads
        // the profile and icon on return.
        Intent intent = ProfileHeadPhotoActivity.createIntent(getActivity(), profile.IconUrl, profile.BigIconUrl, R.drawable.iknmnerhkjvz);
        startActivityForResult(intent, 3);
    }

    private void loadHeadIcon() {
        ImageLoader.getInstance().displayImage(profile.IconUrl, ivHead, DisplayOptions.thumbnailOptions);
    }

    private void updateBodyShowPhotos() {
        bodyShowLine.setOrUpdatePhoto(0);
    }

    private void updatePrivatePhotos() {
        privatePhotoLine.setOrUpdatePhoto(1);
    }

    /**
     * The empty onFailure leaves the three VIP items as they were when the fetch fails.
     */
    private void loadVipInfo(Context context) {
        ResponseCallback<UserVipInfo> callback = new ResponseCallback<UserVipInfo>() {
            @Override
            public void onSuccess(final UserVipInfo vipInfo) {
                // The item updates are posted to the UI thread before any view is touched.
                GMyProfileFragment.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each item gets its own level together with the whole fetched
                        // UserVipInfo.
                        vipMessageItem.setVipLevel(CoreEnums.VipLevel.MessageVip, vipInfo);
                        vipDiamondItem.setVipLevel(CoreEnums.VipLevel.DiamondVip, vipInfo);
                        vipTopItem.setVipLevel(CoreEnums.VipLevel.TopVip, vipInfo);
                    }
                });
            }

            @Override
            public void onFailure(Request request, Response response, Exception e) {
            }
        };
        UserApi.fetchVipInfo(callback, context, true);
    }
}
