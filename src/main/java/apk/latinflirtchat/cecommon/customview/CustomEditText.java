/*
 * Adds nothing to EditText: its three constructors pass their arguments straight to the matching
 * superclass constructors, so it behaves like a plain EditText.
 */
package apk.latinflirtchat.cecommon.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEditText extends EditText {
    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
