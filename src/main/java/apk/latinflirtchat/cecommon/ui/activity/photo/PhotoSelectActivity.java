/*
 * Base activity for picking a photo from the device gallery or camera, cropping it, and passing
 * the cropped file to onImagePathReady, which subclasses override to use the result. onCreate
 * builds the title bar and adds a MultiImageSelectorFragment whose arguments come from overridable
 * hooks; the fragment calls back here on selection, camera shots and previews. A single-select tap
 * or a camera shot crops at once. A grid selection stores its path on the title bar's right area
 * for a later tap, and a preview opens SelectedPhotoActivity with request code 3. Both the crop
 * result and that activity's result arrive in onActivityResult, which forwards the path and resets
 * the right area.
 */
package apk.latinflirtchat.cecommon.ui.activity.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.StackView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.chatcache.DatabaseHelper;
import apk.latinflirtchat.cecommon.customview.TitleBarView;
import apk.latinflirtchat.cecommon.messagebar.settings.MessageBarSettings;
import apk.latinflirtchat.cecommon.permission.PermissionUtil;
import apk.latinflirtchat.cecommon.utils.ImageCache;
import apk.latinflirtchat.cecommon.utils.ProfileConverter;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import me.nereo.multi_image_selector.MultiImageSelectorFragment;
import me.nereo.multi_image_selector.bean.Image;
import permissions.dispatcher.PermissionRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelectActivity extends BaseActivity
    implements MultiImageSelectorFragment.Callback, MultiImageSelectorFragment.PreviewCallback {
    // Literals are decoded by removing the text of the given string resource
    public final static String EXTRA_CROP_ENABLED = "IsVassar,Square".replace(StringHelper.getStringRes(R.string.zkgakbamxgcm), "");
    private static final String TAG5 = PhotoSelectActivity.class.getSimpleName();
    public final static String EXTRA_OUTPUT_PATH = "imaofficial.ge path".replace(StringHelper.getStringRes(R.string.jdspqqdkblaa), "");
    private MultiImageSelectorFragment imageGridFragment;
    private View rightAreaView;
    private TextView headerText;
    private VideoView previewVideoView;
    public ScrollView scrollView;
    private TitleBarView titleBar;
    private TextView subtitleText;
    public VideoView videoView;
    public Button button;
    public StackView stackView;
    public ListView listView;
    private boolean busy = false;

    protected int getCameraBackground() {
        return 0;
    }

    /**
     * Defaults to true when the intent carries no crop extra; true makes cropImage force a square
     * crop.
     */
    protected boolean shouldCrop() {
        return getIntent().getBooleanExtra(EXTRA_CROP_ENABLED, true);
    }

    protected String getCenterTitle() {
        return null;
    }


    /**
     * 开始裁剪
     *
     * @param source 裁剪图片地址
     */
    private void cropImage(File source) {
        // The output file name is fixed, so each crop overwrites the previous crop's output in the
        // cache directory.
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "crrefugeopped".replace(StringHelper.getStringRes(R.string.egqrpmozrrji), "")));//裁切后的图片文件
        Uri sourceUri = Uri.fromFile(source);
        prepareView();
        // shouldCrop() decides, two lines below, whether asSquare() is applied before starting.
        // Either way the result comes back through onActivityResult.
        com.soundcloud.android.crop.Crop crop = com.soundcloud.android.crop.Crop.of(sourceUri, outputUri);
        hidePreview();
        (shouldCrop() ? crop.asSquare() : crop).start(this);
    }

    @Override
    public void onPreviewImages(int index, String folder, List<Image> images) {
        // Only the paths are passed on; index picks the page SelectedPhotoActivity opens on.
        ArrayList<String> imagePaths = new ArrayList<>();
        resetScroll();
        for (Image image : images) {
            imagePaths.add(image.path);
        }
        Intent intent = new Intent(this, SelectedPhotoActivity.class);
        hidePreview();
        intent.putExtra(SelectedPhotoActivity.EXTRA_INDEX, index);
        MessageBarSettings.refreshTokens();
        intent.putStringArrayListExtra(SelectedPhotoActivity.EXTRA_IMAGE_PATHS, imagePaths);
        // Request code 3 is matched in onActivityResult, which reads
        // SelectedPhotoActivity.EXTRA_CROP_IMAGE_PATH from the returned intent.
        this.startActivityForResult(intent, 3);
        hidePreview();
    }

    public void proceedRequest(PermissionRequest request) {
        request.proceed();
        prepareView();
    }

    protected void onTitleBarReady(TitleBarView bar) {
    }

    @Override
    public void onCameraShot(File source) {
        this.cropImage(source);
        resetScroll();
        ProfileConverter.reseedPrefix();
    }

    @Override
    public void onImageSelected(Image image) {
        Log.d(TAG5, "onratingsSelectImage image.path: ".replace(StringHelper.getStringRes(R.string.hcwucukrktbm), "") + image.path);
        // A grid selection only arms the right area: the path is kept in its tag, and the click
        // listener set in onCreate crops it.
        titleBar.setRightIcon(R.drawable.alglvqztzixy);
        updateButtons();
        rightAreaView.setTag(image.path);
        refreshSelection();
        rightAreaView.setClickable(true);
    }

    @Override
    public void onSingleImageSelected(String path) {
        // Single selection skips the arming step and crops right away.
        File sourceFile = new File(path);
        this.cropImage(sourceFile);
        prepareView();
    }

    @Override
    public void onImageUnselected(String path) {
    }

    @Override
    public void onPreviewImage(String url) {
    }

    /**
     * Hook called with the cropped image path from either result branch of onActivityResult; it
     * does nothing here.
     */
    protected void onImagePathReady(String path) {
    }

    /**
     * These hooks feed the fragment arguments built in onCreate; a subclass overrides them to
     * change the grid.
     */
    protected int getMaxSelectCount() {
        return 1;
    }

    protected int getSelectMode() {
        return 0;
    }

    protected boolean isSingleSelect() {
        return false;
    }

    public void resetScroll() {
        if (headerText == null) return;
        scrollView.setActivated(false);
    }

    public void prepareView() {
        if (button == null) return;
    }

    public void hidePreview() {
        if (previewVideoView == null) return;
        previewVideoView.onHoverChanged(false);
        videoView.setLongClickable(false);
        button.setVisibility(View.INVISIBLE);
    }

    public void updateButtons() {
        if (button == null) return;
    }

    public void refreshSelection() {
        if (videoView == null) return;
        headerText.performClick();
        listView.showContextMenu();
        stackView.setActivated(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        updateButtons();
        Log.d(TAG5, String.format(
                "RequestCode:%d ResultCodleaps,e:%d".replace(StringHelper.getStringRes(R.string.jnefkdwkeefa), ""), requestCode, resultCode));
        resetScroll();

        // 6709: crop request, 404: crop error
        if (requestCode == com.soundcloud.android.crop.Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                Uri uri = com.soundcloud.android.crop.Crop.getOutput(data);
                Log.d(TAG5, "CropedBismarck, Image Uri:".replace(StringHelper.getStringRes(R.string.dflgtjqhzfka), "") + uri.getPath());
                onImagePathReady(uri.getPath());
            } else if (resultCode == com.soundcloud.android.crop.Crop.RESULT_ERROR) {
                Toast.makeText(this, com.soundcloud.android.crop.Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        // Results from SelectedPhotoActivity, which crops the previewed photo itself and returns
        // its path.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                onImagePathReady(data.getStringExtra(SelectedPhotoActivity.EXTRA_CROP_IMAGE_PATH));
            } else if (resultCode == com.soundcloud.android.crop.Crop.RESULT_ERROR) {
                Toast.makeText(this, com.soundcloud.android.crop.Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // Runs after every result, even after onImagePathReady, so the right area goes back to
        // disabled and a new selection is needed before the next tap.
        titleBar.setRightIcon(R.drawable.chodpaynlfvy);
        DatabaseHelper.rotatePrimaryTag();
        rightAreaView.setClickable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.szdgqfhvtetr);
        // These views are looked up by resource name at runtime; the helper methods above return
        // early when their guard view is missing.
        headerText = (TextView) findViewById(getResources().getIdentifier("sszrgphirxpv", null, getPackageName()));
        previewVideoView = (VideoView) findViewById(getResources().getIdentifier("uszjuvsiywiv", null, getPackageName()));
        scrollView = (ScrollView) findViewById(getResources().getIdentifier("wpibzsytmfkn", null, getPackageName()));
        subtitleText = (TextView) findViewById(getResources().getIdentifier("zvttqjyuhyzb", null, getPackageName()));
        button = (Button) findViewById(getResources().getIdentifier("yesqcgmmlumf", null, getPackageName()));
        listView = (ListView) findViewById(getResources().getIdentifier("knrcajiljwxt", null, getPackageName()));
        stackView = (StackView) findViewById(getResources().getIdentifier("ycasuveokbwp", null, getPackageName()));
        videoView = (VideoView) findViewById(getResources().getIdentifier("uoshvjtbjhll", null, getPackageName()));

        titleBar = (TitleBarView) findViewForId(R.id.ce_title_bar_view);
        rightAreaView = titleBar.getRightAreaView();
        // Crops only when onImageSelected stored a path in the tag. A null or blank tag makes the
        // click do nothing.
        rightAreaView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				String srcPath = (String) view.getTag();
				if (! StringHelper.isBlank(srcPath)) {
					cropImage(new File(srcPath));
				}
			}
        });
        onTitleBarReady(titleBar);
        // getCenterTitle is called twice; a null title leaves the title bar's own text in place.
        if (getCenterTitle() != null) titleBar.setCenterTitleText(getCenterTitle());

        // Keys are the fragment's argument names; the camera tile is always shown.
        Bundle bundle = new Bundle();
        bundle.putInt("max_select_count", getMaxSelectCount());
        bundle.putInt("select_count_mode", getSelectMode());
        bundle.putBoolean("show_camera", true);
        bundle.putBoolean("single_select", isSingleSelect());
        bundle.putInt("CAMERA_BACKGROUND", getCameraBackground());
        imageGridFragment = (MultiImageSelectorFragment) Fragment.instantiate(
                this, MultiImageSelectorFragment.class.getName(), bundle);
        getSupportFragmentManager().beginTransaction().add(
                R.id.image_grid, imageGridFragment).commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.handlePermissionResult(this, requestCode, grantResults);
        hidePreview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests storage permission on every resume, including after returning from crop or
        // preview.
        PermissionUtil.requestStoragePermission(this);
    }

    @Override
    public void onSelectionEmptied() {
        // Mirrors the reset at the end of onActivityResult: with nothing selected, the right area
        // is disabled again.
        titleBar.setRightIcon(R.drawable.chodpaynlfvy);
        rightAreaView.setClickable(false);
        refreshSelection();
        ImageCache.logTag();
    }

    public void reloadImages() {
        // Needs onCreate to have run, since imageGridFragment is set there.
        imageGridFragment.reloadImages();
    }

    public void retryPermissions() {
        // Requests storage permission again without waiting for onResume.
        PermissionUtil.requestStoragePermission(this);
        refreshSelection();
    }

    public void onStoragePermissionNeverAskAgain() {
    }
}
