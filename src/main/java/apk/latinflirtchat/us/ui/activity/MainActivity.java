package apk.latinflirtchat.us.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.base.BaseFragment;
import apk.latinflirtchat.cecommon.base.FragmentListener;
import apk.latinflirtchat.cecommon.chatcache.MessageManager;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.ui.base.ExitDialogActivity;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.intent.VipResources;
import apk.latinflirtchat.us.ui.fragment.GHeartMoveFragment;
import apk.latinflirtchat.us.ui.fragment.GHomeFragment;
import apk.latinflirtchat.us.ui.fragment.GMessageFragment;
import apk.latinflirtchat.us.ui.fragment.GMyProfileFragment;
import apk.latinflirtchat.us.ui.fragment.GSettingFragment;
import apk.latinflirtchat.us.widget.UnreadBadgeView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Main screen: hosts five fragments switched from the navigation drawer and listens for message
 * broadcasts to keep the unread badges and the message lists current.
 */
public class MainActivity extends ExitDialogActivity implements	
	NavigationView.OnNavigationItemSelectedListener, FragmentListener{

    /**
     * Not a compile-time constant; its value comes from a string resource lookup when the class
     * initializes. initViews reads it as a boolean extra with default false.
     */
    public final static String EXTRA_OPEN_PROMPT =
    		"BatcCategoryhSayHi".replace(StringHelper.getResString(R.string.yuxexqazrhgk), "");
	@BindView(R.id.drawer_layout) DrawerLayout drawer;
	@BindView(R.id.nav_view) NavigationView navigationView;
	@BindView(R.id.message_unread_count) UnreadBadgeView tvMessageUnreadCount;

	private MessageReceiver messageReceiver;

	private BaseFragment currentFragment;
	private GHomeFragment homeFragment;
	private GHeartMoveFragment heartMoveFragment;
	private GMessageFragment messageFragment;
	private GMyProfileFragment myProfileFragment;
	private GSettingFragment settingFragment;

	private Unbinder unbinder;

	private ImageView headIcon;
	private TextView nicknameText;
	private ImageView vipIcon;
	private UnreadBadgeView messageCountBadge;

	/**
	 * One badge is bound from the layout, the other comes from the drawer menu item's action view.
	 * Both must exist, so this is only valid after initNavigationViews has run.
	 */
	private void refreshMessageBadges() {
		tvMessageUnreadCount.updateBadgeCount();
		messageCountBadge.updateBadgeCount();
	}

	// Hides the fragment shown so far and shows the given one
	private void switchFragment(FragmentTransaction fragmentTransaction,
								BaseFragment fragment){
		// On the first call currentFragment is null, so only the new fragment is touched.
		if(currentFragment!=null)
			fragmentTransaction.hide(currentFragment);

		fragmentTransaction.show(fragment);
		currentFragment=fragment;			
	}

	/**
	 * Uses two separate transactions per fragment. initFragments sends all five through here
	 * before the first showFragment.
	 */
	private void addFragment(BaseFragment fragment){
		getSupportFragmentManager().beginTransaction()
		.add(R.id.content_id, fragment)
		.commit();
		
		getSupportFragmentManager().beginTransaction()
		.hide(fragment)
		.commit();
	}
	
	private void showFragment(BaseFragment fragment){
		FragmentTransaction t=getSupportFragmentManager().beginTransaction();		
		
		switchFragment(t,fragment);
		
		t.commit();	
	}

	/**
	 * Assumes the header sits at index 0 and the message entry is the third menu item (index 2),
	 * with an action view holding nav_message_count. Reordering the menu changes which view is
	 * found.
	 */
	private void initNavigationViews(){
		View header=navigationView.getHeaderView(0);
		headIcon=(ImageView) header.findViewById(R.id.g_nav_menu_head_icon);
		nicknameText=(TextView) header.findViewById(R.id.g_nav_menu_nickname);
		vipIcon=(ImageView) header.findViewById(R.id.g_nav_menu_vip_icon);
		loadUserInfo();
		View actionView =navigationView.getMenu().getItem(2).getActionView();
		messageCountBadge = (UnreadBadgeView) actionView.findViewById(R.id.nav_message_count);
		refreshMessageBadges();
	}

	/**
	 * Also called again through onEvent category 4100 to refresh the header. A non-VIP profile
	 * hides the icon with INVISIBLE, so it keeps its layout space.
	 */
	private void loadUserInfo(){
		MemberProfile profile= UserProfileHelper.getUserInfo();
		ImageLoader.getInstance().displayImage(
			profile.IconUrl,
			headIcon,
			DisplayOptions.thumbnailOptions);
		nicknameText.setText(profile.Name);
		if(profile.isVip()){
			vipIcon.setImageResource(VipResources.getSquareIconId(this,profile.VipLevel));
			vipIcon.setVisibility(View.VISIBLE);
		}else{
			vipIcon.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * All fragments must exist before the receiver is registered, because onReceive dereferences
	 * messageFragment. Home is the fragment shown first.
	 */
	private void initFragments(){
		homeFragment=new GHomeFragment();
		heartMoveFragment=new GHeartMoveFragment();
		messageFragment=new GMessageFragment();
		myProfileFragment=new GMyProfileFragment();
		settingFragment=new GSettingFragment();
		
		addFragment(homeFragment);
		addFragment(heartMoveFragment);
		addFragment(messageFragment);
		addFragment(myProfileFragment);
		addFragment(settingFragment);
		
		showFragment(homeFragment);
	}
	
	/**
	 * Every action in this filter ends in an unread count and badge refresh. Actions with no
	 * branch of their own in onReceive get only that refresh. Unregistered in onDestroy.
	 */
	private void registerReceivers(){
		IntentFilter filter = new IntentFilter();
        filter.addAction(MessageManager.ACTION_UNREAD_COUNT_CHANGED);
        filter.addAction(MessageManager.ACTION_NEW_BLOCK_USER);
        filter.addAction(MessageManager.ACTION_NEW_VISITORS);
        filter.addAction(MessageManager.ACTION_MUTUAL_HEART_MOVE);
        filter.addAction(MessageManager.ACTION_NEW_CHAT_MESSAGE);
        filter.addAction(MessageManager.ACTION_SESSION_READ);
        
        messageReceiver = new MessageReceiver();
        registerReceiver(messageReceiver, filter);
	}

	public class MessageReceiver extends BroadcastReceiver{
		private void handleMessageBehavior(Intent intent) {
			// -100 and -1 are the values used when the extras are absent.
			int behaviorType=intent.getIntExtra(MessageManager.EXTRA_BEHAVIOR_TYPE, -100);
			long userId=intent.getLongExtra(MessageManager.EXTRA_USER_ID, -1);
			switch(CoreEnums.MessageBehaviorType.valueOf(behaviorType)){
			case Chat:
				messageFragment.getPagerAdapter().refreshChatRow(userId);
				messageFragment.getPagerAdapter().refreshOnlineUserRow(userId);
				break;
			case Visitor:
				messageFragment.getPagerAdapter().refreshVisitorRow(userId);
				break;
			// Any other behavior type updates the visitor session, the chat session and the chat
			// unread count.
			default:
				messageFragment.getPagerAdapter().refreshVisitorRow(userId);
				messageFragment.getPagerAdapter().refreshChatRow(userId);
				messageFragment.getPagerAdapter().refreshOnlineUserRow(userId);
				break;
			}
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.d(
				"MessageBtasksroadcast".replace(StringHelper.getResString(R.string.wjxompbnrwtd), ""),
				"Broadcast.action: well".replace(StringHelper.getResString(R.string.apvaobucxqbf), "")+action);
			
			// Only the session-read action reads the behavior type and user id from the intent.
			if (action.equals(MessageManager.ACTION_NEW_VISITORS)) {
				messageFragment.getPagerAdapter().refreshThirdTab();
			}else if (action.equals(MessageManager.ACTION_NEW_BLOCK_USER)) {
				messageFragment.getPagerAdapter().refreshAllTabs();
			}else if (action.equals(MessageManager.ACTION_SESSION_READ)) {
				handleMessageBehavior(intent);
			}else if (action.equals(MessageManager.ACTION_NEW_CHAT_MESSAGE)) {
				messageFragment.getPagerAdapter().refreshFirstTwoTabs();
			}

			messageFragment.refreshUnreadCount();

			refreshMessageBadges();
		}
	}

	/**
	 * Category codes sent by fragments. 4097 acts on the start drawer, 4098 locks it closed, 4099
	 * unlocks it and 4100 reloads the header profile. Other categories are ignored.
	 */
	@Override
	public void onEvent(String action, int category, Object data) {
		switch(category){
		case 4097:
			drawer.openDrawer(GravityCompat.START);
			break;
		case 4098:
			drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			break;
		case 4099:
			drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			break;
		case 4100:
			loadUserInfo();
			break;
		}		
	}
	
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {	
        int id = item.getItemId();
		
        if (id == R.id.nav_home) {        	
        	showFragment(homeFragment);
        } else if (id == R.id.nav_heart_move) {
        	showFragment(heartMoveFragment);
        } else if (id == R.id.nav_message) {
			showFragment(messageFragment);
        } else if (id == R.id.nav_my) {
			showFragment(myProfileFragment);
        } else if (id == R.id.nav_setting) {
			showFragment(settingFragment);
        }
       
        // Runs for every item, including ids that match none of the branches above. Returning true
        // marks the item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
	}

	@Override
	public int getLayoutResId(){
		return R.layout.kxrvwgvsyvnn;
	}
	
	/**
	 * Order matters. Views are bound first because everything after uses them, the fragments exist
	 * before the header and badges load, and the receiver is registered last.
	 */
	@Override
	protected void initViews(){
        unbinder= ButterKnife.bind(this);
        
        // The prompt activity is started on top, and the rest of the setup still runs.
        if(getIntent().getBooleanExtra(EXTRA_OPEN_PROMPT, false)) {
			Intent intent = new Intent(this, BatchSayHiActivity.class);
			startActivity(intent);
		}

        navigationView.setNavigationItemSelectedListener(this);
		
		initFragments();
		
		initNavigationViews();		
		
		registerReceivers();
	}

	@Override
	public void onBackPressed() {
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			showExitDialog();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the bound fields. The receiver registered in initViews must be unregistered
		// here.
		unbinder.unbind();
		unregisterReceiver(messageReceiver);
	}

	/**
	 * Shows the message fragment.
	 */
	public void showMessageFragment(){
		showFragment(messageFragment);
	}
}
