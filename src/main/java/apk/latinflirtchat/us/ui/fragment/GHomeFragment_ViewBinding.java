/*
 * Attaches GHomeFragment's five views and four click handlers from a layout, and detaches them in
 * unbind. The constructor writes the fragment's fields directly, so those fields can't be private.
 * Each clickable view is kept so unbind can clear its listener. unbind must follow a constructor
 * call, and a second unbind throws.
 */
package apk.latinflirtchat.us.ui.fragment;

import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.widget.SearchFilterViews;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import devlight.io.library.ntb.NavigationTabBar;

public class GHomeFragment_ViewBinding<T extends GHomeFragment> implements Unbinder {
    /**
     * Null once unbind finishes, which is how a repeated unbind is detected.
     */
    protected T target;
    private View navSearchView;
    private View navMenuView;
    private View navSearchBackView;
    private View navSearchConfirmView;

    public GHomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong view type throws here, with the named field in the message, so a
        // layout that lacks any of these ids can't be bound.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_fragment_vp, "field 'viewPager'", ViewPager.class);
        target.navigationTabBar = Utils.findRequiredViewAsType(source, R.id.home_fragment_ntb, "field 'navigationTabBar'", NavigationTabBar.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.g_home_drawer, "field 'drawer'", DrawerLayout.class);
        target.navSearchFilter = Utils.findRequiredViewAsType(source, R.id.nav_search_filter, "field 'navSearchFilter'", NavigationView.class);
        target.searchFilterViews = Utils.findRequiredViewAsType(source, R.id.nav_search_filter_views, "field 'searchFilterViews'", SearchFilterViews.class);
        view = Utils.findRequiredView(source, R.id.nav_search, "method 'onNavSearchFilterOpen'");
        navSearchView = view;
        // Clicks go through Butter Knife's debouncing listener, so a second tap right after the
        // first doesn't call the handler again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavSearchFilterOpen();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_menu, "method 'onNavMenuOpen'");
        navMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavMenuOpen();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_search_filter_back, "method 'onCloseNavSearch'");
        navSearchBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseNavSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_search_filter_confirm, "method 'search'");
        navSearchConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // The view fields are released first; after this the fragment must not use them until it
        // is bound again.
        target.viewPager = null;
        target.navigationTabBar = null;
        target.drawer = null;
        target.navSearchFilter = null;
        target.searchFilterViews = null;

        // Clearing each listener drops the anonymous classes that hold target, so the views no
        // longer refer to the fragment.
        navSearchView.setOnClickListener(null);
        navSearchView = null;
        navMenuView.setOnClickListener(null);
        navMenuView = null;
        navSearchBackView.setOnClickListener(null);
        navSearchBackView = null;
        navSearchConfirmView.setOnClickListener(null);
        navSearchConfirmView = null;

        this.target = null;
    }
}
