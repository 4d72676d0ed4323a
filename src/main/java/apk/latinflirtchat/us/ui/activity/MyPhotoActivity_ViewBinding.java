/*
 * Finds the app bar and the photo grid in the activity's layout and assigns them to its fields.
 * unbind sets both fields to null and drops the target, so calling it a second time throws.
 */
package apk.latinflirtchat.us.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import apk.latinflirtchat.us.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyPhotoActivity_ViewBinding<T extends MyPhotoActivity> implements Unbinder {
  protected T target;

  public MyPhotoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.rePhotoList = Utils.findRequiredViewAsType(source, R.id.my_photo_recycler_view, "field 'rePhotoList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appBarLayout = null;
    target.rePhotoList = null;

    this.target = null;
  }
}
