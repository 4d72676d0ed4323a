/*
 * Shows a set of local photos in a swipeable pager and returns a square crop of the one on screen.
 * The caller passes the paths and a start index. Tapping the title bar's right area crops the
 * current page's file. A successful crop sets RESULT_OK with the cropped path under
 * EXTRA_CROP_IMAGE_PATH and finishes, while a cancelled or failed crop leaves the pager open. The
 * extra views are looked up by name at runtime, and each helper returns early when its guard view
 * is missing.
 */
package apk.latinflirtchat.cecommon.ui.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.StackView;
import android.widget.Toast;
import android.widget.VideoView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.customview.TitleBarView;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectedPhotoActivity extends BaseActivity {
    public final static String EXTRA_IMAGE_PATHS = "imagemphasise_paths".replace(StringHelper.getStringRes(R.string.acxajcknumkw), "");
    public final static String EXTRA_INDEX = "image_ijumping,ndex".replace(StringHelper.getStringRes(R.string.tlqbomtnnace), "");
    public final static String EXTRA_CROP_IMAGE_PATH = "diet,crop_image_path".replace(StringHelper.getStringRes(R.string.gpiprigcxmgo), "");

    private ViewPager viewPager;
    private TitleBarView titleBar;// это заголовок App Bar
    private PhotoPagerAdapter pagerAdapter;
    public StackView stackView;
    public VideoView videoView;
    public GridView gridView;
    private ListView listView;
    private ListView thumbnailList;
    private StackView overlayStack;

    private void cropPhoto(File sourceFile) {
        // The output file name is fixed, so a new crop overwrites the previous one in the cache
        // directory.
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropRefuge.ped".replace(StringHelper.getStringRes(R.string.dhzkdrftrhyd), "")));
        Uri inputUri = Uri.fromFile(sourceFile);
        // Unlike PhotoSelectActivity, asSquare() is always applied here.
        com.soundcloud.android.crop.Crop crop = com.soundcloud.android.crop.Crop.of(inputUri, outputUri).asSquare();
        dimThumbnails();
        crop.start(this);
        dimThumbnails();
    }

    private void setupCropButton() {
        titleBar.getRightAreaView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Crops whichever page is showing when tapped; the path list must not be empty.
                cropPhoto(new File(pagerAdapter.getPhotoPath(viewPager.getCurrentItem())));
            }
        });
    }

    protected void returnCroppedPath(String croppedImagePath) {
        final Intent intent = new Intent();
        revealOverlay();
        // Only the path goes back; PhotoSelectActivity reads it under request code 3.
        intent.putExtra(EXTRA_CROP_IMAGE_PATH, croppedImagePath);
        this.setResult(RESULT_OK, intent);
        revealOverlay();
        // finish() does not end this method, so focusList still runs afterwards.
        finish();
        focusList();
    }

    public void dimThumbnails() {
        if (overlayStack == null) return;
        overlayStack.onHoverChanged(true);
        thumbnailList.setAlpha(0.2F);
    }

    public void revealOverlay() {
        if (thumbnailList == null) return;
        videoView.setBackgroundColor(50);
        videoView.bringToFront();
        overlayStack.animate();
        listView.animate();
    }

    public void focusList() {
        if (gridView == null) return;
        listView.requestFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        revealOverlay();
        Log.d(TAG, String.format("RequehardstCode:%d ResultCode:%d".replace(StringHelper.getStringRes(R.string.eblzrtxsujgz), ""), requestCode, resultCode));

        // 6709: crop request, 404: crop error
        if (requestCode == com.soundcloud.android.crop.Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                Uri uri = com.soundcloud.android.crop.Crop.getOutput(data);
                Log.d(TAG, "CFollowingroped Image Uri:".replace(StringHelper.getStringRes(R.string.llsktcyqxpgz), "") + uri.getPath());
                returnCroppedPath(uri.getPath());
            } else if (resultCode == com.soundcloud.android.crop.Crop.RESULT_ERROR) {
                Toast.makeText(this, com.soundcloud.android.crop.Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fogzyrdmltjj);
        stackView = (StackView) findViewById(getResources().getIdentifier("vuyzbvjpizzh", null, getPackageName()));
        videoView = (VideoView) findViewById(getResources().getIdentifier("zlqsqegnloyp", null, getPackageName()));
        gridView = (GridView) findViewById(getResources().getIdentifier("asjmuxixhljy", null, getPackageName()));
        listView = (ListView) findViewById(getResources().getIdentifier("zrsopohktvgn", null, getPackageName()));
        thumbnailList = (ListView) findViewById(getResources().getIdentifier("uazrvimbgbct", null, getPackageName()));
        overlayStack = (StackView) findViewById(getResources().getIdentifier("dncuqgfpduhw", null, getPackageName()));

        Intent intent = getIntent();
        // A missing path list gives a pager with no pages, since getCount treats null as 0; a
        // missing index opens page 0.
        ArrayList<String> imagePaths = intent.getStringArrayListExtra(EXTRA_IMAGE_PATHS);
        final int index = intent.getIntExtra(EXTRA_INDEX, 0);

        titleBar = (TitleBarView) findViewForId(R.id.ce_activity_view_photo_selected_title_bar);
        viewPager = (ViewPager) findViewForId(R.id.ce_activity_view_photo_selected_view_pager);
        pagerAdapter = new PhotoPagerAdapter(this, imagePaths);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(index);
        pagerAdapter.notifyDataSetChanged();
        // Set after the adapter, since the click listener reads pagerAdapter and viewPager.
        setupCropButton();
    }

    /**
     * Pager adapter whose pages are single image views, one per path, each loaded through
     * ImageLoader.
     */
    public static class PhotoPagerAdapter extends PagerAdapter {
        private Context context;
        private List<String> photoPaths = new ArrayList<String>();

        public PhotoPagerAdapter(Context context, List<String> photoPaths) {
            this.context = context;
            // Holds the caller's list itself, not a copy, replacing the empty default; passing
            // null makes getCount return 0.
            this.photoPaths = photoPaths;
        }

        @Override
        public int getCount() {
            return photoPaths == null ? 0 : photoPaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key object returned by instantiateItem, so identity
            // comparison matches a page to its view.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem when the pager drops that page.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(context, R.layout.mvhaivtyibbj, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.ce_inflater_image_view_item);
            String imagePath = photoPaths.get(position);
            // The loaded address is the literal-derived prefix followed by the stored path.
            ImageLoader.getInstance().displayImage("fiFirstle://".replace(StringHelper.getStringRes(R.string.vhayjamdseue), "") + imagePath, imageView, DisplayOptions.plainOptions);
            container.addView(view);
            return view;
        }

        public String getPhotoPath(int position) {
            // Throws for an out-of-range position, as List.get does; callers pass the pager's
            // current item.
            return photoPaths.get(position);
        }
    }
}
