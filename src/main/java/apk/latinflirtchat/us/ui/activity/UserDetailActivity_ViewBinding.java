/*
 * Binds UserDetailActivity's five view fields and its four click handlers from the inflated
 * layout. Each click goes through a DebouncingOnClickListener to the matching method on the
 * target. The clicked views are kept so that unbind can detach their listeners, null the fields,
 * and run only once.
 */
package apk.latinflirtchat.us.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.us.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserDetailActivity_ViewBinding<T extends UserDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The four clicked views are kept only so that unbind can clear their listeners.
   */
  private View viewBack;

  private View viewReport;

  private View viewSayHi;

  private View viewSendMessage;

  public UserDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if its id is missing from the layout, so a
    // layout without one of these views fails at bind time rather than on first use.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.user_detail_pagers, "field 'viewPager'", ViewPager.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.user_detail_member_name, "field 'tvMemberName'", TextView.class);
    target.ivSayHiIcon = Utils.findRequiredViewAsType(source, R.id.user_detail_say_hi_icon, "field 'ivSayHiIcon'", ImageView.class);
    target.tvSayHiText = Utils.findRequiredViewAsType(source, R.id.user_detail_say_hi_text, "field 'tvSayHiText'", TextView.class);
    // bottomButton is looked up as a plain View, with no type check.
    target.bottomButton = Utils.findRequiredView(source, R.id.user_detail_bottom_button, "field 'bottomButton'");
    view = Utils.findRequiredView(source, R.id.user_detail_back, "method 'back'");
    viewBack = view;
    // DebouncingOnClickListener drops a further click that arrives before its reset runs on the
    // main thread, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_detail_report, "method 'report'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.report();
      }
    });
    // The id is spelled user_Detail_say_hi_button with a capital D, and it must match both the
    // layout and the @OnClick in UserDetailActivity.
    view = Utils.findRequiredView(source, R.id.user_Detail_say_hi_button, "method 'sayHiClick'");
    viewSayHi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sayHiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_detail_send_message_button, "method 'sendMessage'");
    viewSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendMessage();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tvMemberName = null;
    target.ivSayHiIcon = null;
    target.tvSayHiText = null;
    target.bottomButton = null;

    // Each listener is removed before its view reference is dropped, so the views no longer point
    // at the target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewSayHi.setOnClickListener(null);
    viewSayHi = null;
    viewSendMessage.setOnClickListener(null);
    viewSendMessage = null;

    this.target = null;
  }
}
