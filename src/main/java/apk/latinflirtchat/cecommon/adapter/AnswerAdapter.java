/*
 * Supplies list rows for the choices of a single survey question, with each row showing one
 * choice's short text. The adapter holds the question's choice list itself. It reads that list
 * when counting rows, when returning items and when binding each row.
 */
package apk.latinflirtchat.cecommon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.data.Choice;
import apk.latinflirtchat.cecommon.data.SurveyQuestion;

import java.util.List;

public class AnswerAdapter extends BaseAdapter {

    private Context context;
    private TextView questionView;
    private EditText firstAnswerInput;
    private EditText secondAnswerInput;
    private List<Choice> choices;

    public AnswerAdapter(Context context, SurveyQuestion question) {
        this.context = context;
        // Stores a reference to the question's list, not a copy, so changes to that list show up
        // at the next redraw. A null list is allowed, because getCount then reports zero rows.
        this.choices = question.Choices;
    }

    public Choice getChoice(int position) {
        // Assumes a non-null list and a position within 0..size-1, as the list view passes it. Any
        // other index throws.
        return choices.get(position);
    }

    @Override
    public int getCount() {
        return choices == null ? 0: choices.size();
    }

    @Override
    public Object getItem(int i) {
        return getChoice(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The layout is inflated and these fields are looked up only for a new row. A recycled row
        // skips this block, so the fields always point at the most recently inflated row, not at
        // row i.
        if (view == null) {
            view = View.inflate(context,
                    R.layout.pojygiefpgid, null);
            questionView = (TextView) view
                    .findViewById(view
                            .getResources()
                            .getIdentifier(
                                    "jgtirwtxkpic",
                                    null,
                                    view.getContext().getPackageName()));
            firstAnswerInput = (EditText) view
                    .findViewById(view
                            .getResources()
                            .getIdentifier(
                                    "mcmabyvqnxpq",
                                    null,
                                    view.getContext().getPackageName()));
            secondAnswerInput = (EditText) view
                    .findViewById(view
                            .getResources()
                            .getIdentifier(
                                    "gmfklqbfipst",
                                    null,
                                    view.getContext().getPackageName()));

        }

        // Looked up on every call because a recycled view may come from another position and must
        // get this position's text.
        TextView content = (TextView)view.findViewById(R.id.ce_inflater_single_question_answer_item_content);
        content.setText(getChoice(i).ShortChoiceContent);
        return view;
    }
}
