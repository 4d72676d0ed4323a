/*
 * An image view that loads one animation from resources when it is constructed and replays it on
 * demand. Callers attach a listener through setAnimListener and start playback with playAnimation.
 */
package apk.latinflirtchat.cecommon.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import apk.latinflirtchat.cecommon.R;

public class AnimatedView extends AppCompatImageView {
    private Animation animation;

    public AnimatedView(Context context) {
        super(context);
        initAnimation(context);
    }

    public AnimatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation(context);
    }

    public AnimatedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation(context);
    }

    /**
     * Every constructor calls this, so animation is set before any caller can reach playAnimation
     * or setAnimListener. Fill-after is off, so the view returns to its untransformed state when
     * the animation ends.
     */
    private void initAnimation(Context context) {
        animation =
                AnimationUtils.loadAnimation(context, R.anim.animated_view_anim);
        animation.setFillAfter(false);
    }

    public void playAnimation() {
        startAnimation(animation);
    }

    public void setAnimListener(Animation.AnimationListener listener) {
        animation.setAnimationListener(listener);
    }
}
