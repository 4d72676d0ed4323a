/*
 * Lists the category-zero survey questions from QuestionDb and lets the user pick one. A click on
 * a row records it as selectedPosition, marks the adapter as answered, resets the background of an
 * externally supplied selectedView and redraws. On redraw, getView gives the selected row a
 * different background. Callers read the result through isAnswered and getSelectedPosition.
 */
package apk.latinflirtchat.cecommon.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.chatcache.QuestionDb;
import apk.latinflirtchat.cecommon.data.SurveyQuestion;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import java.util.List;

public class SingleQuestionAdapter extends BaseAdapter {

    private Context context;
    private TextView titleView;
    private ImageButton infoButton;
    public CheckBox checkBox;
    private CheckBox secondCheckBox;
    /**
     * May be null, and getCount then reports zero rows.
     */
    private List<SurveyQuestion> questions;
    /**
     * The value -1 means nothing has been picked yet.
     */
    private int selectedPosition = -1;
    private boolean answered = false;

    /**
     * A view supplied from outside the list. Its background is reset on every row click.
     */
    private View selectedView;

    public SingleQuestionAdapter(Context context) {
        this.context = context;
        this.questions = QuestionDb.getCategoryZeroQuestions();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setSelectedView(View view) {
        selectedView = view;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public boolean isAnswered() {
        return answered;
    }

    public int getSelectedPosition() {
        // Reports 0 when nothing has been picked, so callers cannot tell "no pick" apart from
        // "first row" without checking isAnswered.
        return selectedPosition == -1 ? 0 : selectedPosition;
    }

    public SurveyQuestion getQuestion(int position) {
        return questions.get(position);
    }

    @Override
    public int getCount() {
        return questions == null ? 0: questions.size();
    }

    @Override
    public Object getItem(int i) {
        return getQuestion(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Runs only for a new row. Recycled rows keep these fields from the last inflation.
        if (view == null) {
            view = View.inflate(context,
                    R.layout.ovkvscmqrhgk, null);
            secondCheckBox = (CheckBox) view
                    .findViewById(view
                            .getResources()
                            .getIdentifier(
                                    "nskvhfymtvdb",
                                    null,
                                    view.getContext().getPackageName()));
            infoButton = (ImageButton) view
                    .findViewById(view
                            .getResources()
                            .getIdentifier(
                                    "yivfyknuxztp",
                                    null,
                                    view.getContext().getPackageName()));
            titleView = (TextView) view
                    .findViewById(view
                            .getResources()
                            .getIdentifier(
                                    "ttpxbkugwtfv",
                                    null,
                                    view.getContext().getPackageName()));
            checkBox = (CheckBox) view
                    .findViewById(view
                            .getResources()
                            .getIdentifier(
                                    "nvzgsgfblygn",
                                    null,
                                    view.getContext().getPackageName()));

        }

        TextView titleText = (TextView) view.findViewById(R.id.ce_inflater_single_question_item_content);
        titleText.setText(getQuestion(position).QuestionTitle);
        // The highlight depends only on selectedPosition, so after a click and redraw exactly the
        // clicked position is highlighted.
        if (selectedPosition == position) {
            titleText.setBackgroundResource(R.drawable.qukbqxdfzwzv);
        } else {
            titleText.setBackgroundResource(R.drawable.dardqacdjzlp);
        }

        // Drops any listener left on a recycled row before a new one is set for this position.
        if (view.hasOnClickListeners())
            view.setOnClickListener(null);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The log tag and message are each built by stripping a string resource's text
                // from a literal, and the question title is appended.
                Log.d("(oftenSingleQuestion".replace(StringHelper.getStringRes(
                        R.string.kuqlimdbnsbd), ""), "THietanen;itle: ".replace(StringHelper.getStringRes(
                        R.string.xibvizyrqvcs), "") + getQuestion(position).QuestionTitle);
                // The order of steps is: mark answered, record the position, reset the outside
                // view, then redraw so getView applies the new highlight.
                setAnswered(true);
                setSelectedPosition(position);
                if (selectedView != null)
                    selectedView.setBackgroundResource(R.drawable.bykbisbppwru);
                SingleQuestionAdapter.this.notifyDataSetChanged();
            }
        });

        return view;
    }
}
