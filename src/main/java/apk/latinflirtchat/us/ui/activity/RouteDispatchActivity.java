/*
 * Supplies the destinations for the auto-login base activity's outcomes. showHiAlert opens
 * MainActivity and passes whether there is a new greeting. A missing session opens
 * RegisterLoginActivity on page 0, and a failed load opens it on page 1. Each path calls finish,
 * so this activity closes once it has routed. onCreate clears the skip-member-check flag after the
 * base setup.
 */
package apk.latinflirtchat.us.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.ui.activity.AutoLoginActivity;

public class RouteDispatchActivity extends AutoLoginActivity {

    /**
     * page is passed to RegisterLoginActivity as its start page; this class passes 0 for a missing
     * session and 1 for a failed load.
     */
    private void startTargetActivity(int page) {
        Intent intent = new Intent(this, RegisterLoginActivity.class);
        intent.putExtra(RegisterLoginActivity.EXTRA_START_PAGE, page);
        startActivity(intent);
        finish();
    }

    @Override
    protected void showHiAlert(boolean hasNewHi) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(MainActivity.EXTRA_OPEN_PROMPT, hasNewHi);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onMissingSession() {
        startTargetActivity(0);
    }

    @Override
    protected void onLoadFailed() {
        startTargetActivity(1);
    }

    @Override
    public CoreEnums.AppVersion getAppVersion() {
        return CoreEnums.AppVersion.Version_G;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and sets the stored flag to false on every creation of this
        // activity.
        PreferenceCache.getInstance().setSkipMemberCheck(false);
    }
}
