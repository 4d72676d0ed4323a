/*
 * Shows MessageManager's unread chat count as text, and refreshes only when updateBadgeCount is
 * called.
 */
package apk.latinflirtchat.us.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.chatcache.MessageManager;

/**
 * Badge with the number of unread chats. Hidden while there are none.
 */
public class UnreadBadgeView extends TextView {

    public UnreadBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateBadgeCount() {
        int count = MessageManager.getInstance().getUnreadChatCount();
        setText(String.valueOf(count));
        // GONE also frees the badge's layout space, and a count of zero or below hides it.
        setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
