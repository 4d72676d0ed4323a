/*
 * Binds the single label of the VIP row into VipViewHolder.tvLabel by id, and unbind nulls it and
 * the target, so calling unbind twice throws IllegalStateException.
 */
package apk.latinflirtchat.us.ui.adapter;

import android.view.View;
import android.widget.TextView;

import apk.latinflirtchat.us.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HeartMoveUserListAdapter$VipViewHolder_ViewBinding<T extends HeartMoveUserListAdapter.VipViewHolder> implements Unbinder {
  protected T target;

  public HeartMoveUserListAdapter$VipViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.vip_only_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLabel = null;

    this.target = null;
  }
}
