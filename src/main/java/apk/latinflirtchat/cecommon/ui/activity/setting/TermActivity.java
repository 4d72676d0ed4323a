/*
 * Shows the terms page in a WebView loaded from AppConfig.termUrl. It extends AppCompatActivity
 * directly, so none of the BaseActivity lifecycle code runs, and only BaseActivity.TITLE_COLOR_KEY
 * is used. A caller can pass that extra to recolour the title bar text.
 */
package apk.latinflirtchat.cecommon.ui.activity.setting;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.StackView;

import apk.latinflirtchat.cecommon.AppConfig;
import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.customview.TitleBarView;

/**
 * 条款
 */

public class TermActivity extends android.support.v7.app.AppCompatActivity {

    public ScrollView scrollView;
    public StackView stackView;
    public CheckBox agreeCheckBox;
    private CalendarView calendarView;
    private EditText editText;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term);
        // These views are found by resource name at runtime and are null when no resource matches;
        // nothing here reads them afterwards.
        scrollView = (ScrollView) findViewById(getResources().getIdentifier("ucxoerlqpnyr", null, getPackageName()));
        stackView = (StackView) findViewById(getResources().getIdentifier("puejfjkinfbb", null, getPackageName()));
        calendarView = (CalendarView) findViewById(getResources().getIdentifier("hqxirtbppsbn", null, getPackageName()));
        editText = (EditText) findViewById(getResources().getIdentifier("dxifhiimkwkb", null, getPackageName()));
        agreeCheckBox = (CheckBox) findViewById(getResources().getIdentifier("prbdmmcygxjb", null, getPackageName()));

        TitleBarView titleBar = (TitleBarView) findViewById(R.id.ce_activity_term_title_bar);
        // -1 marks a missing extra; any other value is passed to setCenterTextColorRes and so must
        // be a colour resource id.
        int titleColor = getIntent().getIntExtra(BaseActivity.TITLE_COLOR_KEY, -1);
        if (titleColor != -1) {
            titleBar.setCenterTextColorRes(titleColor);
        }

        final WebView termWebView = (WebView) findViewById(R.id.ce_activity_term_content);
        // The page is loaded again every time onCreate runs.
        termWebView.loadUrl(AppConfig.termUrl);

    }
}
