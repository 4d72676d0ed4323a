/*
 * Connects GMessageFragment to its layout: the constructor looks up the tab layout, pager and
 * unread badge by id and stores them in the fragment's fields. It then attaches a debouncing click
 * listener to the nav menu view that calls onNavMenuOpen. unbind reverses this by nulling the
 * fields, removing the listener and clearing the target; a second unbind throws
 * IllegalStateException.
 */
package apk.latinflirtchat.us.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.widget.UnreadBadgeView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GMessageFragment_ViewBinding<T extends GMessageFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener, since the fragment has no field for this view.
   */
  private View navMenuView;

  public GMessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.message_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.message_view_pager, "field 'viewPager'", ViewPager.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.message_un_read_count, "field 'tvMessageCount'", UnreadBadgeView.class);
    view = Utils.findRequiredView(source, R.id.nav_menu, "method 'onNavMenuOpen'");
    navMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavMenuOpen();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; this is the only guard against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.tvMessageCount = null;

    navMenuView.setOnClickListener(null);
    navMenuView = null;

    this.target = null;
  }
}
