/*
 * Collects free text from the user and returns it to the caller. The title bar's right area is the
 * submit action. A non-blank entry is sent back under EXTRA_TEXT with RESULT_OK, and a blank one
 * closes the screen without setting a result.
 */
package apk.latinflirtchat.cecommon.ui.activity.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.VideoView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.customview.TitleBarView;
import apk.latinflirtchat.cecommon.utils.StringHelper;

public class TextInputActivity extends BaseActivity {

    /**
     * The key is computed when the class loads, by removing a resource's text from the literal, so
     * callers must read the result through this constant.
     */
    public static final String EXTRA_TEXT = "LeaveWordecisionds".replace(StringHelper.getStringRes(R.string.input_text_key_filler), "");

    public ScrollView scrollView;

    public CalendarView calendarView;

    public VideoView videoView;

    private CheckBox checkBox;

    private ImageButton backButton;

    private EditText inputText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ce_activity_input_txt);
        // These five views are found by resource name and may be null; nothing else in this class
        // reads them.
        checkBox = (CheckBox) findViewById(getResources().getIdentifier("hdwhuuinbcno", null, getPackageName()));

        scrollView = (ScrollView) findViewById(getResources().getIdentifier("qgwnqacthxmf", null, getPackageName()));

        calendarView = (CalendarView) findViewById(getResources().getIdentifier("xgpicbeebhoz", null, getPackageName()));

        backButton = (ImageButton) findViewById(getResources().getIdentifier("widauwvexzjl", null, getPackageName()));

        videoView = (VideoView) findViewById(getResources().getIdentifier("bgyopskfonqg", null, getPackageName()));

        // inputText is the only view submit relies on, through getInputText.
        inputText = (EditText) findViewForId(R.id.ce_activity_input_txt_edit_text);

        TitleBarView title = (TitleBarView) findViewForId(R.id.ce_activity_input_txt_title_bar);

        title.getRightAreaView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        title.deprecatedInit();
        title.notifyReady();
    }

    private void submit() {
        String text = getInputText();
        // Blank input, as StringHelper.isBlank judges it, finishes without setResult, so the
        // caller gets the default canceled result instead of an empty string.
        if (StringHelper.isBlank(text)) {
            finish();
        } else {
            Intent data = new Intent();
            data.putExtra(EXTRA_TEXT, text);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    private String getInputText() {
       // The text is returned as typed, with no trimming, so leading and trailing spaces reach the
       // caller.
       return inputText.getText().toString();
    }

}
