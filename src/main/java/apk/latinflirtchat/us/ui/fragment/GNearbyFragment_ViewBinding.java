/*
 * Connects GNearbyFragment to its layout by finding the refresh layout and the user grid by id and
 * assigning them to the fragment's fields. There are no click bindings, so unbind only nulls the
 * two fields and the target. A second unbind throws IllegalStateException.
 */
package apk.latinflirtchat.us.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import apk.latinflirtchat.us.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GNearbyFragment_ViewBinding<T extends GNearbyFragment> implements Unbinder {
  protected T target;

  public GNearbyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.nearby_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.nearby_user_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerView = null;

    this.target = null;
  }
}
