/*
 * Binds the nine views of a recommend-user view holder from an item view, and clears every one of
 * them on unbind so the holder drops its view references. The constructor stores the target first
 * so that unbind can reach it later. Unbind then nulls the fields and finally the stored target.
 */
package apk.latinflirtchat.us.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.customview.AudioPlayerView;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.widget.BodyShowLoveView;
import apk.latinflirtchat.us.widget.UserProfileView;

import butterknife.Unbinder;

public class RecommendUserAdapter$ViewHolder_ViewBinding<T extends RecommendUserAdapter.ViewHolder> implements
		Unbinder {

	protected T target;

	public RecommendUserAdapter$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws when the id is absent or the view has another type, and
		// names the quoted field in the message; AudioPlayerView, BodyShowLoveView and
		// UserProfileView are each checked against their own class.
		target.ivHead = butterknife.internal.Utils.findRequiredViewAsType(
				source, R.id.recommend_item_user_head, "field 'ivHead'", ImageView.class
		);
		target.tvNickname = butterknife.internal.Utils.findRequiredViewAsType(
				source, R.id.recommend_item_user_nickname, "field 'tvNickname'", TextView.class
		);
		target.ivReport = butterknife.internal.Utils.findRequiredViewAsType(
				source, R.id.recommend_item_user_report, "field 'ivReport'", ImageView.class
		);
		target.ivBodyShowPhoto = butterknife.internal.Utils.findRequiredViewAsType(
				source, R.id.recommend_item_user_body_show_photo, "field 'ivBodyShowPhoto'", ImageView.class
		);
		target.tvBodyShowContent = butterknife.internal.Utils.findRequiredViewAsType(
				source, R.id.recommend_item_user_body_show_content, "field 'tvBodyShowContent'", TextView.class
		);
		target.audioPlayerView = butterknife.internal.Utils.findRequiredViewAsType(
				source, R.id.recommend_item_user_body_show_recording, "field 'audioPlayerView'", AudioPlayerView.class
		);
		target.tvBodyShoeTime = butterknife.internal.Utils.findRequiredViewAsType(
				source, R.id.recommend_item_user_body_show_time, "field 'tvBodyShoeTime'", TextView.class
		);
		target.bodyShowLoveView = butterknife.internal.Utils.findRequiredViewAsType(
				source, R.id.recommend_item_user_body_show_love, "field 'bodyShowLoveView'", BodyShowLoveView.class
		);
		target.profileLabelView = butterknife.internal.Utils.findRequiredViewAsType(
				source, R.id.recommend_item_profile_labels, "field 'profileLabelView'", UserProfileView.class
		);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Unbinding twice throws, because the first call sets target to null at its end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivHead = null;
		target.tvNickname = null;
		target.ivReport = null;
		target.ivBodyShowPhoto = null;
		target.tvBodyShowContent = null;
		target.audioPlayerView = null;
		target.tvBodyShoeTime = null;
		target.bodyShowLoveView = null;
		target.profileLabelView = null;

		// Clearing the stored target last marks these bindings as used.
		this.target = null;
	}
}
