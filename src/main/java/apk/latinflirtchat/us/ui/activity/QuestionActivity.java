/*
 * Adapts the multi-question screen by setting the title bar's text color and right icon. When the
 * base class asks for a VIP upgrade, it opens the diamond-intercept screen with a prompt string
 * resource.
 */
package apk.latinflirtchat.us.ui.activity;

import apk.latinflirtchat.cecommon.customview.TitleBarView;
import apk.latinflirtchat.us.intent.ActivityIntents;
import apk.latinflirtchat.us.R;

public class QuestionActivity extends apk.latinflirtchat.cecommon.ui.activity.question.MultiQuestionActivity {
  @Override
  protected void onTitleBarReady(TitleBarView titleBar) {
    titleBar.setCenterTextColorRes(R.color.vatxylzfnhri);
    titleBar.setRightIcon(R.drawable.zynynazxgqcz);
  }

  @Override
  protected void showVipUpgrade() {
    startActivity(ActivityIntents.getDiamondInterceptIntent(this, R.string.puiqianlxaye));
  }
}
