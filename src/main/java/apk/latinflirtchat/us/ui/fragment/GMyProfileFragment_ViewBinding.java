/*
 * Connects GMyProfileFragment to its layout. The constructor finds each required view by id and
 * assigns it to the matching fragment field. For four views it also attaches a debouncing click
 * listener that calls a fragment method: the head icon calls viewBigHead, the body-show line
 * goMyBodyShowActivity, the nav menu onNavMenuOpen and the edit view goEditProfile. unbind nulls
 * every field, removes the four listeners and clears the target, and throws IllegalStateException
 * if called again.
 */
package apk.latinflirtchat.us.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.widget.ProfileMyPhotoLine;
import apk.latinflirtchat.us.widget.ProfileVipItem;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GMyProfileFragment_ViewBinding<T extends GMyProfileFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; unbind checks it for null to detect a second
   * call.
   */
  protected T target;

  /**
   * Each view that received a click listener is kept in its own field so unbind can detach it; the
   * nav menu and edit views have no fragment field of their own.
   */
  private View headIconView;

  private View bodyShowLineView;

  private View navMenuView;

  private View goEditView;

  public GMyProfileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The head icon is both a bound field and a click target, so it is found once as a plain View
    // and then cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.my_profile_head_icon, "field 'ivHead' and method 'viewBigHead'");
    target.ivHead = Utils.castView(view, R.id.my_profile_head_icon, "field 'ivHead'", ImageView.class);
    headIconView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap opens the big
    // head photo screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewBigHead();
      }
    });
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.my_profile_name, "field 'tvMyName'", TextView.class);
    target.tvMyId = Utils.findRequiredViewAsType(source, R.id.my_profile_id, "field 'tvMyId'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.my_profile_vip, "field 'ivVip'", ImageView.class);
    // Same pattern as the head icon: one lookup serves both the bodyShowLine field and its click
    // listener.
    view = Utils.findRequiredView(source, R.id.my_profile_body_show_line, "field 'bodyShowLine' and method 'goMyBodyShowActivity'");
    target.bodyShowLine = Utils.castView(view, R.id.my_profile_body_show_line, "field 'bodyShowLine'", ProfileMyPhotoLine.class);
    bodyShowLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goMyBodyShowActivity();
      }
    });
    target.privatePhotoLine = Utils.findRequiredViewAsType(source, R.id.my_profile_private_photo_line, "field 'privatePhotoLine'", ProfileMyPhotoLine.class);
    target.vipMessageItem = Utils.findRequiredViewAsType(source, R.id.my_profile_vip_message, "field 'vipMessageItem'", ProfileVipItem.class);
    target.vipDiamondItem = Utils.findRequiredViewAsType(source, R.id.my_profile_vip_diamond, "field 'vipDiamondItem'", ProfileVipItem.class);
    target.vipTopItem = Utils.findRequiredViewAsType(source, R.id.my_profile_vip_top, "field 'vipTopItem'", ProfileVipItem.class);
    // The nav menu and edit views are click targets only, so they are kept just in this class's
    // own fields.
    view = Utils.findRequiredView(source, R.id.nav_menu, "method 'onNavMenuOpen'");
    navMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavMenuOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_profile_go_edit, "method 'goEditProfile'");
    goEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goEditProfile();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvMyName = null;
    target.tvMyId = null;
    target.ivVip = null;
    target.bodyShowLine = null;
    target.privatePhotoLine = null;
    target.vipMessageItem = null;
    target.vipDiamondItem = null;
    target.vipTopItem = null;

    // Listeners are removed before the views are dropped, so the views no longer call into the
    // fragment after unbind.
    headIconView.setOnClickListener(null);
    headIconView = null;
    bodyShowLineView.setOnClickListener(null);
    bodyShowLineView = null;
    navMenuView.setOnClickListener(null);
    navMenuView = null;
    goEditView.setOnClickListener(null);
    goEditView = null;

    this.target = null;
  }
}
