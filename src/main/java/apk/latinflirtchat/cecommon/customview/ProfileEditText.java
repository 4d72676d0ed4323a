/*
 * Wraps an EditText with a server parameter name and a remembered first value. setContent and
 * setValue differ only in whether they overwrite that first value, and isChanged compares the
 * current text against it.
 */
package apk.latinflirtchat.cecommon.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Editor for one profile field. It knows the server parameter name of the field and the text it
 * first showed, so only fields the user changed are sent.
 */
public class ProfileEditText extends EditText {
    private String fieldKey;
    private String firstValue;

    public ProfileEditText(Context context) {
        super(context);
    }

    public ProfileEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the text and takes it as the field's first value.
     */
    public ProfileEditText setContent(String content) {
        setText(content);
        // Reads the text back from the view, so the value kept is what the field actually shows
        // rather than the argument.
        firstValue = getText().toString();
        return this;
    }

    /**
     * Shows the value. The first value given is kept for isChanged.
     */
    public ProfileEditText setValue(String value) {
        setText(value);
        if (firstValue == null) {
            firstValue = getText().toString();
        }
        return this;
    }

    public String getValue() {
        return getText().toString();
    }

    public boolean isChanged() {
        // If neither setter ran, firstValue is null and any text, even empty, counts as changed.
        return !getText().toString().equals(firstValue);
    }

    public ProfileEditText setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
        return this;
    }

    public String getServerParamName() {
        return fieldKey;
    }
}
