/*
 * Binds the five views of a heart-move list row, found by id in the row's view, into the matching
 * fields of an ItemViewHolder, and clears them again on unbind. Each lookup through
 * findRequiredViewAsType fails at construction if the id is missing or the view has another type.
 * The unbind method nulls every field and then its own target, so a second unbind call throws
 * IllegalStateException.
 */
package apk.latinflirtchat.us.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.thirdparty.roundedimageview.RoundedImageView;
import apk.latinflirtchat.us.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HeartMoveUserListAdapter$ItemViewHolder_ViewBinding<T extends HeartMoveUserListAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public HeartMoveUserListAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.cbDelete = Utils.findRequiredViewAsType(source, R.id.heart_move_list_item_delete_box, "field 'cbDelete'", CheckBox.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.heart_move_list_item_head, "field 'ivHead'", ImageView.class);
    target.rivReadStatus = Utils.findRequiredViewAsType(source, R.id.heart_move_list_item_read_status, "field 'rivReadStatus'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.heart_move_list_item_user_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.heart_move_list_item_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbDelete = null;
    target.ivHead = null;
    target.rivReadStatus = null;
    target.tvName = null;
    target.tvTime = null;

    this.target = null;
  }
}
