/*
 * Customizes the base chat screen. It supplies ChatAdapter, title bar styling and icons, set in
 * onCreate after super. Sending a content type goes to MemberCheckActivity or to the chat VIP
 * screen, and the question picker opens QuestionActivity. Results for request codes 1002 and 1003
 * are handled after the base class's own handling.
 */
package apk.latinflirtchat.us.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import apk.latinflirtchat.cecommon.adapter.ChatMessageAdapter;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.customview.TitleBarView;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.ui.activity.chat.ChatV2Activity;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.intent.ActivityIntents;
import apk.latinflirtchat.us.ui.adapter.ChatAdapter;

/**
 * The base class is the chat screen. This subclass supplies the adapter, title bar styling,
 * type icons and what happens after a type is chosen.
 */
public class PublishTypeActivity extends ChatV2Activity {
  @Override
  protected ChatMessageAdapter createAdapter(BaseActivity context, MemberProfile profile) {
    return new ChatAdapter(this, profile);
  }

  @Override
  protected void onTitleBarReady(TitleBarView titleBar) {
    titleBar.setCenterTextColorRes(R.color.vatxylzfnhri);
    titleBar.setRightIcon(R.drawable.rqkeasmnlyod);
  }

  @Override
  protected void sendContentOfType(CoreEnums.MessageContentType type) {
    // A user with no icon URL is sent to MemberCheckActivity with next page 20 instead of the VIP
    // screen, unless the cache flag says to skip that check.
    if (StringHelper.isBlank(UserProfileHelper.getUserInfo().IconUrl)
            && !PreferenceCache.getInstance().isSkipMemberCheck()) {
      Intent intent = new Intent(this, MemberCheckActivity.class);
      intent.putExtra(MemberCheckActivity.EXTRA_NEXT_PAGE, 20);
      startActivity(intent);
    } else {
      // Request code 1002 is checked in onActivityResult.
      startActivityForResult(ActivityIntents.getChatVipIntent(this), 1002);
    }
  }

  @Override
  protected void showQuestionPicker() {
    // REQUEST_QUESTION_PICK comes from the base class, whose onActivityResult receives the result
    // through the super call.
    startActivityForResult(new Intent(this, QuestionActivity.class), REQUEST_QUESTION_PICK);
  }

  /**
   * Called by ChatAdapter after the say-hi message has gone out, like the base's own sends.
   */
  public void sayHi() {
    showMenuPanel();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // super runs first so the base class still sees its own request codes.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 1002:
        // Any result other than RESULT_OK reopens the menu panel; RESULT_OK does nothing here.
        if (resultCode != RESULT_OK) {
          showMenuPanel();
        }
        break;
      case 1003:
        // Only the specific result code -16870 closes this screen; other results are ignored.
        if (resultCode == -16870) {
          finish();
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The icon setters run after super.onCreate.
    super.onCreate(savedInstanceState);
    setLeftIcon(R.drawable.yxfbivrovycz);
    setSendActiveRes(R.drawable.qtdbnuklssit);
    setTalkIconRes(R.drawable.yhuogffstcvb);
    setSendIdleRes(R.drawable.kghtchvbtanx);
  }
}
