/*
 * Shows how well another user's answers match the current user's: the other user's avatar URL, a
 * message text and an answer JSON arrive as Intent extras, and the JSON is parsed into a
 * QuestionMessage whose MatchRate is displayed beside both avatars. createIntent writes the three
 * extras under the same keys that onCreate reads back. The answer control passes the same three
 * values on to ViewAnswerLinesActivity. refreshViews runs once, at the end of onCreate, after
 * every view and field it uses has been set.
 */
package apk.latinflirtchat.cecommon.ui.activity.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.data.QuestionMessage;
import apk.latinflirtchat.cecommon.thirdparty.roundedimageview.RoundedImageView;
import apk.latinflirtchat.cecommon.utils.JsonUtils;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AnswerResultActivity extends BaseActivity
{
  public static final String EXTRA_USER_HEAD = "ChrealityatUserHead".replace(StringHelper.getStringRes(R.string.cspgqvdxxaoc), "");
  public static final String EXTRA_MESSAGE = "Qunames.estionMessage".replace(StringHelper.getStringRes(R.string.ykvnrsxeeqim), "");
  public static final String EXTRA_ANSWER_JSON = "Answer(Navy)MessageJson".replace(StringHelper.getStringRes(R.string.nfcuwdcdeftw), "");
  private RoundedImageView userHeadView;
  private RoundedImageView myHeadView;
  private TextView matchRateView;
  private TextView writeMessageButton;
  private View bottomLayout;
  private String userHeadUrl;
  private String messageText;
  private String answerJson;
  private QuestionMessage matchRateData;
  private TextView titleView;
  public CheckBox agreeCheckBox;
  public ListView answerListView;

  /**
   * Packs the three values under the EXTRA_ constants. Any caller that builds the Intent some
   * other way must use these same keys, or onCreate reads nulls.
   */
  public static Intent createIntent(Context context, String userHead, String message, String answerJson)
  {
    Intent intent = new Intent(context, AnswerResultActivity.class);
    intent.putExtra(EXTRA_USER_HEAD, userHead);
    intent.putExtra(EXTRA_MESSAGE, message);
    intent.putExtra(EXTRA_ANSWER_JSON, answerJson);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.deocfbrkkdac);

    titleView = ((TextView)findViewById(getResources().getIdentifier("jfoyfcamitma", null, getPackageName())));
    agreeCheckBox = (CheckBox)findViewById(getResources().getIdentifier("vfradihiclua", null, getPackageName()));
    answerListView = ((ListView)findViewById(getResources().getIdentifier("yixkbddvjkbz", null, getPackageName())));
    Intent intent = getIntent();
    userHeadUrl = intent.getStringExtra(EXTRA_USER_HEAD);
    messageText = intent.getStringExtra(EXTRA_MESSAGE);
    answerJson = intent.getStringExtra(EXTRA_ANSWER_JSON);
    // refreshViews reads MatchRate from this object without a check, so it has to be parsed here,
    // before refreshViews runs.
    matchRateData = JsonUtils.fromJson(answerJson, new TypeToken<QuestionMessage>(){});

    userHeadView = ((RoundedImageView)findViewForId(R.id.ce_activity_match_rate_chat_user_head));
    myHeadView = ((RoundedImageView)findViewForId(R.id.ce_activity_match_rate_my_head));
    matchRateView = ((TextView)findViewForId(R.id.ce_activity_match_rate_view));
    writeMessageButton = ((TextView)findViewForId(R.id.ce_activity_match_rate_to_write_message_button));
    bottomLayout = findViewForId(R.id.ce_activity_match_rate_bottom_layout);

    findViewForId(R.id.ce_activity_match_rate_view_answer).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Forwards the raw message text and answer JSON unchanged, not the parsed matchRateData.
        Intent intent = new Intent(AnswerResultActivity.this, ViewAnswerLinesActivity.class);
        intent.putExtra(ViewAnswerLinesActivity.USER_HEAD_EXTRA, userHeadUrl);
        intent.putExtra(ViewAnswerLinesActivity.QUESTION_JSON_EXTRA, messageText);
        intent.putExtra(ViewAnswerLinesActivity.ANSWER_JSON_EXTRA, answerJson);
        startActivity(intent);
      }
    });
    refreshViews();
  }

  private void refreshViews()
  {
    ImageLoader.getInstance().displayImage(userHeadUrl, userHeadView, DisplayOptions.defaultAvatarOptions);
    // The user's own avatar comes from the stored profile, not from the Intent.
    ImageLoader.getInstance().displayImage(UserProfileHelper.getUserInfo().IconUrl, myHeadView, DisplayOptions.defaultAvatarOptions);
    matchRateView.setText(String.valueOf(matchRateData.MatchRate + "hydro%".replace(StringHelper.getStringRes(R.string.vktbjcccgnpl), "")));

    // At 60 the layout stays. For example, a MatchRate of 59 hides the bottom layout and no
    // listener is set, while 60 keeps it and gives the button a listener that only closes this
    // screen.
    if (matchRateData.MatchRate < 60)
    {
      bottomLayout.setVisibility(View.GONE);
    }
    else
      writeMessageButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          finish();
        }
      });
  }
}
