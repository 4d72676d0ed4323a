/*
 * Shows up to three reusable card views stacked in a FrameLayout and lets the user swipe the top
 * one away. The cards list holds the views top first, while the FrameLayout draws its last child
 * on top, and currentIndex is the adapter position of the top card. A drag past a quarter of the
 * width, or a call to slideCardOut, animates the top card off screen. When that animation ends,
 * onCardOut moves the view to the bottom, advances currentIndex, refills every card and notifies
 * the listener. The sliding flag blocks touches and new slides while an animation runs.
 */
package apk.latinflirtchat.cecommon.thirdparty.swipeCards;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of cards from a SwipeCardsAdapter. The top card follows the finger and, when dragged
 * far enough sideways or sent by slideCardOut, slides out to that side and the next card comes
 * up. A tap on the top card is an item click.
 */
public class SwipeCardsView extends FrameLayout {
    /**
     * Number of card views created. Positions beyond currentIndex + 2 stay unshown until cards
     * slide out.
     */
    private static final int SHOWN_CARDS = 3;
    /**
     * Milliseconds for both the slide-out and the snap-back animations.
     */
    private static final long SLIDE_DURATION = 300;

    public enum SlideType {
        LEFT, RIGHT
    }

    public interface CardsSlideListener {
        /**
         * A new card is on top.
         */
        void onCardChanged(int position);

        /**
         * The card at the position has slid out to the given side.
         */
        void onCardSlid(int position, SlideType type);

        void onItemClick(View view, int position);
    }

    private final List<View> cards = new ArrayList<>();
    /**
     * Distance a horizontal move must exceed before this view takes the gesture from the card's
     * click handling.
     */
    private final int touchSlop;
    private SwipeCardsAdapter adapter;
    private CardsSlideListener listener;
    /**
     * Adapter position of the top card. It can reach getCount, which means every card has slid out
     * and all views are invisible.
     */
    private int currentIndex;
    private boolean retainLastCard;
    private boolean swipeEnabled = true;
    /**
     * True from the start of a slide animation until onCardOut has refilled the cards.
     */
    private boolean sliding;
    /**
     * Touch-down point. Drag offsets and the swipe decision are measured from it.
     */
    private float downX, downY;

    public SwipeCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * With true the last card stays in place instead of sliding out.
     */
    public void retainLastCard(boolean retain) {
        retainLastCard = retain;
    }

    public void enableSwipe(boolean enable) {
        swipeEnabled = enable;
    }

    public void setCardsSlideListener(CardsSlideListener listener) {
        this.listener = listener;
    }

    public void setAdapter(SwipeCardsAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        cards.clear();
        // The last child is drawn on top, so cards are added from the bottom one up.
        for (int i = 0; i < SHOWN_CARDS; i++) {
            // Inflated without a parent, so addView below supplies the match-parent layout params.
            View card = inflate(getContext(), adapter.getLayoutResId(), null);
            // Inserting at index 0 puts each newer card under the earlier ones, so the first card
            // inflated, which is cards.get(0), is the one drawn on top.
            addView(card, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            cards.add(card);
            card.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the top card reports clicks, and only while currentIndex is still a
                    // real adapter position.
                    if (listener != null && v == topCard() && currentIndex < SwipeCardsView.this.adapter.getCount()) {
                        listener.onItemClick(v, currentIndex);
                    }
                }
            });
        }
        // A new adapter always starts again from position 0.
        currentIndex = 0;
        fillCards();
    }

    /**
     * Fills the cards again from the adapter, with the given position on top.
     */
    public void notifyDatasetChanged(int position) {
        if (adapter == null) {
            return;
        }
        // The position is not range-checked. A value at or past getCount leaves every card
        // invisible.
        currentIndex = position;
        fillCards();
    }

    /**
     * cards.get(0) is the top card, cards.get(i) shows position currentIndex + i.
     */
    private View topCard() {
        return cards.isEmpty() ? null : cards.get(0);
    }

    private void fillCards() {
        for (int i = 0; i < cards.size(); i++) {
            View card = cards.get(i);
            // With currentIndex 5, the three cards show positions 5, 6 and 7. Any of these at or
            // past getCount is hidden but keeps its place in the stack.
            int position = currentIndex + i;
            resetCard(card, i);
            if (position < adapter.getCount()) {
                adapter.fillCard(position, card);
                card.setVisibility(VISIBLE);
            } else {
                card.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Cards below the top one are drawn a little smaller and lower.
     */
    private void resetCard(View card, int depth) {
        card.setTranslationX(0);
        card.setRotation(0);
        // Depths 0, 1 and 2 give scales 1.0, 0.95 and 0.9.
        float scale = 1f - 0.05f * depth;
        card.setScaleX(scale);
        card.setScaleY(scale);
        // Eight density-independent pixels per level. On a screen with density 2, depth 2 sits 32
        // pixels lower.
        card.setTranslationY(depth * getResources().getDisplayMetrics().density * 8);
    }

    private boolean canSlideOut() {
        if (adapter == null || sliding || currentIndex >= adapter.getCount()) {
            return false;
        }
        // With retainLastCard set, the card at getCount - 1 cannot leave. With five items,
        // position 4 stays on top.
        return !(retainLastCard && currentIndex == adapter.getCount() - 1);
    }

    public void slideCardOut(final SlideType type) {
        if (!canSlideOut()) {
            return;
        }
        final View card = topCard();
        sliding = true;
        // A target of 1.5 widths to either side carries the rotated card fully off screen.
        float toX = (type == SlideType.LEFT ? -1.5f : 1.5f) * getWidth();
        card.animate().translationX(toX).rotation(type == SlideType.LEFT ? -20 : 20)
                .setDuration(SLIDE_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener is cleared because ViewPropertyAnimator keeps it for later
                        // animations of this view, such as the snap-back.
                        card.animate().setListener(null);
                        onCardOut(type);
                    }
                });
    }

    private void onCardOut(SlideType type) {
        int slidPosition = currentIndex;
        // The card that slid out goes to the bottom of the stack and shows a later position.
        View card = cards.remove(0);
        cards.add(card);
        // Removing the view and adding it back at index 0 makes it the bottom-most drawn child,
        // matching its new last place in cards.
        removeView(card);
        addView(card, 0);
        currentIndex++;
        // fillCards resets translation and rotation, so the slid card comes back from off screen
        // into the deepest slot with its new position.
        fillCards();
        // Cleared before the listener runs, so a listener may call slideCardOut again at once.
        sliding = false;
        if (listener != null) {
            listener.onCardSlid(slidPosition, type);
            // After the last card leaves, onCardSlid still fires but onCardChanged does not.
            if (currentIndex < adapter.getCount()) {
                listener.onCardChanged(currentIndex);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled || topCard() == null || sliding) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Down is not intercepted, so a plain tap still reaches the card's click listener.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal movement past touch slop takes over the gesture. Vertical drags
                // stay with the children.
                return Math.abs(event.getX() - downX) > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || topCard() == null || sliding) {
            return false;
        }
        View card = topCard();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true keeps the move and up events of this gesture coming here.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - downX;
                card.setTranslationX(dx);
                card.setTranslationY(event.getY() - downY);
                // Rotation reaches 20 degrees at a full-width drag. Math.max keeps the divisor at
                // least 1 before layout has given a width.
                card.setRotation(20 * dx / Math.max(1, getWidth()));
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float dx = event.getX() - downX;
                // The threshold is a quarter of the width. On a 1080-pixel view a release more
                // than 270 pixels to either side slides out, and anything less snaps back.
                if (Math.abs(dx) > getWidth() / 4f && canSlideOut()) {
                    slideCardOut(dx < 0 ? SlideType.LEFT : SlideType.RIGHT);
                } else {
                    // Animates back to translation 0 and rotation 0, which is where resetCard
                    // places the top card.
                    card.animate().translationX(0).translationY(0).rotation(0).setDuration(SLIDE_DURATION);
                }
                return true;
            }
        }
        // Any other action, such as a second pointer, gets FrameLayout's default handling.
        return super.onTouchEvent(event);
    }
}
