/*
 * Finds the app bar and grid in the activity's layout and assigns them to its fields. It also
 * sends clicks on the greeting button to batchSayHi through a debouncing listener. unbind reverses
 * every step: it clears both fields, removes the listener, drops the button and target, and throws
 * if it is called twice.
 */
package apk.latinflirtchat.us.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import apk.latinflirtchat.us.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BatchSayHiActivity_ViewBinding<T extends BatchSayHiActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can take the click listener off the button.
   */
  private View batchSayHiButton;

  public BatchSayHiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.batch_say_hi_list_view, "field 'recyclerView'", RecyclerView.class);
    batchSayHiButton = Utils.findRequiredView(source, R.id.batch_say_hi_button, "method 'batchSayHi'");
    // The debouncing listener filters out rapid repeated taps, so a quick double tap produces
    // fewer calls to batchSayHi.
    batchSayHiButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.batchSayHi();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appBarLayout = null;
    target.recyclerView = null;

    // Removing the listener stops later clicks from reaching an activity whose fields are already
    // cleared.
    batchSayHiButton.setOnClickListener(null);
    batchSayHiButton = null;

    this.target = null;
  }
}
