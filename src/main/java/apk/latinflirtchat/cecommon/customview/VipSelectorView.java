/*
 * A text view that, when tapped, lets the user pick one key-value entry from a single-choice
 * dialog, or starts a purchase activity instead when the user's VIP level is below a target. The
 * view's starting text serves as the dialog title and is shown again when the chosen key equals
 * StringHelper.getFormattedText. setSelectorList must run before the first tap or before
 * setCurrentSelectionOfKey, since updateText and the adapter read that list. The dialog is built
 * on the first allowed tap and reused afterwards; selectedIndex is shared by the item click
 * handler, updateText and the adapter, which highlights the current row.
 */
package apk.latinflirtchat.cecommon.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.base.BillingActivity;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.utils.KeyValuePair;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import java.util.List;

public class VipSelectorView extends AppCompatTextView implements View.OnClickListener {
    private static final String TAG = VipSelectorView.class.getSimpleName();
    public EditText inputField;
    public VideoView videoView;
    public ScrollView scrollView;
    private ListView listView;
    private EditText editText;
    private CalendarView calendarView;
    private CheckBox checkBox;
    private TextView textView;
    private CalendarView secondCalendarView;
    private String serverParamName;
    /**
     * Stored as passed to setSelectorList and handed to the adapter when the dialog is first
     * built.
     */
    private List<KeyValuePair<String, String>> selectorList;
    private ListView dialogListView;
    private AlertDialog dialog;
    /**
     * Activity class started when the VIP level is too low; while it is null, such a tap does
     * nothing.
     */
    private Class<?> buyVipClass;
    private Context context;
    private SelectorListAdapter adapter;
    private String title;

    /**
     * Compared through val() against the user's level; None is the starting target.
     */
    private CoreEnums.VipLevel targetMinVipLevel = CoreEnums.VipLevel.None;
    private int initialIndex = 0;
    private int selectedIndex = 0; // Current index selected.
    private boolean useDefaultTitle = true;

    public VipSelectorView(Context context) {
        super(context);
        initContext(context);
    }

    public VipSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public VipSelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
    }

    /**
     * Runs after super has applied the layout attributes, so title holds the text given in XML.
     */
    private void initContext(Context context) {
        this.context = context;
        // The text the view starts with is its title.
        title = getText().toString();
        setOnClickListener(this);
    }

    /**
     * Reads selectorList at selectedIndex, so an unset list or an index outside the list throws.
     */
    private void updateText() {
        if (useDefaultTitle && selectorList.get(selectedIndex).key.equals(StringHelper.getFormattedText()))
            setText(title);
        else
            setText(selectorList.get(selectedIndex).key);
    }

    public void showDialog() {
        // A user exactly at the target level passes this check.
        if (UserProfileHelper.getVipLevel().val() >= targetMinVipLevel.val()) {
            // Built once: later taps reuse this dialog, its list view and its adapter.
            if (dialogListView == null) {
                dialogListView = new ListView(context);
                adapter = new SelectorListAdapter(context, android.R.layout.simple_list_item_1, selectorList);
                dialogListView.setAdapter(adapter);
                dialogListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

                dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The row position indexes selectorList directly, since the adapter lists
                        // the entries in order.
                        selectedIndex = position;
                        updateText();
                        dialog.dismiss();

                    }
                });

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(title);
                builder.setView(dialogListView);
                dialog = builder.create();
            }

            // setSelection runs after show so the list scrolls to the current entry each time the
            // dialog opens.
            dialog.show();

            // scroll to the position currently selected
            dialogListView.setSelection(selectedIndex);

            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Log.d(TAG, "setOnShowListenraiseser".replace
                                    (StringHelper.getStringRes(R.string.dnjcxdkslaza), ""));
                }
            });

        } else {
            // With c_MaxValue 3 and a target val() of 1, the array gets 3 - 1 + 1 = 3 slots filled
            // with 1, 2 and 3, every level from the target up to the maximum, which goes to the
            // purchase screen under LEVEL_KEY.
            int[] levelArray = new int[CoreEnums.VipLevel.c_MaxValue - targetMinVipLevel.val() + 1];

            for (int i = targetMinVipLevel.val(); i <= CoreEnums.VipLevel.c_MaxValue; i++)
                levelArray[i - targetMinVipLevel.val()] = i;

            if (buyVipClass != null) {
                Intent intent = new Intent(context, buyVipClass);
                intent.putExtra(BillingActivity.LEVEL_KEY, levelArray);
                context.startActivity(intent);
            }

        }
    }

    /**
     * Requires setSelectorList first; an unset or empty list throws here.
     */
    public KeyValuePair<String, String> getCurrentSelection() {
        return selectorList.get(selectedIndex);
    }


    public List<KeyValuePair<String, String>> getSelectorList() {
        return selectorList;
    }

    public String getServerParamName() {
        return serverParamName;
    }

    public CoreEnums.VipLevel getTargetMinVipLevel() {
        return targetMinVipLevel;
    }

    @Override
    public void onClick(View v) {
        this.showDialog();
    }

    public void setBuyVipClass(Class<?> buyVipClass) {
        this.buyVipClass = buyVipClass;
    }

    /**
     * The index returned by indexOfKey is stored unchecked and then read by updateText.
     */
    public void setCurrentSelectionOfKey(String key) {
        this.selectedIndex = KeyValuePair.indexOfKey(selectorList, key);
        updateText();
    }

    public void setSelectorList(List<KeyValuePair<String, String>> selectorList) {
        this.selectorList = selectorList;
    }

    public void setServerParamName(String serverParamName) {
        this.serverParamName = serverParamName;
    }

    public void setTargetMinVipLevel(CoreEnums.VipLevel targetMinVipLevel) {
        this.targetMinVipLevel = targetMinVipLevel;
    }

    /**
     * Shows each entry's key in a custom row; the row at selectedIndex gets a color background and
     * white text, and the others get a drawable background and black text.
     */
    private class SelectorListAdapter extends ArrayAdapter {
        List<KeyValuePair<String, String>> items;

        public SelectorListAdapter(Context context, int textViewResourceId, List<KeyValuePair<String, String>> items) {
            super(context, textViewResourceId, items);
            this.items = items;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            // A new row is inflated only when no recycled view is supplied; the lookups below
            // search this VipSelectorView, not the new row, and run again for each row inflated.
            if (view == null) {

                view = View.inflate(context, R.layout.odalqufktlet, null);
                listView = (ListView) VipSelectorView.this.findViewById(getResources()
                        .getIdentifier("gbkyiwqsyujq", null, getContext().getPackageName()));
                editText = (EditText) VipSelectorView.this.findViewById(getResources()
                        .getIdentifier("smtpdzglxhnf", null, getContext().getPackageName()));
                calendarView = (CalendarView) VipSelectorView.this.findViewById(getResources()
                        .getIdentifier("voazpaxzrdjf", null, getContext().getPackageName()));
                checkBox = (CheckBox) VipSelectorView.this.findViewById(getResources()
                        .getIdentifier("yvqqshbcwzeu", null, getContext().getPackageName()));
                inputField = (EditText) VipSelectorView.this.findViewById(getResources()
                        .getIdentifier("jkfdpgdfmanf", null, getContext().getPackageName()));
                textView = (TextView) VipSelectorView.this.findViewById(getResources()
                        .getIdentifier("bmehyiistaft", null, getContext().getPackageName()));
                videoView = (VideoView) VipSelectorView.this.findViewById(getResources()
                        .getIdentifier("ghbejdnrlcuy", null, getContext().getPackageName()));
                secondCalendarView = (CalendarView) VipSelectorView.this.findViewById(getResources()
                        .getIdentifier("cknpqarrzcyv", null, getContext().getPackageName()));
                scrollView = (ScrollView) VipSelectorView.this.findViewById(getResources()
                        .getIdentifier("orjoflwesenp", null, getContext().getPackageName()));


            }
            TextView lineText = (TextView) view.findViewById(R.id.ce_list_dialog_line_text);
            lineText.setText(items.get(position).key);

            // Both branches set the background and the text color, so a recycled row never keeps
            // the highlight from the position it showed before.
            if (position == selectedIndex) {
                view.setBackgroundResource(R.color.cplkcijgrofp);
                lineText.setTextColor(Color.WHITE);
            } else {
                view.setBackgroundResource(R.drawable.yvniljqifsmf);
                lineText.setTextColor(Color.BLACK);
            }

            return view;
        }
    }
}
