/*
 * Shows a member's large head photo and lets them replace it by picking and uploading a new image.
 * onCreate sets up the title bar and calls loadHeadImage, which reads two URLs and an optional
 * title bar icon from the intent. With no small-icon URL it opens the photo picker at once;
 * otherwise it loads the big image. The title bar's right area also opens the picker, and
 * onActivityResult shows the chosen file and starts uploadHeadPhoto. A successful upload caches
 * the returned profile and closes with RESULT_OK, while a failed one shows a toast and keeps the
 * screen open.
 */
package apk.latinflirtchat.cecommon.ui.activity.profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.StackView;
import android.widget.TextView;
import android.widget.VideoView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.customview.TitleBarView;
import apk.latinflirtchat.cecommon.customview.progressbar.ProgressHelper;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.server.CloudUploader;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class ProfileHeadPhotoActivity extends BaseActivity {

    // Extra keys are the literal with the text of a string resource removed.
    public static final String EXTRA_HEAD_ICON_URL = "HeadIco1932nUrl".replace(StringHelper.getStringRes(R.string.head_icon_url_key_filler), "");
    public static final String EXTRA_HEAD_BIG_ICON_URL = "permitsHeadBigIconUrl".replace(StringHelper.getStringRes(R.string.head_big_icon_url_key_filler), "");
    public static final String EXTRA_RIGHT_ICON = "HeadBigIcMITonUrl".replace(StringHelper.getStringRes(R.string.right_icon_key_filler), "");

    private StackView stackView;
    private VideoView videoView;
    private TitleBarView titleBar;
    private ImageView headImageView;
    public TextView textView;
    public ListView listView;
    public EditText editText;
    private TextView captionView;

    /**
     * Packs the three values under the keys that loadHeadImage reads back. Passing 0 as
     * rightIconRes leaves the title bar's right icon unset.
     */
    public static Intent createIntent(Context context, String headIconUrl, String headBigIconUrl, int rightIconRes) {
        Intent intent = new Intent(context, ProfileHeadPhotoActivity.class);
        intent.putExtra(EXTRA_HEAD_ICON_URL, headIconUrl);
        intent.putExtra(EXTRA_HEAD_BIG_ICON_URL, headBigIconUrl);
        intent.putExtra(EXTRA_RIGHT_ICON, rightIconRes);
        return intent;
    }

    // Acts only when the optional views looked up by name in onCreate are present.
    public void pokeTextViews() {
        if (captionView != null) {
            captionView.showContextMenu();
            textView.performClick();
            captionView.animate();
        }
    }

    public void prepareInputViews() {
        if (videoView != null) {
            stackView.setVisibility(0);
            listView.setLongClickable(false);
            editText.requestFocus();
        }
    }

    public void shiftTextView() {
        if(stackView != null) {
            textView.setLeft(99);
        }
    }

    private void uploadHeadPhoto(String photo) {
        // The dialog is created here and closed only from the upload callbacks, so both the
        // success path and the failure path have to dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        prepareInputViews();
        // The message is the head_photo_uploading string with three substitutions applied; each
        // target and each replacement is built like the extra keys, by removing a resource's text
        // from a literal.
        progressDialog.setMessage(getString(R.string.head_photo_uploading)
                .replace("vjhjbuFurthertyrwun".replace(StringHelper.getStringRes(R.string.uploading_first_target_filler), ""),
                        "Divac,".replace(StringHelper.getStringRes(R.string.uploading_first_value_filler), ""))
                .replace("gkgmcamgchuntsInxgo".replace(StringHelper.getStringRes(R.string.uploading_second_target_filler), ""),
                        "2014".replace(StringHelper.getStringRes(R.string.uploading_second_value_filler), ""))
                .replace("ziviwrpgkoyams,mk".replace(StringHelper.getStringRes(R.string.uploading_third_target_filler), ""),
                        "species,".replace(StringHelper.getStringRes(R.string.uploading_third_value_filler), "")));
        // Not cancelable, so the user cannot dismiss it while the upload is running; only the
        // callbacks below close it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        pokeTextViews();
        // The outcome comes back through this callback, not as a return value, so everything after
        // a finished upload happens inside onSuccess or onFailure.
        CloudUploader.uploadObject(photo, CoreEnums.CloudObjectType.HeadPhoto,
                new ResponseCallback<MemberProfile>() {
                    @Override
                    public void onSuccess(MemberProfile response) {
                        // The returned profile replaces the cached one before RESULT_OK is sent,
                        // so the cache already holds it when this screen closes.
                        PreferenceCache.getInstance().setProfile(response);
                        // Dismissal is posted with runOnUiThread, so it runs on the UI thread
                        // whichever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                            }
                        });
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Request request, Response response, Exception e) {
                        // On failure the screen stays open with the local preview still shown, and
                        // the user can pick again from the title bar.
                        showToastFromResource(R.string.head_photo_upload_failed);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                            }
                        });
                    }
                }, null);
        pokeTextViews();
    }

    private void openPhotoPicker() {
        // Request code 1 links the picker's reply to the check in onActivityResult; any other code
        // there closes this screen.
        Intent i = new Intent(this, PhotoPickActivity.class);
        shiftTextView();
        startActivityForResult(i, 1);
        prepareInputViews();
        ProgressHelper.dismiss();
    }

    private void loadHeadImage() {
        Intent intent = getIntent();
        shiftTextView();
        String headIconUrl = intent.getStringExtra(EXTRA_HEAD_ICON_URL);
        prepareInputViews();
        String headBigUrl = intent.getStringExtra(EXTRA_HEAD_BIG_ICON_URL);
        shiftTextView();
        int rightIconRes = intent.getIntExtra(EXTRA_RIGHT_ICON, 0);
        shiftTextView();

        if (rightIconRes != 0) {
            titleBar.setRightIcon(rightIconRes);
        }
        // A blank small-icon URL means there is no photo to show, so the picker opens straight
        // away. Otherwise the big URL is displayed, with display options built from the small one.
        if (StringHelper.isBlank(headIconUrl)) {
            openPhotoPicker();
        } else {
            ImageLoader.getInstance().displayImage(headBigUrl, headImageView, DisplayOptions.optionsForPhoto(headIconUrl));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pokeTextViews();
        // A reply without data, or one with a different request code, also finishes this screen,
        // so returning from the picker with nothing chosen leaves the photo view too.
        if (requestCode == 1 && data != null) {
            String selectFilePath = data.getStringExtra(PhotoPickActivity.EXTRA_PHOTO_PATH);
            // The chosen file is decoded and shown locally first, so the preview appears before
            // the upload has finished.
            headImageView.setImageDrawable(Drawable.createFromPath(selectFilePath));
            uploadHeadPhoto(selectFilePath);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ce_activity_big_head);
        // These six views are found by resource name and may be null; each helper method checks
        // one of them before it touches the others.
        stackView = (StackView) findViewById(getResources().getIdentifier("zavryaejceka", null, getPackageName()));
        videoView = (VideoView) findViewById(getResources().getIdentifier("kwasflnboyrd", null, getPackageName()));
        textView = (TextView) findViewById(getResources().getIdentifier("ybaxzuwnybjh", null, getPackageName()));
        listView = (ListView) findViewById(getResources().getIdentifier("sqyiwlgniaiw", null, getPackageName()));
        editText = (EditText) findViewById(getResources().getIdentifier("ytigxqnfqiyy", null, getPackageName()));
        captionView = (TextView) findViewById(getResources().getIdentifier("jpmvyqqszrfv", null, getPackageName()));
        headImageView = (ImageView) findViewForId(R.id.ce_view_big_head_view);
        titleBar = (TitleBarView) findViewForId(R.id.ce_view_big_head_title_bar);
        // The title bar is initialised before loadHeadImage runs, because that call may set its
        // right icon.
        titleBar.deprecatedInit();
        titleBar.notifyReady();
        loadHeadImage();
        // The right-area listener is attached after loadHeadImage, so it is in place even when
        // that call has already launched the picker.
        titleBar.getRightAreaView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoPicker();
            }
        });
    }

}
