/*
 * Fills swipe cards from a list of member profiles, one card per profile. The swipe-cards base
 * class uses getCount and getLayoutResId to size and inflate cards, then calls fillCard with a
 * position and an inflated card view. setUsers swaps the list that later fillCard and getCount
 * calls read. Each card shows a large photo, a small head image, text fields from the profile and
 * a recording icon.
 */
package apk.latinflirtchat.us.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.thirdparty.swipeCards.SwipeCardsAdapter;
import apk.latinflirtchat.cecommon.utils.LabelUtils;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.us.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HeartMoveCardAdapter extends SwipeCardsAdapter {

	private Context context;
	/**
	 * Profiles are read by position, and setUsers replaces the reference, so the adapter reads
	 * whichever list it was last handed.
	 */
	private List<MemberProfile> users;

	public HeartMoveCardAdapter(Context context, List<MemberProfile> users) {
		this.context = context;
		this.users = users;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public void fillCard(int position, View contentView) {
		// An empty or null list leaves the card view unchanged.
		if (users == null || users.size() == 0)
			return;
		ImageView largeImageView = (ImageView) contentView.findViewById(R.id.heart_move_card_item_photo);
		TextView bodyShowCountTextView = (TextView) contentView.findViewById(R.id.heart_move_card_item_body_show_count);
		ImageView recordingIcon = (ImageView) contentView.findViewById(R.id.heart_move_card_item_recording_ic);
		ImageView thumbImageView = (ImageView) contentView.findViewById(R.id.heart_move_card_item_head);
		TextView nameTextView = (TextView) contentView.findViewById(R.id.heart_move_card_item_name);
		TextView areaTextView = (TextView) contentView.findViewById(R.id.heart_move_card_item_user_area);
		TextView ageTextView = (TextView) contentView.findViewById(R.id.heart_move_card_item_user_age);
		TextView heightTextView = (TextView) contentView.findViewById(R.id.heart_move_card_item_user_height);
		TextView weightTextView = (TextView) contentView.findViewById(R.id.heart_move_card_item_user_weight);
		TextView descriptionView = (TextView) contentView.findViewById(R.id.heart_move_card_item_description);

		MemberProfile user = users.get(position);
		// Only the first body-show summary is used, so each profile shown needs at least one
		// entry; both images load through the shared loader with the no-cache display options.
		ImageLoader.getInstance().displayImage(user.BodyShowSummary.get(0).PhotoUrl, largeImageView, DisplayOptions.noCacheOptions);
		bodyShowCountTextView.setText(String.valueOf(user.BodyShowCount));

		ImageLoader.getInstance().displayImage(user.IconUrl, thumbImageView, DisplayOptions.noCacheOptions);
		nameTextView.setText(user.Name);
		areaTextView.setText(user.Area);
		// Age goes through a format string resource, with the age as its argument.
		ageTextView.setText(context.getString(R.string.ahprtnuvlgio, user.Age));
		heightTextView.setText(LabelUtils.heightText(user));
		weightTextView.setText(LabelUtils.weightOrBodyText(user));
		descriptionView.setText(user.Description);

		// A blank recording hides the icon with GONE, which frees its space; any other value shows
		// it.
		if (StringHelper.isBlank(user.Recording)) {
			recordingIcon.setVisibility(View.GONE);
		} else {
			recordingIcon.setVisibility(View.VISIBLE);
		}
	}

	public void setUsers(List<MemberProfile> users) {
		this.users = users;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.dixzlcwhsxug;
	}
}
