/*
 * Shows a paged list of recommended users in a single-column RecyclerView, with pull-to-refresh
 * and load-more on scroll. initViews wires the refresh and scroll listeners, builds the adapter
 * and requests page 0. onRefresh and the scroll listener both go through loadData, which sets page
 * and calls loadUsers; the fetch callback clears the loading flag via hideRefreshing and passes
 * non-empty results to the adapter on the UI thread. The page and loading fields are shared by all
 * these paths. onActivityResult removes a user from the adapter when a matching result comes back.
 */
package apk.latinflirtchat.us.ui.fragment;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import apk.latinflirtchat.cecommon.data.UserPost;
import apk.latinflirtchat.cecommon.server.BodyShowApi;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.utils.BlockListUtils;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.base.BaseFragment;
import apk.latinflirtchat.us.ui.adapter.RecommendUserAdapter;

import butterknife.BindView;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.List;

public class GRecommendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recommend_user_list)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Compared with the incoming request code in onActivityResult; results carrying any other
     * request code are ignored.
     */
    public final int requestCode = 1001;
    private RecommendUserAdapter recommendAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.lrsuspnygxsi;
    }

    /**
     * Zero-based page index sent to BodyShowApi.fetchPage. It is reset to 0 by a first load,
     * incremented before each load-more, and decremented again when a load-more fails.
     */
    private int page = 0;
    /**
     * Set true by the scroll listener and by onRefresh before a request, and cleared in
     * hideRefreshing on both success and failure. While it is true, the scroll listener starts no
     * further load.
     */
    private boolean loading = false;


    @Override
    public void initViews() {
        refreshLayout.setColorSchemeResources(R.color.vatxylzfnhri);
        refreshLayout.setOnRefreshListener(this);
        // A span count of 1 gives a single column. GridLayoutManager extends LinearLayoutManager,
        // so the cast in the scroll listener holds.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires only while scrolling down (dy > 0) with no load in flight, once findLastVisibleItemPosition()
                // reaches getItemCount() minus 2. For example, with 20 items, a last visible position of 18 or more
                // qualifies.
                if (
                        (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 2)
                                &&
                                (dy > 0)
                                &&
                                (!loading)
                        ) {
                    // Set before loadData so that further scroll events during the same request do
                    // not ask for extra pages.
                    loading = true;
                    loadData(false);
                }
            }
        });
        recommendAdapter = new RecommendUserAdapter(this);
        recyclerView.setAdapter(recommendAdapter);
        // Initial load of page 0. Unlike onRefresh, this call does not set loading first.
        loadData(true);
    }

    @Override
    public void onActivityResult(int _requestCode, int _resultCode, Intent data) {
        super.onActivityResult(_requestCode, _resultCode, data);
        if (_requestCode == requestCode &&
                _resultCode == -16870 &&
                data != null) {
            // A missing extra yields -1. The code treats -1 from removeUser as no match, and only
            // a real index is announced, so just that row is animated out.
            long userId = data.getLongExtra(BlockListUtils.EXTRA_USER_ID, -1);
            int index = recommendAdapter.removeUser(userId);
            if (index != -1) {
                recommendAdapter.notifyItemRemoved(index);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Blocks load-more from the scroll listener while the refresh runs; loadData(true) then
        // puts page back to 0.
        loading = true;
        loadData(true);
    }

    /**
     * Example: after pages 0, 1 and 2 have loaded, page is 2. loadData(false) makes it 3 before
     * fetching, while loadData(true) makes it 0.
     */
    public void loadData(boolean isFirst) {
        if (isFirst) {
            page = 0;
        } else {
            page++;
        }
        loadUsers(isFirst);
    }

    /**
     * Clears loading straight away on the calling thread, but changes the spinner only through
     * runOnUiThread, since view state must be touched on the UI thread.
     */
    private void hideRefreshing() {
        loading = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void loadUsers(final boolean isFirst) {
        BodyShowApi.fetchPage(page,
                new ResponseCallback<List<UserPost>>() {
                    @Override
                    public void onFailure(Request request, Response response, Exception e) {
                        // A failed load-more asks for the same page next time.
                        if (!isFirst) {
                            page--;
                        }
                        hideRefreshing();
                    }

                    @Override
                    public void onSuccess(final List<UserPost> list) {
                        // Runs before the size check, so loading is cleared for empty pages too.
                        hideRefreshing();
                        // An empty page shows a no-more-data snackbar and leaves the adapter
                        // unchanged. page keeps its advanced value, so the next load-more asks for
                        // the page after it.
                        if (list.size() == 0) {
                            Snackbar.make(recyclerView,
                                    R.string.no_more_data,
                                    Snackbar.LENGTH_SHORT).show();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // isFirst is passed through so setUsers can tell a first or
                                    // refresh load from a load-more.
                                    recommendAdapter.setUsers(list, isFirst);
                                }
                            });
                        }
                    }
                },
                null
        );
    }

}
