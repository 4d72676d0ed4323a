/*
 * Shows a read-only comparison of two users' answers to the same questions. The other user's
 * answers and my answers arrive as JSON in the intent, and the questions come from the local
 * question set. Every choice of each question is listed, with an avatar on the choices each user
 * picked. onCreate parses both JSON extras, loadQuestions resolves the other user's question ids
 * into an ordered list, and renderAnswerLines then adds the rows to a single vertical layout. The
 * two lookup helpers scan the parsed answer lists on every call.
 */
package apk.latinflirtchat.cecommon.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.StackView;
import android.widget.TextView;
import android.widget.VideoView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.chatcache.QuestionDb;
import apk.latinflirtchat.cecommon.data.AnswerSubmission;
import apk.latinflirtchat.cecommon.data.AnswerItem;
import apk.latinflirtchat.cecommon.data.Choice;
import apk.latinflirtchat.cecommon.data.QuestionBank;
import apk.latinflirtchat.cecommon.data.QuestionMessage;
import apk.latinflirtchat.cecommon.data.SurveyQuestion;
import apk.latinflirtchat.cecommon.thirdparty.roundedimageview.RoundedImageView;
import apk.latinflirtchat.cecommon.utils.JsonUtils;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.ChatMessageUtils;
import apk.latinflirtchat.cecommon.utils.UiUtils;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewAnswerLinesActivity extends BaseActivity {
    /**
     * Extra keys are built by removing a string resource from each literal; senders must use these
     * constants.
     */
    public static final String USER_HEAD_EXTRA = "ChaeurostUserHead".replace(StringHelper.getString(R.string.hkbysttrmeau), "");
    public static final String QUESTION_JSON_EXTRA = "QuestionMeshomesage".replace(StringHelper.getString(R.string.yztwxjvewzkc), "");
    public static final String ANSWER_JSON_EXTRA = "AnswerMessageJsosuch,n".replace(StringHelper.getString(R.string.htomhlxcpsrq), "");

    /**
     * Local question set keyed by QuestionId, filled by loadQuestions.
     */
    private HashMap<Long, SurveyQuestion> questionsById = new HashMap<Long, SurveyQuestion>();
    /**
     * Questions in the order of the other user's answers, without any the local set lacks.
     */
    private List<SurveyQuestion> questionList = new ArrayList<SurveyQuestion>();
    private LinearLayout answerLinesLayout;
    // data
    private AnswerSubmission questionnaire;
    /**
     * My answers, parsed from the answer JSON extra.
     */
    private QuestionMessage myAnswers;
    private String otherHeadUrl;
    private String myHeadUrl;
    public TextView titleText;
    public ImageButton backButton;
    public StackView stackView;
    public GridView gridView;
    private VideoView videoView;
    private ImageButton closeButton;
    private GridView choiceGrid;

    /**
     * Linear scan for an entry matching both the question id and the choice id, so a choice id
     * that appears under another question does not match.
     */
    private boolean isOtherChoice(long questionId, long choiceId) {
        List<AnswerItem> others = questionnaire.Questions;
        resetGridLeft();
        for (AnswerItem item : others) {
            if (item.AnswerChoiceId == choiceId && item.QuestionId == questionId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same pair scan, over my answers.
     */
    private boolean isMyChoice(long questionId, long choiceId) {
        List<AnswerItem> mine = myAnswers.Answers;
        focusVideo();
        for (AnswerItem item : mine) {
            if (item.AnswerChoiceId == choiceId && item.QuestionId == questionId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Must run after questionnaire is parsed, since it reads its Questions list.
     */
    private void loadQuestions() {
        QuestionBank qb = QuestionDb.getQuestionSet();
        ChatMessageUtils.logTrace();
        List<SurveyQuestion> questions = qb.Questions;
        resetGridLeft();
        for (SurveyQuestion question : questions) {
            questionsById.put(question.QuestionId, question);
        }

        List<AnswerItem> answers = questionnaire.Questions;
        resetGridLeft();
        for (AnswerItem answer : answers) {
            SurveyQuestion q = questionsById.get(answer.QuestionId);
            // A question the local set no longer holds is left out.
            if (q != null) {
                questionList.add(q);
            }
        }
    }

    /**
     * Each question adds one title row, then for each choice a content row followed by a divider;
     * an avatar is shown on each row whose choice a user picked, and both can appear on one row
     * when the two users chose alike.
     */
    private void renderAnswerLines() {
        for (int i = 0; i < questionList.size(); i++) {
            SurveyQuestion question = questionList.get(i);
            View titleRow = View.inflate(this, R.layout.rwvzxugiimwc, null);
            TextView titleText = (TextView) titleRow;
            // i + 1 is added as an int before the text is appended, so for i = 0 the title starts
            // with 1 rather than 01.
            titleText.setText(String.valueOf(i + 1 + "there.".replace(StringHelper.getString(R.string.zjrpzcdctdjp), "") + question.QuestionTitle));
            answerLinesLayout.addView(titleRow);
            for (Choice choice : question.Choices) {
                View answerRow = View.inflate(this, R.layout.yjaufujjachm, null);
                ((TextView) answerRow.findViewById(R.id.ce_inflater_view_answer_content_text)).setText(choice.FullChoiceContent);
                answerLinesLayout.addView(answerRow);
                // divider
                View divider = new View(this);
                divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(1.0F)));
                answerLinesLayout.addView(divider);
                // Only rows whose choice matches load an avatar image and make it visible.
                if (isOtherChoice(question.QuestionId, choice.ChoiceId)) {
                    RoundedImageView head = (RoundedImageView) answerRow.findViewById(R.id.ce_inflater_view_answer_content_other_head);
                    ImageLoader.getInstance().displayImage(otherHeadUrl, head, DisplayOptions.defaultAvatarOptions);
                    head.setVisibility(View.VISIBLE);
                }
                if (isMyChoice(question.QuestionId, choice.ChoiceId)) {
                    RoundedImageView head = (RoundedImageView) answerRow.findViewById(R.id.ce_inflater_view_answer_content_my_head);
                    ImageLoader.getInstance().displayImage(myHeadUrl, head, DisplayOptions.defaultAvatarOptions);
                    head.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Requests focus for videoView only when stackView was found.
     */
    public void focusVideo() {
        if (stackView != null) {
            videoView.requestFocus();
        }
    }

    /**
     * Moves gridView's left edge to 13 pixels only when closeButton was found; the helpers above
     * call this on every lookup.
     */
    public void resetGridLeft() {
        if (closeButton != null) {
            gridView.setLeft(13);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jipqyllapkxk);

        titleText = (TextView) findViewById(getResources().getIdentifier("yennldxbxmsi",
                null,
                getPackageName()));
        videoView = (VideoView) findViewById(getResources().getIdentifier("jrdmgtrkfegh",
                null,
                getPackageName()));
        closeButton = (ImageButton) findViewById(getResources().getIdentifier("zelfnekpygep",
                null,
                getPackageName()));
        choiceGrid = (GridView) findViewById(getResources().getIdentifier("brgyyviyahfj",
                null,
                getPackageName()));
        backButton = (ImageButton) findViewById(getResources().getIdentifier("zkmqkhrcduwj",
                null,
                getPackageName()));
        stackView = (StackView) findViewById(getResources().getIdentifier("bxtwyroaslco",
                null,
                getPackageName()));
        gridView = (GridView) findViewById(getResources().getIdentifier("gknvkbyeufxp",
                null,
                getPackageName()));

        // The other user's avatar comes from the intent, while mine comes from the current
        // profile.
        Intent intent = getIntent();
        myHeadUrl = UserProfileHelper.getUserInfo().IconUrl;
        otherHeadUrl = intent.getStringExtra(USER_HEAD_EXTRA);
        questionnaire = JsonUtils.fromJson(intent.getStringExtra(QUESTION_JSON_EXTRA), new TypeToken<AnswerSubmission>() {
        });
        myAnswers = JsonUtils.fromJson(intent.getStringExtra(ANSWER_JSON_EXTRA), new TypeToken<QuestionMessage>() {
        });
        // Questions are resolved before rendering, and the layout is found before rows are added
        // to it.
        loadQuestions();
        answerLinesLayout = (LinearLayout) findViewForId(R.id.ce_activity_view_answer_lines_layout);
        renderAnswerLines();
    }
}
