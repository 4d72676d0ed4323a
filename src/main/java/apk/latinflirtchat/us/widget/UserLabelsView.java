/*
 * Compound view that inflates its layout into itself and shows a string array of labels in a
 * three-column RecyclerView grid through UserLabelAdapter. Every constructor ends in init, so the
 * grid is configured before setLabels can be called.
 */
package apk.latinflirtchat.us.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.StackView;
import android.widget.VideoView;

import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.ui.adapter.UserLabelAdapter;

import java.util.Arrays;
import java.util.List;

public class UserLabelsView extends LinearLayout {
    public Button firstButton;
    public Button secondButton;
    private Context context;
    private VideoView video;
    private Button thirdButton;
    private StackView stack;
    private RecyclerView labelsRecycler;

    /**
     * All three constructors run the same init, so building the view from XML or from code gives
     * the same child set.
     */
    public UserLabelsView(Context context) {
        super(context);
        init(context);
    }

    public UserLabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserLabelsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.tbsdgcjnyztw, this);
        firstButton = (Button) findViewById(getResources().getIdentifier("wnpwqrsojkup", null, this.getContext().getPackageName()));
        secondButton = (Button) findViewById(getResources().getIdentifier("rnjhfxpkiacf", null, this.getContext().getPackageName()));
        video = (VideoView) findViewById(getResources().getIdentifier("elxoxppdsilx", null, this.getContext().getPackageName()));
        thirdButton = (Button) findViewById(getResources().getIdentifier("mwezfjtjqwoq", null, this.getContext().getPackageName()));
        stack = (StackView) findViewById(getResources().getIdentifier("hyowosvyqpbv", null, this.getContext().getPackageName()));
        labelsRecycler = (RecyclerView) findViewById(R.id.detail_labels_recycler_view);
        // Three columns; the spacing decoration below is given the same count.
        labelsRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        labelsRecycler.addItemDecoration(new com.diycoder.library.decoration.GridSpacingItemDecoration(3, 19, true));
    }

    public void requestFocusButtons() {
        if (stack != null) {
            thirdButton.requestFocus();
            secondButton.requestFocus();
        }
    }

    public void adjustStackLeft() {
        if (thirdButton != null) {
            stack.setLeft(72);
        }
    }

    public void setLabels(String[] labels) {
        // Arrays.asList wraps the array without copying, so the adapter gets a fixed-size list; a
        // null array throws NullPointerException.
        List<String> allLabels = Arrays.asList(labels);
        adjustStackLeft();
        // Each call creates a new adapter, which replaces any labels shown before.
        UserLabelAdapter labelAdapter = new UserLabelAdapter(context, allLabels);
        requestFocusButtons();
        labelsRecycler.setAdapter(labelAdapter);
        requestFocusButtons();
    }
}
