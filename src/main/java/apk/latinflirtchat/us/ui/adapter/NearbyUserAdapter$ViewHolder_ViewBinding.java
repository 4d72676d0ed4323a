/*
 * Binds the three views of a nearby-user view holder from an item view, and clears them again on
 * unbind.
 */
package apk.latinflirtchat.us.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.us.R;

import butterknife.Unbinder;

public class NearbyUserAdapter$ViewHolder_ViewBinding<T extends NearbyUserAdapter.ViewHolder> implements Unbinder {

	protected T target;

	public NearbyUserAdapter$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup is required, so a missing id or a view of another type throws, and the
		// quoted field name appears in that error.
		target.ivHead = butterknife.internal.Utils.findRequiredViewAsType(
				source, R.id.nearby_item_user_head, "field 'ivHead'", ImageView.class
		);
		target.tvNickname = butterknife.internal.Utils.findRequiredViewAsType(
				source, R.id.nearby_item_user_nickname, "field 'tvNickname'", TextView.class
		);
		target.ivRecording = butterknife.internal.Utils.findRequiredViewAsType(
				source, R.id.nearby_item_user_recording_icon, "field 'ivRecording'", ImageView.class
		);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivHead = null;
		target.tvNickname = null;
		target.ivRecording = null;

		this.target = null;
	}
}
