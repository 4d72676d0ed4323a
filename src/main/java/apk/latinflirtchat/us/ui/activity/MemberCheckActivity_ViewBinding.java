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

/**
 * Binds four fields and gives the head image a debounced click that calls headClick. The save
 * button is not wired here; the activity sets its listener after a photo is picked.
 */
public class MemberCheckActivity_ViewBinding<T extends MemberCheckActivity> implements Unbinder {
  protected T target;

  private View headView;

  public MemberCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.linearItems = Utils.findRequiredViewAsType(source, R.id.profile_intercept_items, "field 'linearItems'", LinearLayout.class);
    // The view is looked up once, then cast for ivHead and kept in headView so unbind can remove
    // its click listener.
    view = Utils.findRequiredView(source, R.id.profile_intercept_head, "field 'ivHead' and method 'headClick'");
    target.ivHead = Utils.castView(view, R.id.profile_intercept_head, "field 'ivHead'", ImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headClick();
      }
    });
    target.tvSaveButton = Utils.findRequiredViewAsType(source, R.id.profile_intercept_save, "field 'tvSaveButton'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appBarLayout = null;
    target.linearItems = null;
    target.ivHead = null;
    target.tvSaveButton = null;

    headView.setOnClickListener(null);
    headView = null;

    this.target = null;
  }
}
