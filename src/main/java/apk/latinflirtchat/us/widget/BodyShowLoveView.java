/*
 * A love toggle for one UserPost: it shows the post's love count and an on or off heart icon and
 * text colour, and flips the post's loved state when tapped. The loved state is not kept in the
 * view but in the PreferenceCache singleton, keyed by BodyShowId. So setBodyShow must run before
 * any click, since isLoved, the animation listener and unlove all read bodyShow. Loving goes
 * through the icon animation, whose start callback records the like and raises the count. Unloving
 * happens at once in unlove. LoveCount is changed on the bound UserPost object itself, so any
 * other holder of that same object sees the new count.
 */
package apk.latinflirtchat.us.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.data.UserPost;
import apk.latinflirtchat.cecommon.server.BodyShowApi;
import apk.latinflirtchat.us.R;

public class BodyShowLoveView extends LinearLayout implements View.OnClickListener {
	private ImageButton loveButton;
	private VideoView shineVideo;
	private VideoView pulseVideo;
	private CalendarView glowView;
	private TextView loveCountView;
	private ImageView loveIcon;

	public CheckBox loveCheckBox;
	public VideoView loveVideo;

	private UserPost bodyShow;
	private Animation loveAnimation;

	/**
	 * The off pair is applied by showUnloved and the on pair by showLoved; both set the icon and
	 * the count's text colour together.
	 */
	private final int iconOffRes = R.drawable.body_show_love_1;
	private final int iconOnRes = R.drawable.body_show_love_2;
	private final int colorOffRes = R.color.vnerjgecgzkl;
	private final int colorOnRes = R.color.vatxylzfnhri;

	public BodyShowLoveView(Context context) {
		super(context);
		initViews(context);
	}

	public BodyShowLoveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public BodyShowLoveView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	private void initViews(Context context) {
		inflate(context, R.layout.sjxqdjpsihpq, this);

		// These views are found by resource name at run time; getIdentifier returns 0 for an
		// unknown name, so these lookups may find no view, which the helper methods below guard
		// against.
		loveButton = (ImageButton) findViewById(getResources().getIdentifier("ztfbuvwwedqs", null, getContext().getPackageName()));
		loveCheckBox = (CheckBox) findViewById(getResources().getIdentifier("nrablwqabqij", null, getContext().getPackageName()));
		shineVideo = (VideoView) findViewById(getResources().getIdentifier("otufclrrmspg", null, getContext().getPackageName()));
		pulseVideo = (VideoView) findViewById(getResources().getIdentifier("ggjlnietggjf", null, getContext().getPackageName()));
		loveVideo = (VideoView) findViewById(getResources().getIdentifier("hnsbfnicgiur", null, getContext().getPackageName()));
		glowView = (CalendarView) findViewById(getResources().getIdentifier("dleoyqzjfxfq", null, getContext().getPackageName()));

		loveCountView = (TextView) findViewById(R.id.body_show_love_count);
		loveIcon = (ImageView) findViewById(R.id.body_show_love_icon);
		loveAnimation = AnimationUtils.loadAnimation(context, R.anim.zwrfsqspxjjx);

		// The like is applied in onAnimationStart rather than onAnimationEnd, so the icon, cache
		// and count change as soon as the animation begins; a count of 4 reads 5 from the first
		// frame. The listener reads bodyShow when it fires, so it acts on the post most recently
		// passed to setBodyShow.
		loveAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				showLoved();
				PreferenceCache.getInstance().addLikedBodyShow(bodyShow.BodyShowId);
				bodyShow.LoveCount ++;
				loveCountView.setText(String.valueOf(bodyShow.LoveCount));
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
	}

	/**
	 * The answer comes from the shared cache, so it matches across every view bound to the same
	 * BodyShowId.
	 */
	private boolean isLoved() {
		return PreferenceCache.getInstance().isLikedBodyShow(bodyShow.BodyShowId);
	}

	/**
	 * Only restyles the view; the cache and the count are changed by the caller, here the
	 * animation start callback.
	 */
	private void showLoved() {
		loveCountView.setTextColor(getResources().getColor(colorOnRes));
		resetBackground();
		loveIcon.setImageResource(iconOnRes);
		hideGlow();
		BodyShowApi.shuffleTicks();
	}

	private void showUnloved() {
		loveCountView.setTextColor(getResources().getColor(colorOffRes));
		resetBackground();
		loveIcon.setImageResource(iconOffRes);
		resetBackground();
	}

	/**
	 * The reverse of the animation start callback, but with no animation: the id leaves the cache
	 * and the count drops, for example from 5 to 4, before showUnloved restyles the view.
	 */
	private void unlove() {
		PreferenceCache.getInstance().removeLikedBodyShow(bodyShow.BodyShowId);
		highlightButton();
		bodyShow.LoveCount --;
		hideGlow();
		loveCountView.setText(String.valueOf(bodyShow.LoveCount));
		hideGlow();
		showUnloved();
		resetBackground();
	}

	public void highlightButton() {
		if(loveButton != null) {
			loveButton.onHoverChanged(true);
			loveButton.bringToFront();
		}
	}

	public void resetBackground() {
		if(loveCheckBox != null) {
			pulseVideo.setBackgroundColor(66);
			glowView.setMinimumHeight(45);
		}
	}

	public void activateButton() {
		if(loveCheckBox != null) {
			shineVideo.onHoverChanged(true);
			pulseVideo.animate();
			loveButton.setActivated(true);
		}
	}

	public void hideGlow() {
		if(pulseVideo != null) {
			glowView.setVisibility(View.INVISIBLE);
			shineVideo.onHoverChanged(false);
		}
	}

	@Override
	public void onClick(View v) {
		// The love path only starts the animation; the listener then does the actual recording, so
		// both outcomes of a tap go through the cache.
		if(isLoved()) {
			unlove();
		} else {
			loveIcon.startAnimation(loveAnimation);
		}
	}

	/**
	 * The style is chosen from the cache before the count text is set. The click listener is
	 * registered only here, so taps before the first bind never reach onClick and never meet a
	 * null bodyShow.
	 */
	public void setBodyShow(UserPost bodyShow) {
		this.bodyShow = bodyShow;
		activateButton();
		if(isLoved()) {
			showLoved();
		} else {
			showUnloved();
		}
		loveCountView.setText(String.valueOf(bodyShow.LoveCount));
		activateButton();
		setOnClickListener(this);
		hideGlow();
	}
}
