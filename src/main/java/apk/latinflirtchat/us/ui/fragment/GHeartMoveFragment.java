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

import com.squareup.okhttp.u_2;
import com.squareup.okhttp.w;

import java.util.ArrayList;
import java.util.List;

public class GHeartMoveFragment extends BaseFragment implements Animation.AnimationListener, SwipeCardsView.CardsSlideListener, HeartMoveView.MenuCallback {
    @BindView
    DrawerLayout drawer;
    @BindView
    HeartMoveView userListView;
    @BindView
    SwipeCardsView swipeCardsView;
    @BindView
    AnimatedView animView;
    private HeartMoveCardAdapter adapter;
    private int currentPosition;
    private List<MemberProfile> cardList = new ArrayList<>();
    private int page;

    private void setupDrawer() {
        drawer.a(new DrawerLayout.f() {
            @Override
            public void a(View drawerView, float slideOffset) {

            }

            @Override
            public void a(View drawerView) {
                // tell the host activity that the drawer opened
                notifyActivity(4098, null);
            }

            @Override
            public void b(View drawerView) {
                // tell the host activity that the drawer closed
                notifyActivity(4099, null);
                //reset heart move list view
                userListView.reset();
            }

            @Override
            public void a(int newState) {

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
        updatePage(true);
    }


    @Override
    public void onBackPressed() {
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


        if (currentPosition == cardList.size() - 1) {
            Snackbar.make(swipeCardsView, R.string.no_more_data, Snackbar.LENGTH_SHORT).a();
        }
    }

    @OnClick
    void dislikeHeartMove() {
        swipeCardsView.slideCardOut(SwipeCardsView.SlideType.LEFT);
    }

    @OnClick
    void onNavHeartMoveListOpen() {
        drawer.e(Gravity.END);
    }

    @OnClick
    void onNavMenuOpen() {
        notifyActivity(4097, null);
    }

    private void closeDrawer() {
        drawer.f(Gravity.END);
    }


    @OnClick
    void likeHeartMove() {
        if (!cardList.isEmpty()) {
            animView.playAnimation();
            MessageManager.getInstance().sendHeartMove(cardList.get(currentPosition));
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        return;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        swipeCardsView.slideCardOut(SwipeCardsView.SlideType.RIGHT);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        return;
    }

    private void refreshCards() {
        if (adapter == null) {
            adapter = new HeartMoveCardAdapter(getActivity(), cardList);
            swipeCardsView.setAdapter(adapter);
        } else {
            adapter.setUsers(cardList);
            swipeCardsView.notifyDatasetChanged(currentPosition);
        }
    }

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
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cardList.addAll(filterVisibleUsers(members));
                        refreshCards();
                    }
                });

            }

            @Override
            public void onFailure(u_2 request, w response, Exception e) {
                Snackbar.make(swipeCardsView, R.string.no_more_data, Snackbar.LENGTH_SHORT).a();
            }
        }, null);
    }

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
