/*
 * Animates a photo view between a thumbnail's on-screen rectangle and its own full bounds, using
 * scale and translation about the top-left corner. setStartRect must run before playEnter or
 * playExit, because both derive their targets from that rectangle. transformTo runs the animation
 * and reports the finished mode to the listener.
 */
package apk.latinflirtchat.cecommon.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

/**
 * A zoomable photo (PhotoView) that grows out of a thumbnail's rectangle on screen (playEnter) and
 * shrinks back into it (playExit). The listener hears the end of each transform with its mode.
 */
public class TransformImageView extends PhotoView {
    public static final int MODE_ENTER = 1;
    public static final int MODE_EXIT = 2;
    private static final long DURATION = 300;

    public interface OnTransformListener {
        void onTransformEnd(int currentMode);
    }

    private int startWidth, startHeight, startLeft, startTop;
    private OnTransformListener transformListener;

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The thumbnail's size and its position on screen.
     */
    public void setStartRect(int width, int height, int left, int top) {
        startWidth = width;
        startHeight = height;
        startLeft = left;
        startTop = top;
    }

    public void setOnTransformListener(OnTransformListener listener) {
        transformListener = listener;
    }

    /**
     * Runs once the view has its size: it starts on the thumbnail's rectangle and grows to fill
     * the view.
     */
    public void playEnter() {
        // Posting defers the work until after layout, when getWidth and getLocationOnScreen hold
        // real values.
        post(new Runnable() {
            @Override
            public void run() {
                toStartRect();
                transformTo(1f, 1f, 0f, 0f, MODE_ENTER);
            }
        });
    }

    public void playExit() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        // With the pivot at the top-left, a scaled view keeps its left and top edges at the
        // translated position, so translation alone places the rectangle.
        setPivotX(0);
        setPivotY(0);
        // getLocationOnScreen includes the current translation, so adding it back measures from
        // the untranslated position, matching toStartRect.
        transformTo(scaleOf(startWidth, getWidth()), scaleOf(startHeight, getHeight()),
                startLeft - location[0] + getTranslationX(), startTop - location[1] + getTranslationY(), MODE_EXIT);
    }

    private void toStartRect() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        setPivotX(0);
        setPivotY(0);
        // E.g. a 200x150 thumbnail at (40, 300) and a 1080x1920 view at (0, 0) give scales of
        // about 0.185 and 0.078 and a translation of (40, 300).
        setScaleX(scaleOf(startWidth, getWidth()));
        setScaleY(scaleOf(startHeight, getHeight()));
        setTranslationX(startLeft - location[0]);
        setTranslationY(startTop - location[1]);
    }

    private static float scaleOf(int part, int whole) {
        // A zero-sized view gives scale 1 instead of dividing by zero.
        return whole == 0 ? 1f : (float) part / whole;
    }

    private void transformTo(float scaleX, float scaleY, float translationX, float translationY, final int mode) {
        animate().scaleX(scaleX).scaleY(scaleY).translationX(translationX).translationY(translationY)
                .setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (transformListener != null) {
                            transformListener.onTransformEnd(mode);
                        }
                    }
                });
    }
}
