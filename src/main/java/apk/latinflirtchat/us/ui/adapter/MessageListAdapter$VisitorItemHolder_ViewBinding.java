/*
 * Resolves the eight views of a visitor row and assigns them to the holder, among them a rounded
 * image that marks unread visits. Unbind drops all eight references and then the target. The
 * constructor expects the visitor row layout, since each id is required, and unbind can run once.
 */
package apk.latinflirtchat.us.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.thirdparty.roundedimageview.RoundedImageView;
import apk.latinflirtchat.us.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessageListAdapter$VisitorItemHolder_ViewBinding<T extends MessageListAdapter.VisitorItemHolder> implements Unbinder {
    protected T target;

    public MessageListAdapter$VisitorItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.adapter_message_item_visitor_user_head, "field 'ivUserHead'", ImageView.class);
        // The read-status marker is looked up as RoundedImageView, so the layout must declare that
        // class (or a subclass) at this id or the lookup throws.
        target.rivReadStatus = Utils.findRequiredViewAsType(source, R.id.adapter_message_item_visitor_read_status, "field 'rivReadStatus'", RoundedImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.adapter_message_item_visitor_user_name, "field 'tvUserName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.adapter_message_item_visitor_time, "field 'tvTime'", TextView.class);
        target.tvUserArea = Utils.findRequiredViewAsType(source, R.id.adapter_message_item_visitor_user_area, "field 'tvUserArea'", TextView.class);
        target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.adapter_message_item_visitor_user_age, "field 'tvUserAge'", TextView.class);
        target.tvUserHeight = Utils.findRequiredViewAsType(source, R.id.adapter_message_item_visitor_user_height, "field 'tvUserHeight'", TextView.class);
        target.tvUserWeight = Utils.findRequiredViewAsType(source, R.id.adapter_message_item_visitor_user_weight, "field 'tvUserWeight'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so the second call throws instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivUserHead = null;
        target.rivReadStatus = null;
        target.tvUserName = null;
        target.tvTime = null;
        target.tvUserArea = null;
        target.tvUserAge = null;
        target.tvUserHeight = null;
        target.tvUserWeight = null;

        // The target goes last, after every view field is nulled, so this object stops referencing
        // the holder only once its views are released.
        this.target = null;
    }
}
