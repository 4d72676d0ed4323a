package apk.latinflirtchat.us.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import apk.latinflirtchat.cecommon.data.ParcelableProfile;
import apk.latinflirtchat.us.ui.fragment.UserDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * In user mode, pages come from full profiles. Otherwise they come from parallel id and icon URL
 * lists, where index i in both describes the same user. Only the chosen mode's lists are created,
 * so addUsers is for user mode and setUserIds for id mode.
 */
public class UserPagerAdapter extends FragmentPagerAdapter {

	private boolean userMode;
	private List<ParcelableProfile> userList;
	private List<Long> userIds;
	private List<String> iconUrls;


	public UserPagerAdapter(FragmentManager fm, boolean userMode) {
		super(fm);
		this.userMode = userMode;
		if (userMode) {
			this.userList = new ArrayList<>();
		} else {
			this.userIds = new ArrayList<>();
			this.iconUrls = new ArrayList<>();
		}
	}

	@Override
	public Fragment getItem(int position) {
		if (userMode) {
			// A new fragment is built on every call.
			return UserDetailFragment.newInstance(userList.get(position));
		} else {
			return UserDetailFragment.newInstance(userIds.get(position), iconUrls.get(position));
		}
	}


	public void addUsers(List<ParcelableProfile> users) {
		userList.addAll(users);
	}

	/**
	 * Ids and icon URLs are both appended, so position i refers to the same user in both lists.
	 */
	public void setUserIds(long[] userIds, List<String> iconUrls) {
		for (long userId : userIds) {
			this.userIds.add(userId);
		}
		this.iconUrls.addAll(iconUrls);
	}

	@Override
	public int getCount() {
		return userMode ? userList.size() : userIds.size();
	}


}
