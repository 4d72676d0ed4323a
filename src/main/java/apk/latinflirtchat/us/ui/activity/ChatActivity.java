package apk.latinflirtchat.us.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.chatcache.MessageManager;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.data.SessionItem;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.base.AppBarActivity;
import apk.latinflirtchat.us.intent.ActivityIntents;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Shows mutual heart move matches one at a time, starting at EXTRA_POSITION (default 0).
 */
public class ChatActivity extends AppBarActivity implements View.OnClickListener{

    public final static String EXTRA_POSITION =
    		"Indejumping,x".replace(StringHelper.getResString(R.string.tlqbomtnnace), "");
	@BindView(R.id.app_bar_layout) AppBarLayout appBarLayout;
	@BindView(R.id.mutual_heart_move_text) TextView tvMutualName;
	@BindView(R.id.vip_intercept_label) TextView tvVipLabel;
	@BindView(R.id.mutual_heart_move_other_head) ImageView rivOtherHead;
	@BindView(R.id.mutual_heart_move_my_head) ImageView rivMyHead;
	@BindView(R.id.mutual_heart_move_no_vip) View viewVipIntercept;

	private List<SessionItem> matches;
	private int currentIndex;

	private void showMatch(int i){
		// Without diamond VIP access, index 0 is shown freely. From index 1 on, the intercept view
		// is made visible and its click leads to the diamond VIP screen. Nothing here hides it
		// again.
		if(!UserProfileHelper.hasDiamondVipAccess()&&i>=1){
			viewVipIntercept.setVisibility(View.VISIBLE);
			tvVipLabel.setText(
					getString(
						R.string.ttvidulqchvt, 
						getString(R.string.vip_level_2)));
			viewVipIntercept.setOnClickListener(this);
		}
		
		// An index at or past the end shows a no-more-data message instead.
		if(i<matches.size()){
			SessionItem item=matches.get(i);
			MemberProfile other=
					MessageManager.getInstance().getUser(item.OtherSideUserId);
			
			// Viewing a match marks that user's session read with the HeartMove behavior type.
			MessageManager.getInstance().markSessionRead(CoreEnums.MessageBehaviorType.HeartMove, item.OtherSideUserId);
			
			tvMutualName.setText(
				getString(R.string.iezclgarrvhx,other.Name));
			ImageLoader.getInstance().displayImage(other.IconUrl, rivOtherHead, DisplayOptions.defaultPhotoOptions);
			ImageLoader.getInstance().displayImage(UserProfileHelper.getUserInfo().IconUrl, rivMyHead, DisplayOptions.thumbnailOptions);
		}else{
			Snackbar.make(appBarLayout,R.string.no_more_data,Snackbar.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.deoevodclasq;
	}

	@Override
	public void initViews() {		
		setAppBarTitle(appBarLayout,R.string.woqdwwvgirax);	

		matches=MessageManager.getInstance().getMutualHeartMoves();
		// Defaults to the first match when the extra is absent.
		currentIndex=getIntent().getIntExtra(EXTRA_POSITION, 0);

		showMatch(currentIndex);
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.mutual_heart_move_no_vip)
			startActivity(ActivityIntents.getDiamondVipIntent(this));		
	}
	
	/**
	 * currentIndex keeps growing on every tap. showMatch and toSendMessage both check it against
	 * the list size. Example: with 3 matches, the fourth tap gives 3 and shows the no-more-data
	 * message.
	 */
	@OnClick(R.id.mutual_heart_move_go_on) void showNext(){
		currentIndex++;
		showMatch(currentIndex);
	}
	
	/**
	 * Does nothing once the index is past the last match.
	 */
	@OnClick(R.id.mutual_heart_move_send_message) void toSendMessage(){
		if(currentIndex<matches.size())
			startActivity(ActivityIntents.getChatIntent(this, matches.get(currentIndex).OtherSideUserId));
	}
}
