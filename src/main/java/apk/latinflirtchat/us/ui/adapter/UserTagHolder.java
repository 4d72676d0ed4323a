package apk.latinflirtchat.us.ui.adapter;

import android.content.Intent;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.adapter.ChatMessageAdapter;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.intent.ActivityIntents;
import apk.latinflirtchat.us.ui.activity.PublishTypeActivity;

/**
 * Chat message adapter for PublishTypeActivity. The constructor casts the activity, so passing any
 * other BaseActivity throws ClassCastException.
 */
public class UserTagHolder extends ChatMessageAdapter {

	private PublishTypeActivity activity2;

	public UserTagHolder(BaseActivity activity, MemberProfile user) {
		super(activity, user);
		activity2 = (PublishTypeActivity) activity;
	}

	@Override
	protected void onContactBound(TextView tvMessageHint) {
		super.onContactBound(tvMessageHint);
		tvMessageHint.setTextColor(activity2.getResources().getColor(R.color.vatxylzfnhri));
	}

	@Override
	protected void onSayHiButtonBound(TextView tvMessageTime) {
		tvMessageTime.setBackground(activity2.getResources().getDrawable(R.drawable.docpquzmtoiq));
	}

	/**
	 * Intentionally empty: nothing happens here when a VIP is required.
	 */
	@Override
	protected void onVipRequired() {

	}

	@Override
	protected void onSayHi() {
		activity2.sayHi();
	}

	@Override
	protected void onProfileClick(MemberProfile user) {
		Intent intent = ActivityIntents.getUserIntent(activity2, user);
		// Request code 1003 keeps the profile result apart from the activity's other requests.
		activity2.startActivityForResult(intent, 1003);
	}
}
