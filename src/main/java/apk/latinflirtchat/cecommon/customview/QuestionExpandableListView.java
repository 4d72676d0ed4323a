/*
 * Makes an expandable list report the height of all its rows so it can sit inside a scrolling
 * parent.
 */
package apk.latinflirtchat.cecommon.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * An ExpandableListView that measures all its rows and takes their full height, so an enclosing
 * scroll view does the scrolling (as ExpandableListView in this package does for ListView).
 */
public class QuestionExpandableListView extends android.widget.ExpandableListView {

    public QuestionExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size with AT_MOST lets the list measure every row instead of fitting the
        // space it is offered.
        int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

        ViewGroup.LayoutParams params = getLayoutParams();
        // Storing the measured height in the layout params keeps later layout passes at that full
        // height.
        params.height = getMeasuredHeight();
    }
}
