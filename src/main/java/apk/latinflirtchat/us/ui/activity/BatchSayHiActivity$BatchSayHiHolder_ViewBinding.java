/*
 * Looks up the age text and the head and gender images inside one grid cell's view and stores them
 * on the holder's fields. unbind sets those fields to null, then drops the stored target, so a
 * second call to unbind throws.
 */
package apk.latinflirtchat.us.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.us.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BatchSayHiActivity$BatchSayHiHolder_ViewBinding<T extends BatchSayHiActivity.BatchSayHiHolder> implements Unbinder {
  protected T target;

  public BatchSayHiActivity$BatchSayHiHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error that ButterKnife raises when the id is
    // missing from the cell layout or the view has another type.
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.batch_say_hi_user_age, "field 'tvAge'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.batch_say_hi_user_head, "field 'ivHead'", ImageView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.batch_say_hi_user_gender, "field 'ivGender'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, because the last step of unbind clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAge = null;
    target.ivHead = null;
    target.ivGender = null;

    this.target = null;
  }
}
