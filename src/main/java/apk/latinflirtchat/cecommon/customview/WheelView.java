/*
 * Draws a list of strings as a vertical wheel of five visible rows and lets the user drag it. Drag
 * state lives in offset, which onDraw subtracts from each row's position and onTouchEvent changes
 * and clamps. On release the offset is rounded to whole rows, folded into selectedIndex, and reset
 * to zero by setSelectedIndex.
 */
package apk.latinflirtchat.cecommon.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel. The item at the centre is the selected one, drawn in the select colour
 * with the subtitle after it; the others are drawn in the unselect colour. Dragging scrolls the
 * items and releasing snaps to the nearest one.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final List<String> items = new ArrayList<>();
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint subTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectLabelColor = Color.BLACK;
    private int unSelectLabelColor = Color.GRAY;
    private String subTitle;
    private int selectedIndex = 0;
    /**
     * Scroll offset in pixels from the selected item, positive when dragged upwards.
     */
    private float offset = 0;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(sp(20));
        subTitlePaint.setTextSize(sp(12));
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private float itemHeight() {
        // Before layout the height is 0, so a 40sp row is used; after layout each row is a fifth
        // of the view.
        return getHeight() > 0 ? (float) getHeight() / VISIBLE_ITEMS : sp(40);
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        // Re-clamps the old index to the new list; for an empty list min gives -1 and max lifts it
        // to 0.
        setSelectedIndex(selectedIndex);
    }

    public void setSelectedIndex(int index) {
        // Clamps into [0, size-1] and drops any drag offset.
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        offset = 0;
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        invalidate();
    }

    public void setSelectLabelColor(int color) {
        selectLabelColor = color;
        invalidate();
    }

    public void setUnSelectLabelColor(int color) {
        unSelectLabelColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (sp(40) * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        // Shifts the baseline by half of ascent plus descent so the glyphs are vertically centred
        // on y.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < items.size(); i++) {
            // With itemHeight 80, centreY 200, selectedIndex 3 and offset 40, row 4 sits at 200 +
            // 80 - 40 = 240.
            float y = centerY + (i - selectedIndex) * itemHeight - offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // The highlight follows the row nearest the centre while dragging, before the index
            // itself changes.
            boolean selected = Math.abs(y - centerY) < itemHeight / 2;
            labelPaint.setColor(selected ? selectLabelColor : unSelectLabelColor);
            canvas.drawText(items.get(i), centerX, y + baselineShift, labelPaint);
            if (selected && subTitle != null) {
                subTitlePaint.setColor(selectLabelColor);
                // The subtitle starts 6sp past the right edge of the centred label, drawn with the
                // default left alignment.
                canvas.drawText(subTitle, centerX + labelPaint.measureText(items.get(i)) / 2 + sp(6),
                        y + baselineShift, subTitlePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking the drag; this is allowed again on release.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes offset grow, which moves the rows up toward later
                // items.
                offset += lastY - event.getY();
                lastY = event.getY();
                // Keep the offset inside the first and last items.
                float itemHeight = itemHeight();
                // E.g. 10 items, selectedIndex 3, itemHeight 80: offset stays within [-240, 480],
                // so the wheel cannot pass item 0 or item 9.
                offset = Math.max(-selectedIndex * itemHeight,
                        Math.min(offset, (items.size() - 1 - selectedIndex) * itemHeight));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Offset 130 with itemHeight 80 rounds 1.625 to 2, moving index 3 to 5.
                setSelectedIndex(selectedIndex + Math.round(offset / itemHeight()));
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
