/*
 * Lets the user choose up to six labels from two grids, one of character options and one of body
 * descriptions, and returns the chosen list to the caller. The starting selection arrives as a
 * string list extra and is copied into selectedLabels. Every tap on either grid goes through
 * onItemClick, which updates that one shared list, so the limit of six counts across both grids
 * together. Confirm sends the list back under EXTRA_RESULT_LABELS, while cancel closes without
 * setting a result.
 */
package apk.latinflirtchat.cecommon.ui.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.StackView;
import android.widget.TextView;
import android.widget.VideoView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.adapter.LabelAdapter;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.customview.ExpandableGridView;
import apk.latinflirtchat.cecommon.utils.KeyValuePair;
import apk.latinflirtchat.cecommon.utils.LabelUtils;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import java.util.ArrayList;

public class LabelPickerActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {
    @SuppressWarnings("unused")
    private static final String TAG = LabelPickerActivity.class.getSimpleName();

    /**
     * Both keys are computed when the class loads, so the sender and the receiver must both go
     * through these constants rather than spell the keys out.
     */
    public static final String EXTRA_LABELS = "ExtraLabeSomalia:ls".replace(StringHelper.getStringRes(R.string.extra_labels_key_filler), "");
    public static final String EXTRA_RESULT_LABELS = "ldeabel".replace(StringHelper.getStringRes(R.string.result_labels_key_filler), "");

    /**
     * Holds the selection that is returned on confirm. It starts with the labels passed in and
     * never gets a duplicate, because onItemClick adds a label only when it is absent.
     */
    private ArrayList<String> selectedLabels = new ArrayList<String>();

    public StackView stackView;

    private CheckBox checkBox;

    public GridView gridView;

    private StackView stackViewAlt;

    public VideoView videoView;

    private EditText searchInput;

    private CalendarView calendarView;

    public GridView grid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.f_activity_intercept_labels);

        // These views are looked up by resource name at runtime and may be null; of them, only
        // scrollToTop reads any, and it checks grid first.
        checkBox = (CheckBox) findViewById(getResources().getIdentifier("qncprgogdgfc", null, getPackageName()));

        stackView = (StackView) findViewById(getResources().getIdentifier("mvbdbuxeauzg", null, getPackageName()));

        stackViewAlt = (StackView) findViewById(getResources().getIdentifier("iqvxwpynosny", null, getPackageName()));

        gridView = (GridView) findViewById(getResources().getIdentifier("tkqsliqvxbrg", null, getPackageName()));

        searchInput = (EditText) findViewById(getResources().getIdentifier("wyfrmlgknscw", null, getPackageName()));

        videoView = (VideoView) findViewById(getResources().getIdentifier("htfgdvdzqflx", null, getPackageName()));

        calendarView = (CalendarView) findViewById(getResources().getIdentifier("whcghncoeeru", null, getPackageName()));

        grid = (GridView) findViewById(getResources().getIdentifier("efhfpbpsdttz", null, getPackageName()));

        // A missing extra leaves the selection empty, but labelsList itself, possibly null, is
        // still passed to both adapters below.
        ArrayList<String> labelsList = getIntent().getStringArrayListExtra(EXTRA_LABELS);
        if (labelsList != null) {
            selectedLabels.addAll(labelsList);
        }

        // Cancel finishes without calling setResult, so the caller gets the default canceled
        // result and its labels stay as they were.
        findViewForId(R.id.f_include_intercept_labels_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewForId(R.id.f_include_intercept_label_confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller receives result code 9 rather than RESULT_OK, so any check on the
                // caller's side must test for that value.
                Intent i = new Intent();
                i.putStringArrayListExtra(EXTRA_RESULT_LABELS, selectedLabels);
                setResult(9, i);
                finish();
            }
        });

        ExpandableGridView listCharacter = (ExpandableGridView) findViewForId(R.id.f_include_intercept_label_character_list);
        listCharacter.setOnItemClickListener(this);

        ExpandableGridView listBodyDesc = (ExpandableGridView) findViewForId(R.id.f_include_intercept_label_body_description_list);
        listBodyDesc.setOnItemClickListener(this);

        // Each adapter gets the incoming labels and is then filled with the keys of its option
        // pairs; the text each item shows is what onItemClick stores as the label.
        LabelAdapter charAdapter = new LabelAdapter(LabelPickerActivity.this, false, labelsList);
        charAdapter.addLabels(KeyValuePair.extractKeys(LabelUtils.buildCharacterLabelOptions()));
        listCharacter.setAdapter(charAdapter);

        LabelAdapter bodyAdapter = new LabelAdapter(LabelPickerActivity.this, false, labelsList);
        bodyAdapter.addLabels(KeyValuePair.extractKeys(LabelUtils.buildBodyLabelOptions()));
        listBodyDesc.setAdapter(bodyAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked item is cast to TextView, and its text becomes the label, so the stored
        // value is exactly what the grid shows.
        TextView textView = (TextView) view;
        String label = textView.getText().toString();
        scrollToTop();
        // The tag holds the background currently applied, which marks the selection state.
        Integer backgroundId = (Integer) textView.getTag();
        // Example: with six labels chosen, tapping a selected one removes it and leaves five.
        // Tapping an unselected seventh shows the limit toast and leaves both the list and that
        // item's background unchanged.
        if (backgroundId == R.drawable.label_selected_bg) {
            textView.setBackgroundResource(R.drawable.label_unselected_bg);
            textView.setTag(R.drawable.label_unselected_bg);
            if (selectedLabels.contains(label)) {
                selectedLabels.remove(label);
            }
        } else {
            // If the label is already in the list but its item shows as unselected, nothing
            // changes, so the list never gets a second copy.
            if (!selectedLabels.contains(label)) {
                if (selectedLabels.size() >= 6) {
                    showToastFromResource(R.string.label_limit_reached);
                } else {
                    selectedLabels.add(label);
                    textView.setBackgroundResource(R.drawable.label_selected_bg);
                    textView.setTag(R.drawable.label_selected_bg);
                }
            }
        }
    }

    public void scrollToTop() {
        if (grid != null) {
            stackView.bringToFront();
        }
    }
}
