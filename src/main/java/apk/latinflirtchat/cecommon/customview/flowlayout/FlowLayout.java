/*
 * Builds one checkable FlowItemView per adapter item, measures the items into wrapped rows, and
 * places them in the same order. Selection lives in selectedView and in each item's checked flag.
 * Both are rebuilt from the adapter's preselected positions on setAdapter and whenever the adapter
 * reports a change. A click toggles an item within the count limit, notifies the select listener
 * with a copy, and then calls the tag-click listener.
 */
package apk.latinflirtchat.cecommon.customview.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * Lays its tags out in rows, wrapping to a new row when one is full. A tap on a tag selects or
 * unselects it; at most maxSelectCount tags can be selected (-1 means no limit).
 */
public class FlowLayout extends ViewGroup implements FlowAdapter.OnDataChangedListener {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowItemView parent);
    }

    private FlowAdapter adapter;
    private final Set<Integer> selectedView = new HashSet<>();
    private int maxSelectCount = -1;
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FlowAdapter adapter) {
        this.adapter = adapter;
        // Registering first means later setSelectedList calls on this adapter rebuild the layout.
        adapter.setOnDataChangedListener(this);
        // Any earlier selection is dropped; the new adapter's preselected positions take its place
        // during changeAdapter.
        selectedView.clear();
        changeAdapter();
    }

    public FlowAdapter getAdapter() {
        return adapter;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /**
     * A lower limit than the current selection keeps the selection; it only stops new ones.
     */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the layout's selection through it.
        return new HashSet<>(selectedView);
    }

    @Override
    public void onChanged() {
        // Choices the user made since the last rebuild are replaced by the adapter's preselected
        // set.
        selectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            final FlowItemView itemView = new FlowItemView(getContext());
            View tagView = adapter.getView(itemView, i, adapter.getItem(i));
            // The tag view mirrors its holder's checked and selected state, so a selector drawable
            // on it shows the selection.
            tagView.setDuplicateParentStateEnabled(true);
            // The tag's own layout params are copied when present; otherwise it wraps its content.
            itemView.addView(tagView, new LayoutParams(tagView.getLayoutParams() != null
                    ? tagView.getLayoutParams() : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)));
            addView(itemView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            if (preChecked.contains(i)) {
                itemView.setChecked(true);
                selectedView.add(i);
            }
            final int position = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(itemView, position);
                    if (onTagClickListener != null) {
                        // Runs after selection whether or not the selection changed; the returned
                        // boolean does not affect selection.
                        onTagClickListener.onTagClick(itemView.getTagView(), position, itemView);
                    }
                }
            });
        }
    }

    private void doSelect(FlowItemView itemView, int position) {
        if (itemView.isChecked()) {
            itemView.setChecked(false);
            selectedView.remove(position);
        } else if (maxSelectCount < 0 || selectedView.size() < maxSelectCount) {
            itemView.setChecked(true);
            selectedView.add(position);
        } else {
            return;
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selectedView));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An unspecified width never wraps, giving a single row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0, lineHeight = 0, width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The lineWidth > 0 test puts a tag wider than the row on a row of its own instead of
            // leaving an empty row. E.g. maxWidth 300 and tags 120, 120, 100: 240 + 100 exceeds
            // 300, so the third starts row two, giving width 240 and a height that adds each row's
            // tallest tag.
            if (bounded && lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = getWidth() - getPaddingRight();
        int left = getPaddingLeft(), top = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Uses the same wrap rule as onMeasure but with the laid-out width, so the rows match
            // the measured height.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            child.layout(left, top, left + childWidth, top + childHeight);
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
