/*
 * Shows a swipeable gallery of image URLs that createIntent packs into an intent, with a bar that
 * reports the page position and passes a user id to the subclass. createIntent flattens posts,
 * photos or plain URLs into one URL list, plus per-post poster ids when posts are given. onCreate
 * reads these back, styles the bar from the fields the setters filled, and attaches an adapter
 * that builds one zoomable page per URL. A page-change listener and a direct call keep the
 * position text in step with the page shown.
 */
package apk.latinflirtchat.cecommon.ui.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.data.MediaItem;
import apk.latinflirtchat.cecommon.data.Photo;
import apk.latinflirtchat.cecommon.data.UserPost;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-screen pager over photos, opened at an index. The top bar shows a back icon, the position
 * and an icon that opens the detail of the user who posted the photo on screen (openUserDetail).
 * Subclasses set the bar's drawables and colours before super.onCreate; the intent's EXTRA_COLOR_ID
 * and EXTRA_DRAWABLE_ID, when present, replace the position colour and the icon.
 */
public abstract class ViewPhotosActivity extends BaseActivity {
    public static final String EXTRA_COLOR_ID = "ExtraColorId";
    public static final String EXTRA_DRAWABLE_ID = "ExtraDrawableId";
    private static final String EXTRA_URLS = "ExtraPhotoUrls";
    private static final String EXTRA_POST_USER_IDS = "ExtraPostUserIds";
    private static final String EXTRA_INDEX = "ExtraPhotoIndex";
    private static final String EXTRA_USER_ID = "ExtraUserId";

    /**
     * Resource ids where 0 means unset; onCreate skips each styling step whose id is 0, which
     * leaves the layout's own look.
     */
    private int leftDrawable, leftPressedDrawable, textColor, barColor, iconDrawable;
    private List<String> urls;
    /**
     * One poster id per post, in the order of the posts list; null when the intent was built from
     * photos or URLs.
     */
    private long[] postUserIds;
    private long userId;
    private ViewPager viewPager;
    private TextView indexText;

    /**
     * The photos come from the first list that is not null: posts, photos, then urls. Each post
     * keeps its poster's id for openUserDetail; other photos use userId.
     */
    public static Intent createIntent(Context context, List<UserPost> posts, List<Photo> photos, List<String> urls,
                                      int index, long userId, Class<? extends ViewPhotosActivity> activityClass) {
        // The intent targets the concrete subclass passed in, since this class is abstract and
        // cannot be started itself.
        Intent intent = new Intent(context, activityClass);
        ArrayList<String> photoUrls = new ArrayList<>();
        if (posts != null) {
            photoUrls.addAll(MediaItem.getUrls(posts));
            // The icon's click handler looks these ids up by pager position and falls back to
            // userId when the position is past the end of the array.
            long[] ids = new long[posts.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = posts.get(i).UserId;
            }
            intent.putExtra(EXTRA_POST_USER_IDS, ids);
        } else if (photos != null) {
            photoUrls.addAll(Photo.getUrlsList(photos));
        } else if (urls != null) {
            photoUrls.addAll(urls);
        }
        // The list is always put, and is empty when all three sources are null; onCreate then
        // shows no pages and a blank position text.
        intent.putStringArrayListExtra(EXTRA_URLS, photoUrls);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_USER_ID, userId);
        return intent;
    }

    protected abstract void openUserDetail(long userId);

    /** Back icon: normal and pressed. */
    protected void setLeftDrawables(int normalRes, int pressedRes) {
        leftDrawable = normalRes;
        leftPressedDrawable = pressedRes;
    }

    /** Colour of the position text and of the bar background. */
    protected void setColors(int textColorRes, int barColorRes) {
        textColor = textColorRes;
        barColor = barColorRes;
    }

    /** Icon that opens the poster's detail. */
    protected void setIconDrawable(int iconRes) {
        iconDrawable = iconRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ce_activity_view_photos2);
        Intent intent = getIntent();
        urls = intent.getStringArrayListExtra(EXTRA_URLS);
        if (urls == null) urls = new ArrayList<>();
        postUserIds = intent.getLongArrayExtra(EXTRA_POST_USER_IDS);
        userId = intent.getLongExtra(EXTRA_USER_ID, 0);
        // The setter values act as defaults, so an intent without these extras keeps what the
        // subclass set, while one that has them wins.
        textColor = intent.getIntExtra(EXTRA_COLOR_ID, textColor);
        iconDrawable = intent.getIntExtra(EXTRA_DRAWABLE_ID, iconDrawable);

        View bar = findViewForId(R.id.ce_view_photos2_bar);
        ImageView left = (ImageView) findViewForId(R.id.ce_view_photos2_left);
        ImageView icon = (ImageView) findViewForId(R.id.ce_view_photos2_icon);
        indexText = (TextView) findViewForId(R.id.ce_view_photos2_index);
        viewPager = (ViewPager) findViewForId(R.id.ce_view_photos2_pager);

        if (barColor != 0) bar.setBackgroundColor(getResources().getColor(barColor));
        if (textColor != 0) indexText.setTextColor(getResources().getColor(textColor));
        if (leftDrawable != 0) {
            // A StateListDrawable uses the first state that matches, and the empty-state entry
            // matches every state, so the pressed entry must be added first; in the other order
            // the pressed image would never show.
            StateListDrawable states = new StateListDrawable();
            if (leftPressedDrawable != 0) {
                states.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(leftPressedDrawable));
            }
            states.addState(new int[]{}, getResources().getDrawable(leftDrawable));
            left.setImageDrawable(states);
        }
        if (iconDrawable != 0) icon.setImageResource(iconDrawable);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: posts with poster ids {7, 8, 9} and page 1 on screen give 8; with no
                // post ids, the userId from the intent is used.
                int position = viewPager.getCurrentItem();
                openUserDetail(postUserIds != null && position < postUserIds.length ? postUserIds[position] : userId);
            }
        });

        viewPager.setAdapter(new PhotosAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int index = intent.getIntExtra(EXTRA_INDEX, 0);
        // ViewPager keeps the requested item inside the page range, so showIndex reads
        // getCurrentItem rather than index; asking for index 5 with 3 URLs shows 3/3. The direct
        // call sets the text even when no page change is reported, as with index 0.
        viewPager.setCurrentItem(index);
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Positions are zero-based and shown one-based, so position 0 of 4 URLs reads 1/4.
        indexText.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    /**
     * Makes a new PhotoView for each page the pager asks for and removes it when the pager drops
     * it; pages are not reused.
     */
    private class PhotosAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check
            // matches them.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // The image loader fills the view once the image is ready, while the view is added to
            // the container straight away.
            ImageLoader.getInstance().displayImage(urls.get(position), photoView, DisplayOptions.plainOptions);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Without this removal, pages the pager drops would stay in the container.
            container.removeView((View) object);
        }
    }
}
