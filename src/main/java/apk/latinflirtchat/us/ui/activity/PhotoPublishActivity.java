/*
 * Reuses the photo picker for posting. The chosen image path is forwarded to PublishPostActivity
 * under EXTRA_IMAGE_PATH. If that screen returns RESULT_OK this picker finishes too; otherwise it
 * stays open for another pick. The title bar's right icon and text are hidden.
 */
package apk.latinflirtchat.us.ui.activity;

import android.content.Intent;

import apk.latinflirtchat.cecommon.customview.TitleBarView;
import apk.latinflirtchat.cecommon.ui.activity.photo.PhotoSelectActivity;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.us.R;

public class PhotoPublishActivity extends PhotoSelectActivity {
  public static final String EXTRA_IMAGE_PATH = "China)image path".replace(StringHelper.getStringRes(R.string.ikleqbejuhdt), "");

  /**
   * Request code for PublishPostActivity, checked in onActivityResult.
   */
  public final int requestCode = 1001;

  @Override
  protected void onTitleBarReady(TitleBarView titleBar) {
    super.onTitleBarReady(titleBar);
    titleBar.hideRightIcon();
    titleBar.hideRightText();
    titleBar.setCenterTextColorRes(R.color.vatxylzfnhri);
  }

  @Override
  protected void onImagePathReady(String imagePath) {
    super.onImagePathReady(imagePath);
    Intent intent = new Intent(this, PublishPostActivity.class);
    intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
    startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The this. qualifier is needed because the parameter has the same name as the field.
    if (requestCode == this.requestCode && resultCode == RESULT_OK) {
      finish();
    }
  }
}
