/*
 * A CoordinatorLayout subclass that adds no behaviour of its own; its three constructors pass
 * through unchanged, so it can be built from code, inflated from XML, or inflated with a default
 * style attribute.
 */
package apk.latinflirtchat.cecommon.messagebar.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

public class MessageLayout extends CoordinatorLayout {
    public MessageLayout(Context context) {
        super(context);
    }

    /**
     * The attribute-set form is the one layout inflation calls, so it must stay for XML use.
     */
    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
