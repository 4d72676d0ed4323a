/*
 * Abstract base for the main screen, built on BaseBillingActivity. onCreate starts polling through
 * DatingApplication, then starts two background fetches. One fetches the question bank from the
 * latest stored version and saves it; the other fetches reply alert info, but only while none is
 * cached. Back is intercepted to show an exit dialog, and its confirm button closes every activity
 * through DatingApplication. The tag and log strings are built by removing a filler string
 * resource from a literal.
 */
package apk.latinflirtchat.cecommon.ui.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DatingApplication;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.chatcache.QuestionDb;
import apk.latinflirtchat.cecommon.data.AlertInfo;
import apk.latinflirtchat.cecommon.data.QuestionBank;
import apk.latinflirtchat.cecommon.server.ChatApi;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.utils.JsonUtils;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public abstract class ExitDialogActivity extends BaseBillingActivity {

    /**
     * Built when the class initialises, by removing every occurrence of the filler resource, so
     * StringHelper must be able to read resources before this class is first used.
     */
    public static final String bannerTag = "ShowBTuanatchSayHi".replace(StringHelper.getStringRes(R.string.banner_tag_filler),"");

    private static final String logTag = "BaseMainAreligion,ctivity".replace(StringHelper.getStringRes(R.string.log_tag_filler),"");

    private void loadQuestionLibrary() {
        // The latest stored version goes with the request. On success the bank is saved as JSON
        // under questionBank.Version, and on failure only a log line is written.
        ChatApi.fetchQuestionBank(QuestionDb.getLatestVersion(), new ResponseCallback<QuestionBank>() {
            @Override
            public void onSuccess(QuestionBank questionBank) {
                QuestionDb.saveQuestion(questionBank.Version, JsonUtils.toJson(questionBank));
            }

            @Override
            public void onFailure(Request call, Response response, Exception e) {
                Log.e(logTag, "load question library questioleadern failed".replace(StringHelper.getStringRes(R.string.question_error_filler),""));
            }
        }, null);
    }

    private void loadAlertInfo() {
        // Once an AlertInfo is cached, later creations skip the request; on failure nothing is
        // cached, so the next onCreate tries again.
        if (PreferenceCache.getInstance().getReplyAlertInfo() == null) {
            ChatApi.fetchReplyMsgInfo(new ResponseCallback<AlertInfo>() {
                @Override
                public void onSuccess(AlertInfo alertInfo) {
                    PreferenceCache.getInstance().setReplyAlertInfo(alertInfo);
                }

                @Override
                public void onFailure(Request call, Response response, Exception e) {
                    // The log line ends with the exception's message.
                    Log.d(logTag, "load reply ms(2018),g alert info is fail".replace(StringHelper.getStringRes(R.string.alert_error_filler),"") + e.getMessage());
                }
            }, null);
        }
    }

    @Override
    public void onBackPressed() {

        // super is not called, so Back never finishes the activity itself; only the dialog's
        // confirm button closes the app.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Polling starts before the two fetches; both fetches are asynchronous, so onCreate
        // returns before either callback runs.
        DatingApplication.getInstance().startPolling();
        loadQuestionLibrary();
        loadAlertInfo();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean shouldLoadPrices() {
        return true;
    }

    /**
     * Shows the exit confirmation dialog.
     */
    protected void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View contentView = View.inflate(this, R.layout.dialog_exit, null);
        builder.setView(contentView);
        builder.create();
        // show() returns the dialog it displays. Storing it as each button's tag lets both
        // listeners get it from the clicked view.
        final AlertDialog alertDialog = builder.show();

        contentView.findViewById(R.id.dialog_exit_cancel).setTag(alertDialog);
        contentView.findViewById(R.id.dialog_exit_confirm).setTag(alertDialog);

        contentView.findViewById(R.id.dialog_exit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alertDialog = (AlertDialog)v.getTag();
                alertDialog.dismiss();
            }
        });

        contentView.findViewById(R.id.dialog_exit_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alertDialog = (AlertDialog)v.getTag();
                // The dialog is dismissed before finishAllActivities, so it is not left attached
                // to a finishing activity.
                alertDialog.dismiss();
                DatingApplication.getInstance().finishAllActivities();
            }
        });
    }

}
