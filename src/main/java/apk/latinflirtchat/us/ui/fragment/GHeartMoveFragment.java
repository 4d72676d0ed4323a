/*
 * Shows a swipeable stack of member cards, plus an end-side drawer listing users, and lets the
 * user like or dislike the top card. initViews sets up the drawer and card listeners, then loads
 * page 0. requestCards fetches a page, adds the visible members to cardList on the UI thread and
 * hands the list to the card adapter. onCardChanged keeps currentPosition up to date, and
 * likeHeartMove and refreshCards both read it. A like plays an animation first, and the card
 * slides out to the right only when that animation ends.
 */
package apk.latinflirtchat.us.ui.fragment;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import apk.latinflirtchat.cecommon.chatcache.MessageManager;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.UserApi;
import apk.latinflirtchat.cecommon.thirdparty.swipeCards.SwipeCardsView;
import apk.latinflirtchat.cecommon.widget.AnimatedView;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.base.BaseFragment;
import apk.latinflirtchat.us.intent.ActivityIntents;
import apk.latinflirtchat.us.ui.adapter.HeartMoveCardAdapter;
import apk.latinflirtchat.us.widget.HeartMoveView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;

public class GHeartMoveFragment extends BaseFragment implements Animation.AnimationListener, SwipeCardsView.CardsSlideListener, HeartMoveView.MenuCallback {
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_heart_move_user_list_view)
    HeartMoveView userListView;
    @BindView(R.id.heart_move_swipe_cards)
    SwipeCardsView swipeCardsView;
    @BindView(R.id.heart_move_anim)
    AnimatedView animView;
    /**
     * Created on the first successful page load; later loads reuse it and only give it the grown
     * list.
     */
    private HeartMoveCardAdapter adapter;
    /**
     * Index into cardList of the card on top, as reported by onCardChanged.
     */
    private int currentPosition;
    /**
     * All cards loaded so far across pages; it only grows, and positions from the card view and
     * the drawer list are used as indexes into it.
     */
    private List<MemberProfile> cardList = new ArrayList<>();
    /**
     * Page asked for last: 0 on refresh, one more for each load-more, and one less again when that
     * load fails.
     */
    private int page;

    private void setupDrawer() {
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // tell the host activity that the drawer opened
                notifyActivity(4098, null);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // tell the host activity that the drawer closed
                notifyActivity(4099, null);
                //reset heart move list view
                userListView.reset();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        userListView.setMenuCallback(this);
    }

    private void setupCards() {
        animView.setAnimListener(this);
        swipeCardsView.retainLastCard(true);
        swipeCardsView.enableSwipe(true);

        swipeCardsView.setCardsSlideListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.btjvgwiryqus;
    }

    @Override
    public void initViews() {
        setupDrawer();
        setupCards();
        // Passing true resets page to 0, so the first request fetches the first page.
        updatePage(true);
    }


    @Override
    public void onBack() {
        closeDrawer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCardSlid(int postion, SwipeCardsView.SlideType slideType) {

        switch (slideType) {
            default:
            case RIGHT:
                break;
        }
    }


    /**
     * The clicked position is used directly as an index into cardList, so it must match the loaded
     * cards.
     */
    @Override
    public void onItemClick(View view, int position) {
        //check single user info
        startActivityForResult(ActivityIntents.getSingleUserIntent(getContext(), cardList.get(position)), 1001);
    }

    @Override
    public void onCardChanged(int position) {
        currentPosition = position;
        // load the next page a few cards before the end
        if (currentPosition == cardList.size() - 5) {
            updatePage(false);

        }


        // With 20 cards loaded, index 15 triggered the load above; index 19 is the last card, so
        // the message shows unless the next page has already grown the list.
        if (currentPosition == cardList.size() - 1) {
            Snackbar.make(swipeCardsView, R.string.no_more_data, Snackbar.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.heart_move_dislike)
    void dislikeHeartMove() {
        swipeCardsView.slideCardOut(SwipeCardsView.SlideType.LEFT);
    }

    @OnClick(R.id.nav_heart_move)
    void onNavHeartMoveListOpen() {
        drawer.openDrawer(Gravity.END);
    }

    @OnClick(R.id.nav_menu)
    void onNavMenuOpen() {
        notifyActivity(4097, null);
    }

    private void closeDrawer() {
        drawer.closeDrawer(Gravity.END);
    }


    @OnClick(R.id.heart_move_like)
    void likeHeartMove() {
        // The empty check keeps currentPosition from indexing an empty list; the message is sent
        // at once, while the slide-out waits for the animation.
        if (!cardList.isEmpty()) {
            animView.playAnimation();
            MessageManager.getInstance().sendHeartMove(cardList.get(currentPosition));
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        return;
    }

    /**
     * The end of the like animation is what removes the card, so a like moves the stack only after
     * the heart animation finishes.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        swipeCardsView.slideCardOut(SwipeCardsView.SlideType.RIGHT);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        return;
    }

    /**
     * Later loads pass currentPosition with the change notice, so the view gets the current top
     * card along with the larger list.
     */
    private void refreshCards() {
        if (adapter == null) {
            adapter = new HeartMoveCardAdapter(getActivity(), cardList);
            swipeCardsView.setAdapter(adapter);
        } else {
            adapter.setUsers(cardList);
            swipeCardsView.notifyDatasetChanged(currentPosition);
        }
    }

    /**
     * Callers pass true to start again from page 0, or false to fetch the page after the last one;
     * either way the result is added to cardList.
     */
    public void updatePage(boolean refresh) {
        if (refresh) {
            page = 0;
        } else {
            page++;
        }
        requestCards();
    }

    private void requestCards() {
        UserApi.fetchHeartList(page, new ResponseCallback<List<MemberProfile>>() {
            @Override
            public void onSuccess(final List<MemberProfile> members) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread because it changes cardList and the adapter, which
                        // the card callbacks also read.
                        cardList.addAll(filterVisibleUsers(members));
                        refreshCards();
                    }
                });

            }

            @Override
            public void onFailure(Request request, Response response, Exception e) {
                // A failed load-more (page 0 is a refresh) asks for the same page next time.
                if (page > 0) {
                    page--;
                }
                Snackbar.make(swipeCardsView, R.string.no_more_data, Snackbar.LENGTH_SHORT).show();
            }
        }, null);
    }

    /**
     * Drops members that MessageManager reports as blocked and members with an empty
     * BodyShowSummary, and keeps the server order; an empty input gives an empty list.
     */
    private List<MemberProfile> filterVisibleUsers(List<MemberProfile> users) {
        List<MemberProfile> result = new ArrayList<>();
        for (MemberProfile u : users) {
            if (MessageManager.getInstance().isBlocked(u.Id)) {
                continue;
            }
            if (u.BodyShowSummary.size() > 0) {
                result.add(u);
            }
        }
        return result;
    }
}
