/*
 * Restyles the title bar of the shared password-change screen once its views are ready, setting
 * the background color, left icon and center text color from this app's resources.
 */
package apk.latinflirtchat.us.ui.activity;

import apk.latinflirtchat.cecommon.customview.TitleBarView;
import apk.latinflirtchat.us.R;

public class ModifyPasswordActivity extends apk.latinflirtchat.cecommon.ui.activity.setting.ModifyPasswordActivity {
  @Override
  protected void onViewsReady() {
    TitleBarView titleBar = (TitleBarView) findViewForId(R.id.ce_activity_modify_password_title_bar);
    titleBar.setBarBackgroundColorRes(R.color.tdmlvtulbrqf);
    titleBar.setLeftIcon(R.drawable.yvspqtehkqvo);
    titleBar.setCenterTextColorRes(R.color.vatxylzfnhri);
  }
}
