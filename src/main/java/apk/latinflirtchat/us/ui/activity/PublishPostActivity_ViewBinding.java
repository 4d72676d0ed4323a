/*
 * Binds PublishPostActivity's app bar, photo, content EditText and recording icon fields.
 * Debounced clicks on the recording icon call toRecording, and clicks on the publish button call
 * publishBodyShow. unbind clears the fields, the two listeners and the target, and a second call
 * throws IllegalStateException.
 */
package apk.latinflirtchat.us.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import apk.latinflirtchat.us.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PublishPostActivity_ViewBinding<T extends PublishPostActivity> implements Unbinder {
  protected T target;

  /**
   * The same view as ivRecordingIcon, kept so unbind can remove its listener.
   */
  private View recordingView;

  /**
   * The publish button has no field on the target; it is held only here.
   */
  private View publishButton;

  public PublishPostActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.publish_body_show_photo, "field 'ivPhoto'", ImageView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.publish_body_show_content, "field 'edtContent'", EditText.class);
    View view;
    // A single lookup serves both the ivRecordingIcon field and the toRecording click handler.
    view = Utils.findRequiredView(source, R.id.publish_body_show_recording, "field 'ivRecordingIcon' and method 'toRecording'");
    target.ivRecordingIcon = Utils.castView(view, R.id.publish_body_show_recording, "field 'ivRecordingIcon'", ImageView.class);
    recordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRecording();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_body_show_publish_button, "method 'publishBodyShow'");
    publishButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishBodyShow();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so this guard rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appBarLayout = null;
    target.ivPhoto = null;
    target.edtContent = null;
    target.ivRecordingIcon = null;

    recordingView.setOnClickListener(null);
    recordingView = null;
    publishButton.setOnClickListener(null);
    publishButton = null;

    this.target = null;
  }
}
