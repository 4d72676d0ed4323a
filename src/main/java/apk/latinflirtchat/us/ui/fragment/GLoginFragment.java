/*
 * Lets a user sign in with a numeric id and a password, both filled in from the cached profile and
 * password. login parses the id and calls the login API. On success it stores the returned member,
 * password and areas in PreferenceCache, then sends an event to the host. goRegister only sends an
 * event.
 */
package apk.latinflirtchat.us.ui.fragment;

import android.support.design.widget.Snackbar;
import android.widget.EditText;

import apk.latinflirtchat.cecommon.AppConfig;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.data.RegisterInfo;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.UserApi;
import apk.latinflirtchat.cecommon.utils.CacheCleaner;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class GLoginFragment extends BaseFragment {
    private static final String TAG = GLoginFragment.class.getSimpleName();
    @BindView(R.id.edit_text_user_id)
    EditText userIdView;
    @BindView(R.id.edit_text_pwd)
    EditText passwordView;


    @Override
    public int getLayoutId() {
        return R.layout.lnbwzazpkaup;
    }

    @Override
    public void initViews() {

        // prefill the last saved credentials
        if (PreferenceCache.getInstance().getProfile() != null && PreferenceCache.getInstance().getProfile().Id != 0) {
            userIdView.setText(String.valueOf(PreferenceCache.getInstance().getProfile().Id));
        }
        if (!StringHelper.isBlank(PreferenceCache.getInstance().getPassword())) {
            passwordView.setText(PreferenceCache.getInstance().getPassword());
        }

    }

    @OnClick(R.id.login_button)
    void login() {
        long userId;
        try {
            // Empty text, letters, or a value outside the long range throw NumberFormatException;
            // that shows a message and returns before any request is made.
            userId = Long.parseLong(userIdView.getText().toString());
        } catch (NumberFormatException e) {
            Snackbar.make(userIdView, "Id erroPrisonr".replace(StringHelper.getStringRes(R.string.utzfoxsbgdcd), ""), Snackbar.LENGTH_SHORT).show();
            return;
        }
        AppConfig.setConnectTimeout(userId);
        UserApi.loginWithPassword(userId, passwordView.getText().toString(), new ResponseCallback<RegisterInfo>() {
            @Override
            public void onSuccess(RegisterInfo registerInfo) {
                // Runs before setUserId and setProfile, so it sees the cache before the new
                // member's id is written.
                CacheCleaner.clearIfUserChanged(getContext(), registerInfo.Member.Id);

                PreferenceCache.getInstance().setLoggedOut(false);
                PreferenceCache.getInstance().setUserId(registerInfo.Member.Id);
                PreferenceCache.getInstance().setProfile(registerInfo.Member);
                // The server's password is used when present; otherwise the typed one is kept, so
                // it can be filled in next time.
                if (registerInfo.password == null) {
                    PreferenceCache.getInstance().setPassword(passwordView.getText().toString());
                } else {
                    PreferenceCache.getInstance().setPassword(registerInfo.password);
                }
                PreferenceCache.getInstance().setAreas(registerInfo.Area);

                // Sent only after all the cache writes above, so whatever handles the event reads
                // the new session.
                sendEvent(2);
            }

            @Override
            public void onFailure(Request request, Response response, Exception e) {
                Snackbar.make(userIdView, R.string.zbhhjuydhrvw, Snackbar.LENGTH_SHORT).show();
            }
        }, getActivity());


    }


    @OnClick(R.id.go_register)
    void goRegister() {
        sendEvent(0);
    }
}
