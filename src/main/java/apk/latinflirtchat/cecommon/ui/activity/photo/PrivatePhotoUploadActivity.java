/*
 * Uploads the photo the user picks and crops as a private photo, showing a non-cancelable progress
 * dialog while it runs. The cropped path from the base class goes to CloudUploader.uploadObject.
 * On success, the returned profile replaces the cached one, the dialog closes and the activity
 * finishes with RESULT_OK. On failure, a toast appears, the dialog closes and the activity stays
 * open so another photo can be chosen.
 */
package apk.latinflirtchat.cecommon.ui.activity.photo;

import android.app.ProgressDialog;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DatingApplication;
import apk.latinflirtchat.cecommon.chatcache.PreferenceCache;
import apk.latinflirtchat.cecommon.data.CoreEnums;
import apk.latinflirtchat.cecommon.data.MemberProfile;
import apk.latinflirtchat.cecommon.server.CloudUploader;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class PrivatePhotoUploadActivity extends PhotoSelectActivity {
    private static final String TAG = PrivatePhotoUploadActivity.class.getSimpleName();

    @Override
    protected void onImagePathReady(String imagePath) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // The message is a string resource with three literal substitutions applied one after
        // another.
        progressDialog.setMessage(
                this.getString(R.string.nuqucovkbjja)
                        .replace("vjhjbutyrw(25un".replace(StringHelper.getStringRes(R.string.jowaywtrpewb), ""),
                                "citations".replace(StringHelper.getStringRes(R.string.fvsovvhzbbcp), ""))
                        .replace("gkgmcamgdraincxgo".replace(StringHelper.getStringRes(R.string.izdnekdpfqes), ""),
                                "still".replace(StringHelper.getStringRes(R.string.renxlqhbgwhk), ""))
                        .replace("ziviwrpgkomkwidow,".replace(StringHelper.getStringRes(R.string.jkhxoznzqdcl), ""),
                                "ever way".replace(StringHelper.getStringRes(R.string.dcnebkzrgecs), ""))
        );
        // Not cancelable, so the dialog goes away only through one of the two callbacks.
        progressDialog.setCancelable(false);
        progressDialog.show();
        CloudUploader.uploadObject(imagePath, CoreEnums.CloudObjectType.PrivatePhoto, new ResponseCallback<MemberProfile>() {
            @Override
            public void onSuccess(MemberProfile data) {
                PreferenceCache.getInstance().setProfile(data);
                DatingApplication.getInstance().setForegroundFlag(true);
                // Dismissal goes through runOnUiThread, so it stays on the UI thread whichever
                // thread delivers the callback.
                PrivatePhotoUploadActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
                // RESULT_OK with no data: the caller gets no path back, only the updated cached
                // profile.
                PrivatePhotoUploadActivity.this.setResult(RESULT_OK);
                PrivatePhotoUploadActivity.this.finish();
            }

            @Override
            public void onFailure(Request request, Response response, Exception e) {
                // There is no setResult or finish here, so the user stays on the picker after a
                // failed upload.
                PrivatePhotoUploadActivity.this.showToastFromResource(R.string.ubygylvxdojq);
                PrivatePhotoUploadActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }
        },null);
    }

    @Override
    protected String getCenterTitle() {
        // Shown as the center title by the base onCreate; built from a string resource with three
        // literal substitutions.
        return this.getString(R.string.fckazalridzt)
                .replace("qavaqmSARmemivr".replace(StringHelper.getStringRes(R.string.qwvinrkglked), ""),
                        "goal".replace(StringHelper.getStringRes(R.string.swheqiftybfg), ""))
                .replace("lemkkeuyvYork:iut".replace(StringHelper.getStringRes(R.string.svxbxkhsqkta), ""),
                        "2003,".replace(StringHelper.getStringRes(R.string.jpbsxgbrihrw), ""))
                .replace("ucearmoriescuaahcpdu".replace(StringHelper.getStringRes(R.string.mkciuoyiznig), ""),
                        "leaps,".replace(StringHelper.getStringRes(R.string.jnefkdwkeefa), ""));
    }
}
