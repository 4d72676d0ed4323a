/*
 * Finds the app bar, its left and right icon images and the message list in the activity's layout,
 * and assigns them to the activity's fields. The icon fields are what showSelectedState and
 * showDefaultState change. unbind sets all four fields to null and drops the target, so calling it
 * a second time throws.
 */
package apk.latinflirtchat.us.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import apk.latinflirtchat.us.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SayHiChatActivity_ViewBinding<T extends SayHiChatActivity> implements Unbinder {
  protected T target;

  public SayHiChatActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.ivBarLeftIcon = Utils.findRequiredViewAsType(source, R.id.app_bar_left_area_icon, "field 'ivBarLeftIcon'", ImageView.class);
    target.ivBarRightIcon = Utils.findRequiredViewAsType(source, R.id.app_bar_right_area_icon, "field 'ivBarRightIcon'", ImageView.class);
    target.reSayHiChatList = Utils.findRequiredViewAsType(source, R.id.say_hi_chat_list, "field 'reSayHiChatList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appBarLayout = null;
    target.ivBarLeftIcon = null;
    target.ivBarRightIcon = null;
    target.reSayHiChatList = null;

    this.target = null;
  }
}
