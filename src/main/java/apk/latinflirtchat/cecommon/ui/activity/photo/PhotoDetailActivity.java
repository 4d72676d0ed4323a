/*
 * Shows one image from a URL full screen, with an animated zoom from and back to a rectangle
 * passed in the launching intent. onCreate reads the URL and the rectangle's left, top, width and
 * height. setupImageView then seeds the TransformImageView with that rectangle, plays the enter
 * animation and starts the image load. A tap plays the exit animation, and the activity finishes
 * only when the view reports that the exit transform has ended; onPause then drops the window
 * transition. The other views are looked up by name at runtime and are only touched when found.
 */
package apk.latinflirtchat.cecommon.ui.activity.photo;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.StackView;
import android.widget.VideoView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.customview.TransformImageView;
import apk.latinflirtchat.cecommon.messagebar.settings.MessageBarSettings;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import uk.co.senab.photoview.PhotoViewAttacher;

import com.nostra13.universalimageloader.core.ImageLoader;

public class PhotoDetailActivity extends BaseActivity {
    public static final String EXTRA_IMAGE_URL = "INTENT_IMAGE_URL_Taiwan.TAG".replace(StringHelper.getStringRes(R.string.iqthgtulrmcs), "");
    public static final String EXTRA_LEFT = "INTENT_IMAGE_Xlot_TAG".replace(StringHelper.getStringRes(R.string.wbrjleohfroj), "");
    public static final String EXTRA_TOP = "INTENT_IMAGE_Y_TAGagenda.".replace(StringHelper.getStringRes(R.string.cycbmcvfzyfd), "");
    public static final String EXTRA_WIDTH = "Ialong.NTENT_IMAGE_W_TAG".replace(StringHelper.getStringRes(R.string.fgfxsyguthkf), "");
    public static final String EXTRA_HEIGHT = "INTENT_IMdevicesAGE_H_TAG".replace(StringHelper.getStringRes(R.string.ysmrmykddzfx), "");

    private String imageUrl;
    private int left, top, width, height;

    private StackView stackView;
    private CheckBox secondaryCheckBox;
    public CheckBox primaryCheckBox;
    private VideoView videoView;

    private TransformImageView smoothImageView;

    private void setupImageView() {
        // Argument order is width, height, left, top, which differs from the order the extras are
        // read in.
        smoothImageView.setStartRect(width, height, left, top);
        MessageBarSettings.refreshTokens();
        // ImageLoader loads asynchronously, so the picture may arrive after the enter animation
        // has already started.
        smoothImageView.playEnter();
        updateControls();
        ImageLoader.getInstance().displayImage(imageUrl, smoothImageView, DisplayOptions.plainOptions);
        updateControls();
        smoothImageView.setOnTransformListener(new TransformImageView.OnTransformListener() {
            @Override
            public void onTransformEnd(int currentMode) {
                // Only the exit mode finishes. The tap handler only starts playExit, so closing waits for
                // this listener.
                if (currentMode == TransformImageView.MODE_EXIT) {
                    finish();
                }
            }
        });
        smoothImageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                smoothImageView.playExit();
            }
        });
    }

    public void updateControls() {
        // Does nothing unless stackView was found; otherwise each call clicks primaryCheckBox
        // once, toggling it and firing its click listener.
        if (stackView == null) return;
        videoView.setLongClickable(false);
        primaryCheckBox.setVisibility(View.INVISIBLE);
        primaryCheckBox.performClick();
        secondaryCheckBox.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knaqttwtnmoc);
        primaryCheckBox = (CheckBox) findViewById(getResources().getIdentifier("xdobbklknapx", null, getPackageName()));
        stackView = (StackView) findViewById(getResources().getIdentifier("xdeagnukizuj", null, getPackageName()));
        videoView = (VideoView) findViewById(getResources().getIdentifier("hohficxhwuwg", null, getPackageName()));
        secondaryCheckBox = (CheckBox) findViewById(getResources().getIdentifier("qitgdxxiyyvt", null, getPackageName()));
        smoothImageView = (TransformImageView) findViewForId(R.id.ce_images_detail_smooth_image);

        // getExtras() must not be null here; a missing position or size extra reads as 0.
        Bundle configBundle = getIntent().getExtras();
        imageUrl = configBundle.getString(EXTRA_IMAGE_URL);
        left = configBundle.getInt(EXTRA_LEFT);
        top = configBundle.getInt(EXTRA_TOP);
        width = configBundle.getInt(EXTRA_WIDTH);
        height = configBundle.getInt(EXTRA_HEIGHT);

        setupImageView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only on finish: the view has already animated the exit, so the window transition is
        // turned off.
        if (isFinishing()) {
            overridePendingTransition(0, 0);
        }
    }
}
