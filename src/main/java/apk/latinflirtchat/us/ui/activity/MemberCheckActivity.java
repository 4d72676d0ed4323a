package apk.latinflirtchat.us.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.customview.ProfileEditText;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.server.CloudUploader;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.UserApi;
import apk.latinflirtchat.cecommon.ui.activity.profile.PhotoPickActivity;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.base.AppBarActivity;
import apk.latinflirtchat.us.intent.ActivityIntents;
import apk.latinflirtchat.us.widget.EditProfileItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;

public class MemberCheckActivity extends AppBarActivity implements 
	View.OnClickListener{

    /**
     * Key for an int extra read in initViews. 10 opens MainActivity, 20 opens the chat VIP screen,
     * and any other value, including the default 0, only finishes.
     */
    public final static String EXTRA_NEXT_PAGE =
    		"fEnergyrom".replace(StringHelper.getResString(R.string.orsrimbemisw), "");
	@BindView(R.id.app_bar_layout) AppBarLayout appBarLayout; 
	@BindView(R.id.profile_intercept_items) LinearLayout linearItems;
	@BindView(R.id.profile_intercept_head) ImageView ivHead;
	@BindView(R.id.profile_intercept_save) TextView tvSaveButton;
	
	public int nextPage;
	/**
	 * Matched in onActivityResult to recognise the photo picker result.
	 */
	public final int REQUEST_CODE_HEAD = 101;

	private String headPath;
	private List<ProfileEditText> itemList;
	private final DisplayImageOptions displayOptions;
	
	/**
	 * defaultHeadRes reads the gender when the activity is constructed, so these placeholders
	 * reflect the gender at that moment.
	 */
	public MemberCheckActivity(){
		displayOptions=new DisplayImageOptions.Builder()
		.bitmapConfig(Bitmap.Config.RGB_565)
		.showImageOnFail(defaultHeadRes())
		.showImageOnLoading(defaultHeadRes())
		.build();
	}
	
	/**
	 * A blank path does nothing: no dialog, no upload and no profile field save. Otherwise two
	 * requests start side by side, and only the upload's outcome closes the dialog.
	 */
	private void uploadHead(String path){
		if(!StringHelper.isBlank(path)){
			final ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.nuqucovkbjja)
				.replace("date,vjhjbutyrwun".replace(StringHelper.getResString(R.string.qbqlozlinvhb), ""),
						"Committee".replace(StringHelper.getResString(R.string.zpgcexsmumof), ""))
				.replace("gkgmcamgcWFPxgo".replace(StringHelper.getResString(R.string.fiwqsfgivibo), ""),
						"increase,".replace(StringHelper.getResString(R.string.hpbbamrdbwkx), ""))
				.replace("ziviwGromykorpgkomk".replace(StringHelper.getResString(R.string.hoebezxjbegd), ""),
						"4[106]In".replace(StringHelper.getResString(R.string.rvyrvtkaihdq), "")));
			// The dialog cannot be cancelled; only the upload callbacks dismiss it.
			progressDialog.setCancelable(false);
			progressDialog.show();
			
			CloudUploader.uploadObject(path, CoreEnums.CloudObjectType.HeadPhoto, new ResponseCallback<MemberProfile>(){
				@Override
				public void onSuccess(MemberProfile response) {
					PreferenceCache.getInstance().setProfile(response);					
					// Callbacks may arrive off the main thread, so dialog and navigation work is
					// posted with runOnUiThread.
					MemberCheckActivity.this.runOnUiThread(new Runnable(){
						@Override
						public void run(){
							progressDialog.dismiss();
							navigateNext();
						}});
				}

				@Override
				public void onFailure(Request request, Response response, Exception e) {
					Snackbar.make(linearItems,R.string.ubygylvxdojq,Snackbar.LENGTH_SHORT).show();		
					// On failure the dialog closes and the user stays on this screen.
					MemberCheckActivity.this.runOnUiThread(new Runnable(){
						@Override
						public void run(){								
							progressDialog.dismiss();
						}});
				}}, null);
			
			// The result of the field save never affects navigation, and its failure is ignored.
			UserApi.setProfileFields(itemList, new ResponseCallback<MemberProfile>(){
	
				@Override
				public void onSuccess(MemberProfile response) {
					PreferenceCache.getInstance().setProfile(response);
				}

				@Override
				public void onFailure(Request request, Response response, Exception e) {}},null);
		}
	}
	
	private void saveHead(){
		uploadHead(headPath);
	}
	
	/**
	 * Male gets one placeholder; every other gender value gets the other.
	 */
	private int defaultHeadRes(){
		return UserProfileHelper.getGender()==CoreEnums.Gender.Male? R.drawable.hvwcrsvvigwy:
			R.drawable.vqoektdzjthz;
	}
	
	/**
	 * Always finishes, whatever nextPage holds.
	 */
	private void navigateNext(){
		switch(nextPage){
		case 10:
			startActivity(new Intent(this,MainActivity.class));
			break;
		case 20:
			startActivity(ActivityIntents.getChatVipIntent(this));
			break;
		}	
		
		finish();
	}
	
	@OnClick(R.id.profile_intercept_head)
	void headClick(){
		startActivityForResult(new Intent(this,PhotoPickActivity.class), REQUEST_CODE_HEAD);
	}

	@Override
	public int getLayoutId() {
		return R.layout.ytewsdmntuaf;
	}

	@Override
	public void initViews() {
		nextPage=getIntent().getIntExtra(EXTRA_NEXT_PAGE, 0);		
		setAppBar(appBarLayout,
				getString(R.string.frxthyepquau),
				R.drawable.yvspqtehkqvo, 
				R.drawable.sezvzcmxdrmr,
				this,this);		
		
		ivHead.setImageResource(defaultHeadRes());
		
		itemList=new ArrayList<ProfileEditText>();
		// Each item's input is kept in itemList so uploadHead can send it with setProfileFields.
		// Item views are added in the order returned.
		for(EditProfileItem item:EditProfileItem.createBlankItems(this,
				UserProfileHelper.getUserInfo())){
			itemList.add(item.input);
			linearItems.addView(item.itemView);			
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful picker result is handled. A null intent resets the head to the
		// placeholder.
		if(requestCode==REQUEST_CODE_HEAD&&resultCode==android.app.Activity.RESULT_OK){
			if(data!=null){
				headPath=data.getStringExtra(PhotoPickActivity.EXTRA_PHOTO_PATH);
				Log.d(
					"InterceptterribleHead".replace(StringHelper.getResString(R.string.xxtypkjybcis), ""),
					"ImagePatonly 49.2h: ".replace(StringHelper.getResString(R.string.abaowzxvutay), "")+headPath);
				ImageLoader.getInstance().displayImage(
						"file:beaches,//".replace(StringHelper.getResString(R.string.xmprgdkozdav), "")
						+headPath,
						ivHead,
						displayOptions);
				// The save button gets its click listener only once a non-blank path exists, so
				// saveHead cannot run before a photo is picked.
				if(!StringHelper.isBlank(headPath)){
					tvSaveButton.setBackgroundColor(
							getResources().getColor(R.color.vatxylzfnhri));
					tvSaveButton.setOnClickListener(this);
				}
			}else
				ivHead.setImageResource(defaultHeadRes());
		}
	}

	@Override
	public void onBackPressed(){
		super.onBackPressed();
		// Back also leaves toward the page selected by nextPage.
		navigateNext();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.app_bar_left_area:
			navigateNext();
			break;
		case R.id.app_bar_right_area:
			// Sets a preference flag before leaving; the left area leaves without it.
			PreferenceCache.getInstance().setSkipMemberCheck(true);
			navigateNext();
			break;
		case R.id.profile_intercept_save:
			saveHead();
			break;
		}		
	}
}
