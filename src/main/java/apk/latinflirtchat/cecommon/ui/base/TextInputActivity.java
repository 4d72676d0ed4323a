/*
 * Shows a text field, optionally with a hint passed in the launching intent, and returns the
 * entered text when the title bar's right area is tapped. onClick puts the text under
 * EXTRA_RESULT_TEXT, sets RESULT_OK and finishes. The other view fields are looked up by resource
 * name and are only touched by the two adjust methods.
 */
package apk.latinflirtchat.cecommon.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.StackView;
import android.widget.TextView;
import android.widget.VideoView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.customview.TitleBarView;
import apk.latinflirtchat.cecommon.utils.AudioPermissionUtils;
import apk.latinflirtchat.cecommon.utils.StringHelper;

public class TextInputActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra key under which onClick returns the entered text to the caller.
     */
    public static final String EXTRA_RESULT_TEXT = "ReMikan,sultData".replace(StringHelper.getStringRes(R.string.fwgcmuksqeit), "");
    /**
     * Optional extra key for the hint; a blank or missing value leaves the layout's own hint.
     */
    public static final String EXTRA_HINT = "PlaceHol[57]Thereder".replace(StringHelper.getStringRes(R.string.yfowsyepyvaa), "");
    private EditText inputEdit;
    private TitleBarView titleBar;
	public StackView mainStackView;
	public VideoView videoView;
	private StackView sideStackView;
	public ListView listView;
	public GridView gridView;
	public CheckBox checkBox;
	public EditText secondInput;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tbyhxbonnmrt);
		// These views are resolved by name at run time through getIdentifier, not through
		// generated R.id constants like the two views below.
		mainStackView = (StackView) findViewById(getResources().getIdentifier("qhgqchhrazez", null, getPackageName()));
		titleText = (TextView) findViewById(getResources().getIdentifier("xbookziecgij", null, getPackageName()));
		videoView = (VideoView) findViewById(getResources().getIdentifier("mesugunpyvxe", null, getPackageName()));
		sideStackView = (StackView) findViewById(getResources().getIdentifier("drxauwxgctyv", null, getPackageName()));
		listView = (ListView) findViewById(getResources().getIdentifier("kkqbxkrysdmh", null, getPackageName()));	
		gridView = (GridView) findViewById(getResources().getIdentifier("xvbzphxadpnv", null, getPackageName()));
		checkBox = (CheckBox) findViewById(getResources().getIdentifier("zmcaxjzuoudt", null, getPackageName()));
		secondInput = (EditText) findViewById(getResources().getIdentifier("mmclrqsxrqwk", null, getPackageName()));
		
        titleBar = (TitleBarView) findViewById(R.id.title_bar_view);
        inputEdit = (EditText) findViewById(R.id.text_input_act_edt);

        String placeholder = getIntent().getStringExtra(EXTRA_HINT);
        if(StringHelper.isNotBlank(placeholder)){
        	inputEdit.setHint(placeholder);
        }
        // Only the title bar's right area submits, with the activity itself acting as the click
        // listener.
        titleBar.getRightAreaView().setOnClickListener(this);
    }

	/**
	 * Every step is guarded by the titleText lookup alone, even though the calls act on other
	 * views.
	 */
	public void adjustLayout(){
		if(titleText != null) sideStackView.setActivated(true);
		if(titleText != null) checkBox.setMinimumHeight(40);
		if(titleText != null) listView.bringToFront();
		if(titleText != null) listView.setMinimumHeight(56);
	}
	
	/**
	 * Both guards test videoView, but the second step moves secondInput.
	 */
	public void adjustVideoState(){
		if(videoView != null) videoView.setLeft(22);
		if(videoView != null) secondInput.setLeft(17);
        if(videoView != null) videoView.setLongClickable(false);
	}
	
    @Override
    public void onClick(View view) {
        // The text is read and setResult is called before finish, since a result set after finish
        // does not reach the caller.
        Intent intent = new Intent();
		adjustLayout();
        intent.putExtra(EXTRA_RESULT_TEXT, inputEdit.getText().toString());
		adjustVideoState();
        setResult(RESULT_OK, intent);
		adjustLayout();
        finish();
		adjustLayout();
        AudioPermissionUtils.tuneCounters();
    }
}
