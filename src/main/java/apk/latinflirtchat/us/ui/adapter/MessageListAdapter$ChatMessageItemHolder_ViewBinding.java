/*
 * Looks up the five views of a chat-session row inside the row's root view, stores them on the
 * holder's fields, and clears them again on unbind. The constructor runs once with the inflated
 * row before any field is read. Unbind may be called only once per binding.
 */
package apk.latinflirtchat.us.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.us.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessageListAdapter$ChatMessageItemHolder_ViewBinding<T extends MessageListAdapter.ChatMessageItemHolder> implements Unbinder {
    protected T target;

    public MessageListAdapter$ChatMessageItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required. If the id is absent from the layout or the view has another
        // type, it throws an exception, and the quoted field name appears in that error message.
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.adapter_message_item_chat_user_head, "field 'ivUserHead'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.adapter_message_item_chat_user_name, "field 'tvUserName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.adapter_message_item_chat_time, "field 'tvTime'", TextView.class);
        target.tvLastMessage = Utils.findRequiredViewAsType(source, R.id.adapter_message_item_chat_last_message, "field 'tvLastMessage'", TextView.class);
        target.tvSessionStatus = Utils.findRequiredViewAsType(source, R.id.adapter_message_item_session_status, "field 'tvSessionStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivUserHead = null;
        target.tvUserName = null;
        target.tvTime = null;
        target.tvLastMessage = null;
        target.tvSessionStatus = null;

        this.target = null;
    }
}
