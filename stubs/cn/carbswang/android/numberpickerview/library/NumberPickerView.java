// Stand-in for the carbswang NumberPickerView library (not served): picks one of its displayed values; tap above/below the middle to step.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NumberPickerView extends View {
    private String[] displayedValues = new String[0];
    private int value;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(40F);
    }

    public void refreshByNewDisplayedValues(String[] display) {
        displayedValues = display == null ? new String[0] : display;
        value = 0;
        invalidate();
    }

    public String getContentByCurrValue() {
        return displayedValues.length == 0 ? null : displayedValues[value];
    }

    /**
     * Here a tap only steps one value up or down; the library's picker scrolls through values with
     * drags and flings.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && displayedValues.length > 0) {
            int step = event.getY() < getHeight() / 2F ? -1 : 1;
            value = Math.max(0, Math.min(displayedValues.length - 1, value + step));
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getContentByCurrValue();
        if (text != null) canvas.drawText(text, getWidth() / 2F, getHeight() / 2F, paint);
    }
}
