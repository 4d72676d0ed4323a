/*
 * Binds the six views of a say-hi row, including its delete checkbox, onto the holder's fields
 * when the holder is built. Unbind nulls all six fields. Binding happens once in the constructor,
 * and a second unbind is refused.
 */
package apk.latinflirtchat.us.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.us.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessageListAdapter$SayHiChatHolder_ViewBinding<T extends MessageListAdapter.SayHiChatHolder> implements Unbinder {
    protected T target;

    public MessageListAdapter$SayHiChatHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another type raises an exception
        // that names the field in quotes.
        target.cbDelete = Utils.findRequiredViewAsType(source, R.id.adapter_message_item_say_hi_chat_delete_check_box, "field 'cbDelete'", CheckBox.class);
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.adapter_message_item_say_hi_chat_head, "field 'ivUserHead'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.adapter_message_item_say_hi_chat_user_name, "field 'tvUserName'", TextView.class);
        target.tvSessionStatus = Utils.findRequiredViewAsType(source, R.id.adapter_message_item_say_hi_chat_session_status, "field 'tvSessionStatus'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.adapter_message_item_say_hi_chat_time, "field 'tvTime'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.adapter_message_item_say_hi_chat_message, "field 'tvMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end, so this check turns a repeated unbind into an
        // IllegalStateException rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cbDelete = null;
        target.ivUserHead = null;
        target.tvUserName = null;
        target.tvSessionStatus = null;
        target.tvTime = null;
        target.tvMessage = null;

        // Dropping the target last means this object holds no reference to the holder once its
        // views are released.
        this.target = null;
    }
}
