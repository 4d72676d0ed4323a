/*
 * Shows a list of text labels that are either display-only or marked as selected or unselected.
 * Labels arrive through addLabels, and selectedLabels is a private copy of the initial selection.
 * getView colours each label by whether it appears in that copy. On its first inflation getView
 * also stores a scroll view, a grid and a toggle button in fields, which expandScroll then uses.
 */
package apk.latinflirtchat.cecommon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.R;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends BaseAdapter {

    private List<String> labels;
    /**
     * A private copy of the selection passed to the constructor, so later changes to the caller's
     * list do not affect it.
     */
    ArrayList<String> selectedLabels;
    private Context context;
    private ScrollView scrollView;
    /**
     * When true, every label gets the selected background and no selection state is recorded.
     */
    private boolean displayOnly;
    public GridView labelGrid;

    public Button toggleButton;

    public LabelAdapter(Context context, boolean displayOnly, ArrayList<String> selectedLabels) {
        labels = new ArrayList<>();
        this.selectedLabels = new ArrayList<>();
        this.context = context;
        this.displayOnly = displayOnly;
        if (selectedLabels != null)
            this.selectedLabels.addAll(selectedLabels);
    }

    public String getLabel(int position) {
        return labels.get(position);
    }

    /**
     * Does nothing until getView has inflated at least one row, because scrollView stays null
     * before that. Both scrollView and toggleButton are looked up from the same inflated row.
     */
    public void expandScroll() {
        if (scrollView != null) {
            scrollView.setMinimumHeight(28);
            scrollView.showContextMenu();
            toggleButton.setLongClickable(false);
        }
    }

    /**
     * Appends labels and then calls expandScroll. The call has no effect when no row has been
     * inflated yet.
     */
    public void addLabels(List<String> labels) {
        this.labels.addAll(labels);
        expandScroll();
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int i) {
        return getLabel(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Runs only for a new row. Recycled rows keep the fields from the last inflation, so they
        // refer to the most recently inflated row.
        if (view == null) {
            view = View.inflate(context,
                    R.layout.kmglchlragcf, null);

            scrollView = (ScrollView) view.findViewById(view.getResources()
                    .getIdentifier("jtfhtaedonxe", null,
                            view.getContext().getPackageName()));
            labelGrid = (GridView) view.findViewById(view.getResources()
                    .getIdentifier("xtdrlwvoittp", null,
                            view.getContext().getPackageName()));

            toggleButton = (Button) view.findViewById(view.getResources()
                    .getIdentifier("oeaoubhouyhk", null,
                            view.getContext().getPackageName()));

        }

        final String label = getLabel(i);
        TextView labelText = (TextView)view.findViewById(R.id.ce_inflater_label_item_view);
        if (displayOnly) {
            labelText.setBackgroundResource(R.drawable.zkfrlgmdbgno);
            labelText.setText(label);
        } else {

            // Membership is checked by string equality. The background drawable id is also stored
            // as the view's tag, which records which background is shown.
            if (selectedLabels.contains(label)) {
                labelText.setBackgroundResource(R.drawable.zkfrlgmdbgno);
                labelText.setTag(R.drawable.zkfrlgmdbgno);
            } else {
                labelText.setBackgroundResource(R.drawable.hhnocwjyxhps);
                labelText.setTag(R.drawable.hhnocwjyxhps);
            }

            labelText.setText(label);
        }

        return view;
    }
}
