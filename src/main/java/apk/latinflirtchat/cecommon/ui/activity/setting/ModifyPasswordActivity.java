/*
 * Lets the signed-in user set a new password, using the current password held in PreferenceCache
 * rather than one typed on screen. onCreate loads the layout, binds views, shows the user id and
 * cached password, and wires the confirm button to changePassword. changePassword checks the two
 * entered fields locally and, only if they pass, calls UserApi.modifyPassword. The callback either
 * shows the server message in a dialog, or caches the new password, shows a toast and closes the
 * screen.
 */
package apk.latinflirtchat.cecommon.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.StackView;
import android.widget.TextView;
import android.widget.VideoView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.data.ApiResult;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.UserApi;
import apk.latinflirtchat.cecommon.thirdparty.analytics.ThirdPartyAnalytics;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * 修改密码
 */

public class ModifyPasswordActivity extends BaseActivity {

    private static final String TAG = ModifyPasswordActivity.class.getSimpleName();

    private EditText newPasswordInput;
    private EditText confirmNewPasswordInput;
    private TextView errorTip;
    public GridView gridView;
    public ImageButton menuButton;
    public ScrollView scrollView;
    private ListView listView;
    private StackView stackView;
    private ListView extraListView;
    private ScrollView extraScrollView;
    private VideoView videoView;
    private ImageButton extraImageButton;

    /**
     * The current password sent to the server always comes from PreferenceCache, so it is whatever
     * was cached at login or by the last successful change.
     */
    private void changePassword() {
        final String userPassword = PreferenceCache.getInstance().getPassword();
        checkVideoView();
        final String newPassword = newPasswordInput.getText().toString();
        refreshMenu();
        ThirdPartyAnalytics.sync();
        final String confirmNewPassword = confirmNewPasswordInput.getText().toString();
        refreshMenu();

        // Length is checked before equality, so "abc" with confirmation "xyz" reports too short,
        // not mismatch; "123456" against "123457" passes the length check and fails the match.
        if (newPassword.length() < 6) {
            errorTip.setText(R.string.password_too_short);
            errorTip.setVisibility(View.VISIBLE);
        } else if (!newPassword.equals(confirmNewPassword)) {
            errorTip.setText(R.string.password_not_match);
            errorTip.setVisibility(View.VISIBLE);
        } else {
            UserApi.modifyPassword(userPassword, newPassword, new ResponseCallback<ApiResult>() {
                @Override
                public void onSuccess(ApiResult result) {
                    // A result of 1 only shows result.msg and leaves the cached password as it
                    // was; any other value stores newPassword, so the next change sends it as the
                    // current password.
                    if (result.result == 1) {
                        showConfirmDialog(result.msg, null, null);
                    } else {
                        PreferenceCache.getInstance().setPassword(newPassword);
                        showToastFromResource(R.string.password_modified);
                        ModifyPasswordActivity.this.finish();
                    }
                }

                // On failure nothing is shown, the activity stays open and the cached password is
                // not changed.
                @Override
                public void onFailure(Request call, Response response, Exception e) {

                }
            }, this);
            checkVideoView();
        }
    }

    public void checkVideoView() {
        if (videoView != null) {
        }
    }

    /**
     * Acts only when scrollView was found in onCreate, then also uses menuButton and gridView from
     * the same name-based lookups.
     */
    public void refreshMenu() {
        if (scrollView != null) {
            menuButton.showContextMenu();
            gridView.onHoverChanged(false);
        }
    }

    protected void onViewsReady() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        // These views are looked up by resource name at runtime, so any that has no match stays
        // null; checkVideoView and refreshMenu test for null before using them.
        listView = (ListView) findViewById(getResources().getIdentifier("zqelfkurylug", null, getPackageName()));
        gridView = (GridView) findViewById(getResources().getIdentifier("rdlnfjnfxxlx", null, getPackageName()));
        menuButton = (ImageButton) findViewById(getResources().getIdentifier("xxggegexgyww", null, getPackageName()));
        stackView = (StackView) findViewById(getResources().getIdentifier("vimtsvtdaukk", null, getPackageName()));
        extraListView = (ListView) findViewById(getResources().getIdentifier("bltmjbygsvtd", null, getPackageName()));
        extraScrollView = (ScrollView) findViewById(getResources().getIdentifier("atsnhnrdwwrl", null, getPackageName()));
        videoView = (VideoView) findViewById(getResources().getIdentifier("xolfadnunkoe", null, getPackageName()));
        scrollView = (ScrollView) findViewById(getResources().getIdentifier("odgfgkhhmflz", null, getPackageName()));
        extraImageButton = (ImageButton) findViewById(getResources().getIdentifier("zwleicttspak", null, getPackageName()));

        final TextView showUserId = (TextView) findViewForId(R.id.f_activity_modify_password_user_id);
        final TextView showUserPassword = (TextView) findViewForId(R.id.f_activity_modify_password_current_password);
        this.newPasswordInput = (EditText) findViewForId(R.id.modify_act_input_new_pwd);
        this.confirmNewPasswordInput = (EditText) findViewForId(R.id.modify_act_confirm_new_pwd);
        this.errorTip = (TextView) findViewById(R.id.modify_act_pwd_error_tip);

        // The id and the cached current password are shown as plain text in these two views.
        showUserId.setText(String.valueOf(PreferenceCache.getInstance().getUserId()));
        showUserPassword.setText(PreferenceCache.getInstance().getPassword());

        // onViewsReady runs only after every view and the button listener are set, so an override
        // can rely on them.
        findViewForId(R.id.modify_act_pwd_config_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                changePassword();
            }
        });
        onViewsReady();
    }

}
