/*
 * Shows a paged, three-column grid of users loaded from UserApi.fetchHomeUserList, with
 * pull-to-refresh. A refresh resets page to 0, and scrolling down near the end advances page and
 * loads more; either way the refresh flag is passed on to the adapter's setUsers. isLoading blocks
 * another scroll-triggered load until hideRefreshing clears it on success or failure, and a failed
 * load-more steps page back. Returned lists are filtered through BlockListUtils before reaching
 * the adapter, and a result for request code 1001 removes one user from the grid.
 */
package apk.latinflirtchat.us.ui.fragment;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.UserApi;
import apk.latinflirtchat.cecommon.utils.BlockListUtils;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UiUtils;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.base.BaseFragment;
import apk.latinflirtchat.us.ui.adapter.NearbyUserAdapter;

import butterknife.BindView;

import com.diycoder.library.decoration.GridSpacingItemDecoration;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.List;

public class GNearbyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.nearby_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.nearby_user_list)
    RecyclerView recyclerView;

    private NearbyUserAdapter adapter;
    /**
     * Zero-based page number sent to fetchHomeUserList; it is changed before the request is sent,
     * not after it succeeds.
     */
    private int page = 0;
    /**
     * Guards only the scroll trigger; pull-to-refresh and the first load run without checking it.
     */
    private boolean isLoading = false;

    @Override
    public int getLayoutId() {
        return R.layout.keympdohmlwc;
    }

    @Override
    public void initViews() {
        refreshLayout.setColorSchemeResources(R.color.vatxylzfnhri);
        refreshLayout.setOnRefreshListener(this);

        // Three columns, matching the span count given to the spacing decoration below.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, UiUtils.dpToPx(2.0F), true));
        adapter = new NearbyUserAdapter(this);
        // Load the next page when scrolling down near the end of the list
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                int lastItemPos = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // Fires when the last visible item is within the final two positions, the user is
                // scrolling down and no load is running; with 30 items, position 28 or 29 triggers
                // it.
                if (lastItemPos >= totalItemCount - 2 && dy > 0 && !isLoading) {
                    // Set before the call so further scroll events during the request do not start
                    // another page.
                    isLoading = true;
                    loadNearby(false);
                }
            }
        });

        recyclerView.setAdapter(adapter);
        // The first load runs as a refresh, so it requests page 0.
        loadNearby(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs the request and result codes; the tag and labels are built by removing resource
        // strings from literals.
        Log.d("Nearbyfall,Fragment".replace(StringHelper.getStringRes(R.string.tdwlmglilycc), ""), "rBIN)equestCode: ".replace(StringHelper.getStringRes(R.string.uxibgsqutgwg), "") + requestCode + ",confirms resultCode: ".replace(StringHelper.getStringRes(R.string.zbburwdbjnrr), "") + resultCode);
        switch (requestCode) {
            case 1001:
                // The result counts only with code -16870 and non-null data. A missing extra
                // yields user id 0. removeUser returns -1 when the user is absent, and then notifyItemRemoved() is
                // not called.
                if (resultCode == -16870 && data != null) {
                    long userId = data.getLongExtra(BlockListUtils.EXTRA_USER_ID, 0L);
                    int index = adapter.removeUser(userId);
                    if (index != -1) {
                        adapter.notifyItemRemoved(index);
                    }
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Marks a load as running so scrolling cannot start a load-more while the refresh request
        // is out.
        isLoading = true;
        loadNearby(true);
    }

    public void loadNearby(final boolean refresh) {
        // Example: after pages 0, 1 and 2 have loaded, a load-more requests 3, while a refresh
        // goes back to 0.
        if (refresh) {
            page = 0;
        } else {
            page++;
        }
        fetchNearbyUsers(refresh);
    }

    private void fetchNearbyUsers(final boolean refresh) {
        UserApi.fetchHomeUserList(page, new ResponseCallback<List<MemberProfile>>() {
            @Override
            public void onSuccess(final List<MemberProfile> list) {
                // An empty page only shows a no-more-data message and leaves the list unchanged;
                // page keeps its advanced value.
                if (list.size() == 0) {
                    Snackbar.make(recyclerView, R.string.no_more_data, Snackbar.LENGTH_SHORT).show();
                } else {
                    GNearbyFragment.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Blocked profiles are filtered out on the UI thread just before the
                            // update, so they are not passed to the adapter.
                            List<MemberProfile> actualUsers = BlockListUtils.filterBlockedProfiles(list);
                            adapter.setUsers(actualUsers, refresh);
                            // A full data change is signalled for both a refresh and an appended
                            // page.
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                // Runs on both branches, so isLoading is cleared even when the page came back
                // empty.
                hideRefreshing();
            }

            @Override
            public void onFailure(Request request, Response response, Exception e) {
                // A failed load-more asks for the same page next time.
                if (!refresh) {
                    // Example: a load-more moved page from 2 to 3; on failure it returns to 2, so
                    // the next scroll asks for 3 again. A failed refresh leaves page at 0.
                    page--;
                }
                hideRefreshing();
            }
        }, null);
    }

    private void hideRefreshing() {
        // Cleared at once on the calling thread, while the spinner is hidden later on the UI
        // thread.
        isLoading = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only stops the spinner if a pull-to-refresh is showing it.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }
}
