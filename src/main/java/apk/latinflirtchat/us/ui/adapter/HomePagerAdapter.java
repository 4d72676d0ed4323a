/*
 * Supplies a two-page home pager: position 0 is a recommend fragment and every other position is a
 * nearby fragment.
 */
package apk.latinflirtchat.us.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import apk.latinflirtchat.us.ui.fragment.GNearbyFragment;
import apk.latinflirtchat.us.ui.fragment.GRecommendFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {

	private GRecommendFragment recommendFragment;
	private GNearbyFragment nearbyFragment;

	public HomePagerAdapter(FragmentManager fm) {
		super(fm);
		// Both fragments are built once here, so getItem returns the same instances and refresh
		// calls into them.
		recommendFragment = new GRecommendFragment();
		nearbyFragment = new GNearbyFragment();
	}

	@Override
	public Fragment getItem(int position) {
		return position == 0 ? recommendFragment : nearbyFragment;
	}

	@Override
	public int getCount() {
		return 2;
	}

	public void refresh() {
		recommendFragment.loadData(true);
		nearbyFragment.loadNearby(true);
	}
}
