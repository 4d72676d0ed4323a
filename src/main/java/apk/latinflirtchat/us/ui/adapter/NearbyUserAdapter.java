/*
 * Shows nearby members in a RecyclerView, one item per profile with a head image, nickname and
 * recording icon. setUsers appends to or replaces the adapter's own list, and removeUser takes one
 * profile out and returns its former index; neither sends a change notification, so the caller
 * must do that. Tapping a head image opens a user list screen for the whole list at the tapped
 * position, through the host fragment with request code 1001.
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
import apk.latinflirtchat.cecommon.base.BaseFragment;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.intent.ActivityIntents;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NearbyUserAdapter extends RecyclerView.Adapter<NearbyUserAdapter.ViewHolder> {
    private BaseFragment host;
    private Context context;
    /**
     * The adapter owns this list, which starts empty in the constructor; setUsers copies into it
     * instead of keeping the caller's list.
     */
    private List<MemberProfile> users;

    public NearbyUserAdapter(BaseFragment host) {
        this.host = host;
        context = host.getContext();
        users = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    /**
     * Returns the index that indexOf reports for the first profile with a matching Id, or -1 when
     * none matches; only that one profile is removed. Returning right after the removal keeps the
     * for-each iterator from advancing over the changed list.
     */
    public int removeUser(long userId) {
        for (MemberProfile user : users) {
            if (user.Id == userId) {
                int position = users.indexOf(user);
                users.remove(user);
                return position;
            }
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.ghjcrrlmngfl, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MemberProfile user = users.get(position);
        ImageLoader.getInstance().displayImage(user.IconUrl, holder.ivHead, DisplayOptions.defaultPhotoOptions);
        holder.tvNickname.setText(user.Name);
        if (StringHelper.isBlank(user.Recording)) {
            // INVISIBLE keeps the icon's space, so rows line up whether or not a recording exists.
            holder.ivRecording.setVisibility(View.INVISIBLE);
        } else {
            holder.ivRecording.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With replacing false, the new profiles are appended after the current ones; no observer is
     * notified here.
     */
    public void setUsers(List<MemberProfile> users, boolean replacing) {
        if (replacing) {
            this.users.clear();
        }
        this.users.addAll(users);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.nearby_item_user_head)
        ImageView ivHead;

        @BindView(R.id.nearby_item_user_nickname)
        TextView tvNickname;

        @BindView(R.id.nearby_item_user_recording_icon)
        ImageView ivRecording;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the head image gets this listener, so the single case in onClick covers every
            // click it receives.
            ivHead.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.nearby_item_user_head:
                    Intent intent = ActivityIntents.getUserListIntent(context, users, getAdapterPosition());
                    host.startActivityForResult(intent, 1001);
                    break;
            }
        }
    }
}
