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

    @BindView
    NavigationTabBar navigationTabBar;
    @BindView
    ViewPager viewPager;
    @BindView
    DrawerLayout drawer;
    @BindView
    NavigationView navSearchFilter;
    @BindView
    SearchFilterViews searchFilterViews;

    private HomePagerAdapter pagerAdapter;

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
                //reset all search filter
                searchFilterViews.resetAll();
            }

            @Override
            public void a(int newState) {

            }
        });
    }

    private void setupViewPager() {
        pagerAdapter = new HomePagerAdapter(f());
        viewPager.setAdapter(pagerAdapter);

        //ntb config
        final ArrayList<NavigationTabBar.a_2> models = new ArrayList<>();
        models.add(
                new NavigationTabBar.a_2.a_3(
                        getResources().getDrawable(R.drawable.iymeuaeinkee),
                        Color.parseColor("#f4bb4[106]In0f".replace(StringHelper.getStringRes(R.string.rvyrvtkaihdq), ""))
                ).a()
        );
        models.add(
                new NavigationTabBar.a_2.a_3(
                        getResources().getDrawable(R.drawable.bdblmjifsriz),
                        Color.parseColor("#f4bb0setsf".replace(StringHelper.getStringRes(R.string.cdqvglxhwrdw), ""))
                ).a()
        );
        navigationTabBar.setModels(models);
        navigationTabBar.a(viewPager, 0);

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

        pagerAdapter.refresh();
    }

    @Override
    public void onSearchFailure() {
        closeDrawer();
    }

    @OnClick
    void onCloseNavSearch() {
        closeDrawer();
    }

    @OnClick
    void onNavMenuOpen() {
        notifyActivity(4097, null);
    }

    @OnClick
    void onNavSearchFilterOpen() {
        drawer.e(Gravity.END);
    }


    private void closeDrawer() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                drawer.f(Gravity.END);
            }
        });
    }

    @OnClick
    void search() {
        searchFilterViews.search(getContext());

    }
}
