/*
 * Lists heart-move sessions from the MessageManager in a RecyclerView, with an edit mode for
 * picking rows to delete. The constructor's type picks the list and sets vipMode. In vipMode a
 * label row sits at adapter position 1, so getItemCount, getItemViewType and onBindViewHolder must
 * map positions the same way. Each bound row stores its SessionItem as the item view's tag, and
 * ItemViewHolder.onClick reads it back to toggle selection or open a screen. The deleteSelected
 * method acts on the Selected flags that those taps set.
 */
package apk.latinflirtchat.us.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.data.SessionItem;
import apk.latinflirtchat.cecommon.chatcache.MessageManager;
import apk.latinflirtchat.cecommon.thirdparty.roundedimageview.RoundedImageView;
import apk.latinflirtchat.cecommon.utils.DateFormatter;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.intent.ActivityIntents;
import apk.latinflirtchat.us.ui.activity.ChatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HeartMoveUserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_VIP_LABEL = 1;

    private Context context;
    /**
     * Held as returned by MessageManager; Selected flags are written straight onto its items.
     */
    private List<SessionItem> conversations;
    private boolean vipMode;
    /**
     * When true, rows show the delete checkbox and a tap toggles Selected instead of opening a
     * screen.
     */
    private boolean editMode = false;

    /**
     * Type 0 selects mutual heart moves with the VIP layout. Any other value selects all heart-move
     * sessions.
     */
    public HeartMoveUserListAdapter(Context context, int type) {
        this.context = context;
        if (type == 0) {
            vipMode = true;
            conversations = MessageManager.getInstance().getMutualHeartMoves();
        } else {
            vipMode = false;
            conversations = MessageManager.getInstance().getHeartMoveSessions();
        }
    }

    private void clearSelection() {
        for (SessionItem item : conversations) {
            item.Selected = false;
        }
    }

    @Override
    public int getItemCount() {
        if (vipMode) {
            // A non-empty list gets one extra row for the label, so 3 sessions give 4 rows; an
            // empty list gives 0 rows, so the label never shows alone.
            if (conversations.size() == 0) return 0;
            return conversations.size() + 1;
        } else {
            return conversations.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // In VIP mode the second row is the VIP-only label
        if (vipMode) {
            if (position == 1) {
                VipViewHolder vvh = (VipViewHolder) holder;
                vvh.tvLabel.setText(context.getString(R.string.vip_only_format, context.getString(R.string.vip_level_2)));
                return;
            }
        }

        // Guards the list lookups below against an empty list.
        if (conversations.size() == 0) return;
        SessionItem item;

        // Position mapping in vipMode with 3 sessions: 0 gives item 0, 1 was the label, 2 gives
        // item 1 and 3 gives item 2; outside vipMode the position is the list index.
        if (position == 0) {
            item = conversations.get(0);
        } else {
            if (vipMode) {
                item = conversations.get(position - 1);
            } else {
                item = conversations.get(position);
            }
        }

        MemberProfile user = MessageManager.getInstance().getUser(item.OtherSideUserId);
        // The profile is not cached yet. A load is requested, and until it is bound the row shows
        // no name and a tap on it does nothing.
        if (user == null) {
            MessageManager.getInstance().fetchUser(item.OtherSideUserId, true);
            holder.itemView.setTag(null);
            ((ItemViewHolder) holder).tvName.setText(null);
        } else {
            ItemViewHolder ivh = (ItemViewHolder) holder;
            // The checkbox is rebuilt from item.Selected on every bind, since holders are reused
            // for other rows.
            if (editMode) {
                ivh.cbDelete.setVisibility(View.VISIBLE);
                ivh.cbDelete.setChecked(item.Selected);
            } else ivh.cbDelete.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(user.IconUrl, ivh.ivHead, DisplayOptions.defaultAvatarOptions);
            ivh.tvName.setText(user.Name);
            ivh.tvTime.setText(context.getString(R.string.heart_move_time_format, DateFormatter.formatShortDateTime(item.Time)));
            // onClick reads this tag; rows whose profile is missing keep a null tag.
            ivh.itemView.setTag(item);

            // The unread marker is only set in vipMode, where it is visible unless the session is
            // marked Readed.
            if (vipMode) {
                if (item.Readed == CoreEnums.DBReaded.Readed) ivh.rivReadStatus.setVisibility(View.INVISIBLE);
                else ivh.rivReadStatus.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode clears every Selected flag, so the next edit session starts with
        // nothing picked; no notify call is made here, so the caller must refresh the rows.
        if (!editMode) clearSelection();
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the label position used in onBindViewHolder, or a VipViewHolder would be
        // cast to ItemViewHolder there.
        if (vipMode && position == 1) return VIEW_TYPE_VIP_LABEL;
        return VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_VIP_LABEL) {
            return new VipViewHolder(View.inflate(context, R.layout.item_heart_move_vip_label, null));
        } else {
            return new ItemViewHolder(View.inflate(context, R.layout.item_heart_move_user, null));
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void deleteSelected() {
        // Only asks MessageManager to remove each selected user's heart move, going from the last
        // index to the first; the adapter's rows are not notified here.
        for (int i = conversations.size() - 1; i >= 0; i--) {
            SessionItem item = conversations.get(i);
            if (item.Selected) MessageManager.getInstance().removeHeartMove(item.OtherSideUserId);
        }
    }

    class VipViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vip_only_label)
        TextView tvLabel;

        VipViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.heart_move_list_item_head)
        ImageView ivHead;
        @BindView(R.id.heart_move_list_item_read_status)
        RoundedImageView rivReadStatus;
        @BindView(R.id.heart_move_list_item_user_name)
        TextView tvName;
        @BindView(R.id.heart_move_list_item_time)
        TextView tvTime;
        @BindView(R.id.heart_move_list_item_delete_box)
        CheckBox cbDelete;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A null tag means the profile was not loaded when the row was bound, so the tap is
            // ignored.
            if (v.getTag() != null) {
                SessionItem session = (SessionItem) v.getTag();
                if (editMode) {
                    session.Selected = !session.Selected;
                    cbDelete.setChecked(session.Selected);
                } else {
                    if (vipMode) {
                        Intent intent = new Intent(context, ChatActivity.class);
                        // The extra is the index in conversations, not the adapter position, which
                        // in vipMode is shifted by the label row.
                        intent.putExtra(ChatActivity.EXTRA_POSITION, conversations.indexOf(session));
                        context.startActivity(intent);
                    } else {
                        // The profile is looked up again at tap time, not taken from the one used
                        // when binding.
                        Intent intent = ActivityIntents.getSingleUserIntent(context, MessageManager.getInstance().getUser(session.OtherSideUserId));
                        context.startActivity(intent);
                    }
                }
            }
        }
    }
}
