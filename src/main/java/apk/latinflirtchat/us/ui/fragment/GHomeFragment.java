/*
 * Hosts a two-tab view pager under a navigation tab bar, plus an end-side drawer that holds search
 * filters. initViews sets up the drawer, builds the pager and its tab models, and registers this
 * fragment as the filter callback. The confirm button runs the filter search. Success refreshes
 * the pager's pages, and failure only closes the drawer. However the drawer closes, the filters
 * are reset.
 */
package apk.latinflirtchat.us.ui.fragment;

import android.graphics.Color;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.base.BaseFragment;
import apk.latinflirtchat.us.ui.adapter.HomePagerAdapter;
import apk.latinflirtchat.us.widget.SearchFilterViews;

import butterknife.BindView;
import butterknife.OnClick;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;

public class GHomeFragment extends BaseFragment implements SearchFilterViews.SearchFilterCallBack {
    private static final String TAG = GHomeFragment.class.getSimpleName();

    @BindView(R.id.home_fragment_ntb)
    NavigationTabBar navigationTabBar;
    @BindView(R.id.home_fragment_vp)
    ViewPager viewPager;
    @BindView(R.id.g_home_drawer)
    DrawerLayout drawer;
    @BindView(R.id.nav_search_filter)
    NavigationView navSearchFilter;
    @BindView(R.id.nav_search_filter_views)
    SearchFilterViews searchFilterViews;

    /**
     * Created in setupViewPager; onSearchSuccess uses it, so a search must not report back before
     * initViews has run.
     */
    private HomePagerAdapter pagerAdapter;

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
                //reset all search filter
                searchFilterViews.resetAll();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    private void setupViewPager() {
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        //ntb config
        final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();
        // Each model pairs a tab icon with a color, parsed from a literal after a string
        // resource's text is removed from it; the bar gets the models in this order.
        models.add(
                new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.drawable.iymeuaeinkee),
                        Color.parseColor("#f4bb4[106]In0f".replace(StringHelper.getStringRes(R.string.rvyrvtkaihdq), ""))
                ).build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(
                        getResources().getDrawable(R.drawable.bdblmjifsriz),
                        Color.parseColor("#f4bb0setsf".replace(StringHelper.getStringRes(R.string.cdqvglxhwrdw), ""))
                ).build()
        );
        navigationTabBar.setModels(models);
        // Binds the bar to the pager, starting at tab 0, so tab models and pager pages are matched
        // by index.
        navigationTabBar.setViewPager(viewPager, 0);

        // pull the pager up under the tab bar's badge margin once it is laid out
        navigationTabBar.post(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup.MarginLayoutParams) viewPager.getLayoutParams()).topMargin =
                        (int) -(navigationTabBar.getBadgeMargin());
                viewPager.requestLayout();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.virfnmklfqma;
    }

    @Override
    public void initViews() {
        setupDrawer();
        setupViewPager();

        searchFilterViews.setSearchFilterCallBack(this);
    }

    @Override
    public void onSearchSuccess() {

        closeDrawer();

        // The refresh is left to the pager adapter; closing the drawer also fires onDrawerClosed,
        // which resets the filters for the next open.
        pagerAdapter.refresh();
    }

    @Override
    public void onSearchFailure() {
        closeDrawer();
    }

    @OnClick(R.id.nav_search_filter_back)
    void onCloseNavSearch() {
        closeDrawer();
    }

    @OnClick(R.id.nav_menu)
    void onNavMenuOpen() {
        notifyActivity(4097, null);
    }

    @OnClick(R.id.nav_search)
    void onNavSearchFilterOpen() {
        drawer.openDrawer(Gravity.END);
    }


    /**
     * Going through runOnUiThread lets the search callbacks close the drawer even if they are
     * delivered off the main thread.
     */
    private void closeDrawer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                drawer.closeDrawer(Gravity.END);
            }
        });
    }

    @OnClick(R.id.nav_search_filter_confirm)
    void search() {
        // The result comes back through onSearchSuccess or onSearchFailure, which were registered
        // in initViews.
        searchFilterViews.search(getContext());

    }
}
