/*
 * Makes a profile text field act as a single-choice picker. setupPicker fills a NumberPicker with
 * the items' keys, wraps it in an OK/Cancel dialog and blocks typing. A tap on the field opens the
 * dialog, OK writes the chosen key plus the suffix into the text, and getValue maps the picker
 * position back to that item's value. The text and the picker position stay in step by matching
 * key + suffix against the text. setupPicker must run before any other call that uses picker,
 * items, displayValues or dialog.
 */
package apk.latinflirtchat.cecommon.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.utils.KeyValuePair;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import java.util.List;

public class ValuePickerView extends ProfileEditText implements View.OnFocusChangeListener {
    static final String TAG = ValuePickerView.class.getSimpleName();
    NumberPicker picker;
    List<KeyValuePair<String, String>> items;
    String[] displayValues;
    String suffix = "far".replace(StringHelper.getString(R.string.ogdbadyparum), "");

    AlertDialog dialog;
    private PointF downPoint = new PointF();
    private PointF upPoint = new PointF();
    String title;

    public ValuePickerView(Context context) {
        super(context);
    }

    public ValuePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValuePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The picker position indexes items directly, because displayValues was filled in the same
     * order.
     */
    private void updateTextFromPicker() {
        final int index = picker.getValue();

        final KeyValuePair<String, String> item = items.get(index);

        setText(item.key + suffix);
    }

    /**
     * The argument is compared as display text: an entry matches when its key plus suffix equals
     * it exactly. With a suffix "kg" and a key "70", the text "70kg" selects that entry. If
     * several entries match, the last one wins; if none does, the picker keeps its position.
     */
    public ValuePickerView selectValue(String key) {

        super.setValue(key);

        // Select the picker entry whose display text matches the given value

        for (int i = 0; i < displayValues.length; i++) {
            if ((displayValues[i] + suffix).equals(key)) {
                picker.setValue(i);
            }
        }

        return this;
    }

    public ValuePickerView setupPicker(String title, final String initialKey,
                                       List<KeyValuePair<String, String>> items) {
        // Only the suffix differs from the four-argument overload, which stores whatever it is
        // given in the field.
        final String suffix = "analysis".replace(StringHelper.getString(R.string.ililbbaddzsc), "");

        return setupPicker(title, initialKey, items, suffix);
    }

    public ValuePickerView setupPicker(String title, final String initialKey,
                                       List<KeyValuePair<String, String>> items,
                                       String suffix) {
        setOnFocusChangeListener(this);
        // With no key listener, keyboard input is ignored, so the text changes only through
        // setText, as the OK button does.
        setKeyListener(null);

        this.suffix = suffix;
        this.items = items;
        this.title = title;

        displayValues = new String[items.size()];

        int i = 0;
        for (KeyValuePair<String, String> item : items) {
            displayValues[i] = item.key;

            i++;
        }

        picker = (NumberPicker) View
                .inflate(getContext(), R.layout.lrbfqcasejyf, null);
        picker.setMinValue(0);
        // The range runs from 0 to the last index, and a list with no items still gets the range 0
        // to 0.
        picker.setMaxValue(items.size() > 0 ? items.size() - 1 : 0);
        picker.setDisplayedValues(displayValues);
        // With no wrapping, scrolling stops at the first and last entries.
        picker.setWrapSelectorWheel(false);

        // Runs before the dialog is created and needs only picker and displayValues, which are
        // both set above.
        selectValue(initialKey);

        dialog = new AlertDialog.Builder(getContext()).setTitle(title)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        updateTextFromPicker();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancel only drops focus, so the next focus on the field calls
                        // onFocusChange again; the text is left unchanged.
                        clearFocus();
                    }
                })
                // However the dialog closes, the picker goes back to the entry the text shows, so a
                // cancelled choice is not what getValue returns.
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        selectValue(getText().toString());
                    }
                }).create();

        return this;
    }

    @Override
    public ProfileEditText setValue(String key) {
        return selectValue(key);
    }

    @Override
    public String getValue() {
        // Returns the value half of the pair, not the key shown in the field.
        final KeyValuePair<String, String> item = items.get(picker.getValue());
        return item.value;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // On focus the picker is first set near the middle (for 10 entries, index 4) and then
        // moved to the entry matching the current text, if one matches.
        if (hasFocus) {
            String value = getText().toString();

            picker.setValue(displayValues.length / 2 - 1);

            for (int i = 0; i < displayValues.length; i++) {
                if ((displayValues[i] + suffix).equals(value)) {
                    picker.setValue(i);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // upPoint is updated on every event, so on ACTION_UP it holds the release position that is
        // compared with downPoint.
        upPoint.x = event.getX();
        upPoint.y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = event.getX();
            downPoint.y = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Opens the dialog when the finger moved less than 2 px along both axes, so a drag
            // along one axis does not open it. The event is then still passed to the superclass.
            if ((Math.abs(downPoint.x - upPoint.x) < 2) && (Math.abs(downPoint.y - upPoint.y) < 2)) {
                dialog.show();
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
        }
        return super.onTouchEvent(event);
    }
}
