/*
 * Shows the user's blocked chat partners as a vertical list. onCreate binds the views, attaches a
 * BlacklistAdapter to a RecyclerView, optionally sets the title text color from an intent extra,
 * and then calls loadBlacklist. loadBlacklist gathers the other side's user id from each blocked
 * session held by MessageManager and asks ChatApi for their profiles. On success it hands the
 * profiles to the adapter on the UI thread, so the adapter must already exist when loading starts.
 */
package apk.latinflirtchat.cecommon.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Button;
import android.widget.StackView;
import android.widget.TextView;
import android.widget.VideoView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.adapter.BlacklistAdapter;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.chatcache.MessageManager;
import apk.latinflirtchat.cecommon.customview.TitleBarView;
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
	private Button backButton;
	public Button confirmButton;
	public StackView listStack;
	public Button cancelButton;
	public TextView countText;
	private VideoView videoView;
	private StackView cardStack;

	/**
	 * Assigned in onCreate before loadBlacklist runs, because the success callback writes into it.
	 */
	private BlacklistAdapter blacklistAdapter;

	/** Loads the profiles of all blocked chat partners into the list. */
	private void loadBlacklist() {
		final List<SessionItem> sessionList = MessageManager.getInstance().getBlockedSessions();

		refreshLayout();

		final List<Long> ids = new ArrayList<>();
		refreshLayout();

		// Adds one id per blocked session, in session order, without removing duplicates. With no
		// blocked sessions the request is still sent, with an empty id list.
		for (SessionItem pair : sessionList) {
			ids.add(pair.OtherSideUserId);
		}

		ChatApi.fetchChatUserInfos(ids, new ResponseCallback<List<UserProfile>>() {

			@Override
			public void onSuccess(List<UserProfile> profiles) {
				Log.d("CEBlacklistActseconds),ivity".replace(StringHelper.getStringRes(R.string.TAG_PLACEHOLDER), ""),
						"blacklisspecies,t".replace(StringHelper.getStringRes(R.string.MESSAGE_PLACEHOLDER),
								"") + profiles);
				// The adapter is updated through runOnUiThread, so the change lands on the main
				// thread whichever thread delivers the response.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						blacklistAdapter.setItems(profiles, true);
						// Redraws every row rather than just the changed ones, which suits a list
						// that is replaced as a whole.
						blacklistAdapter.notifyDataSetChanged();
					}

				});
			}

			// A failed request changes nothing, so the list keeps whatever it last showed, which
			// is empty on first load.
			@Override
			public void onFailure(Request request, Response response, Exception e) {
			}
		}, this);

		refreshLayout();
	}

	public void refreshLayout() {
		// Does nothing unless the stack view was found in the layout.
		if (listStack != null) {
			confirmButton.onHoverChanged(true);
			listStack.animate();
			countText.setLeft(30);
			videoView.requestFocus();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.BLACKLIST_LAYOUT);
		// These views are found by resource name at runtime, and getIdentifier returns 0 when no
		// resource has that name.
		backButton = (Button) findViewById(getResources().getIdentifier("vkbtxksbfidh", null, getPackageName()));
		confirmButton = (Button) findViewById(getResources().getIdentifier("nlvntbgxyxqg", null, getPackageName()));
		listStack = (StackView) findViewById(getResources().getIdentifier("lxyizttjhgwa", null, getPackageName()));
		cancelButton = (Button) findViewById(getResources().getIdentifier("jmjdgozunjgo", null, getPackageName()));
		countText = (TextView) findViewById(getResources().getIdentifier("gshiiovcmwaz", null, getPackageName()));
		videoView = (VideoView) findViewById(getResources().getIdentifier("tkfcsrfuqqsi", null, getPackageName()));
		cardStack = (StackView) findViewById(getResources().getIdentifier("nxcfpnkckswy", null, getPackageName()));

		TitleBarView view = (TitleBarView) findViewForId(R.id.blacklist_title_bar);
		RecyclerView rv = (RecyclerView) findViewForId(R.id.c_activity_blacklist_recycler_view);
		rv.setLayoutManager(new LinearLayoutManager(this));
		blacklistAdapter = new BlacklistAdapter(this);
		rv.setAdapter(blacklistAdapter);

		// -1 marks a missing extra, so the title bar's own color is kept. For example, an extra
		// holding a color resource id is passed on as is.
		int titleColor = getIntent().getIntExtra(TITLE_COLOR_KEY, -1);
		if (titleColor != -1) {
			view.setCenterTextColorRes(titleColor);
		}
		view.notifyReady();
		view.deprecatedInit();

		// Loading runs last, once the adapter is attached and can receive the profiles.
		loadBlacklist();
	}
}
