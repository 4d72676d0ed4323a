/*
 * Registration screen. The user picks a gender with two image buttons, an age from a wheel running
 * 18 to 60, and must tick the terms check box. register then sends these to UserApi.registerUser.
 * On success it clears app caches, stores the returned id, password, profile and areas in
 * PreferenceCache, marks the user as logged in and sends event 2; a failure is only logged. gender
 * starts at -1, and register returns silently until a gender button sets it.
 */
package apk.latinflirtchat.us.ui.fragment;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.ImageView;

import apk.latinflirtchat.cecommon.AppConfig;
import apk.latinflirtchat.cecommon.customview.WheelView;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.LoginInfo;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.UserApi;
import apk.latinflirtchat.cecommon.ui.activity.setting.TermActivity;
import apk.latinflirtchat.cecommon.utils.CacheCleaner;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.LinkedList;
import java.util.List;

public class GRegisterFragment extends BaseFragment {
    private static final String TAG = GRegisterFragment.class.getSimpleName();

    @BindView(R.id.wheel_view)
    WheelView ageWheelView;

    @BindView(R.id.register_male)
    ImageView registerMale;
    @BindView(R.id.register_female)
    ImageView registerFemale;
    @BindView(R.id.register_protocol_check_box)
    CheckBox checkBox;

    /**
     * First age on the wheel, and the offset that turns a wheel index into an age.
     */
    private final int minAge = 18;

    /**
     * -1 means no gender chosen yet; each gender click replaces it with that gender's val().
     */
    private int gender = -1;

    @Override
    public int getLayoutId() {
        return R.layout.cujbevzarsry;
    }

    @Override
    public void initViews() {

        ageWheelView.setSelectLabelColor(getResources().getColor(R.color.vatxylzfnhri));
        ageWheelView.setUnSelectLabelColor(getResources().getColor(R.color.white));

        List<String> items = new LinkedList<>();
        // Builds 43 labels, for ages 18 to 60 inclusive. Wheel index i therefore stands for age 18
        // + i, and each label ends with that age number.
        for (int i = minAge; i <= 60; i++) {
            items.add("berry".replace(StringHelper.getStringRes(R.string.efyebczngmcu), "")+i);
        }
        ageWheelView.setSubTitle(getString(R.string.suxdcbxwthvz)
                .replace("mannerbwwcyfnejzld".replace(StringHelper.getStringRes(R.string.bwuvpaueowsy), ""), "2012.".replace(StringHelper.getStringRes(R.string.zfpevaqglkcs), ""))
                .replace("rrevhkzzeOvertimecjg".replace(StringHelper.getStringRes(R.string.mpmftkcpkrby), ""), "Rignot,".replace(StringHelper.getStringRes(R.string.pmllitnolxcy), ""))
                .replace("zfxaattendeesghrexuhc".replace(StringHelper.getStringRes(R.string.nschspwarwpo), ""), "worn,".replace(StringHelper.getStringRes(R.string.kdbmzgjdiswb), "")));
        ageWheelView.setItems(items);
        // Index 2 preselects age 20 (18 + 2).
        ageWheelView.setSelectedIndex(2);
    }

    @OnClick(R.id.register_male)
    void onRegisterMaleClick() {
        // Both images are reset on every click, so the pair always shows the latest choice
        // whichever button was pressed before.
        registerMale.setImageResource(R.drawable.lkmvafxhjlrj);
        registerFemale.setImageResource(R.drawable.diytggwvwrcm);
        gender = CoreEnums.Gender.Male.val();
    }

    @OnClick(R.id.register_female)
    void onRegisterFemaleClick() {
        registerMale.setImageResource(R.drawable.vlaqstwjnhdb);
        registerFemale.setImageResource(R.drawable.doeshiouobvm);
        gender = CoreEnums.Gender.Female.val();
    }

    @OnClick(R.id.register_button)
    void register() {
        // With no gender chosen, the click is dropped without feedback.
        if (gender == -1) {
            return;
        }
        // An unticked terms box shows a snackbar anchored on the box, and no request is sent.
        if (!checkBox.isChecked()) {
            Snackbar.make(checkBox, R.string.kosettfldlnd, Snackbar.LENGTH_SHORT).show();
            return;
        }

        // Example: wheel index 5 gives age 23.
        int age = ageWheelView.getSelectedIndex() + minAge;
        UserApi.registerUser(
                CoreEnums.Gender.valueOf(gender),
                age,
                0.0f,
                0.0f,
                new ResponseCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo data) {
                        // App caches are cleared before the new login data is written.
                        CacheCleaner.clearAppCaches(getContext());
                        // 缓存用户id和密码
                        PreferenceCache.getInstance().setUserId(data.id);
                        PreferenceCache.getInstance().setPassword(data.password);
                        PreferenceCache.getInstance().setProfile(data.Member);
                        PreferenceCache.getInstance().setAreas(data.Area);
                        AppConfig.setReadTimeout(data.id);
                        // The logged-out flag is cleared before navigating.
                        PreferenceCache.getInstance().setLoggedOut(false);
                        navigateToMain();
                    }
                    @Override
                    public void onFailure(Request request, Response response, Exception e) {
                        Log.d(TAG, StringHelper.getErrorMessage(e));
                    }
                },
                getActivity()
        );

    }

    private void navigateToMain() {
        sendEvent(2);
    }

    @OnClick(R.id.go_login)
    void goLogin() {
        // Switching to login is left to the host activity through notifyActivity with code 1.
        notifyActivity(1, null);
    }

    @OnClick(R.id.go_term_activity)
    void goTermActivity() {
        startActivity(new Intent(getActivity(), TermActivity.class));
    }
}
