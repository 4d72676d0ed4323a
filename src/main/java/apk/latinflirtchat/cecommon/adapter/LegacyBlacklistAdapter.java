/*
 * Shows blocked users in a RecyclerView with this adapter's own row layout and view ids. Profiles
 * come in through setItems and are bound by bindHolder into an avatar, a name and a summary line.
 * A row's delete button unblocks the user through MessageManager and removes that user from the
 * list.
 */
package apk.latinflirtchat.cecommon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.chatcache.MessageManager;
import apk.latinflirtchat.cecommon.data.UserProfile;
import apk.latinflirtchat.cecommon.thirdparty.roundedimageview.RoundedImageView;
import apk.latinflirtchat.cecommon.utils.LabelUtils;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LegacyBlacklistAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The list behind every position. It is only changed by setItems and by the delete button.
     */
    private List<UserProfile> items;

    public LegacyBlacklistAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public LegacyBlacklistHolder buildViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, and the RecyclerView attaches it itself.
        View itemView = View.inflate(context,
                R.layout.cxucnzjyeytu, null);
        return new LegacyBlacklistHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((LegacyBlacklistHolder) holder, position);
    }

    public void bindHolder(LegacyBlacklistHolder holder, int position) {

        // Captured as final so the click listener acts on the profile bound here, not on whatever
        // later sits at this position.
        final UserProfile profile = items.get(position);

        ImageLoader.getInstance().displayImage(profile.IconUrl, holder.avatarView, DisplayOptions.defaultPhotoOptions);
        holder.nicknameView.setText(profile.Name);

        // Joins age, height, weight or body text and area. Each separator is a fixed
        // literal with a string resource's text stripped out.
        StringBuilder builder = new StringBuilder();
        builder.append(context.getString(R.string.ahprtnuvlgio, profile.Age)).append(" advance.".replace(
                StringHelper.getStringRes(R.string.plbrtzjniyvy), ""));
        builder.append(LabelUtils.heightText(profile)).append(" in.The".replace(StringHelper.getStringRes(
                R.string.pdtaydzfviiq), ""));
        builder.append(LabelUtils.weightOrBodyText(profile)).append(" SANS.".replace(StringHelper.getStringRes(
                R.string.axzcbauibkgr), ""));
        builder.append(profile.Area);

        holder.profileView.setText(builder.toString());

        // Each bind sets a new listener on the button, replacing the one from any earlier binding
        // of this holder.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is unblocked first and then removed from the local list.
                // notifyDataSetChanged redraws every row, since each later profile moves up one
                // position.
                MessageManager.getInstance().unblockUser(profile.UserId);
                // Removal is by equality, and only the first equal profile is dropped.
                items.remove(profile);
                notifyDataSetChanged();
            }
        });

    }

    public void setItems(List<UserProfile> profileList, boolean isRefresh) {
        // A null or empty list changes nothing, even with isRefresh true, so the current items
        // stay visible.
        if (profileList == null || profileList.size() == 0)
            return;

        // A refresh clears before appending, while any other call appends. For example, 8 items
        // plus 4 without refresh gives 12.
        if (isRefresh)
            items.clear();

        items.addAll(profileList);
    }

    /**
     * Holds the four row views so they are looked up only once per holder.
     */
    public class LegacyBlacklistHolder extends RecyclerView.ViewHolder {

        RoundedImageView avatarView;
        TextView nicknameView;
        TextView profileView;
        ImageView deleteButton;

        public LegacyBlacklistHolder(View itemView) {
            super(itemView);
            avatarView = (RoundedImageView) itemView.findViewById(R.id.ce_inflater_blacklist_item_head_view);
            nicknameView = (TextView) itemView.findViewById(R.id.ce_inflater_blacklist_item_nickname);
            profileView = (TextView) itemView.findViewById(R.id.ce_inflater_blacklist_item_profile_view);
            deleteButton = (ImageView) itemView.findViewById(R.id.ce_inflater_blacklist_item_delete_button);
        }
    }
}
