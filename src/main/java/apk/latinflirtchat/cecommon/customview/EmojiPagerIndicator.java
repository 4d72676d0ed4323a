/*
 * Draws a centred row of dots for a ViewPager. setViewPager copies the page count and current page
 * and registers for page changes. onPageSelected then updates the current page and redraws, while
 * onMeasure sizes the row from the count.
 */
package apk.latinflirtchat.cecommon.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A row of page dots for a ViewPager: one dot per page, the current page's dot drawn darker.
 */
public class EmojiPagerIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    /**
     * Distance between dot centres is three radii, which leaves a gap of one radius between
     * neighbouring dots.
     */
    private final float spacing;
    private ViewPager viewPager;
    private int pageCount;
    private int currentPage;

    public EmojiPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        spacing = radius * 3;
    }

    /**
     * Takes the page count and the current page from the pager and follows its page changes. A
     * second call moves the indicator to the given pager.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        // The count is read only here, so the dots follow a changed adapter only after another
        // call; requestLayout follows because the width depends on the count.
        pageCount = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        currentPage = pager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Works out to 2r + (n-1)·spacing: with 4 pages and r of 3px, 24 + 3·3 = 33px plus
        // padding; zero pages gives only the padding.
        int width = (int) (pageCount * 2 * radius + Math.max(0, pageCount - 1) * (spacing - 2 * radius))
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Distance from the first to the last dot centre; starting half of it left of the middle
        // centres the row, e.g. width 100 and 4 pages at spacing 9 give startX 36.5.
        float rowWidth = Math.max(0, pageCount - 1) * spacing;
        float startX = (getWidth() - rowWidth) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == currentPage ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(startX + i * spacing, y, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
