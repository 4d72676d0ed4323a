/*
 * Banner view that shows the head of the shared TipMessageQueue. Creating it registers a receiver:
 * a DisplayOptions.buyVipFailAction broadcast enqueues a PayFail message and a
 * MessageManager.ACTION_NEW_CHAT_MESSAGE broadcast enqueues a Chat one. Each is followed by
 * refreshContent, which may show the bar for 30 seconds. A content click runs a type-specific
 * action on the host activity. Both a content click and the cancel icon then send the cancel
 * broadcast, which makes every registered bar clear the queue and hide.
 */
package apk.latinflirtchat.us.toptip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.chatcache.MessageManager;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.ui.activity.MainActivity;
import apk.latinflirtchat.us.ui.activity.UserDetailActivity;

public class TipTopBar extends LinearLayout implements View.OnClickListener {
    
    private ImageView cancelIcon;
    private TextView messageText;
    
    private Context context;
    private MessageReceiver receiver;

    /**
     * The same action string is used both to send and to receive the cancel, so every bar
     * registered for it dismisses when any one of them sends it.
     */
    private final String cancelAction = "LindaCancel".replace(StringHelper.getStringRes(R.string.nwiowrswqlaa), "");

    //消息队列
    private TipMessageQueue queue;
    // A no-argument Handler binds to the calling thread's looper: the bar is built on the main
    // thread.
    private final Handler handler = new Handler();
    private final String barTag = "Ne196711xt".replace(StringHelper.getStringRes(R.string.fpbalrmwqswm), "");

    public TipTopBar(Context context) {
        super(context);
        init(context);

    }

    public TipTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public TipTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. It inflates the layout into this LinearLayout, wires the
     * two clicks and registers the receiver on the given context. It also shows any message
     * already queued, so a bar created after a broadcast still displays it.
     */
    private void init(Context context) {
        this.context = context;

        inflate(context, R.layout.mrlrtuvarcjn, this);
        messageText = (TextView) findViewById(R.id.top_message_bar_content);
        cancelIcon = (ImageView) findViewById(R.id.top_message_bar_cancel);
        queue = TipMessageQueue.getInstance();

        messageText.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);

        receiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DisplayOptions.buyVipFailAction);
        filter.addAction(MessageManager.ACTION_NEW_CHAT_MESSAGE);
        filter.addAction(cancelAction);
        // Registered on the constructor's context and unregistered on that same context in
        // onDetachedFromWindow.
        context.registerReceiver(receiver, filter);

        // With an empty queue the bar is GONE and takes no layout space.
        if (queue.peek() == null) {
            setVisibility(GONE);
        } else {
            refreshContent();
        }
    }

    /**
     * Acts on the head message. PayFail calls refreshSayHi for the shown user when hosted by
     * UserDetailActivity, and Chat calls showMessageFragment when hosted by MainActivity; any
     * other host gets no action.
     */
    private void handleContentClick() {

        TipMessage message = queue.peek();
        switch (message.type) {
            case PayFail:
                if (context instanceof UserDetailActivity) {
                    ((UserDetailActivity) context).refreshSayHi(((UserDetailActivity) context).getCurrentUserId());
                }
                break;
            case Chat:
                if (context instanceof MainActivity) {
                    ((MainActivity) context).showMessageFragment();
                }
                break;
        }
        // Going through the broadcast rather than calling dismiss directly clears every registered
        // bar, not only this one.
        sendCancelBroadcast();
    }

    //广播取消提示
    private void sendCancelBroadcast() {
        Context context = getContext();
        Intent intent = new Intent(cancelAction);
        context.sendBroadcast(intent);
    }

    //更新顶部提示横幅内容
    private void refreshContent() {
        // Only the head is shown. A dismiss clears every message, so messages behind the head are
        // dropped rather than shown next.
        TipMessage message = queue.peek();
        if (message == null) {
            setVisibility(View.GONE);
            return;
        }
        switch (message.type) {
            case PayFail:
                messageText.setText(R.string.gpjeiegwxxaj);
                autoHideAfterDelay();
                break;
            case Chat:
                // The text is the live unread count, not the message's own text, so repeated chat
                // broadcasts just update the number; e.g. 3 unread formats the resource string
                // with "3".
                int count =  MessageManager.getInstance().getUnreadChatCount();
                if (count > 0) {
                    messageText.setText(context.getString(R.string.iatyuyuzfkwu, String.valueOf(count)));
                    autoHideAfterDelay();
                } else {
                    // INVISIBLE keeps the bar's space in the layout, unlike the GONE used for an
                    // empty queue.
                    setVisibility(View.INVISIBLE);
                }

                break;
            default:
                setVisibility(View.INVISIBLE);
                break;
        }
    }

    //显示横幅，30秒后自动隐藏
    private void autoHideAfterDelay() {
        setVisibility(View.VISIBLE);
        // The task only hides the view and leaves the queue untouched, so the next refreshContent
        // shows the same head again.
        Runnable hideTask = new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
            }
        };
        // A hide still pending from an earlier message is dropped, so each message gets its 30 s.
        handler.removeCallbacksAndMessages(null);
        // 30 * 1000 = 30000 milliseconds.
        handler.postDelayed(hideTask, 30 * 1000);
    }

    /**
     * Clearing the shared queue also leaves other bars nothing to show on their next refresh.
     */
    public void dismiss() {
        queue.clear();
        setVisibility(GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_message_bar_content:
                handleContentClick();
                break;

            case R.id.top_message_bar_cancel:
                // The cancel icon sends the same broadcast as a content click, without the
                // type-specific action.
                sendCancelBroadcast();
                break;
        }

    }

    //接收广播，刷新消息内容
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("TipMessageBarridicule".replace(StringHelper.getStringRes(R.string.pinhyjvvdjnn), ""), action);
            if (action != null) {

                if (action.equals(DisplayOptions.buyVipFailAction)) {
                    // Enqueue comes before refresh, so the bar shows whichever message now sorts
                    // first, which can be an older one with a lower val().
                    queue.enqueue(new TipMessage(CoreEnums.TopMessageBarType.PayFail, "pintxosproductId".replace(StringHelper.getStringRes(R.string.acxkbbyclhvw), "")));
                    refreshContent();
                } else if (action.equals(MessageManager.ACTION_NEW_CHAT_MESSAGE)) {
                    queue.enqueue(new TipMessage(CoreEnums.TopMessageBarType.Chat, "new chat mincreasedessage".replace(StringHelper.getStringRes(R.string.hptkznbmmvrl), "")));
                    refreshContent();

                } else if (action.equals(cancelAction)) {
                    // Runs in every bar registered for the cancel action, including the one that
                    // sent it.
                    dismiss();
                }
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Pairs with the registerReceiver call in init.
        context.unregisterReceiver(receiver);

    }

}
