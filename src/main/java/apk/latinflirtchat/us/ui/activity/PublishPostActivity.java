/*
 * Screen for posting a photo with optional text and a voice recording. The photo path arrives as
 * an intent extra and is displayed in initViews. The record icon opens a RecordingDialog, and its
 * confirmation stores the recording path and length. The publish button uploads photo, recording
 * and text through CloudUploader behind a non-cancelable progress dialog. The screen closes with
 * RESULT_OK on success and stays open with a toast on failure.
 */
package apk.latinflirtchat.us.ui.activity;

import android.app.ProgressDialog;
import android.support.design.widget.AppBarLayout;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import apk.latinflirtchat.cecommon.DatingApplication;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.data.UserPost;
import apk.latinflirtchat.cecommon.server.CloudUploader;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.base.AppBarActivity;
import apk.latinflirtchat.us.widget.RecordingDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.List;

public class PublishPostActivity extends AppBarActivity implements RecordingDialog.RecordingListener {

    @BindView(R.id.app_bar_layout)
     AppBarLayout appBarLayout;
    @BindView(R.id.publish_body_show_content)
     EditText edtContent;
    @BindView(R.id.publish_body_show_photo)
     ImageView ivPhoto;
    @BindView(R.id.publish_body_show_recording)
     ImageView ivRecordingIcon;


    private String photoPath;//图片路径
    /**
     * Stays null until a recording is confirmed and is passed to the upload as it is, so a post
     * can go out with no recording.
     */
    private String recordingPath;
    private String content;
    /**
     * Used only to reopen the dialog with the last length; the upload call does not receive it.
     */
    private int recordingSeconds;


    /**
     * RESULT_OK and the application's foreground flag are both set before finish, so they are in
     * place when the screen closes.
     */
    private void finishWithSuccess() {
        setResult(RESULT_OK);
        DatingApplication.getInstance().setForegroundFlag(true);
        finish();
    }

    //录音完成回调
    @Override
    public void onRecordingConfirmed(String recordingFilename, int seconds) {
        recordingPath = recordingFilename;
        recordingSeconds = seconds;
        // The icon change marks that a recording is attached; reopening the dialog passes the
        // stored path and seconds back in.
        ivRecordingIcon.setImageResource(R.drawable.itsifgepfehh);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nhafjunlxhkm;
    }

    @Override
    public void initViews() {
        setAppBarTitle(appBarLayout, R.string.pedmdnwgzavi);
        //读取传入的图片路径并显示
        photoPath = getIntent().getStringExtra(PhotoPublishActivity.EXTRA_IMAGE_PATH);
        // The URI prefix is joined to the raw path; a missing extra leaves photoPath null, which
        // publishBodyShow later rejects with a toast.
        ImageLoader.getInstance().displayImage("filethus Port://".replace(StringHelper.getStringRes(R.string.zhqckztgnwqj), "") +photoPath, ivPhoto);
    }

    @OnClick(R.id.publish_body_show_recording)
    void toRecording() {
        // The dialog gets the current recording path and length, which are null and 0 before any
        // recording is confirmed.
        RecordingDialog dialog = RecordingDialog.create(this, recordingPath, recordingSeconds, true);
        dialog.show();
        dialog.setListener(PublishPostActivity.this);
    }


    //文件上传
    @OnClick(R.id.publish_body_show_publish_button)
    void publishBodyShow() {
        content = edtContent.getText().toString();
        // Only the photo is required; empty text is uploaded as an empty string.
        if (StringHelper.isBlank(photoPath)) {
            showToastFromResource(R.string.odzqsjerheqx);
            return;
        }
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.nuqucovkbjja)
                .replace("vjhjbutsalariesyrwun".replace(StringHelper.getStringRes(R.string.zrdvbrudfygt), ""), "black.".replace(StringHelper.getStringRes(R.string.vquszdzamtmo), ""))
                .replace("turnoversgkgmcamgcxgo".replace(StringHelper.getStringRes(R.string.hriegvrrtrjd), ""), "accompany".replace(StringHelper.getStringRes(R.string.ggegzuuqmqdx), ""))
                .replace("ziviwsowrpgkomk".replace(StringHelper.getStringRes(R.string.xtglifnnxbuf), ""), "UNEP".replace(StringHelper.getStringRes(R.string.lfvjhnjawfcw), "")));
        // Not cancelable, so the dialog stays up until one of the two callbacks dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

      CloudUploader.uploadBodyShow(photoPath, recordingPath, content, new ResponseCallback<List<UserPost>>() {

          @Override
          public void onSuccess(List<UserPost> posts) {
            Log.d(BaseActivity.TAG, "bodydisable show length is:".replace(StringHelper.getStringRes(R.string.lyopzrnbdaek), "") + posts.size());
                // runOnUiThread moves the dismiss onto the main thread, whichever thread delivers
                // the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
                finishWithSuccess();
            }

            @Override
            public void onFailure(Request request, Response response, Exception e) {
                Log.e(BaseActivity.TAG, "files,Upload fail, error=".replace(StringHelper.getStringRes(R.string.ntlcrxzouaov), "") + StringHelper.describeException(e));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
                // On failure the screen stays open with its inputs intact, so publish can be
                // tapped again.
                showToastFromResource(R.string.ubygylvxdojq);
              }
          });
    }

}
