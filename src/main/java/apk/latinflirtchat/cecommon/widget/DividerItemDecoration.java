/*
 * Adds a gap after each RecyclerView item: below the item for vertical lists, to its right for
 * horizontal ones. The constructor converts the divider size from dp to pixels once.
 * getItemOffsets reserves exactly that many pixels after each item, and onDraw paints a rectangle
 * inside that reserved gap. Both read the same dividerSize and orientation, so they stay aligned.
 */
package apk.latinflirtchat.cecommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.utils.StringHelper;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    // 1 为竖直方向，0 为水平方向
    private int orientation = RecyclerView.VERTICAL;
    private Paint paint;
    /**
     * Holds pixels once construction finishes, because the constructor overwrites it with the
     * converted argument. For example, 1 dp at density 1.5 gives 1.5, and the int cast truncates
     * that to 1 px.
     */
    private int dividerSize = 2;

    public DividerItemDecoration(Context context, int dividerSize, int orientation) {
        this.orientation = orientation;
        // Any value other than the two RecyclerView constants is rejected here. That lets onDraw
        // and getItemOffsets treat every non-VERTICAL value as HORIZONTAL. The message is built
        // from the literal with a string resource's text removed.
        if (orientation != RecyclerView.VERTICAL
                && orientation != RecyclerView.HORIZONTAL) {
            throw new IllegalArgumentException(
                    "\u8bf7\u4f20\u5165\u6b63dietary\u786e\u7684\u53c2\u6570"
                            .replace(StringHelper.getStringRes(R.string.orientation_error_filler), ""));
        }

        this.dividerSize = dividerSize;
        // 将dp转换成px
        this.dividerSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                this.dividerSize, context.getResources().getDisplayMetrics());
        // 初始化画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With a transparent colour the rectangles show nothing of their own, so the divider
        // appears as empty space reserved by getItemOffsets.
        paint.setColor(context.getResources().getColor(android.R.color.transparent));
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // Each horizontal divider spans the parent's width inside its left and right padding.
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The divider starts just past the child's bottom margin and is dividerSize tall,
            // which places it inside the offset added by getItemOffsets. The cast expects
            // RecyclerView.LayoutParams, which is what children laid out by a RecyclerView carry.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + dividerSize;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // This mirrors drawVertical: the divider starts after the child's right margin and is
            // dividerSize wide, spanning the padded height.
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + dividerSize;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                  RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            // Only the trailing edge gets an offset, so the last item also reserves a gap after
            // itself.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }
}
