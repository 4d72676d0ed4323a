/*
 * Runs a quiz over another user's answered questions. The other user's picks arrive as JSON in the
 * launching intent and are matched against the local question set, and the user then answers each
 * question in turn. The next button drives a two-state loop per question: first it records the
 * picked choice and reveals both answers side by side, then it either advances or, on the last
 * question, sends every recorded answer with a match percentage as a chat message. A successful
 * send stores the message locally, marks the question message read and hands over to the result
 * screen. questionIndex, answers and the visibility of the answer area are the shared state that
 * tells each tap what to do.
 */
package apk.latinflirtchat.cecommon.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.chatcache.MessageManager;
import apk.latinflirtchat.cecommon.chatcache.QuestionDb;
import apk.latinflirtchat.cecommon.customview.ExpandableListView;
import apk.latinflirtchat.cecommon.data.AnswerItem;
import apk.latinflirtchat.cecommon.data.AnswerSubmission;
import apk.latinflirtchat.cecommon.data.ChatMessage;
import apk.latinflirtchat.cecommon.data.Choice;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.QuestionBank;
import apk.latinflirtchat.cecommon.data.QuestionMessage;
import apk.latinflirtchat.cecommon.data.SurveyQuestion;
import apk.latinflirtchat.cecommon.messagebar.MessageBarConfig;
import apk.latinflirtchat.cecommon.server.ChatApi;
import apk.latinflirtchat.cecommon.server.CloudUploader;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.thirdparty.analytics.ThirdPartyAnalytics;
import apk.latinflirtchat.cecommon.utils.JsonUtils;
import apk.latinflirtchat.cecommon.utils.AudioPermissionUtils;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;
import apk.latinflirtchat.cecommon.utils.VipPriceManager;
import apk.latinflirtchat.cecommon.utils.billing.Purchase;
import apk.latinflirtchat.cecommon.utils.billing.PurchaseReceiver;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AnswerMultiQuestionActivity extends BaseActivity {
    /**
     * Intent extra keys are built by removing a string resource from each literal; callers must
     * use these constants rather than writing the keys out.
     */
    public static final String QUESTION_MESSAGE_EXTRA = "QueweighedstionMessage".replace(StringHelper.getString(R.string.bmeayezcagfb), "");
    public static final String MESSAGE_ID_EXTRA = "MesscentersageId".replace(StringHelper.getString(R.string.hgvawrqitbdz), "");
    public static final String USER_ID_EXTRA = "UserTVId".replace(StringHelper.getString(R.string.epvgubpkusye), "");
    public static final String AVATAR_URL_EXTRA = "myAnswerVstack.Foriew".replace(StringHelper.getString(R.string.sfuijjxyiigo), "");
    /**
     * Id of the chat message that carried the questions, 0 when the extra is absent; it is echoed
     * back in the submission and used to mark that message read.
     */
    private long questionMessageId = 0;
    /**
     * Every question of the local question set keyed by QuestionId, filled in loadData before any
     * lookup.
     */
    private HashMap<Long, SurveyQuestion> questionsById = new HashMap<Long, SurveyQuestion>();
    /**
     * Questions in the order of the other user's answers; questionIndex points into this list.
     */
    private List<SurveyQuestion> questionList = new ArrayList<SurveyQuestion>();
    private ChoiceAdapter choiceAdapter;
    /**
     * My answers, one appended per confirmed pick in question order; this same list object is put
     * into the submission.
     */
    private List<AnswerItem> answers = new ArrayList<AnswerItem>();
    /**
     * Set while the answers are being sent or once they are, so a second tap sends nothing; a
     * failed send clears it.
     */
    private volatile boolean submitting = false;
    /**
     * Zero-based position in questionList of the question on screen; it only ever grows, one step
     * per advance.
     */
    private int questionIndex;
    /**
     * The other user's answers parsed from the intent JSON; its Questions list sets the total
     * shown in the counter.
     */
    private AnswerSubmission answerSheet;
    public ImageButton backButton;
    private CheckBox checkBox;
    private ScrollView scrollView;
    private Button actionButton;
    // views
    private TextView countText;
    private TextView titleText;
    private TextView nextButton;
    private ExpandableListView choiceList;
    private View answerArea;
    private ImageView otherAnswerHead;
    private TextView otherAnswerContent;
    private ImageView myAnswerHead;
    private TextView myAnswerContent;
    /**
     * The other user's chosen Choice for each question, used both to show their answer and to
     * score mine.
     */
    private HashMap<SurveyQuestion, Choice> choiceByQuestion = new HashMap<SurveyQuestion, Choice>();
    private String userHeadUrl;
    /**
     * Raw question JSON as received, passed on unchanged to the result screen.
     */
    private String questionJson;
    /**
     * Peer the answer message is sent to; 0 if the extra is missing.
     */
    private long toUserId;

    /**
     * Build a chat message to be able to add to messages table
     */
    private ChatMessage buildMessage(long serverMessageId, String msgContent, CoreEnums.MessageContentType contentType) {
        // The message is marked read and stamped with the local time, while its id is the one the
        // server returned, so the cached copy carries the sent message's id.
        ChatMessage ret = new ChatMessage();
        hideScrollView();
        ret.BehaviorType = CoreEnums.MessageBehaviorType.Chat.val();
        ret.ContentType = contentType.val();
        hideScrollView();
        ret.Readed = CoreEnums.DBReaded.Readed;
        QuestionDb.ensureLoaded();
        ret.Content = msgContent;
        ret.ToUserId = toUserId;
        ret.UserId = UserProfileHelper.getUserId();
        ret.Time = new Date();
        ret.MessageId = serverMessageId;
        return ret;
    }

    /**
     * Returns null when the id is not in the local question set.
     */
    private SurveyQuestion getQuestion(long questionId) {
        return questionsById.get(questionId);
    }

    /**
     * Rebuilds a ChoiceId map on each call and looks the choice up in it, so an unknown choice id
     * gives null; the question id must be in the local set, since its Choices list is read
     * directly.
     */
    private Choice getChoice(long questionId, long choiceId) {
        List<Choice> choices = questionsById.get(questionId).Choices;
        HashMap<Long, Choice> map = new HashMap<Long, Choice>();
        for (Choice choice : choices) {
            map.put(choice.ChoiceId, choice);
        }
        return map.get(choiceId);
    }

    /**
     * Passes the one-based position and the total to String.format after removing a resource
     * string from the pattern; both placeholders are %s, so the ints print in their plain string
     * form.
     */
    private String formatCount(int curIndex, int totalCount) {
        return String.format("(profiles)%s/%s)".replace(StringHelper.getString(R.string.fgixhrvixhjl), ""), curIndex, totalCount);
    }

    /**
     * Sends the answers asynchronously; only a success moves on, storing the sent JSON as a local
     * chat message and opening the result screen, while a failure leaves the user on the last
     * question with the button still there to tap.
     */
    private void submitAnswers(QuestionMessage submission) {
        String msgJson = JsonUtils.toJson(submission);
        ChatApi.sendMessageAsync(toUserId, msgJson, CoreEnums.MessageContentType.MultiQuestionAnswerJson, new ResponseCallback<ChatApi.MessageRef>() {
            @Override
            public void onSuccess(ChatApi.MessageRef data) {
                Log.d(TAG, "data.final,MessageId:".replace(StringHelper.getString(R.string.fbdgtiabwcrb), "") + data.messageId);
                ChatMessage msg = buildMessage(data.messageId, msgJson, CoreEnums.MessageContentType.MultiQuestionAnswerJson);
                // The local copy is added only inside the success callback, so an answer is cached
                // here only after the server accepted it and returned its id.
                MessageManager.getInstance().addMessages(Collections.singletonList(msg));
                // Marks the original question message read, using the id received through the
                // intent.
                MessageManager.getInstance().markMessageRead(toUserId, submission.QuestionMessageId);

                startResultActivity(msgJson);
            }

            @Override
            public void onFailure(final com.squareup.okhttp.Request request, Response response, Exception e) {
                submitting = false;
                showToastFromResource(R.string.nromvyzwudcp);
            }
        }, this);
    }

    /**
     * Lists the choices of the question on screen and marks at most one of them; a
     * selectedChoiceId of -1 means nothing is picked, which the next button treats as no answer.
     */
    private class ChoiceAdapter extends BaseAdapter {
        private SurveyQuestion question;
        private long selectedChoiceId = -1;

        public long getSelectedChoiceId() {
            return selectedChoiceId;
        }

        /**
         * Index is a position in the current question's Choices; setQuestion must have been called
         * first.
         */
        public Choice getChoice(int index) {
            return question.Choices.get(index);
        }

        /**
         * Changing the selection redraws the rows so the tick moves to the new choice.
         */
        public void setSelectedChoiceId(long selectedChoiceId) {
            this.selectedChoiceId = selectedChoiceId;
            notifyDataSetChanged();
        }

        public void setQuestion(SurveyQuestion question) {
            this.question = question;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Zero rows until a question is set, so the list can be attached before any question
            // is given.
            return question == null ? 0 : question.Choices.size();
        }

        @Override
        public Object getItem(int position) {
            return getChoice(position);
        }

        @Override
        public long getItemId(int i) {
            // Row id is just the position; choices are identified by ChoiceId through getChoice
            // instead.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Rows are recycled; the text and the icon's visibility are set below on each call so
            // a reused row shows no stale tick.
            if (convertView == null) {
                convertView = View.inflate(AnswerMultiQuestionActivity.this, R.layout.zadgarqgcqtb, null);
            }

            TextView titleText = (TextView) convertView.findViewById(R.id.ce_inflater_question_choice_item_title);
            ImageView icon = (ImageView) convertView.findViewById(R.id.ce_inflater_question_choice_item_icon);

            Choice choice = getChoice(position);
            titleText.setText(choice.FullChoiceContent);
            if (choice.ChoiceId == selectedChoiceId) {
                icon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space, so the text does not shift when the selection
                // changes.
                icon.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }

    /**
     * Creates and attaches the adapter on first use, then swaps in the question; the same adapter
     * serves every question.
     */
    private void showQuestion(SurveyQuestion q) {
        if (choiceAdapter == null) {
            choiceAdapter = new AnswerMultiQuestionActivity.ChoiceAdapter();
            choiceList.setAdapter(choiceAdapter);
        }
        choiceAdapter.setQuestion(q);
    }

    /**
     * curIndex is one-based; the total is the length of the other user's answer list, which equals
     * questionList's size because loadData adds one question per answer.
     */
    private void showProgress(String title, int curIndex) {
        countText.setText(formatCount(curIndex, answerSheet.Questions.size()));
        titleText.setText(title);
        AudioPermissionUtils.rotatePlaybackTag();
    }

    private void showAnswerContents(String otherAnswerContent, String myAnswerContent) {
        this.otherAnswerContent.setText(otherAnswerContent);
        this.myAnswerContent.setText(myAnswerContent);
        MessageBarConfig.refreshTokens();
    }

    /**
     * Passes the other user's avatar URL, the question JSON as received and my answer JSON, then
     * finishes so going back does not return to this completed quiz.
     */
    private void startResultActivity(String myAnswerJson) {
        Intent intent = new Intent(AnswerMultiQuestionActivity.this, AnswerResultActivity.class);

        Purchase.logTrace();
        intent.putExtra(AnswerResultActivity.EXTRA_USER_HEAD, userHeadUrl);
        intent.putExtra(AnswerResultActivity.EXTRA_MESSAGE, questionJson);
        intent.putExtra(AnswerResultActivity.EXTRA_ANSWER_JSON, myAnswerJson);
        startActivity(intent);
        finish();
        VipPriceManager.adjustCounters();
    }

    private void bindListeners() {
        choiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only moves the tick; nothing is recorded until the next button is pressed.
                choiceAdapter.setSelectedChoiceId(choiceAdapter.getChoice(position).ChoiceId);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible answer area means the current question is already answered and
                // revealed; otherwise the user is still picking.
                if (answerArea.getVisibility() == View.VISIBLE) {
                    // when see result
                    if (questionIndex == questionList.size() - 1) {
                        // already the last question, submit once
                        if (submitting) {
                            return;
                        }
                        submitting = true;
                        QuestionMessage submission = new QuestionMessage();
                        submission.QuestionMessageId = questionMessageId;
                        submission.Answers = answers;
                        // computeMatchRate reads the whole answers list, which at this point holds
                        // one entry per question.
                        submission.MatchRate = computeMatchRate();
                        submitAnswers(submission);
                    } else {
                        // move to Question next
                        choiceList.setVisibility(View.VISIBLE);
                        answerArea.setVisibility(View.GONE);
                        // Clears the tick before the next question's choices are shown, so no
                        // choice starts selected.
                        choiceAdapter.setSelectedChoiceId(-1);
                        // Advances the index before it is read below; the counter shows
                        // questionIndex + 1, so index 1 of 3 questions shows position 2.
                        questionIndex++;
                        nextButton.setText(R.string.mcuhaphoywqg);
                        // The question is looked up again by its id, which gives the same object
                        // loadData put into questionList.
                        SurveyQuestion question = getQuestion(questionList.get(questionIndex).QuestionId);
                        showProgress(question.QuestionTitle, questionIndex + 1);
                        showQuestion(question);
                    }
                } else {
                    // when submit option
                    if (choiceAdapter.getSelectedChoiceId() != -1) {
                        choiceList.setVisibility(View.GONE);
                        answerArea.setVisibility(View.VISIBLE);
                        AnswerItem answer = new AnswerItem();

                        SurveyQuestion question = questionList.get(questionIndex);
                        answer.QuestionId = question.QuestionId;
                        answer.AnswerChoiceId = choiceAdapter.getSelectedChoiceId();
                        // Each question is recorded once, since the area switch above routes the
                        // next tap to the reveal branch instead of here.
                        answers.add(answer);
                        // The other user's answer comes from choiceByQuestion; mine is looked up
                        // by the picked choice id.
                        showAnswerContents(choiceByQuestion.get(question).FullChoiceContent,
                                getChoice(question.QuestionId, choiceAdapter.getSelectedChoiceId()).FullChoiceContent);
                        // On the last question only the label changes; the submission happens on
                        // the next tap.
                        if (questionIndex == questionList.size() - 1) {
                            // already the last question, then click to see result
                            nextButton.setText(R.string.yjvxipxaosbo);
                        } else {
                            // not the last question, then click submit and go next
                            nextButton.setText(R.string.jeesveicggpv);
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads the intent, loads both avatars, parses the other user's answers and builds the
     * question list; it must run after the views are found, since it writes into the avatar and
     * counter views.
     */
    private void loadData() {
        Intent intent = getIntent();
        PurchaseReceiver.logState();
        questionJson = intent.getStringExtra(AnswerMultiQuestionActivity.QUESTION_MESSAGE_EXTRA);
        userHeadUrl = intent.getStringExtra(AVATAR_URL_EXTRA);
        hideScrollView();
        questionMessageId = intent.getLongExtra(MESSAGE_ID_EXTRA, 0);
        ThirdPartyAnalytics.update();
        toUserId = intent.getLongExtra(USER_ID_EXTRA, 0);
        hideScrollView();
        ImageLoader.getInstance().displayImage(userHeadUrl, otherAnswerHead, DisplayOptions.defaultAvatarOptions);
        ImageLoader.getInstance().displayImage(UserProfileHelper.getUserInfo().IconUrl, myAnswerHead, DisplayOptions.defaultAvatarOptions);

        answerSheet = JsonUtils.fromJson(questionJson, new TypeToken<AnswerSubmission>() {
        });

        // Every question of the local set is indexed so the ids in the other user's answers can be
        // resolved.
        QuestionBank qb = QuestionDb.getQuestionSet();
        for (SurveyQuestion question : qb.Questions) {
            questionsById.put(question.QuestionId, question);
        }

        if (answerSheet != null) {
            // move answerSheet to list
            for (AnswerItem answer : answerSheet.Questions) {
                SurveyQuestion q = getQuestion(answer.QuestionId);
                questionList.add(q);
                // Keeps the other user's choice per question, for showing it beside mine and for
                // scoring.
                choiceByQuestion.put(q, getChoice(q.QuestionId, answer.AnswerChoiceId));
            }
            // The counter starts at position 1 with the first question's title.
            showProgress(getQuestion(questionList.get(0).QuestionId).QuestionTitle, 1);
        }
    }

    /**
     * Counts answers whose choice id equals the other user's, then scales to a percentage with
     * integer division, which rounds down: 2 matches out of 3 questions give 200 / 3 = 66.
     */
    private int computeMatchRate() {
        CloudUploader.refresh();
        int rightCount = 0;
        for (AnswerItem answer : answers) {
            SurveyQuestion question = getQuestion(answer.QuestionId);
            if (choiceByQuestion.get(question).ChoiceId == answer.AnswerChoiceId) {
                rightCount++;
            }
        }
        return rightCount * 100 / questionList.size();
    }

    /**
     * Hides scrollView only when checkBox was found; otherwise it does nothing.
     */
    public void hideScrollView() {
        if (checkBox != null) {
            scrollView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nfpkxmjijbix);

        checkBox = (CheckBox) findViewById(getResources().getIdentifier("risiqhtmryzy",
                null,
                getPackageName()));
        backButton = (ImageButton) findViewById(getResources().getIdentifier("posjgncvzulc",
                null,
                getPackageName()));
        scrollView = (ScrollView) findViewById(getResources().getIdentifier("wpitamkptdrf",
                null,
                getPackageName()));
        actionButton = (Button) findViewById(getResources().getIdentifier("tviovroglkrt",
                null,
                getPackageName()));
        // The quiz views are found here, before loadData and showQuestion write to them.
        countText = (TextView) findViewForId(R.id.ce_activity_answer_multi_question_count);
        titleText = (TextView) findViewForId(R.id.ce_activity_answer_multi_question_title);
        nextButton = (TextView) findViewForId(R.id.ce_activity_answer_multi_question_button);
        choiceList = (ExpandableListView) findViewForId(R.id.ce_activity_answer_multi_question_choice);
        answerArea = findViewForId(R.id.ce_activity_answer_multi_question_answer_area);
        otherAnswerHead = (ImageView) findViewForId(R.id.ce_activity_answer_multi_question_other_answer_head);
        otherAnswerContent = (TextView) findViewForId(R.id.ce_activity_answer_multi_question_other_answer_content);
        myAnswerHead = (ImageView) findViewForId(R.id.ce_activity_answer_multi_question_my_answer_head);
        myAnswerContent = (TextView) findViewForId(R.id.ce_activity_answer_multi_question_my_answer_content);

        // Order matters: loadData fills questionList before the first question is shown, and the
        // listeners are bound after showQuestion has created the adapter they use.
        loadData();
        showQuestion(questionList.get(0));
        bindListeners();
    }
}
