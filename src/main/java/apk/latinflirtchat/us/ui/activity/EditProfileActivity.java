/*
 * Lets the user edit their profile. initViews loads the current MemberProfile into user, then
 * draws the recording icon, the introduction and the basic and contact field rows, collecting each
 * row's input into profileItems. The app-bar right area sends profileItems to
 * UserApi.setProfileFields and finishes once the returned profile is cached. Tapping the recording
 * icon opens RecordingDialog, either empty or preloaded with the existing recording after it is
 * downloaded. A confirmed recording is uploaded, and the profile that comes back replaces both
 * user and the cache.
 */
package apk.latinflirtchat.us.ui.activity;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.customview.ProfileEditText;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.server.ApiClient;
import apk.latinflirtchat.cecommon.server.CloudUploader;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.UserApi;
import apk.latinflirtchat.cecommon.utils.AudioUtil;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.base.AppBarActivity;
import apk.latinflirtchat.us.widget.EditProfileItem;
import apk.latinflirtchat.us.widget.RecordingDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;

public class EditProfileActivity extends AppBarActivity implements View.OnClickListener,
        RecordingDialog.RecordingListener {
  @BindView(R.id.app_bar_layout)
  AppBarLayout appBarLayout;
  @BindView(R.id.edit_profile_basic_items)
  LinearLayout linerProfileItems;
  @BindView(R.id.edit_profile_contact_items)
  LinearLayout linerProfileContactItems;
  @BindView(R.id.edit_profile_recording)
  ImageView ivRecording;
  @BindView(R.id.edit_profile_introduction)
  TextView tvIntroduction;

  /**
   * The profile shown on screen. updateRecordingIcon, showIntroduction and showRecordingDialog
   * read it, so initViews must set it first; it is replaced after an upload and after the
   * introduction editor returns.
   */
  private MemberProfile user;

  /**
   * Inputs from both groups in on-screen order, basic first and then contact; saveProfile sends
   * the whole list.
   */
  private List<ProfileEditText> profileItems;

  /**
   * A blank path skips the upload. On success the server returns a full profile, which replaces
   * user and the cache before the icon is redrawn.
   */
  private void uploadRecording(String audioPath) {
    if (!StringHelper.isBlank(audioPath)) {
      CloudUploader.uploadObject(audioPath,
              CoreEnums.CloudObjectType.Recording,
              new ResponseCallback<MemberProfile>() {
                @Override
                public void onSuccess(MemberProfile responseObj) {
                  user = responseObj;
                  PreferenceCache.getInstance().setProfile(responseObj);
                  runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      // The icon is redrawn on the UI thread because the callback may not run
                      // there.
                      updateRecordingIcon();
                    }
                  });
                }

                @Override
                public void onFailure(Request request, Response response, Exception exception) {
                  showToastFromResource(R.string.ubygylvxdojq);
                }
              }, this);
    }
  }

  /**
   * Chooses one drawable when the profile has no recording URL and another when it has one.
   */
  private void updateRecordingIcon() {
    if (StringHelper.isBlank(user.Recording)) {
      ivRecording.setImageResource(R.drawable.difrssqbwemw);
    } else {
      ivRecording.setImageResource(R.drawable.itsifgepfehh);
    }
  }

  /**
   * Creates a fresh list and appends views to both containers; the basic items are added before
   * the contact items.
   */
  private void addProfileItems() {
    profileItems = new ArrayList<>();
    for (EditProfileItem item : EditProfileItem.createAllItems(this, user)) {
      profileItems.add(item.input);
      linerProfileItems.addView(item.itemView);
    }
    for (EditProfileItem item : EditProfileItem.createContactItems(this, user)) {
      profileItems.add(item.input);
      linerProfileContactItems.addView(item.itemView);
    }
  }

  private void showIntroduction() {
    tvIntroduction.setText(user.Description);
  }

  @Override
  public void onRecordingConfirmed(String audioPath, int duration) {
    uploadRecording(audioPath);
  }

  @OnClick(R.id.edit_profile_input_introduction)
  void goEditIntroduction() {
    Intent intent = new Intent(this, EditIntroductionActivity.class);
    // Request code 1 is the one matched in onActivityResult.
    startActivityForResult(intent, 1);
  }

  @OnClick(R.id.edit_profile_question)
  void goQuestion() {
    Intent intent = new Intent(this, QuestionActivity.class);
    startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.rfmgjfzfejxa;
  }

  @Override
  public void initViews() {
    setAppBarWithRight(appBarLayout,
            getString(R.string.frxthyepquau),
            R.drawable.zynynazxgqcz,
            this);
    // Must come before the three calls below, which read fields of user.
    user = UserProfileHelper.getUserInfo();

    updateRecordingIcon();
    showIntroduction();
    addProfileItems();
  }

  public void saveProfile() {
    // Sends every input in profileItems. On success the returned profile is cached and the screen
    // closes; on failure the screen stays open.
    UserApi.setProfileFields(profileItems, new ResponseCallback<MemberProfile>() {
      @Override
      public void onSuccess(MemberProfile responseObj) {
        PreferenceCache.getInstance().setProfile(responseObj);
        finish();
      }

      @Override
      public void onFailure(Request request, Response response, Exception exception) {

      }
    }, this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The introduction is re-read from UserProfileHelper, not from the result Intent.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      user = UserProfileHelper.getUserInfo();
      showIntroduction();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // This area's listener was registered through setAppBarWithRight(..., this) in initViews.
      case R.id.app_bar_right_area:
        saveProfile();
        break;
      default:
        break;
    }
  }

  @OnClick(R.id.edit_profile_recording)
  void showRecordingDialog() {
    // With no recording yet, the dialog opens with a duration of 0.
    if (StringHelper.isBlank(user.Recording)) {
      RecordingDialog dialog = RecordingDialog.create(this,
              "evaluate".replace(StringHelper.getStringRes(R.string.cvilcwfdscqh), ""),
              0,
              true);
      dialog.setListener(this);
      dialog.show();
    } else {
      // An existing recording is downloaded first, and the dialog gets the local path. The
      // duration is divided by 1000 with truncation, so 4500 becomes 4.
      ApiClient.downloadFile(user.Recording, new ResponseCallback<String>() {
        @Override
        public void onSuccess(final String responseObj) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              int duration = (int) (AudioUtil.getDuration(EditProfileActivity.this, responseObj) / 1000L);
              RecordingDialog dialog = RecordingDialog.create(EditProfileActivity.this,
                      responseObj,
                      duration,
                      true);
              dialog.setListener(EditProfileActivity.this);
              dialog.show();
            }
          });
        }

        @Override
        public void onFailure(Request request, Response response, Exception exception) {
        }
      }, this);
    }
  }
}
