/*
 * Connects EditProfileActivity's annotated fields and click methods to views inside the given
 * source tree, and undoes this in unbind. The constructor finds each required view by id, casts it
 * into the target's field and sets debounced click listeners that call showRecordingDialog,
 * goQuestion and goEditIntroduction. Views that carry listeners are kept here so unbind can detach
 * them. unbind can run once; a second call throws.
 */
package apk.latinflirtchat.us.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apk.latinflirtchat.us.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditProfileActivity_ViewBinding<T extends EditProfileActivity> implements Unbinder {
  protected T target;

  /**
   * The same view as ivRecording, kept only so unbind can remove its listener.
   */
  private View recordingView;

  /**
   * The question and introduction views have no field on the target; these references are only
   * used for listener removal.
   */
  private View questionButton;

  private View introductionButton;

  public EditProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.linerProfileItems = Utils.findRequiredViewAsType(source, R.id.edit_profile_basic_items, "field 'linerProfileItems'", LinearLayout.class);
    target.linerProfileContactItems = Utils.findRequiredViewAsType(source, R.id.edit_profile_contact_items, "field 'linerProfileContactItems'", LinearLayout.class);
    View view;
    // A single lookup serves both the field and the click handler; the description string names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.edit_profile_recording, "field 'ivRecording' and method 'showRecordingDialog'");
    target.ivRecording = Utils.castView(view, R.id.edit_profile_recording, "field 'ivRecording'", ImageView.class);
    recordingView = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRecordingDialog();
      }
    });
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.edit_profile_introduction, "field 'tvIntroduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_profile_question, "method 'goQuestion'");
    questionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_profile_input_introduction, "method 'goEditIntroduction'");
    introductionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEditIntroduction();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appBarLayout = null;
    target.linerProfileItems = null;
    target.linerProfileContactItems = null;
    target.ivRecording = null;
    target.tvIntroduction = null;

    // Listeners are removed so the views no longer hold a reference to the target.
    recordingView.setOnClickListener(null);
    recordingView = null;
    questionButton.setOnClickListener(null);
    questionButton = null;
    introductionButton.setOnClickListener(null);
    introductionButton = null;

    this.target = null;
  }
}
