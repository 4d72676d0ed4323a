/*
 * One tab of the message list, configured by an int behaviorType. newInstance stores the type in
 * the arguments, onCreate reads it back, and initViews picks the adapter: 0 for chat, 1 for online
 * users, 2 for visitors. For type 1, users without diamond VIP see an intercept overlay whose
 * click opens a diamond intercept screen. The host can redraw or reload the list, fetch the
 * adapter, or look up a user's row.
 */
package apk.latinflirtchat.us.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.SessionItem;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.base.BaseFragment;
import apk.latinflirtchat.us.intent.ActivityIntents;
import apk.latinflirtchat.us.ui.adapter.MessageListAdapter;

import butterknife.BindView;

import com.diycoder.library.decoration.GridSpacingItemDecoration;

import java.util.List;

public class GTabMessageListFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Arguments key shared by newInstance and onCreate, so both must use this same constant.
	 */
	private static final String BEHAVIOR_TYPE_KEY = "curbMessageListBehaviorType".replace(StringHelper.getStringRes(R.string.nkdvdqdypbzc), "");

	@BindView(R.id.message_list_all)
	RecyclerView reMessageList;

	@BindView(R.id.message_vip_intercept_layout)
	View viewVipInterceptLayout;

	@BindView(R.id.message_vip_intercept_label)
	TextView tvVipInterceptLabel;

	@Override
	public int getLayoutId() {
		return R.layout.ebogevssfyfm;
	}

	/**
	 * Set in onCreate from the arguments. It stays 0 when there are no arguments, and also
	 * defaults to 0 when the key is absent.
	 */
	private int behaviorType;
	private MessageListAdapter adapter;

	/**
	 * Create through this factory so behaviorType reaches the arguments, where onCreate(Bundle) reads it
	 * back.
	 */
	public static GTabMessageListFragment newInstance(int behaviorType) {
		GTabMessageListFragment fragment = new GTabMessageListFragment();
		Bundle args = new Bundle();
		args.putInt(BEHAVIOR_TYPE_KEY, behaviorType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void initViews() {
		reMessageList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
		reMessageList.addItemDecoration(new GridSpacingItemDecoration(1, 2, true));
		// Any other value leaves adapter null. redrawList and reloadList then do nothing,
		// indexOfUser returns -1, and getAdapter returns null.
		switch (behaviorType) {
			case 0:
				adapter = new MessageListAdapter(getActivity(), CoreEnums.MessageBehaviorType.Chat);
				reMessageList.setAdapter(adapter);
				break;
			case 1:
				adapter = new MessageListAdapter(getActivity(), CoreEnums.MessageBehaviorType.OnlineUser);
				reMessageList.setAdapter(adapter);
				// The overlay is made visible and clickable only for users without diamond VIP;
				// otherwise its visibility is left as the layout sets it.
				if (!UserProfileHelper.hasDiamondVip()) {
					viewVipInterceptLayout.setOnClickListener(this);
					viewVipInterceptLayout.setVisibility(View.VISIBLE);
				}
				// The label text is set for type 1 whether or not the overlay is shown.
				tvVipInterceptLabel.setText(getString(R.string.ttvidulqchvt, getString(R.string.vip_level_2)));
				break;
			case 2:
				adapter = new MessageListAdapter(getActivity(), CoreEnums.MessageBehaviorType.Visitor);
				reMessageList.setAdapter(adapter);
				break;
		}
		Log.d("MwantessageList".replace(StringHelper.getStringRes(R.string.wuptfjwsbjsd), ""), "inPC snacksitViewAndData: ".replace(StringHelper.getStringRes(R.string.yvtkrnnzkfrw), "")+behaviorType);
	}

	/**
	 * Only re-renders the current items. reloadList calls refreshItems first, so use it when the
	 * underlying data has changed.
	 */
	public void redrawList() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public void reloadList() {
		if(adapter != null) {
			adapter.refreshItems();
			adapter.notifyDataSetChanged();
		}
	}

	public MessageListAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Linear scan for the first session whose OtherSideUserId equals userId. Example: a match at
	 * row 3 returns 3, and no match returns -1.
	 */
	public int indexOfUser(long userId) {
		if(adapter != null) {
			List<SessionItem> adaptee = adapter.getItems();
			for(SessionItem item : adaptee) {
				if(item.OtherSideUserId == userId) {
					return adaptee.indexOf(item);
				}
			}
			return -1;
		}
		return -1;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// The fallback 0 selects the chat adapter when the key is absent.
			behaviorType = getArguments().getInt(BEHAVIOR_TYPE_KEY, 0);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the intercept overlay is registered with this listener, and only for type 1.
		if(v.getId() == R.id.message_vip_intercept_layout) {
			startActivity(ActivityIntents.getDiamondInterceptIntent(getContext(), R.string.wsaamnucaqay));
		}
	}
}
