package apk.latinflirtchat.us.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.us.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds six fields and two debounced clicks: the send-message view calls toSendMessage and the
 * go-on view calls showNext. The no-VIP view is bound as a plain View; its listener is set by
 * ChatActivity in showMatch.
 */
public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  private View sendMessageView;

  private View goOnView;

  public ChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvMutualName = Utils.findRequiredViewAsType(source, R.id.mutual_heart_move_text, "field 'tvMutualName'", TextView.class);
    target.rivOtherHead = Utils.findRequiredViewAsType(source, R.id.mutual_heart_move_other_head, "field 'rivOtherHead'", ImageView.class);
    target.rivMyHead = Utils.findRequiredViewAsType(source, R.id.mutual_heart_move_my_head, "field 'rivMyHead'", ImageView.class);
    target.viewVipIntercept = Utils.findRequiredView(source, R.id.mutual_heart_move_no_vip, "field 'viewVipIntercept'");
    target.tvVipLabel = Utils.findRequiredViewAsType(source, R.id.vip_intercept_label, "field 'tvVipLabel'", TextView.class);
    // Click-only views are not fields of the activity. They are kept here so unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.mutual_heart_move_send_message, "method 'toSendMessage'");
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSendMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.mutual_heart_move_go_on, "method 'showNext'");
    goOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNext();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws IllegalStateException. Listeners are cleared
    // before the target reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appBarLayout = null;
    target.tvMutualName = null;
    target.rivOtherHead = null;
    target.rivMyHead = null;
    target.viewVipIntercept = null;
    target.tvVipLabel = null;

    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    goOnView.setOnClickListener(null);
    goOnView = null;

    this.target = null;
  }
}
