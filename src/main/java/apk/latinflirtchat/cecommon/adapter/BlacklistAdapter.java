/*
 * Shows blocked users in a RecyclerView and lets each one be unblocked from its row. setItems
 * feeds profiles into a private list. onCreateViewHolder and onBindViewHolder delegate to
 * buildViewHolder and bindHolder, which fill a holder with the avatar, the name and a one-line
 * summary. A row's delete button unblocks that user through MessageManager and then drops the user
 * from the list.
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

public class BlacklistAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The list behind every position. It is only changed by setItems and by the delete button.
     */
    private List<UserProfile> items;

    public BlacklistAdapter(Context context) {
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

    public BlacklistHolder buildViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row is not attached here. The RecyclerView attaches
        // it later.
        View itemView = View.inflate(context,
                R.layout.zvonuzxfltvz, null);
        return new BlacklistHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BlacklistHolder) holder, position);
    }

    public void bindHolder(BlacklistHolder holder, int position) {

        // The profile is final so the click listener below removes exactly the profile bound to
        // this row, even if positions shift later.
        final UserProfile profile = items.get(position);

        ImageLoader.getInstance().displayImage(profile.IconUrl, holder.avatarView, DisplayOptions.defaultPhotoOptions);
        holder.nicknameView.setText(profile.Name);

        // Summary line: age, height, weight or body text, then area. Each separator is
        // what remains of a literal after a string resource's text is removed from it.
        StringBuilder builder = new StringBuilder();
        builder.append(context.getString(R.string.ahprtnuvlgio, profile.Age)).append("flow, ".replace(
                StringHelper.getStringRes(R.string.jwiuzrhjersi), ""));
        builder.append(LabelUtils.heightText(profile)).append("judging ".replace(StringHelper.getStringRes(
                R.string.ldrccfpgnoyc), ""));
        builder.append(LabelUtils.weightOrBodyText(profile)).append("clunky ".replace(StringHelper.getStringRes(
                R.string.zmvrauxpznlo), ""));
        builder.append(profile.Area);

        holder.profileView.setText(builder.toString());

        // A new listener replaces any earlier one on each bind, so a recycled holder never acts on
        // the profile it showed before.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is unblocked first, then removed from the list. The full refresh
                // redraws every row, because removing an item moves each later profile up one
                // position.
                MessageManager.getInstance().unblockUser(profile.UserId);
                // Removes by equality, not by index. Only the first matching profile is taken out.
                items.remove(profile);
                notifyDataSetChanged();
            }
        });
    }

    public void setItems(List<UserProfile> profileList, boolean isRefresh) {
        // A null or empty list leaves the items as they are, even when isRefresh is true. An empty
        // refresh therefore never clears the list.
        if (profileList == null || profileList.size() == 0)
            return;

        // A refresh replaces the items, while any other call appends. For example, 10 items
        // followed by a non-refresh call with 5 gives 15.
        if (isRefresh)
            items.clear();

        // No change is signalled here, so the list is redrawn only when the adapter is notified.
        items.addAll(profileList);
    }

    /**
     * Caches the four row views once per holder so binding does not search the layout again.
     */
    public class BlacklistHolder extends RecyclerView.ViewHolder {

        RoundedImageView avatarView;
        TextView nicknameView;
        TextView profileView;
        ImageView deleteButton;

        public BlacklistHolder(View itemView) {
            super(itemView);
            avatarView = (RoundedImageView)itemView.findViewById(R.id.c_inflater_blacklist_item_head_view);
            nicknameView = (TextView)itemView.findViewById(R.id.c_inflater_blacklist_item_nickname);
            profileView = (TextView)itemView.findViewById(R.id.c_inflater_blacklist_item_profile_view);
            deleteButton = (ImageView)itemView.findViewById(R.id.c_inflater_blacklist_item_delete_button);
        }
    }
}
