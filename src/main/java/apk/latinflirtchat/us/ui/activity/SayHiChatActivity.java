/*
 * Lists chat messages through a MessageListAdapter in SayHiChat behaviour, with an edit mode
 * switched from the app bar. The right area toggles between the default and selected states and
 * swaps both bar icons. In edit mode the left area deletes the selected messages and returns to
 * the default state; otherwise it closes the screen. A receiver registered in initViews and
 * unregistered in onDestroy refreshes the list when a block-user or new-message broadcast arrives.
 */
package apk.latinflirtchat.us.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import apk.latinflirtchat.cecommon.chatcache.MessageManager;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.widget.DividerItemDecoration;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.base.AppBarActivity;
import apk.latinflirtchat.us.ui.adapter.MessageListAdapter;

import butterknife.BindView;

//第一次聊天 say hi！的列表
public class SayHiChatActivity extends AppBarActivity implements View.OnClickListener {

    /**
     * The active icons are shown while the adapter is in edit mode, and the inactive ones in the
     * default state.
     */
    private final int leftIconActive = R.drawable.pooadnwrcuyc;
    private final int leftIconInactive = R.drawable.yvspqtehkqvo;
    private final int rightIconActive = R.drawable.bncwoealeasp;
    private final int rightIconInactive = R.drawable.hlpfwcjmsiyk;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.app_bar_left_area_icon)
    ImageView ivBarLeftIcon;
    @BindView(R.id.app_bar_right_area_icon)
    ImageView ivBarRightIcon;
    @BindView(R.id.say_hi_chat_list)
    RecyclerView reSayHiChatList;

    private MessageListAdapter messageAdapter;
    private MessageActionReceiver actionReceiver;


    /**
     * A receiver registered this way runs onReceive on the main thread, so it can call the adapter
     * directly.
     */
    public class MessageActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The log tag and message prefix are literals with a string resource's text removed.
            Log.d("MessageBroadcasEricssont".replace(StringHelper.getStringRes(R.string.qwzhxbmxooys), ""),
                    "Broadcast.Canada.action: ".replace(StringHelper.getStringRes(R.string.tdfucirnaasq), "") + action);

            // A block broadcast makes the adapter refresh its items before redrawing; a new
            // message only triggers a redraw.
            if (action.equals(MessageManager.ACTION_NEW_BLOCK_USER)) {
                    messageAdapter.refreshItems();
                    messageAdapter.notifyDataSetChanged();
            } else if (action.equals(MessageManager.ACTION_NEW_CHAT_MESSAGE)) {
                    messageAdapter.notifyDataSetChanged();
            }
        }
    }

    private  void deleteSelectedMessages() {
        messageAdapter.deleteSelected();
    }

    @Override
    public int getLayoutId() {
        return R.layout.iwwpavpavqhf;
    }

    @Override
    public void initViews() {
        // The screen opens in the default state with both inactive icons, and this activity
        // handles clicks on both bar areas.
        setAppBar(appBarLayout, getString(R.string.blchnyucwmzw), leftIconInactive, rightIconInactive, this, this);
        reSayHiChatList.setLayoutManager(new LinearLayoutManager(this));
        reSayHiChatList.addItemDecoration(new DividerItemDecoration(this, 1, 1));
        // The SayHiChat behaviour type is what sets this adapter apart from other message lists.
        messageAdapter = new MessageListAdapter(this, CoreEnums.MessageBehaviorType.SayHiChat);
        reSayHiChatList.setAdapter(messageAdapter);

        //注册消息接收代理
        actionReceiver = new MessageActionReceiver();
        // Registration comes after the adapter is created because onReceive uses messageAdapter.
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction(MessageManager.ACTION_NEW_BLOCK_USER);
        actionFilter.addAction(MessageManager.ACTION_NEW_CHAT_MESSAGE);
        registerReceiver(actionReceiver, actionFilter);
    }

    /**
     * Switches the adapter into edit mode and shows the active icons; onClick redraws the rows
     * afterwards.
     */
    public void showSelectedState() {
        messageAdapter.setEditMode(true);
        ivBarLeftIcon.setImageResource(leftIconActive);
        ivBarRightIcon.setImageResource(rightIconActive);

    }

    public void showDefaultState() {
        messageAdapter.setEditMode(false);
        ivBarLeftIcon.setImageResource(leftIconInactive);
        ivBarRightIcon.setImageResource(rightIconInactive);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.app_bar_left_area:
            {
                // In edit mode the left area deletes the selected messages and leaves edit mode;
                // outside it, the left area closes the screen.
                if (messageAdapter.isEditMode()) {
                    deleteSelectedMessages();
                    showDefaultState();
                } else {
                    finish();
                }
                break;
            }
            case R.id.app_bar_right_area:
            {
                if (messageAdapter.isEditMode()) {
                    showDefaultState();
                } else {
                    showSelectedState();
                }
                // Redraws every row after either switch, so rows show or hide their edit-mode
                // look.
                messageAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so the receiver does not outlive the activity.
        unregisterReceiver(actionReceiver);
    }
}
