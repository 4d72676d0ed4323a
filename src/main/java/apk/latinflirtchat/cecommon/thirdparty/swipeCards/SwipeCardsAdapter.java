/*
 * Abstract data source for SwipeCardsView. The view inflates getLayoutResId for each card, uses
 * getCount as the end of the positions, and calls fillCard to bind a position into a reused card
 * view.
 */
package apk.latinflirtchat.cecommon.thirdparty.swipeCards;

import android.view.View;

/**
 * Supplies the cards of a SwipeCardsView: the card layout, the number of cards and the filling
 * of a card view for a position.
 */
public abstract class SwipeCardsAdapter {

    public abstract int getLayoutResId();

    public abstract int getCount();

    public abstract void fillCard(int position, View contentView);
}
