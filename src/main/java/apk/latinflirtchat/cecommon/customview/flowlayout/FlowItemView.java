/*
 * Checkable wrapper around one tag view that adds the checked state to its drawable state whenever
 * setChecked changes it.
 */
package apk.latinflirtchat.cecommon.customview.flowlayout;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * Holds one tag view of a FlowLayout and carries its checked state. The tag view takes the
 * state from this holder, so a state-list background on it shows the selection.
 */
public class FlowItemView extends FrameLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private boolean checked;

    public FlowItemView(Context context) {
        super(context);
    }

    public View getTagView() {
        // FlowLayout adds exactly one tag view, so it is the first child.
        return getChildAt(0);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for state_checked before it is merged in.
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(states, CHECKED_STATE_SET);
        }
        return states;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            setSelected(checked);
            // Runs onCreateDrawableState again, and children that duplicate the parent state
            // redraw with it.
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
