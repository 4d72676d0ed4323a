/*
 * Abstract base for screens that are locked to portrait and report pause and resume to
 * AnalyticsAgent. onCreate fixes the orientation, inflates the layout given by getLayoutResId,
 * looks up four shared views by name and then calls initViews. Subclasses must return a valid
 * layout id, because initViews finds views only after setContentView. onPause and onResume adjust
 * those shared views around the analytics calls, but only if they were found.
 */
package apk.latinflirtchat.cecommon.ui.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.thirdparty.analytics.AnalyticsAgent;

public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity {


    private ListView closeButton;
    private TextView titleView;
    public Button actionButton;
    public ScrollView contentScroll;
    protected abstract void initViews();
    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is requested before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(getLayoutResId());

        // Name-based lookups leave a field null when no resource matches; showContent and
        // dimContent guard on contentScroll, refreshViews on actionButton.
        closeButton = (ListView) findViewById(getResources().getIdentifier("xifhcfjltmbc", null, getPackageName()));
        titleView = (TextView) findViewById(getResources().getIdentifier("prvckiquhlaz", null, getPackageName()));
        contentScroll = (ScrollView) findViewById(getResources().getIdentifier("nkiellpmaeso", null, getPackageName()));
        actionButton = (Button) findViewById(getResources().getIdentifier("wuvssstyezrm", null, getPackageName()));

        // initViews runs last, so a subclass sees the inflated layout and the shared fields.
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // showContent runs both before and after AnalyticsAgent.onPause.
        showContent();
        AnalyticsAgent.onPause(this);
        showContent();

    }

    public void showContent() {
        if(contentScroll != null) {
            contentScroll.bringToFront();
            closeButton.onHoverChanged(true);
            titleView.showContextMenu();

        }
    }

    public void dimContent() {
        if(contentScroll != null) {
            actionButton.setActivated(false);
            closeButton.setLeft(0x33);
            // Sets contentScroll to 41% opacity, then gives it focus.
            contentScroll.setAlpha(0.41f);
            contentScroll.requestFocus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // dimContent runs before the analytics resume call and refreshViews after it.
        dimContent();
        AnalyticsAgent.onResume(this);

        refreshViews();
    }

    public void refreshViews() {
        if(actionButton != null){
            closeButton.onHoverChanged(false);
            actionButton.invalidate();
            actionButton.onHoverChanged(false);
        }
    }


}
