/*
 * Butterknife Unbinder that fills EditIntroductionActivity's two @BindView fields from the
 * inflated view and sets them back to null in unbind.
 */
package apk.latinflirtchat.us.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.EditText;

import apk.latinflirtchat.us.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EditIntroductionActivity_ViewBinding<T extends EditIntroductionActivity> implements Unbinder {
  protected T target;

  public EditIntroductionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not of the given class, naming the field in the message.
    target.edtIntroduction = Utils.findRequiredViewAsType(source, R.id.input_introduction_edit_text, "field 'edtIntroduction'", EditText.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtIntroduction = null;
    target.appBarLayout = null;

    this.target = null;
  }
}
