/*
 * Binds the shared chat message list for PublishTypeActivity. It restyles the contact text and the
 * say-hi button with this app's resources, and sends say-hi and profile taps back to the host
 * activity.
 */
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
public class ChatAdapter extends ChatMessageAdapter {

	private PublishTypeActivity hostActivity;

	public ChatAdapter(BaseActivity activity, MemberProfile user) {
		super(activity, user);
		hostActivity = (PublishTypeActivity) activity;
	}

	@Override
	protected void onContactBound(TextView contactText) {
		// The base binding runs first, so this color replaces whatever color it set.
		super.onContactBound(contactText);
		contactText.setTextColor(hostActivity.getResources().getColor(R.color.vatxylzfnhri));
	}

	@Override
	protected void onSayHiButtonBound(TextView sayHiButton) {
		// There is no super call, so only this background is applied here, whatever the base
		// adapter does.
		sayHiButton.setBackground(hostActivity.getResources().getDrawable(R.drawable.docpquzmtoiq));
	}

	/**
	 * Intentionally empty: nothing happens here when a VIP is required.
	 */
	@Override
	protected void onVipRequired() {

	}

	@Override
	protected void onSayHi() {
		// The say-hi action itself lives in the activity; the adapter only forwards the tap.
		hostActivity.sayHi();
	}

	@Override
	protected void onProfileClick(MemberProfile user) {
		Intent intent = ActivityIntents.getUserIntent(hostActivity, user);
		// Request code 1003 keeps the profile result apart from the activity's other requests.
		hostActivity.startActivityForResult(intent, 1003);
	}
}
