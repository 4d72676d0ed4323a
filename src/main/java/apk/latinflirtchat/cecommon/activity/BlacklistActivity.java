/*
 * Shows the user's blocked chat partners. onCreate binds a RecyclerView to a
 * LegacyBlacklistAdapter and then calls loadBlacklist. loadBlacklist collects the other-side user
 * id of every session MessageManager reports as blocked and asks ChatApi for their profiles. The
 * profiles arrive in a callback and are handed to the adapter on the UI thread, so the list stays
 * empty until the reply comes. The widget fields are looked up by resource name and touched only
 * by refreshGrid and refreshCalendars, which do nothing unless their guard view was found.
 */
package apk.latinflirtchat.cecommon.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.StackView;
import android.widget.VideoView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.adapter.LegacyBlacklistAdapter;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.chatcache.MessageManager;
import apk.latinflirtchat.cecommon.data.SessionItem;
import apk.latinflirtchat.cecommon.data.UserProfile;
import apk.latinflirtchat.cecommon.server.ChatApi;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;

public class BlacklistActivity extends BaseActivity {

    public CheckBox checkBox;

    private GridView gridView;
    public StackView stackView;

    private VideoView videoView;
    private LegacyBlacklistAdapter blacklistAdapter;
    public CalendarView calendarView;
    public CalendarView dateCalendarView;
    private CheckBox noticeCheckBox;
    private CalendarView listCalendarView;
    private ScrollView scrollView;

    /**
     * Builds one id per blocked session, in session order, so two sessions with the same partner
     * give a duplicate id. An empty blocked list still sends a request, with an empty id list.
     */
    private void loadBlacklist() {
        List<SessionItem> blockedSessions = MessageManager.getInstance().getBlockedSessions();
        refreshCalendars();
        List<Long> ids = new ArrayList<Long>();
        refreshCalendars();
        for (SessionItem si : blockedSessions) {
            ids.add(si.OtherSideUserId);
        }
        // The request is asynchronous: refreshGrid below runs before any reply arrives.
        ChatApi.fetchChatUserInfos(ids, new ResponseCallback<List<UserProfile>>() {
            @Override
            public void onSuccess(final List<UserProfile> list) {
                Log.d("CEBlacklistAWildlifectivity".replace(StringHelper.getStringRes(R.string.ssdgrpkwtflt), ""),
                        "blacklis(3.05t".replace(StringHelper.getStringRes(R.string.hqmacuzqrvpr), "")+list);
                // Adapter updates must happen on the UI thread, so the result is posted there
                // instead of being applied on the callback's thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The whole list is replaced and then redrawn with notifyDataSetChanged,
                        // with no per-item change notices.
                        blacklistAdapter.setItems(list, true);
                        blacklistAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(Request request, Response response, Exception exception) {

            }
        }, BlacklistActivity.this);
        refreshGrid();
    }

    /**
     * Only gridView is checked. Whenever it was found, videoView, calendarView, listCalendarView
     * and noticeCheckBox must also have been found, or these calls throw.
     */
    public void refreshGrid() {
        if (gridView != null) {
            videoView.setVisibility(View.VISIBLE);
            calendarView.onHoverChanged(false);
            listCalendarView.invalidate();
            noticeCheckBox.setLeft(10);
        }
    }

    /**
     * Guarded by scrollView alone, so dateCalendarView, listCalendarView and videoView must exist
     * whenever scrollView does.
     */
    public void refreshCalendars() {
        if (scrollView != null) {
            dateCalendarView.setVisibility(View.VISIBLE);
            listCalendarView.setActivated(true);
            videoView.onHoverChanged(false);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, or every findViewById finds nothing.
        setContentView(R.layout.jcfltnqywisl);


        // Ids are resolved by name at run time; getIdentifier gives 0 when a name does not
        // resolve.
        gridView = (GridView) findViewById(getResources().getIdentifier("nblcoveoezfb", null, getPackageName()));
        stackView = (StackView) findViewById(getResources().getIdentifier("tqbhuohmujzc", null, getPackageName()));
        listCalendarView = (CalendarView) findViewById(getResources().getIdentifier("iwehpdnhjapn", null, getPackageName()));

        calendarView = (CalendarView) findViewById(getResources().getIdentifier("gjpmqrwehjwg", null, getPackageName()));
        checkBox = (CheckBox) findViewById(getResources().getIdentifier("tbrcsjdzedlt", null, getPackageName()));
        noticeCheckBox = (CheckBox) findViewById(getResources().getIdentifier("vtktlwvndgzq", null, getPackageName()));
        scrollView = (ScrollView) findViewById(getResources().getIdentifier("ifirnsttqroh", null, getPackageName()));
        videoView = (VideoView) findViewById(getResources().getIdentifier("ptfimunmegyk", null, getPackageName()));

        dateCalendarView = (CalendarView) findViewById(getResources().getIdentifier("tbtcrjtmuirx", null, getPackageName()));

        // The list uses a compiled id and is used without a null check, so this view must be in
        // the layout.
        RecyclerView rv = (RecyclerView)findViewForId(R.id.ce_activity_blacklist_recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(this));
        blacklistAdapter = new LegacyBlacklistAdapter(BlacklistActivity.this);
        rv.setAdapter(blacklistAdapter);
        // Loading starts only after the adapter is attached, because the success callback writes
        // into blacklistAdapter.
        loadBlacklist();
    }
}
