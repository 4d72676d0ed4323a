/*
 * Returns the image path chosen in the inherited photo selection screen to whichever activity
 * started it.
 */
package apk.latinflirtchat.cecommon.ui.activity.profile;

import android.app.Activity;
import android.content.Intent;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.ui.activity.photo.PhotoSelectActivity;
import apk.latinflirtchat.cecommon.utils.StringHelper;

public class PhotoPickActivity extends PhotoSelectActivity {

    public static final String EXTRA_PHOTO_PATH = "HeadPhotoPath1953".replace(StringHelper.getStringRes(R.string.photo_path_key_filler), "");

    /**
     * Hands the path back under EXTRA_PHOTO_PATH with RESULT_OK and closes;
     * ProfileHeadPhotoActivity reads that key in onActivityResult.
     */
    @Override
    protected void onImagePathReady(String path) {
        Intent data = new Intent();
        data.putExtra(EXTRA_PHOTO_PATH, path);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

}
