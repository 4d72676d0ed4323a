/*
 * Settings screen with no bound view fields, only click handlers. The nav menu click notifies the
 * host with code 4097. Modify password, about and blacklist each start an activity, and the last
 * two pass a title colour extra. Logout first shows a confirmation dialog; confirming marks the
 * user as logged out in PreferenceCache, starts RegisterLoginActivity and finishes the host
 * activity.
 */
package apk.latinflirtchat.us.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.StackView;
import android.widget.TextView;
import android.widget.VideoView;

import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.ui.activity.BlacklistActivity;
import apk.latinflirtchat.cecommon.ui.activity.setting.TermActivity;
import apk.latinflirtchat.cecommon.utils.DateFormatter;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.base.BaseFragment;
import apk.latinflirtchat.us.ui.activity.ModifyPasswordActivity;
import apk.latinflirtchat.us.ui.activity.RegisterLoginActivity;

import butterknife.OnClick;

/**
 * 描述：设置界面
 */
public class GSettingFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.tngixpiwzrdk;
    }

    @Override
    public void initViews() {
    }

    @OnClick(R.id.nav_menu)
    void onNavMenuOpen() {
        // The host activity decides what code 4097 does; this fragment only sends it.
        notifyActivity(4097, null);
    }

    @OnClick(R.id.setting_modify_password)
    void modifyPassword() {
        Intent resetIntent = new Intent(getActivity(), ModifyPasswordActivity.class);
        startActivity(resetIntent);
    }

    @OnClick(R.id.setting_about)
    void termActivity() {
        Intent termIntent = new Intent(getActivity(), TermActivity.class);
        // Passes the colour resource id, not a resolved colour value, under TITLE_COLOR_KEY.
        termIntent.putExtra(BaseActivity.TITLE_COLOR_KEY, R.color.vatxylzfnhri);
        startActivity(termIntent);
    }

    @OnClick(R.id.setting_blacklist)
    void blackNameList() {
        Intent listIntent = new Intent(getActivity(), BlacklistActivity.class);
        listIntent.putExtra(BaseActivity.TITLE_COLOR_KEY, R.color.vatxylzfnhri);
        startActivity(listIntent);
    }

    @OnClick(R.id.setting_logout)
    void outLogin() {
        showLogoutDialog();
    }

    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with no parent, because the builder takes the view and attaches it to the
        // dialog.
        View dialog = View.inflate(getActivity(), R.layout.qjhndtyrnjxr, null);
        gridView=(GridView)dialog.findViewById(this.getResources().getIdentifier("lrjibizytupw", null, this.getContext().getPackageName()));
        stackView=(StackView)dialog.findViewById(this.getResources().getIdentifier("ewfnxsuolija", null, this.getContext().getPackageName()));
        listView=(ListView)dialog.findViewById(this.getResources().getIdentifier("nuykkujvsfdr", null, this.getContext().getPackageName()));
        imageButton=(ImageButton)dialog.findViewById(this.getResources().getIdentifier("sywddmvhsgcs", null, this.getContext().getPackageName()));
        textView=(TextView)dialog.findViewById(this.getResources().getIdentifier("zrboibgmbiii", null, this.getContext().getPackageName()));
        videoView=(VideoView)dialog.findViewById(this.getResources().getIdentifier("ngmvfkuafkza", null, this.getContext().getPackageName()));
        TextView tvHint = (TextView) dialog.findViewById(R.id.dialog_exit_hint_content);
        tvHint.setText(R.string.dqrkshbmvrjw);
        builder.setView(dialog);
        builder.create();
        // show() builds and displays a dialog. That returned instance is the one both buttons
        // dismiss.
        final AlertDialog alertDialog = builder.show();

        // Cancel only closes the dialog; nothing is stored.
        dialog.findViewById(R.id.dialog_exit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        dialog.findViewById(R.id.dialog_exit_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The logged-out flag is written before logout() leaves this screen.
                PreferenceCache.getInstance().setLoggedOut(true);
                logout();
            }
        });
    }

    /**
     * Starts the login screen and then finishes the host activity, so Back from login does not
     * return to settings. getActivity() must be non-null here, or finish() throws
     * NullPointerException.
     */
    private void logout() {
        Intent loginIntent = new Intent(getActivity(), RegisterLoginActivity.class);
        refreshGrid();
        DateFormatter.refreshSession();
        startActivity(loginIntent);
        refreshList();
        getActivity().finish();
        refreshList();
    }

    public GridView gridView;

    public void refreshGrid() {
        if (gridView != null) {
        }
    }

    public StackView stackView;

    public ListView listView;

    public ImageButton imageButton;

    public void refreshList() {
        if (listView != null) {
        }
    }

    private TextView textView;

    private VideoView videoView;

}
