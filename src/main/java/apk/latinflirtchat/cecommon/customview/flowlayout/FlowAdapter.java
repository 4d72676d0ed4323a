/*
 * Holds the items and preselected positions for a FlowLayout, and notifies the registered layout
 * when the preselection changes so that it rebuilds its tag views.
 */
package apk.latinflirtchat.cecommon.customview.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tags of a FlowLayout: one view per item of the list, and the positions selected
 * when the layout is filled.
 */
public abstract class FlowAdapter<T> {
    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> data;
    private final Set<Integer> selectedList = new HashSet<>();
    private OnDataChangedListener onDataChangedListener;

    public FlowAdapter(List<T> data) {
        // The list is kept by reference, so later changes to it show only when the layout is
        // rebuilt.
        this.data = data;
    }

    public abstract View getView(FlowItemView parent, int position, T t);

    public int getCount() {
        // A null list yields zero items, so the layout builds no tags.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Selects the given positions and refills the layout.
     */
    public void setSelectedList(Set<Integer> set) {
        selectedList.clear();
        if (set != null) {
            selectedList.addAll(set);
        }
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    Set<Integer> getPreCheckedList() {
        // Returns the live set, which FlowLayout reads during each rebuild.
        return selectedList;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }
}
