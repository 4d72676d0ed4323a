/*
 * Builds one thumbnail per URL inside this LinearLayout and opens the photo list when one is
 * tapped. bindPhotos stores the user id and URL list that onClick later passes on. Each
 * thumbnail's tag holds its index, so onClick knows which photo to start at.
 */
package apk.latinflirtchat.us.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.utils.UiUtils;
import apk.latinflirtchat.us.intent.ActivityIntents;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A row of a user's private photo thumbnails. A tap opens the photo list at that photo.
 */
public class PrivatePhotoView extends LinearLayout implements View.OnClickListener {
    private long userId;
    private List<String> urls;

    public PrivatePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindPhotos(long userId, List<String> urls) {
        this.userId = userId;
        this.urls = urls;
        // Clearing first lets a rebind replace the old thumbnails instead of adding to them.
        removeAllViews();
        // Each thumbnail is an 80dp square with 4dp of space on its right, so three URLs take 3 ×
        // 84 = 252dp.
        int size = UiUtils.dpToPx(getContext(), 80.0F);
        for (int i = 0; i < urls.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(0, 0, UiUtils.dpToPx(getContext(), 4.0F), 0);
            addView(imageView, params);
            imageView.setTag(i);
            imageView.setOnClickListener(this);
            ImageLoader.getInstance().displayImage(urls.get(i), imageView, DisplayOptions.defaultPhotoOptions);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the boxed index set in bindPhotos; tapping the second of three thumbnails
        // opens the list at index 1.
        getContext().startActivity(ActivityIntents.getPhotoListIntent(getContext(), null, null, urls, (Integer) v.getTag(), userId));
    }
}
