/*
 * Lists recommended body-show posts in a RecyclerView. Each item has the poster's head image,
 * nickname, photo, optional text and recording, time, like control and profile labels. setUsers
 * filters out blocked users before adding and refreshes the whole list, while removeUser leaves
 * notification to the caller. In each item, the report icon opens a report dialog whose action
 * removes that post, and the head image opens a user info list screen through the fragment with
 * request code 1001.
 */
package apk.latinflirtchat.us.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.customview.AudioPlayerView;
import apk.latinflirtchat.cecommon.data.UserPost;
import apk.latinflirtchat.cecommon.utils.BlockListUtils;
import apk.latinflirtchat.cecommon.utils.DateFormatter;
import apk.latinflirtchat.cecommon.utils.ReportDialogs;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.intent.ActivityIntents;
import apk.latinflirtchat.us.ui.fragment.GRecommendFragment;
import apk.latinflirtchat.us.widget.BodyShowLoveView;
import apk.latinflirtchat.us.widget.UserProfileView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecommendUserAdapter extends RecyclerView.Adapter<RecommendUserAdapter.ViewHolder> {

    private GRecommendFragment fragment;

    private Context context;

    /**
     * Each row is a post rather than a profile; the adapter owns this list, creates it here, and
     * setUsers copies into it.
     */
    private List<UserPost> users;

    public RecommendUserAdapter(GRecommendFragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.users = new ArrayList<>();
    }

    public int getItemCount() {
        return users == null ? 0 : this.users.size();
    }

    /**
     * Returns the index of the first post whose UserId matches, or -1; only that one post is
     * removed, even if the user has more. Returning right after the removal keeps the for-each
     * iterator from moving on over a changed list.
     */
    public int removeUser(long userId)
 	{
		for (UserPost user : users)
		{
			if (user.UserId == userId)
			{
				int position = users.indexOf(user);
				users.remove(user);
				return position;
			}
		}
		return -1;
	}

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.bghxweymtxhn, null);
        return new ViewHolder(itemView);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        UserPost user = users.get(position);
        // The head icon and the body-show photo load with the same default photo options.
        ImageLoader.getInstance().displayImage(user.HeadIcon, holder.ivHead, DisplayOptions.defaultPhotoOptions);
        ImageLoader.getInstance().displayImage(user.PhotoUrl, holder.ivBodyShowPhoto, DisplayOptions.defaultPhotoOptions);
        holder.tvNickname.setText(user.UserName);
        if (StringHelper.isBlank(user.Content)) {
            // INVISIBLE keeps the text's space, while a blank recording below uses GONE and frees
            // the player's space.
            holder.tvBodyShowContent.setVisibility(View.INVISIBLE);
        } else {
            holder.tvBodyShowContent.setVisibility(View.VISIBLE);
            holder.tvBodyShowContent.setText(user.Content);
        }
        holder.profileLabelView.setData(user);
        holder.tvBodyShoeTime.setText(DateFormatter.formatShortDateTime(user.PublishTime));

        holder.bodyShowLoveView.setBodyShow(user);
        if (StringHelper.isBlank(user.RecordingUrl)) {
            holder.audioPlayerView.setVisibility(View.GONE);
        } else {
            holder.audioPlayerView.setVisibility(View.VISIBLE);
            holder.audioPlayerView.setAudioPath(user.RecordingUrl);
        }
    }

    public void setUsers(List<UserPost> userList, boolean replacing) {
        if (replacing) {
            users.clear();
        }
        // Posts from blocked users are filtered out of the incoming batch before it is appended,
        // so setUsers does not add them.
        userList = BlockListUtils.filterBlockedUsers(userList);
        users.addAll(userList);
        // A full refresh is used because a replace may change every row.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            ReportDialogs.DismissAction {

        @BindView(R.id.recommend_item_user_head)
        ImageView ivHead;

        @BindView(R.id.recommend_item_user_nickname)
        TextView tvNickname;

        @BindView(R.id.recommend_item_user_report)
        ImageView ivReport;

        @BindView(R.id.recommend_item_user_body_show_photo)
        ImageView ivBodyShowPhoto;

        @BindView(R.id.recommend_item_user_body_show_content)
        TextView tvBodyShowContent;

        @BindView(R.id.recommend_item_user_body_show_recording)
        AudioPlayerView audioPlayerView;

        @BindView(R.id.recommend_item_user_body_show_time)
        TextView tvBodyShoeTime;

        @BindView(R.id.recommend_item_user_body_show_love)
        BodyShowLoveView bodyShowLoveView;

        @BindView(R.id.recommend_item_profile_labels)
        UserProfileView profileLabelView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Both clickable views share this holder as their listener, and onClick tells them
            // apart by id.
            ivReport.setOnClickListener(this);
            ivHead.setOnClickListener(this);
        }

        /**
         * The index is taken when the action runs, not when the dialog was opened. The post at
         * that index is removed, and that index is then passed to notifyItemRemoved.
         */
        @Override
        public void run() {
            int position = getAdapterPosition();
            users.remove(users.get(position));
            RecommendUserAdapter.this.notifyItemRemoved(position);
        }

        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.recommend_item_user_report:
                    // The holder itself is passed as the dialog's action, so run removes this row
                    // when the dialog invokes it.
                    ReportDialogs.showReportDialogWithAction(context, users.get(getAdapterPosition()).UserId, this);
                    break;
                case R.id.recommend_item_user_head:
                    // The whole post list and the tapped position are passed to the next screen.
                    Intent intent = ActivityIntents.getUserInfoListIntent(context, users, getAdapterPosition());
                    fragment.startActivityForResult(intent, 1001);
                    break;
            }
        }
    }
}
