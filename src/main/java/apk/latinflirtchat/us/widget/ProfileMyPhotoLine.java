/*
 * Shows a horizontal strip of the current user's photos of one of two kinds and opens the matching
 * photo management screen when one is tapped. setOrUpdatePhoto picks the kind: 0 loads the first
 * page of the user's posts and 1 loads the first page of private photos, each through its own
 * server API. Each reply is turned into a list of URLs on the main thread, handed to a fresh
 * PhotoAdapter and attached to the RecyclerView. Taps go back through the fragment given to
 * setResultFragment and use the photoType stored by the latest setOrUpdatePhoto call. The upload
 * icon only gets whatever listener the caller supplies.
 */
package apk.latinflirtchat.us.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.base.BaseFragment;
import apk.latinflirtchat.cecommon.customview.SquareImageView;
import apk.latinflirtchat.cecommon.data.Photo;
import apk.latinflirtchat.cecommon.data.UserPost;
import apk.latinflirtchat.cecommon.server.BodyShowApi;
import apk.latinflirtchat.cecommon.server.ResponseCallback;
import apk.latinflirtchat.cecommon.server.UserApi;
import apk.latinflirtchat.cecommon.utils.UiUtils;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;
import apk.latinflirtchat.cecommon.widget.DividerItemDecoration;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.ui.activity.MyPhotoActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;

public class ProfileMyPhotoLine extends LinearLayout {

    private RecyclerView recycler;
    private ImageView uploadIcon;
    private Context context;
    /**
     * Fragment that starts the photo screens for a result; while it is null, tapping a photo does
     * nothing.
     */
    private BaseFragment callback;
    private PhotoAdapter adapter;

    /**
     * Last kind passed to setOrUpdatePhoto: 0 for posts, 1 for private photos. The view holders
     * read it when a photo is tapped.
     */
    private int photoType;

    public ProfileMyPhotoLine(Context context) {
        super(context);
        init(context);
    }

    public ProfileMyPhotoLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProfileMyPhotoLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.iviphjuqxzbl, this);
        uploadIcon = (ImageView) findViewById(R.id.my_profile_photo_icon);

        recycler = (RecyclerView) findViewById(R.id.my_profile_photos);

        // reverseLayout is true, so items are laid out from end to start and the first photo sits
        // at the end edge of the strip.
        LinearLayoutManager manager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, true);
        recycler.setLayoutManager(manager);

        DividerItemDecoration decoration =
                new DividerItemDecoration(context, 9, 0);
        recycler.addItemDecoration(decoration);
    }

    public void setOrUpdatePhoto(final int photoType) {
        // A new adapter is made on each call but is filled and attached only when the server
        // replies; until then the recycler keeps whatever adapter it had.
        adapter = new PhotoAdapter();
        this.photoType = photoType;
        switch(photoType) {
            case 0:
                // Only the first page is requested.
                BodyShowApi.fetchPageForUser(UserProfileHelper.getUserId(), 1,
                        new ResponseCallback<List<UserPost>>() {
                            @Override
                            public void onSuccess(final List<UserPost> list) {
                                // The callback may not run on the main thread, and Android views
                                // may only be changed there, so building the URL list and swapping
                                // the adapter are posted to the main looper.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        List<String> photos = new ArrayList<>();
                                        for (UserPost post : list) {
                                            photos.add(post.PhotoUrl);
                                        }

                                        adapter.setUrls(photos);
                                        // The URLs are set before the adapter is attached, so it
                                        // reports the full count on its first layout.
                                        recycler.setAdapter(adapter);
                                    }
                                });

                            }

                            @Override
                            public void onFailure(Request request, Response response, Exception e) {

                            }
                        }, null);
                break;

            case 1:
                // Same flow as case 0, but for the private photo list.
                UserApi.fetchPrivatePhotos(UserProfileHelper.getUserId(),
                        1,
                        new ResponseCallback<List<Photo>>() {
                            @Override
                            public void onSuccess(final List<Photo> photos) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        List<String> photoUrls = new ArrayList<>();
                                        for (Photo photo : photos) {
                                            photoUrls.add(photo.PhotoUrl);
                                        }

                                        adapter.setUrls(photoUrls);
                                        recycler.setAdapter(adapter);
                                    }
                                });

                            }

                            @Override
                            public void onFailure(Request request, Response response, Exception e) {

                            }
                        }, null);
                break;
        }
    }

    public void setResultFragment(BaseFragment fragment) {
        this.callback = fragment;
    }

    public void setUploadClickListener(OnClickListener listener) {
        // The icon comes from init; what a tap does is entirely up to the caller's listener.
        uploadIcon.setOnClickListener(listener);
    }

    class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

        /**
         * Null until setUrls is called, and getItemCount reports zero while it is null.
         */
        private List<String> photoUrls;

        public void setUrls(List<String> photoUrls) {
            this.photoUrls = photoUrls;
        }

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createPhotoHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int position) {
            bindPhoto(holder, position);
        }

        @Override
        public int getItemCount() {
            return photoUrls == null ? 0 : photoUrls.size();
        }

        public PhotoViewHolder createPhotoHolder(ViewGroup parent, int viewType) {
            // Built in code instead of inflated; each cell is set to 80 dp by 80 dp, converted to
            // pixels.
            SquareImageView imageView = new SquareImageView(context);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(UiUtils.dpToPx(
                    80.0F), UiUtils.dpToPx(
                    80.0F)));
            return new PhotoViewHolder(imageView);
        }

        public void bindPhoto(PhotoViewHolder holder, int position) {
            ImageLoader.getInstance().displayImage(photoUrls.get(position), holder.image,
                    DisplayOptions.defaultPhotoOptions);
        }

        class PhotoViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
            ImageView image;
            PhotoViewHolder(View view) {
                super(view);
                // The holder listens to its own view, and the click does not depend on which photo
                // was tapped.
                view.setOnClickListener(this);
                image = (ImageView) view;
            }

            @Override
            public void onClick(View view) {
                // photoType 0 opens the posts screen with request code 1 and 1 opens the private
                // photos screen with code 2, so the result arrives in the callback fragment. Any
                // other value does nothing.
                switch(photoType) {
                    case 0:
                        if (callback != null) {
                            Intent myPhotoIntent = MyPhotoActivity.createMyPhotosIntent(context);
                            callback.startActivityForResult(myPhotoIntent, 1);
                        }
                        break;
                    case 1:
                        if (callback != null) {
                            Intent photoIntent = MyPhotoActivity.createPrivatePhotosIntent(context);
                            callback.startActivityForResult(photoIntent, 2);
                        }
                        break;
                }
            }
        }
    }
}
