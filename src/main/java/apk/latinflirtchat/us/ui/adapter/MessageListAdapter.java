/*
 * Feeds a RecyclerView with message sessions from the MessageManager singleton, choosing the list
 * and row layouts by the behavior type fixed at construction: chat, say-hi, visitor or online
 * user. Chat mode adds a say-hi entry row at position 0, and visitor mode inserts a VIP-only label
 * at position 1. getItemCount, getItemViewType, onCreateViewHolder and the bind methods must
 * therefore agree on these offsets. Rows whose member profile is not cached ask MessageManager to
 * fetch it and render without a name until bound again. In say-hi mode, an edit mode makes taps
 * toggle a per-session Selected flag that getSelectedItems and deleteSelected read.
 */
package apk.latinflirtchat.us.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.chatcache.MessageManager;
import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.data.SessionItem;
import apk.latinflirtchat.cecommon.thirdparty.roundedimageview.RoundedImageView;
import apk.latinflirtchat.cecommon.utils.BlockListUtils;
import apk.latinflirtchat.cecommon.utils.DateFormatter;
import apk.latinflirtchat.cecommon.utils.LabelUtils;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.ChatMessageUtils;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.intent.ActivityIntents;
import apk.latinflirtchat.us.ui.activity.SayHiChatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private Context context;
    /**
     * Session list for the current mode. It is set in the constructor and then replaced by
     * refreshItems with the block-filtered result.
     */
    private List<SessionItem> items;
    /**
     * Fixed for the adapter's lifetime. Every count, view type, holder and bind decision switches
     * on it.
     */
    private CoreEnums.MessageBehaviorType behaviorType;
    /**
     * Only say-hi rows read this flag. When it is true, their checkbox shows and taps toggle
     * selection instead of opening a chat.
     */
    private boolean editMode = false;



    /**
     * Online-user mode reuses the chat session list but gets no entry row, so its positions map
     * straight onto items.
     */
    public MessageListAdapter(Context context, CoreEnums.MessageBehaviorType behaviorType){
        this.context = context;
        this.behaviorType = behaviorType;
        switch (behaviorType) {
            case Chat:
                items = MessageManager.getInstance().getChatSessions();
                break;
            case SayHiChat:
                items = MessageManager.getInstance().getSayHiSessions();
                break;
            case Visitor:
                items = MessageManager.getInstance().getVisitorSessions();
                break;
            case OnlineUser:
                items = MessageManager.getInstance().getChatSessions();
                break;
        }
        // Filtering against the block list runs once here. Later block-list changes take effect
        // only when refreshItems is called again.
        refreshItems();
    }

    private MemberProfile getUser(long id) {
        return MessageManager.getInstance().getUser(id);
    }

    /**
     * Fills a chat row from the cached profile of the other side. The row's tag carries the
     * profile id, which the adapter's onClick turns into a chat intent.
     */
    private void bindChatItem(ChatMessageItemHolder vh, SessionItem item)
    {
        MemberProfile u = MessageManager.getInstance().getUser(item.OtherSideUserId);
        // The profile is not cached yet, so a fetch is requested. Until it is bound the row shows
        // no name and has no tag, so a tap on it does nothing.
        if(u == null)
        {
            // Debug trace of the other-side id whose profile is absent.
            Log.d("MemberNuflashyll".replace(StringHelper.getStringRes(R.string.flmoeuejlphq),""), "chatgranted id = ".replace(StringHelper.getStringRes(R.string.mqjjchoxluka),"") + item.OtherSideUserId);
            // The row is filled only on a later bind, because this method does not read the cache
            // again after requesting the fetch.
            MessageManager.getInstance().fetchUser(item.OtherSideUserId, true);
            vh.itemView.setTag(null);
            vh.tvUserName.setText(null);
        }
        else {
            // The adapter itself is the listener. Its onClick reads the tag set next, so the
            // listener and tag belong together.
            vh.itemView.setOnClickListener(this);
            vh.itemView.setTag(u.Id);
            ImageLoader.getInstance().displayImage(u.IconUrl, vh.ivUserHead, DisplayOptions.defaultPhotoOptions);
            vh.tvUserName.setText(u.Name);
            vh.tvTime.setText(DateFormatter.formatShortDateTime(item.Time));
            // The preview is looked up by the other user's id, not taken from the session item.
            vh.tvLastMessage.setText(ChatMessageUtils.getMessagePreview(context, u.Id));

            // Status text shows only for unread sessions. The pattern is filled through
            // String.format with one of two labels chosen by SessionStatus.
            if (item.Readed == CoreEnums.DBReaded.NotRead) {
                String status = "[York:%s]".replace(StringHelper.getStringRes(R.string.svxbxkhsqkta),"");
                vh.tvSessionStatus.setVisibility(View.VISIBLE);
                // SessionStatus is a raw int compared against the enum's val(). For any other
                // value the status text is left unchanged.
                if (item.SessionStatus == CoreEnums.SessionStatus.NewReply.val()) {
                    vh.tvSessionStatus.setText(String.format(status, context.getString(R.string.yepfvcnetmro)));
                } else if (item.SessionStatus == CoreEnums.SessionStatus.OtherReaded.val()) {
                    vh.tvSessionStatus.setText(String.format(status, context.getString(R.string.gafjaiaocpbs)));
                }

            }
            else {
                // INVISIBLE keeps the status view's space, so the row layout does not shift
                // between read and unread sessions.
                vh.tvSessionStatus.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void bindChatHolder(RecyclerView.ViewHolder holder, int position) {
        // Row 0 is the say-hi entry; chat sessions follow it
        if(position==0)
        {
            // No tag is set on the entry row, so the adapter's onClick can only act on it through
            // its view-id switch.
            holder.itemView.setOnClickListener(this);
        }
        else
        {
            // The index is shifted by one for the entry row: position 3 binds items.get(2).
            bindChatItem((ChatMessageItemHolder)holder, items.get(position - 1));
        }
    }

    private void bindOnlineUserHolder(RecyclerView.ViewHolder holder, int position) {
        // Online-user rows index items directly, with no header offset.
        bindChatItem((ChatMessageItemHolder) holder, items.get(position));
    }

    /**
     * Maps a visitor row position to its session. Position 0 reads items[0], and positions from 2
     * on read items[position - 1], skipping the label row. With three sessions, rows 0, 2 and 3
     * read items 0, 1 and 2. bindVisitorHolder never passes position 1 here, because it binds that
     * row as the label.
     */
    private SessionItem getItemAt(int position) {
        if (position == 0) {
            return items.get(0);
        } else {
            return items.get(position - 1);
        }
    }

    /**
     * Fills a say-hi row. As with chat rows, a missing profile triggers a fetch and leaves the row
     * with no name and no tag.
     */
    private void bindSayHiHolder(RecyclerView.ViewHolder holder, int position) {
        // Say-hi rows have no header, so position indexes items directly, as does the holder's own
        // click handler through getAdapterPosition.
        SessionItem item = items.get(position);
        MemberProfile u = getUser(item.OtherSideUserId);
        if(u == null)
        {
            Log.d("MevotemberNull".replace(StringHelper.getStringRes(R.string.robcutqokzne),""), "say hi rangingchat id = ".replace(StringHelper.getStringRes(R.string.tikcjdcszmnr),"") + item.OtherSideUserId);
            MessageManager.getInstance().fetchUser(item.OtherSideUserId, true);
            // Only the tag and name are reset here. A null tag makes the holder's onClick skip
            // opening a chat.
            holder.itemView.setTag(null);
            ((SayHiChatHolder) holder).tvUserName.setText(null);
        }
        else {
            SayHiChatHolder vh = (SayHiChatHolder) holder;
            ImageLoader.getInstance().displayImage(u.IconUrl, vh.ivUserHead, DisplayOptions.defaultPhotoOptions);
            vh.tvUserName.setText(u.Name);
            vh.tvTime.setText(DateFormatter.formatShortDateTime(item.Time));
            // SayHiChatHolder.onClick reads this id to build the chat intent.
            vh.itemView.setTag(u.Id);
            vh.tvMessage.setText(ChatMessageUtils.getMessagePreview(context, u.Id));

            if (item.Readed == CoreEnums.DBReaded.NotRead) {
                // The unread-status logic matches chat rows, but uses a pattern of its own.
                String status = "[%Saudis]".replace(StringHelper.getStringRes(R.string.xaqmbdezvzjh),"");
                vh.tvSessionStatus.setVisibility(View.VISIBLE);
                if (item.SessionStatus == CoreEnums.SessionStatus.NewReply.val()) {
                    vh.tvSessionStatus.setText(String.format(status, context.getString(R.string.yepfvcnetmro)));
                } else if (item.SessionStatus == CoreEnums.SessionStatus.OtherReaded.val()) {
                    vh.tvSessionStatus.setText(String.format(status, context.getString(R.string.gafjaiaocpbs)));
                }

            } else {
                vh.tvSessionStatus.setVisibility(View.INVISIBLE);
            }


            // The checked state is synced only in edit mode. Outside it the box is GONE, so its
            // checked state does not matter.
            if (editMode) {
                vh.cbDelete.setChecked(item.Selected);
            }
            vh.cbDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }
    }

    private void bindVisitorHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty list binds nothing. This matches getItemCount, which adds the label row only
        // when sessions exist.
        if (items.size() > 0) {
            // Row 1 is the VIP-only label; the rows after it are shifted by one
            if (position == 1) {
                VisitorVipOnlyHolder vh_label = (VisitorVipOnlyHolder) holder;
                // The label is a format resource filled with the string from R.string.vip_level_2.
                vh_label.tvVipOnlyLabel.setText(context.getString(R.string.cftvmmxfrrca, context.getString(R.string.vip_level_2)));
            }
            else
            {
                SessionItem item = getItemAt(position);
                // Declared final so the click listener created below can read it.
                final MemberProfile u = MessageManager.getInstance().getUser(item.OtherSideUserId);

                VisitorItemHolder vh = (VisitorItemHolder) holder;
                // As for chat rows, a profile not cached yet is fetched, and until then the row
                // shows no name and a tap on it does nothing.
                if (u == null) {
                    MessageManager.getInstance().fetchUser(item.OtherSideUserId, true);
                    // Holders are recycled, so clearing the listener stops a tap from opening the
                    // profile this holder showed before.
                    vh.itemView.setOnClickListener(null);
                    vh.tvUserName.setText(null);
                    return;
                }
                // A new listener is made on each bind and captures this row's profile and
                // position.
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position 0 opens for any user. Every later row (from 2, since 1 is the
                        // label) needs diamond VIP; otherwise the diamond intercept screen opens
                        // and the session stays unread.
                        if ((!UserProfileHelper.hasDiamondVip()) && (position >= 1)) {
                            context.startActivity(ActivityIntents.getDiamondInterceptIntent(context, R.string.rbovwbksyrav));
                            return;
                        }

                        Intent intent = ActivityIntents.getUserIntent(context, u);
                        context.startActivity(intent);
                        // The session is marked read only after a successful open. Nothing here
                        // requests a rebind, so the unread marker changes on the row's next bind.
                        MessageManager.getInstance().markSessionRead(CoreEnums.MessageBehaviorType.Visitor, u.Id);
                    }
                });
                ImageLoader.getInstance().displayImage(u.IconUrl, vh.ivUserHead, DisplayOptions.defaultPhotoOptions);
                vh.tvUserName.setText(u.Name);
                vh.tvTime.setText(DateFormatter.formatShortDateTime(item.Time));
                vh.tvUserArea.setText(u.Area);
                vh.tvUserAge.setText(context.getString(R.string.ahprtnuvlgio, u.Age));
                vh.tvUserHeight.setText(LabelUtils.heightText(u));
                vh.tvUserWeight.setText(LabelUtils.weightOrBodyText(u));

                // Only Readed hides the marker. Any other DBReaded value shows it.
                if (item.Readed == CoreEnums.DBReaded.Readed) {
                    vh.rivReadStatus.setVisibility(View.INVISIBLE);
                } else {
                    vh.rivReadStatus.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = items.size();
        // Chat with 2 sessions gives 3 rows (entry plus 2). Visitor with 3 gives 4 (label plus 3),
        // and with 0 gives 0, so no lone label appears. Say-hi and online user give exactly
        // items.size().
        switch (behaviorType) {
            case Chat:
                count++;
                break;
            case Visitor:
                if(count==0)
                    count=0;
                else
                    count++;
                break;
        }

        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Each binder casts to the holder class that onCreateViewHolder creates for the same mode
        // and view type.
        switch (behaviorType)
        {
            case Chat:
                bindChatHolder(holder, position);
                break;
            case SayHiChat:
                bindSayHiHolder(holder, position);
                break;
            case Visitor:
                bindVisitorHolder(holder, position);
                break;
            case OnlineUser:
                bindOnlineUserHolder(holder, position);
                break;
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode clears every Selected flag. No rebind is requested here, so rows show
        // the new mode only when they are bound again.
        if(!editMode)
        {
            clearSelection();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the extra row: the entry at position 0 in chat mode, or the label at
        // position 1 in visitor mode; all other rows are 0. Online-user mode falls through to
        // RecyclerView's default of 0.
        switch (behaviorType)
        {
            case Chat:
                return (position == 0) ? 1 : 0 ;
            case SayHiChat:
                return 0;
            case Visitor:
                return (position == 1) ? 1 : 0 ;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (behaviorType)
        {
            case Chat:
            {
                // Rows are inflated with no parent, so the XML root's own layout parameters are
                // not applied.
                return (viewType == 1) ? (new SayHiEntryHolder(View.inflate(context, R.layout.fchzbvzgkung, null))) : (new ChatMessageItemHolder(View.inflate(context, R.layout.sfubytajivei, null)));
            }
            case SayHiChat:
            {
                return new SayHiChatHolder(View.inflate(context, R.layout.kfqqulweejbv, null));
            }
            case Visitor:
            {
                // Visitor mode tests viewType == 0, so type 1 gets the label holder.
                return (viewType == 0) ? (new VisitorItemHolder(View.inflate(context, R.layout.xsbrhszzjsjl, null))) : (new VisitorVipOnlyHolder(View.inflate(context, R.layout.sqbsidekacqf, null)));
            }
        }
        // Reached in online-user mode, whose rows use the chat row layout and holder.
        return new ChatMessageItemHolder(View.inflate(context, R.layout.sfubytajivei, null));
    }

    public void refreshItems()
    {
        // No change notification is sent here, so rows already shown are not rebound by this call.
        items = BlockListUtils.removeBlockedItems(items);
    }

    /**
     * Returns the list itself, so callers see and share the same Selected flags.
     */
    public List<SessionItem> getItems() {
        return items;
    }

    public boolean isEditMode(){
        return editMode;
    }

    public void clearSelection(){
        // Resets the flag on every session in the current list, selected or not.
        for (SessionItem item: items) {
            item.Selected = false;
        }
    }

    public List<SessionItem> getSelectedItems() {
        // A new list is built on each call, in list order. It is empty when nothing is selected.
        List<SessionItem> selected = new ArrayList<>();
        for (SessionItem item: items) {
            if (item.Selected) {
                selected.add(item);
            }
        }
        return selected;
    }

    public void deleteSelected(){
        List<SessionItem> list = getSelectedItems();
        // Removal goes through MessageManager by other-side id, walking the selection from last to
        // first. This method does not edit items itself, and notifyDataSetChanged then rebinds
        // every row.
        for (int i = list.size()-1; i >= 0; i--) {
            MessageManager.getInstance().removeSayHiSession(list.get(i).OtherSideUserId);
        }
        notifyDataSetChanged();
    }

    /**
     * Holds a chat row's views. ButterKnife.bind in the constructor fills the annotated fields
     * through the matching binding class.
     */
    class ChatMessageItemHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.adapter_message_item_chat_user_head)
        ImageView ivUserHead;
        @BindView(R.id.adapter_message_item_chat_user_name)
        TextView tvUserName;
        @BindView(R.id.adapter_message_item_chat_time)
        TextView tvTime;
        @BindView(R.id.adapter_message_item_chat_last_message)
        TextView tvLastMessage;
        @BindView(R.id.adapter_message_item_session_status)
        TextView tvSessionStatus;

        ChatMessageItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Say-hi rows handle their own taps. The constructor registers the holder as its row's
     * listener once, so bindSayHiHolder never sets one.
     */
    class SayHiChatHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.adapter_message_item_say_hi_chat_delete_check_box)
        CheckBox cbDelete;
        @BindView(R.id.adapter_message_item_say_hi_chat_head)
        ImageView ivUserHead;
        @BindView(R.id.adapter_message_item_say_hi_chat_user_name)
        TextView tvUserName;
        @BindView(R.id.adapter_message_item_say_hi_chat_session_status)
        TextView tvSessionStatus;
        @BindView(R.id.adapter_message_item_say_hi_chat_time)
        TextView tvTime;
        @BindView(R.id.adapter_message_item_say_hi_chat_message)
        TextView tvMessage;

        SayHiChatHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (editMode) {
                // The selection lives on the session, which is what getSelectedItems later
                // collects. The checkbox is updated in place rather than by rebinding.
                SessionItem currentSession = items.get(getAdapterPosition());
                currentSession.Selected = !currentSession.Selected;
                cbDelete.setChecked(currentSession.Selected);
            } else {
                // A null tag means the profile was missing when the row was bound.
                if(v.getTag()!=null)
                {
                    Intent intent = ActivityIntents.getChatIntent(context, (Long)(v.getTag()));
                    context.startActivity(intent);
                }
            }

        }
    }

    class VisitorItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_message_item_visitor_user_head)
        ImageView ivUserHead;
        @BindView(R.id.adapter_message_item_visitor_read_status)
        RoundedImageView rivReadStatus;
        @BindView(R.id.adapter_message_item_visitor_user_name)
        TextView tvUserName;
        @BindView(R.id.adapter_message_item_visitor_time)
        TextView tvTime;
        @BindView(R.id.adapter_message_item_visitor_user_area)
        TextView tvUserArea;
        @BindView(R.id.adapter_message_item_visitor_user_age)
        TextView tvUserAge;
        @BindView(R.id.adapter_message_item_visitor_user_height)
        TextView tvUserHeight;
        @BindView(R.id.adapter_message_item_visitor_user_weight)
        TextView tvUserWeight;

        public VisitorItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class VisitorVipOnlyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vip_only_label)
        TextView tvVipOnlyLabel;

        public VisitorVipOnlyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The entry row binds no fields. bindChatHolder only gives its view a click listener.
     */
    private class SayHiEntryHolder extends RecyclerView.ViewHolder{

        SayHiEntryHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Any id other than the two below does nothing.
        switch (v.getId()) {
            case R.id.adapter_message_item_chat_layout:
            {
                if(v.getTag()!=null)
                {
                    // The tag must be a Long, as set by bindChatItem from the profile id.
                    long otherSideUserId = (Long)((v.getTag()));
                    Intent intent = ActivityIntents.getChatIntent(context,otherSideUserId);
                    context.startActivity(intent);
                }

                break;
            }
            case R.id.message_item_say_hi_layout:
            {
                // The say-hi entry opens the say-hi list without reading any tag.
                Intent intent = new Intent(context, SayHiChatActivity.class);
                context.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

}
