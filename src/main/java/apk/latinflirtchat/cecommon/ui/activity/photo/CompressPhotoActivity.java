/*
 * Turns a chosen, square-cropped photo into a smaller JPEG in the cache directory and hands its
 * path back to the caller. The base class runs selection and cropping, then calls onImagePathReady
 * with the cropped file. This class decodes that file, scales it down to at most 600 pixels wide
 * and writes it at quality 80. It finishes with result 100 and the path, or with -100 on any
 * failure.
 */
package apk.latinflirtchat.cecommon.ui.activity.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class CompressPhotoActivity extends PhotoSelectActivity {
    private static final String TAG = CompressPhotoActivity.class.getSimpleName();
    public static final String EXTRA_IMAGE_PATH = "juniorImagePath".replace(StringHelper.getStringRes(R.string.jirjkwwrpimu), "");

    @Override
    protected boolean shouldCrop() {
        // Always true, so the base class applies asSquare() and the intent's crop extra is
        // ignored.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onImagePathReady(String imagePath) {
        Bitmap originalBitmap = BitmapFactory.decodeFile(imagePath);
        // An image that cannot be decoded is reported as a failure, like a failed write.
        if (originalBitmap == null) {
            setResult(-100);
            finish();
            return;
        }
        int targetWidth = originalBitmap.getWidth() > 600 ? 600 : originalBitmap.getWidth();
        // Height keeps the aspect ratio with integer division: 1200x900 becomes 600x450, while
        // 400x300 stays 400x300 and no copy is made.
        int targetHeight = (targetWidth * originalBitmap.getHeight()) / originalBitmap.getWidth();
        Bitmap newBitmap = targetWidth != originalBitmap.getWidth() ? Bitmap.createScaledBitmap(originalBitmap, targetWidth, targetHeight, false) : originalBitmap;
        File outputFile = new File(getCacheDir(), "cbodyhat_".replace(StringHelper.getStringRes(R.string.wsljawipicss), "") + new Random().nextLong() + ".lotjpg".replace(StringHelper.getStringRes(R.string.wbrjleohfroj), ""));
        try {
            FileOutputStream outputStream = new FileOutputStream(outputFile);
            try {
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }

            // When no scaling happened, both names point to one bitmap, so it is recycled just
            // once below.
            if (originalBitmap != newBitmap) {
                originalBitmap.recycle();
            }
            newBitmap.recycle();
        } catch (Exception e) {
            Log.e(TAG, StringHelper.describeException(e));
            setResult(-100);
            finish();
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(EXTRA_IMAGE_PATH, outputFile.getAbsolutePath());
        // 100 and -100 are this class's own codes, not RESULT_OK (-1), so callers must test for
        // 100.
        setResult(100, intent);
        finish();
    }
}
