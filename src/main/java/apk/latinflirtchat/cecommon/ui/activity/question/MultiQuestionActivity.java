/*
 * Lets the user answer survey questions grouped by category, holding up to ten answers, and saves
 * them to their profile. onCreate wires the views and both adapters, then loadQuestionData gets
 * the question bank from QuestionDb, or from ChatApi when none is stored, and loadSavedQuestions
 * pre-fills the answers from the profile. Tapping a category fills QuestionChoiceAdapter with that
 * category's questions. Tapping a choice toggles it in selectedChoices, the map that the question
 * adapter reads to draw its icons and that submitAnswers sends. The text line opens
 * TextInputActivity only for Diamond VIP users; subclasses decide through showVipUpgrade what
 * other users see.
 */
package apk.latinflirtchat.cecommon.ui.activity.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.chatcache.QuestionDb;
import apk.latinflirtchat.cecommon.customview.ExpandableGridView;
import apk.latinflirtchat.cecommon.customview.QuestionExpandableListView;
import apk.latinflirtchat.cecommon.customview.TitleBarView;
import apk.latinflirtchat.cecommon.data.AnswerItem;
import apk.latinflirtchat.cecommon.data.Category;
import apk.latinflirtchat.cecommon.data.Choice;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.data.QuestionBank;
import apk.latinflirtchat.cecommon.data.SurveyQuestion;
import apk.latinflirtchat.cecommon.messagebar.MessageBarConfig;
import apk.latinflirtchat.cecommon.server.ChatApi;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.UserApi;
import apk.latinflirtchat.cecommon.thirdparty.tracking.events.EventTracker;
import apk.latinflirtchat.cecommon.ui.activity.profile.TextInputActivity;
import apk.latinflirtchat.cecommon.utils.JsonUtils;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UiUtils;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;
import apk.latinflirtchat.cecommon.utils.VoiceRecorderTimer;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class MultiQuestionActivity extends BaseActivity
  implements AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener
{
  private static final String TAG = MultiQuestionActivity.class.getSimpleName();
  private CategoryAdapter categoryAdapter;
  private ExpandableGridView categoryListView;
  private ImageButton closeButton;
  private ListView choiceListView;
  private TextView emptyHintView;
  private ImageButton nextButton;
  private ListView hintListView;
  private VideoView topVideoView;
  private VideoView bottomVideoView;
  private QuestionExpandableListView questionListView;
  private QuestionChoiceAdapter questionAdapter;
  /**
   * Maps question id to chosen choice id, so each question holds at most one answer. recordChoice
   * caps new entries at 10, while loadSavedQuestions puts saved answers in directly.
   */
  private HashMap<Long, Long> selectedChoices = new HashMap();
  private TextView selectedCountView;
  /**
   * Stays null until loadQuestionData finds a stored bank or the fetch succeeds.
   * loadCategoryQuestions reads it.
   */
  private QuestionBank questionData;
  private TextView questionContentView;

  /**
   * The argument is a position in categoryAdapter, whose list skips categories with id 0, so it is
   * not a category id.
   */
  private List<SurveyQuestion> loadCategoryQuestions(int i)
  {
    Category category = this.categoryAdapter.getCategory(i);
    resizeCategoryList();
    return this.questionData.getQuestionsByCategoryId(category);
  }

  // Stores the choice only while fewer than 10 answers are held.
  private void recordChoice(SurveyQuestion surveyQuestion, Choice choice)
  {
    // The size check runs before put even when the question is already a key. So with 10 answers
    // held, picking a different choice for one of them leaves the old choice in place.
    if (this.selectedChoices.size() < 10)
      this.selectedChoices.put(Long.valueOf(surveyQuestion.QuestionId), Long.valueOf(choice.ChoiceId));
  }

  private void applyQuestionData(QuestionBank questionBank)
  {
    // setCategories appends to the adapter's list, so this should run once per screen.
    this.categoryAdapter.setCategories(questionBank.Categories);
    resizeCategoryList();
    UiUtils.refreshSession();
    this.categoryListView.setAdapter(this.categoryAdapter);
    refreshListViews();
    MessageBarConfig.refreshTokens();
  }

  private void loadSavedQuestions()
  {
    MemberProfile memberProfile = UserProfileHelper.getUserInfo();
    hideQuestionPanel();
    if (!StringHelper.isBlank(memberProfile.Questions))
    {
      // Saved answers are a JSON list of AnswerItem. Each one is resolved through QuestionDb to
      // its question, and its choice id is taken from that question's own choice list.
      List list = JsonUtils.fromJson(memberProfile.Questions, new TypeToken<List<AnswerItem>>(){});
      List arrayList = new ArrayList();
      Iterator iterator = list.iterator();
      while (true)
      {
        if (iterator.hasNext())
        {
          AnswerItem answerItem = (AnswerItem)iterator.next();
          SurveyQuestion surveyQuestion = QuestionDb.getQuestionById(answerItem.QuestionId);
          arrayList.add(surveyQuestion);
          this.selectedChoices.put(Long.valueOf(surveyQuestion.QuestionId), Long.valueOf(surveyQuestion.getQuestionChoice(answerItem.AnswerChoiceId).ChoiceId));
          continue;
        }
        // At first the question list shows only the previously answered questions, not the
        // questions of a category.
        this.questionAdapter.setQuestions(arrayList);
        showSelectedCount();
        updateSelectedCountText();
        break;
      }
    }
    if (!StringHelper.isBlank(memberProfile.QuestionContent))
      this.questionContentView.setText(memberProfile.QuestionContent);
  }

  private boolean isDiamondVip()
  {
    return UserProfileHelper.getVipLevel().val() >= CoreEnums.VipLevel.DiamondVip.val();
  }

  private void loadQuestionData()
  {
    // When a stored bank exists it is applied at once. Otherwise it is fetched, and if the fetch
    // fails nothing happens and the category grid stays empty.
    this.questionData = QuestionDb.getQuestionSet();
    prepareListsForLoad();
    if (this.questionData == null)
    {
      ChatApi.fetchQuestionBank(0, new ResponseCallback<QuestionBank>(){
          @Override
          public void onSuccess(final QuestionBank questionBank)
          {
            // The field is set before the UI work is posted, so category taps can read it.
            // applyQuestionData touches views, which is why it goes through runOnUiThread.
            MultiQuestionActivity.this.questionData = questionBank;
            MultiQuestionActivity.this.runOnUiThread(new Runnable(){
                @Override
                public void run()
                {
                  MultiQuestionActivity.this.applyQuestionData(questionBank);
                }
              });
          }

          @Override
          public void onFailure(Request request, Response response, Exception e)
          {
          }
        }
        , this);
      // Returns early so that applyQuestionData is never called with a null bank.
      return;
    }
    applyQuestionData(this.questionData);
  }

  private void submitAnswers()
  {
    // With no answers the screen closes without a request or a result code, so answers already
    // saved in the profile stay as they were.
    if (selectedChoices.isEmpty())
    {
      finish();
      return;
    }
    // Builds one AnswerItem per map entry, in HashMap iteration order rather than the order the
    // user picked them.
    ArrayList answers = new ArrayList();
    Iterator iterator = selectedChoices.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      long questionId = ((Long)entry.getKey()).longValue();
      long choiceId = ((Long)entry.getValue()).longValue();
      answers.add(new AnswerItem(questionId, choiceId));
    }
    UserApi.setProfileFieldValue("quejudicialstions".replace(StringHelper.getStringRes(R.string.khumzsoeliom), ""), JsonUtils.toJson(answers), new ResponseCallback<MemberProfile>()
    {
      @Override
      public void onSuccess(MemberProfile profile)
      {
        // Stores the profile the server returns and reports RESULT_OK before closing.
        PreferenceCache.getInstance().setProfile(profile);
        MultiQuestionActivity.this.setResult(Activity.RESULT_OK);
        MultiQuestionActivity.this.finish();
      }

      @Override
      public void onFailure(Request request, Response response, Exception e)
      {
        // On failure the screen stays open with its selections, so the user can submit again.
        MultiQuestionActivity.this.showToastFromResource(R.string.nromvyzwudcp);
      }
    }
    , this);
  }

  private void showSelectedCount()
  {
    // Swaps the empty hint for the count line. The checks skip visibility calls that would change
    // nothing.
    if (emptyHintView.getVisibility() != View.GONE)
      emptyHintView.setVisibility(View.GONE);
    if (selectedCountView.getVisibility() != View.VISIBLE)
      selectedCountView.setVisibility(View.VISIBLE);
  }

  private void updateSelectedCountText()
  {
    String text = getString(R.string.wpeigeokhcvc)
      + String.format(" Naval(%s/10)".replace(StringHelper.getStringRes(R.string.zmngwczphtba), ""), new Object[] { Integer.valueOf(selectedChoices.size()) });
    selectedCountView.setText(text);
    hideQuestionPanel();
  }

  /**
   * A hook that subclasses may override. onCreate calls it last, once the title bar is ready and
   * the data has loaded.
   */
  protected void onTitleBarReady(TitleBarView titleBar)
  {
  }

  public void resizeCategoryList()
  {
    if (hintListView != null)
    {
      choiceListView.setMinimumHeight(55);
    }
  }

  public void prepareListsForLoad() {
    if (choiceListView != null)
    {
      nextButton.requestFocus();
      hintListView.setBackgroundColor(67);
      bottomVideoView.setVisibility(View.VISIBLE);
      closeButton.setVisibility(View.INVISIBLE);
    }
  }

  public void showContentPanel() {
    if (closeButton != null)
    {
      bottomVideoView.setVisibility(View.VISIBLE);
      choiceListView.setAlpha(0.6F);
      nextButton.setVisibility(View.VISIBLE);
      hintListView.onHoverChanged(false);
    }
  }

  public void hideQuestionPanel() {
    if (topVideoView != null)
    {
      bottomVideoView.setMinimumHeight(24);
      nextButton.setBackgroundColor(32);
      closeButton.performLongClick();
      choiceListView.setVisibility(View.INVISIBLE);
    }
  }

  public void refreshListViews() {
    if (hintListView != null)
    {
      nextButton.showContextMenu();
      bottomVideoView.showContextMenu();
      choiceListView.animate();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    hideQuestionPanel();
    VoiceRecorderTimer.bumpRetryLimit();
    // Request code 10 matches the startActivityForResult call in the text-line click handler.
    if (requestCode == 10)
      if ((resultCode == RESULT_OK) && (intent != null))
      {
        String questionText = intent.getStringExtra(TextInputActivity.EXTRA_TEXT);
        if (StringHelper.isBlank(questionText))
          questionText = getString(R.string.qdgmbshnzcdi);
        UserApi.setProfileField("q110.45uestion_content".replace(
          StringHelper.getStringRes(R.string.netrwkzxcpds), ""), 
          questionText, 
          new ResponseCallback<MemberProfile>()
          {
            @Override
            public void onFailure(Request request, Response response, Exception e)
            {
            }

            @Override
            public void onSuccess(MemberProfile profile)
            {
              PreferenceCache.getInstance().setProfile(profile);
            }
          }, this);

        // The label updates at once, without waiting for the server; a failed save is ignored and
        // the label still shows the new text.
        questionContentView.setText(questionText);
      }
  }

  @Override
  public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
  {
    // groupPosition indexes the question list of whichever category, or saved set, is shown now.
    SurveyQuestion question = questionAdapter.getQuestion(groupPosition);
    Choice choice = questionAdapter.getChoice(groupPosition, childPosition);
    EventTracker.track();
    // Tapping the held choice again clears the answer, and any other choice goes through
    // recordChoice and its cap. For example, with question 7 mapped to choice 2, tapping choice 2
    // removes 7, and tapping choice 4 replaces it with 4 if the cap allows.
    if (selectedChoices.containsKey(question.QuestionId))
    {
      long selectedChoiceId = selectedChoices.get(question.QuestionId);
      if (choice.ChoiceId == selectedChoiceId)
      {
        selectedChoices.remove(question.QuestionId);
      }
      else
      {
        recordChoice(question, choice);
      }
    }
    else
    {
      recordChoice(question, choice);
    }
    // Redraws the rows so the tick icons and the answered icons follow the new map.
    questionAdapter.notifyDataSetChanged();
    refreshListViews();
    updateSelectedCountText();
    resizeCategoryList();
    // Returning false leaves the click unconsumed.
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.kpclnypehvef);

    closeButton = ((ImageButton)findViewById(getResources().getIdentifier("ztrqfqnydiot", null, getPackageName())));
    hintListView = ((ListView)findViewById(getResources().getIdentifier("vfsmdjjpxtae", null, getPackageName())));
    choiceListView = ((ListView)findViewById(getResources().getIdentifier("xcuihjynhbte", null, getPackageName())));
    topVideoView = ((VideoView)findViewById(getResources().getIdentifier("mmceotswbydq", null, getPackageName())));
    bottomVideoView = ((VideoView)findViewById(getResources().getIdentifier("jbqohjpqxhou", null, getPackageName())));
    nextButton = ((ImageButton)findViewById(getResources().getIdentifier("ydctwmpmqazo", null, getPackageName())));
    // These views are looked up through findViewForId with fixed ids; the ones above are found by
    // resource name at run time.
    categoryListView = ((ExpandableGridView)findViewForId(R.id.c_activity_setting_multi_question_categories));
    questionListView = ((QuestionExpandableListView)findViewForId(R.id.c_activity_setting_multi_question_list));
    emptyHintView = ((TextView)findViewForId(R.id.c_activity_setting_multi_question_my_choice_hint_view));
    selectedCountView = ((TextView)findViewForId(R.id.c_activity_setting_multi_question_selected_choice_count));
    questionContentView = ((TextView)findViewForId(R.id.c_activity_setting_multi_question_ly_text));
    TitleBarView titleBar = ((TitleBarView)findViewForId(R.id.c_activity_setting_multi_question_title_bar));
    titleBar.notifyReady();
    // The right area of the title bar is the submit control.
    titleBar.getRightAreaView().setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        submitAnswers();
      }
    });
    categoryListView.setOnItemClickListener(this);
    categoryAdapter = new CategoryAdapter(this);
    questionAdapter = new QuestionChoiceAdapter(this);
    questionListView.setAdapter(questionAdapter);
    questionListView.setOnChildClickListener(this);
    findViewForId(R.id.c_activity_setting_multi_question_ly_line).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        if (isDiamondVip())
        {
          Intent intent = new Intent(MultiQuestionActivity.this, TextInputActivity.class);
          // The request code 10 is what onActivityResult checks for.
          startActivityForResult(intent, 10);
        }
        else
        {
          showVipUpgrade();
        }
      }
    });
    // loadSavedQuestions runs second, so the saved questions replace whatever list was showing. It
    // gets its questions from QuestionDb, not from questionData.
    loadQuestionData();
    loadSavedQuestions();
    onTitleBarReady(titleBar);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    showSelectedCount();
    showContentPanel();
    // Replacing the questions drops the old group list but keeps selectedChoices, so answers from
    // other categories survive a category switch.
    questionAdapter.setQuestions(loadCategoryQuestions(position));
    resizeCategoryList();
    // Highlight the tapped category and reset the others.
    for (int i = 0; i < parent.getCount(); i++)
    {
      if (position == i)
      {
        view.setBackgroundColor(getResources().getColor(R.color.wqcymnsiavky));
      }
      else
      {
        View childAt = parent.getChildAt(i);
        childAt.setBackgroundResource(R.drawable.axyegiavldjt);
      }
    }
    // Clears the checked state of every group in the new question list.
    for (int i = 0; i < questionAdapter.getGroupCount(); i++)
      questionListView.setItemChecked(i, false);
  }

  /**
   * Called when a user below Diamond VIP taps the text line.
   */
  protected abstract void showVipUpgrade();

  /**
   * Groups are questions and children are their choices. Both row views read the outer
   * selectedChoices, so changes to that map show up only after notifyDataSetChanged.
   */
  public class QuestionChoiceAdapter extends BaseExpandableListAdapter
  {
    private Context context;
    /**
     * Null until setQuestions runs; getGroupCount returns 0 for null, so the list draws empty
     * before then.
     */
    private List<SurveyQuestion> questions;

    public QuestionChoiceAdapter(Context context)
    {
      this.context = context;
    }

    public SurveyQuestion getQuestion(int position)
    {
      return questions.get(position);
    }

    public Choice getChoice(int groupPosition, int childPosition)
    {
      return questions.get(groupPosition).Choices.get(childPosition);
    }

    public void setQuestions(List<SurveyQuestion> questions)
    {
      this.questions = questions;
      notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
      return getChoice(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
      // Ids are plain positions, with children counted within their group.
      return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
      if (convertView == null)
      {
        // Inflates only when no recycled row is given; otherwise the passed view is reused and
        // refilled.
        convertView = View.inflate(context, R.layout.ekmucrxyzvvn, null);
      }
      TextView titleView = (TextView)convertView.findViewById(R.id.c_inflater_question_choice_child_title_view);
      final ImageView rightIconView = (ImageView)convertView.findViewById(R.id.c_inflater_question_choice_child_right_icon);
      titleView.setText(getChoice(groupPosition, childPosition).ShortChoiceContent);
      long questionId = getQuestion(groupPosition).QuestionId;
      long choiceId = getChoice(groupPosition, childPosition).ChoiceId;
      // The tick shows only on the choice stored for this question. INVISIBLE rather than GONE
      // keeps the row width the same either way.
      if (selectedChoices.containsKey(questionId)
        && selectedChoices.get(questionId) == choiceId)
      {
        rightIconView.setVisibility(View.VISIBLE);
      }
      else
      {
        rightIconView.setVisibility(View.INVISIBLE);
      }
      convertView.setTag(rightIconView);
      return convertView;
    }

    @Override
    public int getChildrenCount(int i)
    {
      return questions.get(i).Choices.size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
      return getQuestion(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
      return questions == null ? 0 : questions.size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
      return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
      if (convertView == null)
        convertView = View.inflate(context, R.layout.cxhitxhtnyaz, null);
      TextView titleView = (TextView)convertView.findViewById(R.id.c_inflater_question_choice_group_title_view);
      ImageView leftImageView = (ImageView)convertView.findViewById(R.id.c_inflater_question_choice_group_left_icon);
      ImageView rightImageView = (ImageView)convertView.findViewById(R.id.c_inflater_question_choice_group_right_icon);
      titleView.setText(getQuestion(groupPosition).QuestionTitle);
      convertView.setTag(leftImageView);
      // The left icon marks whether the question has any answer, and the right icon marks whether
      // its group is expanded.
      if (selectedChoices.containsKey(getQuestion(groupPosition).QuestionId)) {
        leftImageView.setImageResource(R.drawable.rwxtfxuowsgg);
      }
      else {
        leftImageView.setImageResource(R.drawable.njripysfwuil);
      }
      if (isExpanded) {
        rightImageView.setImageResource(R.drawable.oubmlnqnfpcm);
      }
      else {
        rightImageView.setImageResource(R.drawable.bcwnrtgpoeut);
      }
      return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
      return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
      return true;
    }
  }

  /**
   * Feeds the category grid. Positions in this list are what onItemClick hands to
   * loadCategoryQuestions.
   */
  public class CategoryAdapter extends BaseAdapter
  {
    private Context context;
    private List<Category> categories;

    public CategoryAdapter(Context context)
    {
      this.context = context;
      this.categories = new ArrayList();
    }

    public Category getCategory(int position)
    {
      return categories.get(position);
    }

    public void setCategories(List<Category> source)
    {
      // Appends rather than replaces and skips id 0. For example, source ids [0, 3, 5] add 3 and
      // 5, so position 0 means category 3.
      for (Category category : source)
        if (category.CategoryId != 0)
          categories.add(category);
      notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
      return categories.size();
    }

    @Override
    public Object getItem(int position)
    {
      return getCategory(position);
    }

    @Override
    public long getItemId(int position)
    {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      if (convertView == null)
        convertView = View.inflate(context, R.layout.ozgbljqofbom, null);
      ImageView imageView = (ImageView)convertView.findViewById(R.id.c_inflater_question_category_item_icon);
      TextView textView = (TextView)convertView.findViewById(R.id.c_inflater_question_category_item_text);
      Category category = getCategory(position);
      // Loads the category icon from its URL with ImageLoader's plain display options.
      ImageLoader.getInstance().displayImage(category.CategoryIcon, imageView, DisplayOptions.plainOptions);
      textView.setText(category.CategoryName);
      return convertView;
    }
  }
}
