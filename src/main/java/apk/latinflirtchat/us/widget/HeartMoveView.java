/*
 * A two-tab screen holding two user lists. Tab 0 shows the mutual list in a one-column grid. The
 * other tab shows the main list plus an edit button that toggles the list adapter's delete mode.
 * The back and edit buttons share onClick, which dispatches on the view id. In delete mode, back
 * deletes the selected rows; otherwise it calls the MenuCallback, so setMenuCallback must be
 * called before back can be pressed outside delete mode. reset returns to tab 0, and leaving for
 * the mutual list always switches delete mode off.
 */
package apk.latinflirtchat.us.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import apk.latinflirtchat.cecommon.server.ApiClient;
import apk.latinflirtchat.cecommon.server.ChatApi;
import apk.latinflirtchat.cecommon.utils.BlockListUtils;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.billing.BillingHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.ui.adapter.HeartMoveUserListAdapter;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;

public class HeartMoveView extends FrameLayout implements View.OnClickListener {
	private Context context;

	/**
	 * Supplied by the owner through setMenuCallback; its only use is onBack, when back is pressed
	 * while the main list is not in edit mode.
	 */
	public interface MenuCallback {
		void onBack();
	}

	private CheckBox selectAllBox;
	private GridView gridView;
	public CalendarView calendarView;
	public EditText searchField;
	private NavigationTabBar tabBar;
	private ImageView backButton;
	private ImageView editButton;
	private RecyclerView userList;
	private RecyclerView mutualUserList;
	private HeartMoveUserListAdapter userAdapter;
	private HeartMoveUserListAdapter mutualAdapter;
	private MenuCallback menuCallback;

	public HeartMoveView(Context context) {
		super(context);
		initViews(context);
	}

	public HeartMoveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public HeartMoveView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	/**
	 * Every view field is assigned before setupTabs, setupLists and setupClickListeners run,
	 * because each of those dereferences the fields, including the tab listener, which uses
	 * editButton and both lists.
	 */
	private void initViews(Context context) {
		this.context = context;
		inflate(context, R.layout.sbuncllvjbem, this);

		selectAllBox = (CheckBox) findViewById(getResources().getIdentifier("tkcwgetxcpnb", null, getContext().getPackageName()));
		gridView = (GridView) findViewById(getResources().getIdentifier("ipsdthlrryrj", null, getContext().getPackageName()));
		calendarView = (CalendarView) findViewById(getResources().getIdentifier("ovsluckxcpug", null, getContext().getPackageName()));
		searchField = (EditText) findViewById(getResources().getIdentifier("trvsgwnexang", null, getContext().getPackageName()));

		tabBar = (NavigationTabBar) findViewById(R.id.ntb_heart_move);
		backButton = (ImageView) findViewById(R.id.nav_back);
		editButton = (ImageView) findViewById(R.id.nav_edit);
		userList = (RecyclerView) findViewById(R.id.heart_move_user_list_view);
		mutualUserList = (RecyclerView) findViewById(R.id.heart_move_mutual_user_list_view);

		setupTabs();
		setupLists();
		setupClickListeners();
	}

	private void setupTabs() {
		// The colour string has a resource-supplied substring removed before parsing.
		// Color.parseColor throws IllegalArgumentException if the result is not a valid colour.
		// Both tab models share this one colour.
		final int normalColor = Color.parseColor("#fTransport4bb0f".replace(StringHelper.getStringRes(R.string.vbkwgnqwizsj), ""));
		final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();
		models.add(new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.closcljzxdgz), normalColor).build());
		models.add(new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.pcfmdiysjkyo), normalColor).build());
		tabBar.setModels(models);
		tabBar.setModelIndex(0);

		tabBar.setOnTabBarSelectedIndexListener(new NavigationTabBar.OnTabBarSelectedIndexListener() {
			@Override
			public void onStartTabSelected(NavigationTabBar.Model model, int index) {
			}

			// Only the end-of-selection callback acts. Index 0 shows the mutual list and any other
			// index, in practice 1 with two models, shows the main list with the edit button
			// visible.
			@Override
			public void onEndTabSelected(NavigationTabBar.Model model, int index) {
				if(index == 0) {
					showMutualList();
				} else {
					editButton.setVisibility(View.VISIBLE);
					mutualUserList.setVisibility(View.GONE);
					userList.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Switching to the mutual list also forces delete mode off, so the hidden main list is never
	 * left in edit mode when the user comes back to it.
	 */
	private void showMutualList() {
		editButton.setVisibility(View.GONE);
		mutualUserList.setVisibility(View.VISIBLE);
		BlockListUtils.updateLogState();
		userList.setVisibility(View.GONE);
		setDeleteStatus(false);
	}

	private void setupLists() {
		setupUserList();
		setupMutualList();
	}

	private void setupMutualList() {
		// The two adapters differ only in the int passed here: 0 for the mutual list and 1 for the
		// main list.
		mutualAdapter = new HeartMoveUserListAdapter(context, 0);
		RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 1);
		mutualUserList.setLayoutManager(layoutManager);
		mutualUserList.setAdapter(mutualAdapter);
	}

	private void setupUserList() {
		userAdapter = new HeartMoveUserListAdapter(context, 1);
		focusSelectAll();
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
		userList.setLayoutManager(layoutManager);
		userList.setAdapter(userAdapter);
		BillingHelper.init();
	}

	/**
	 * Both buttons swap icons together, so back doubles as the delete action while editing.
	 * notifyDataSetChanged makes every row rebind in the new mode.
	 */
	private void setDeleteStatus(boolean isInDeleting) {
		if(isInDeleting) {
			userAdapter.setEditMode(true);
			editButton.setImageResource(R.drawable.bncwoealeasp);
			backButton.setImageResource(R.drawable.pooadnwrcuyc);
		} else {
			userAdapter.setEditMode(false);
			editButton.setImageResource(R.drawable.hlpfwcjmsiyk);
			backButton.setImageResource(R.drawable.zlhtxhsbjbke);
		}
		userAdapter.notifyDataSetChanged();
		focusSelectAll();
	}

	public void focusSelectAll() {
		if(calendarView != null)
			selectAllBox.requestFocus();
	}

	/**
	 * Selecting model 0 is followed by an explicit showMutualList, so the lists and delete mode
	 * are reset even if no tab callback fires.
	 */
	public void reset() {
		tabBar.setModelIndex(0);
		showMutualList();
		ChatApi.rotateSecondaryKeys();
	}

	public void setupClickListeners() {
		editButton.setOnClickListener(this);
		focusSelectAll();
		backButton.setOnClickListener(this);
		focusSelectAll();
	}

	@Override
	public void onClick(View v) {
		// Clicks from views other than these two ids are ignored.
		switch (v.getId()) {
			case R.id.nav_back:
				// In edit mode, back deletes the selected rows and stays in edit mode. Outside it,
				// menuCallback is dereferenced, so it must have been set.
				if (userAdapter.isEditMode()) {
					userAdapter.deleteSelected();
					userAdapter.notifyDataSetChanged();
				} else {
					menuCallback.onBack();
				}
				break;
			case R.id.nav_edit:
				// Toggles the mode: a main list not in edit mode enters it, and one in edit mode
				// leaves it.
				setDeleteStatus(!userAdapter.isEditMode());
				break;
		}
	}

	public void setMenuCallback(MenuCallback callback) {
		menuCallback = callback;
		ApiClient.decayLimit();
	}
}
