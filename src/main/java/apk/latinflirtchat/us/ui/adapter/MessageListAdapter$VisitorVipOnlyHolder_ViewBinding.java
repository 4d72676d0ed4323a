/*
 * Binds the single label view of the VIP-only row to its holder and releases it on unbind, which
 * may run only once.
 */
package apk.latinflirtchat.us.ui.adapter;

import android.view.View;
import android.widget.TextView;

import apk.latinflirtchat.us.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessageListAdapter$VisitorVipOnlyHolder_ViewBinding<T extends MessageListAdapter.VisitorVipOnlyHolder> implements Unbinder {
    protected T target;

    public MessageListAdapter$VisitorVipOnlyHolder_ViewBinding(T target, View source) {
        this.target = target;

        // This is a required lookup: the layout inflated for this holder must contain a TextView
        // with this id.
        target.tvVipOnlyLabel = Utils.findRequiredViewAsType(source, R.id.vip_only_label, "field 'tvVipOnlyLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvVipOnlyLabel = null;

        this.target = null;
    }
}
