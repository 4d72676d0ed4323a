/*
 * Connects GHeartMoveFragment to its layout. The constructor looks up the four views the fragment
 * needs and attaches click listeners that forward to its like, dislike and navigation methods, and
 * unbind undoes all of it. The clickable views are kept in fields so that unbind can detach their
 * listeners. unbind must follow the constructor once; a second call throws.
 */
package apk.latinflirtchat.us.ui.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import apk.latinflirtchat.cecommon.thirdparty.swipeCards.SwipeCardsView;
import apk.latinflirtchat.cecommon.widget.AnimatedView;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.widget.HeartMoveView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * target is kept so the listeners and unbind can reach the fragment; it is null after unbind.
 */
public class GHeartMoveFragment_ViewBinding<T extends GHeartMoveFragment> implements Unbinder {
    protected T target;
    private View navMenuView;
    private View navHeartMoveView;
    private View likeView;
    private View dislikeView;

    public GHeartMoveFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when an id is missing from the layout or has another view
        // type, so a layout that drops one of these ids fails here at bind time.
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.userListView = Utils.findRequiredViewAsType(source, R.id.nav_heart_move_user_list_view, "field 'userListView'", HeartMoveView.class);
        target.swipeCardsView = Utils.findRequiredViewAsType(source, R.id.heart_move_swipe_cards, "field 'swipeCardsView'", SwipeCardsView.class);
        target.animView = Utils.findRequiredViewAsType(source, R.id.heart_move_anim, "field 'animView'", AnimatedView.class);
        view = Utils.findRequiredView(source, R.id.nav_menu, "method 'onNavMenuOpen'");
        navMenuView = view;
        // Butter Knife's debouncing listener ignores a click that follows another too quickly, so
        // a double tap doesn't call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavMenuOpen();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_heart_move, "method 'onNavHeartMoveListOpen'");
        navHeartMoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavHeartMoveListOpen();
            }
        });
        view = Utils.findRequiredView(source, R.id.heart_move_like, "method 'likeHeartMove'");
        likeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.likeHeartMove();
            }
        });
        view = Utils.findRequiredView(source, R.id.heart_move_dislike, "method 'dislikeHeartMove'");
        dislikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dislikeHeartMove();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; this check stops a second call before it reaches
        // the listener fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.drawer = null;
        target.userListView = null;
        target.swipeCardsView = null;
        target.animView = null;

        navMenuView.setOnClickListener(null);
        navMenuView = null;
        navHeartMoveView.setOnClickListener(null);
        navHeartMoveView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        dislikeView.setOnClickListener(null);
        dislikeView = null;

        this.target = null;
    }
}
