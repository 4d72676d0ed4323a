/*
 * A one-shot invite tile. setInvite picks the label from inviteType 0, 1 or 2. A tap plays an exit
 * animation whose start sends the matching invite through UserApi and records it in
 * PreferenceCache, and whose end hides the tile with GONE. For each type, the cache is checked
 * first, and the API call is skipped when that user id is already recorded, so repeated taps or
 * recreated tiles do not send again. setInvite must be called before a tap, because
 * onAnimationStart reads inviteType and inviteId.
 */
package apk.latinflirtchat.us.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.StackView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.server.UserApi;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.us.R;

public class InviteView extends FrameLayout implements View.OnClickListener, Animation.AnimationListener {

	private Context context;

	private TextView nameView;
	public ScrollView scrollView;
	public StackView stackView;
	public GridView gridView;
	private ImageButton button;

	/**
	 * Only 0, 1 and 2 are accepted; setInvite throws for any other value.
	 */
	private int inviteType;
	private long inviteId;

	public InviteView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		inflate(context, R.layout.stsuzjojzcjx, this);

		scrollView = (ScrollView) findViewById(getResources().getIdentifier("dxufewciovlc", null, getContext().getPackageName()));
		stackView = (StackView) findViewById(getResources().getIdentifier("sypmowefyqub", null, getContext().getPackageName()));
		button = (ImageButton) findViewById(getResources().getIdentifier("wlexjinivssc", null, getContext().getPackageName()));
		gridView = (GridView) findViewById(getResources().getIdentifier("lvysaiqfmiql", null, getContext().getPackageName()));
		setOnClickListener(this);

		nameView = (TextView) findViewById(R.id.user_detail_invite_item_name);
	}

	/**
	 * setFillAfter keeps the final animation frame after it ends instead of snapping back. The
	 * listener is attached before startAnimation so that the start and end callbacks are received.
	 */
	private void playOutAnimation() {
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.wahszlnxgola);
		animation.setFillAfter(true);
		refresh();
		animation.setAnimationListener(this);
		startAnimation(animation);
	}

	public void refresh() {
		if(stackView != null) {
			scrollView.onHoverChanged(false);
			button.invalidate();
		}
	}

	public void setInvite(long inviteId, int inviteType) {
		this.inviteType = inviteType;
		refresh();
		this.inviteId = inviteId;
		refresh();
		// The fields are assigned before this switch, so an invalid type is still stored even
		// though the call then throws IllegalArgumentException.
		switch(inviteType) {
			case 0:
				nameView.setText(R.string.yfoqmvsuaggt);
				break;
			case 1:
				nameView.setText(R.string.xqrzexfbevoc);
				break;
			case 2:
				nameView.setText(R.string.neymjylqgbfd);
				break;
			default:
				// The exception message is a literal with a resource-supplied substring removed.
				throw new IllegalArgumentException("setonly 49.2 the correct invite type".replace(StringHelper.getStringRes(R.string.abaowzxvutay),""));
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// A type outside 0 to 2 sends nothing, since there is no default case.
		switch(inviteType) {
			case 0:
				if(!PreferenceCache.getInstance().isInvitedRecordingUser(inviteId)) {
					UserApi.inviteRecording(inviteId, null, context);
					PreferenceCache.getInstance().addInvitedRecordingUser(inviteId);
				}
				break;
			case 1:
				if(!PreferenceCache.getInstance().isInvitedBodyShowUser(inviteId)) {
					UserApi.inviteBodyShow(inviteId, null, context);
					PreferenceCache.getInstance().addInvitedBodyShowUser(inviteId);
				}
				break;
			case 2:
				if(!PreferenceCache.getInstance().isPrivatePhotoViewer(inviteId)) {
					UserApi.invitePrivatePhoto(inviteId, null, context);
					PreferenceCache.getInstance().addInvitedPrivatePhotoUser(inviteId);
				}
				break;
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE, unlike INVISIBLE, removes the tile from layout, so its space is released once the
		// exit animation ends.
		setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onClick(View v) {
		playOutAnimation();
		refresh();
	}

	public void setItemBackgroundColor(int color) {
		setBackgroundColor(color);
		refresh();
	}
}
