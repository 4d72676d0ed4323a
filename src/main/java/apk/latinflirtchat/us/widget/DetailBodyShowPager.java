/*
 * Shows a set of media items as swipeable pages of image grids with a page indicator, and opens a
 * photo list screen when an image is tapped. setPhotos pulls each item's photo URL, and
 * PhotoPagerAdapter splits those URLs into pages, building each page as a grid backed by a
 * PhotoGridAdapter. Each grid adapter knows the index of its first image in the whole set, so a
 * tapped image can report its overall position. The click handler reads the outer view's photos
 * and sourceId fields, so setPhotos must run before any page is shown.
 */
package apk.latinflirtchat.us.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.customview.EmojiPagerIndicator;
import apk.latinflirtchat.cecommon.customview.ExpandableGridView;
import apk.latinflirtchat.cecommon.data.MediaItem;
import apk.latinflirtchat.cecommon.data.UserPost;
import apk.latinflirtchat.cecommon.thirdparty.roundedimageview.RoundedImageView;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.intent.ActivityIntents;
import apk.latinflirtchat.us.ui.activity.UserDetailActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DetailBodyShowPager extends LinearLayout {

    /**
     * Used to inflate pages and grid cells and to start the photo list activity; set once by init.
     */
    private Context context;
    private ViewPager pager;
    private EmojiPagerIndicator indicator;
    /**
     * The items last passed to setPhotos; onClick reads them again later to build the list of
     * posts it hands to the next screen.
     */
    private List<? extends MediaItem> photos;
    private long sourceId;

    public DetailBodyShowPager(Context context) {
        super(context);
        init(context);
    }

    public DetailBodyShowPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DetailBodyShowPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // Inflating into this view must come before the two lookups below, which search the
        // inflated children.
        inflate(context, R.layout.tccikuqzqdou, this);
        pager = (ViewPager) findViewById(R.id.detail_body_show_pager);
        indicator = (EmojiPagerIndicator) findViewById(R.id.detail_body_show_pager_indicator);
    }

    /**
     * Each call builds a fresh adapter, so calling again rebuilds all pages from the new list.
     */
    public void setPhotos(List<? extends MediaItem> photos, long sourceId) {
        this.sourceId = sourceId;
        this.photos = photos;
        List<String> photoUrls = new ArrayList<>();
        for (MediaItem item : photos) {
            photoUrls.add(item.PhotoUrl);
        }

        PhotoPagerAdapter adapter = new PhotoPagerAdapter(photoUrls);
        pager.setAdapter(adapter);
        // The adapter is set first so the indicator is attached to a pager that already holds the
        // new pages.
        indicator.setViewPager(pager);
    }

    public class PhotoPagerAdapter extends PagerAdapter {

        /**
         * Page views currently attached: instantiateItem adds each one and destroyItem removes it.
         */
        private List<View> views = new ArrayList<>();

        private List<String> urls;

        /**
         * One URL list per page, built once in the constructor; each entry is a subList view over
         * urls, not a copy.
         */
        private List<List<String>> pages;

        public PhotoPagerAdapter(List<String> urls) {
            this.urls = urls;
            this.pages = new ArrayList<>();
            splitPages();
        }

        // Splits the URLs into pages of eight; the last page holds the rest
        private void splitPages() {
            int pageSize = 8;
            // Ceiling division: 19 URLs give (19 + 7) / 8 = 3 pages holding 8, 8 and 3. An empty
            // list still yields one page, so the pager shows one empty grid rather than none.
            int pageCount = urls.isEmpty() ? 1 : (urls.size() + pageSize - 1) / pageSize;
            for (int i = 0; i < pageCount; i++) {
                List<String> urlsInPage;
                // With 19 URLs, page 1 covers indices 8 to 15 and page 2, the last, covers 16 to
                // 18.
                if (i == pageCount - 1) {
                    urlsInPage = urls.subList(i * pageSize, urls.size());
                } else {
                    urlsInPage = urls.subList(i * pageSize, (i + 1) * pageSize);
                }
                pages.add(urlsInPage);
            }
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so identity is the match.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with no parent and added to the container by hand, so the pager controls
            // when it is attached and removed.
            View view = inflate(context, R.layout.jqyvutldmspn, null);
            ExpandableGridView gridView = (ExpandableGridView) view.findViewById(R.id.body_show_pager_grid_view);
            container.addView(view);
            views.add(view);
            // Every page before this one holds eight.
            gridView.setAdapter(new PhotoGridAdapter(pages.get(position), position * 8));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView and the list entry made in instantiateItem for this page.
            container.removeView((View) object);
            views.remove(object);
        }
    }

    public class PhotoGridAdapter extends BaseAdapter implements OnClickListener {

        private List<String> urls;
        /**
         * Offset of this grid's first URL within the full list, e.g. 16 for the third page.
         */
        private int firstIndex;

        public PhotoGridAdapter(List<String> urls, int firstIndex) {
            this.urls = urls;
            this.firstIndex = firstIndex;
        }

        public String getUrl(int position) {
            return urls.get(position);
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Object getItem(int i) {
            return getUrl(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RoundedImageView imageView = (RoundedImageView) View.inflate(context,
                    R.layout.cyzmweedvwzp, null);
            ImageLoader.getInstance().displayImage(getUrl(position), imageView, DisplayOptions.defaultPhotoOptions);
            // The tag holds the index within the whole set. onClick reads it back.
            imageView.setTag(firstIndex + position);
            imageView.setOnClickListener(this);
            return imageView;
        }

        @Override
        public void onClick(View v) {
            // An overall index: the third cell on the third page carries 16 + 2 = 18.
            int position = (Integer) v.getTag();

            // Only items that are UserPost instances are passed on; any other items in photos are
            // left out.
            List<UserPost> posts = new ArrayList<>();
            for (MediaItem photo : photos) {
                if (photo instanceof UserPost) {
                    posts.add((UserPost) photo);
                }
            }

            Intent intent = ActivityIntents.getPhotoListIntent(context,
                    posts, null, null, position, sourceId);
            // When hosted by UserDetailActivity the screen is started for a result with request
            // code 1002, so that activity receives it; any other context starts it without a
            // result.
            if (context instanceof UserDetailActivity) {
                ((UserDetailActivity)context).startActivityForResult(intent, 1002);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
