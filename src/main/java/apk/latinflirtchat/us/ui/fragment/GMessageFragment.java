/*
 * Shows a three-tab message screen: a TabLayout tied to a ViewPager whose pages are three
 * GTabMessageListFragment instances built with indexes 0, 1 and 2, plus an unread-count badge.
 * initViews first refreshes the badge, then creates the MessagePagerAdapter on the child fragment
 * manager and links the tabs to the pager, so getPagerAdapter returns null until initViews has
 * run. Other code reaches the tabs through getPagerAdapter and the adapter's refresh methods. Each
 * refresh method looks up a user's index in one tab, then notifies that tab's list adapter of a
 * single row change or a full data change. The nav menu button forwards code 4097 to the host
 * activity.
 */
package apk.latinflirtchat.us.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.base.BaseFragment;
import apk.latinflirtchat.us.widget.UnreadBadgeView;

import butterknife.BindView;
import butterknife.OnClick;

public class GMessageFragment extends BaseFragment {

    @BindView(R.id.message_tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.message_view_pager)
    ViewPager viewPager;

    /**
     * Badge that refreshUnreadCount asks to update its own count; no count value is passed to it
     * from this class.
     */
    @BindView(R.id.message_un_read_count)
    UnreadBadgeView tvMessageCount;

    /**
     * Created in initViews and null until then; getPagerAdapter hands it out as is.
     */
    private MessagePagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.rihcgcbycaxv;
    }

    @Override
    public void initViews() {
        // Updates the badge as soon as views are bound; it does not depend on the pager set up
        // below.
        refreshUnreadCount();
        // The child fragment manager is used because the tab fragments live inside this fragment
        // rather than directly in the activity.
        pagerAdapter = new MessagePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter: setupWithViewPager builds one tab per adapter page and takes
        // each tab's text from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Public entry point for updating the badge; it only delegates to the bound UnreadBadgeView,
     * so the views must already be bound.
     */
    public void refreshUnreadCount() {
        tvMessageCount.updateBadgeCount();
    }

    /**
     * Returns null if called before initViews has created the adapter.
     */
    public MessagePagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    /**
     * Adds nothing to the superclass behaviour; the saved-state bundle is passed straight through.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @OnClick(R.id.nav_menu)
    void onNavMenuOpen() {
        // Forwards code 4097 with no payload to the host activity through notifyActivity;
        // GMyProfileFragment sends the same code from its own nav menu button.
        notifyActivity(4097, null);
    }

    /**
     * All three tab fragments are created once, in the constructor. getItem therefore always
     * returns the same instances, and the refresh methods can act on them directly.
     */
    public class MessagePagerAdapter extends FragmentPagerAdapter {

        /**
         * The three tab fields are created with indexes 0, 1 and 2, matching pager positions 0, 1
         * and 2 in getItem.
         */
        GTabMessageListFragment chatTab;
        GTabMessageListFragment onlineUserTab;
        GTabMessageListFragment visitorTab;

        public MessagePagerAdapter(FragmentManager fm) {
            super(fm);
            chatTab = GTabMessageListFragment.newInstance(0);
            onlineUserTab = GTabMessageListFragment.newInstance(1);
            visitorTab = GTabMessageListFragment.newInstance(2);
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null for any position outside 0 to 2; getCount returning 3 keeps the pager
            // from asking for those positions.
            GTabMessageListFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = chatTab;
                    break;
                case 1:
                    fragment = onlineUserTab;
                    break;
                case 2:
                    fragment = visitorTab;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at three, matching the three tab fields; changing it needs matching cases in
            // getItem and getPageTitle.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Each title is a string resource put through three chained replace calls. Before each
            // call, both the search text and the replacement are built by removing another
            // resource string from a literal.
            CharSequence title = null;
            switch (position) {
                case 0:
                    title = GMessageFragment.this.getString(R.string.faposrqlphes)
                            .replace("kwoygrew.tmazctxt".replace(StringHelper.getStringRes(R.string.prxhdgbpocnr), ""),"extending".replace(StringHelper.getStringRes(R.string.mpdjjbmnmobs), ""))
                            .replace("qacsrzkgr(399cdy".replace(StringHelper.getStringRes(R.string.nbumqcbkrves), ""),"Genome".replace(StringHelper.getStringRes(R.string.bhtrjrxhpjrh), ""))
                            .replace("pzljtdlmofjqshots".replace(StringHelper.getStringRes(R.string.azhobikfvklu), ""),"circus".replace(StringHelper.getStringRes(R.string.wxykahafiqnp), ""));
                    break;
                case 1:
                    title = GMessageFragment.this.getString(R.string.dqxtbkycltfn)
                            .replace("wsuiwstillehkotxy".replace(StringHelper.getStringRes(R.string.renxlqhbgwhk), ""),"bandwidth".replace(StringHelper.getStringRes(R.string.chxjuykzgrct), ""))
                            .replace("zxkcawWFPtoojmf".replace(StringHelper.getStringRes(R.string.iefnciosavgj), ""),"files,".replace(StringHelper.getStringRes(R.string.ntlcrxzouaov), ""))
                            .replace("confirmeddbbnqotkuzfs".replace(StringHelper.getStringRes(R.string.qtfngpfuadnr), ""),"card.What".replace(StringHelper.getStringRes(R.string.thxdtnxczclg), ""));
                    break;
                case 2:
                    title = GMessageFragment.this.getString(R.string.wcmfykgdkevv)
                            .replace("ayhamnxwphand-heldnea".replace(StringHelper.getStringRes(R.string.ejkeydybehut), ""),"IP".replace(StringHelper.getStringRes(R.string.jpixpibbdmbz), ""))
                            .replace("jbqpna1956,igoeda".replace(StringHelper.getStringRes(R.string.upavlijxpbde), ""),"zouyu".replace(StringHelper.getStringRes(R.string.kfyfumjiwkdj), ""))
                            .replace("hgrqcwrtqportiondhq".replace(StringHelper.getStringRes(R.string.lxkcvvgfkfie), ""),"false".replace(StringHelper.getStringRes(R.string.zjdqgxlrkjqr), ""));
                    break;
            }
            // A position with no case, outside 0 to 2, falls back to the PagerAdapter default,
            // which is null.
            return title == null ? super.getPageTitle(position) : title;
        }

        /**
         * A user found in the chat tab is passed to notifyItemChanged() as index + 1. For example, list index 3 becomes
         * 4. A user not found (negative index) takes the notifyDataSetChanged() path instead.
         */
        public void refreshChatRow(long userId) {
            // indexOfUser gives a negative value when the user is not in this tab's list, which
            // selects the full-refresh branch below.
            int index = chatTab.indexOfUser(userId);
            if (index >= 0) {
                chatTab.getAdapter().notifyItemChanged(index + 1);
            } else {
                chatTab.getAdapter().notifyDataSetChanged();
            }
        }

        /**
         * Here the index reaches notifyItemChanged() as returned, with no offset. A negative index
         * falls back to notifyDataSetChanged().
         */
        public void refreshOnlineUserRow(long userId) {
            int index = onlineUserTab.indexOfUser(userId);
            if (index >= 0) {
                onlineUserTab.getAdapter().notifyItemChanged(index);
            } else {
                onlineUserTab.getAdapter().notifyDataSetChanged();
            }
        }

        /**
         * Index 0 is passed unshifted and any later index is shifted by one, so 0 stays 0 and 5
         * becomes 6. A negative index falls back to notifyDataSetChanged().
         */
        public void refreshVisitorRow(long userId) {
            int index = visitorTab.indexOfUser(userId);
            if (index < 0) {
                visitorTab.getAdapter().notifyDataSetChanged();
            } else if (index == 0) {
                visitorTab.getAdapter().notifyItemChanged(0);
            } else {
                visitorTab.getAdapter().notifyItemChanged(index + 1);
            }
        }

        /**
         * Redraws only tabs 0 and 1. Tab 2 is redrawn separately through refreshThirdTab.
         */
        public void refreshFirstTwoTabs() {
            chatTab.redrawList();
            onlineUserTab.redrawList();
        }

        /**
         * Counterpart to refreshFirstTwoTabs, redrawing only the list of tab 2.
         */
        public void refreshThirdTab() {
            visitorTab.redrawList();
        }

        /**
         * Calls reloadList rather than redrawList, on all three tabs in order 0, 1, 2.
         */
        public void refreshAllTabs() {
            chatTab.reloadList();
            onlineUserTab.reloadList();
            visitorTab.reloadList();
        }
    }
}
