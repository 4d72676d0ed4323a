/*
 * Shows a grid of square photos taken from either body-show posts or album photos, each reduced to
 * a URL list that drives the item count and binding. Each setter rebuilds photoUrls from its
 * source in order, so position i matches index i of that source list. A tap opens a photo list
 * screen at the tapped position and passes both source lists and the current user id.
 */
package apk.latinflirtchat.us.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import apk.latinflirtchat.cecommon.DisplayOptions;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.customview.SquareImageView;
import apk.latinflirtchat.cecommon.data.Photo;
import apk.latinflirtchat.cecommon.data.UserPost;
import apk.latinflirtchat.cecommon.utils.UserProfileHelper;
import apk.latinflirtchat.us.intent.ActivityIntents;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> {

	private BaseActivity activity;

	private List<String> photoUrls;

	private List<UserPost> feedItems;

	private List<apk.latinflirtchat.cecommon.data.Photo> photoItems;

	public PhotoGridAdapter(BaseActivity activity) {
		this.activity = activity;
		photoUrls = new ArrayList<>();
	}

	public int getItemCount() {
		return photoUrls == null ? 0 : photoUrls.size();
	}

	@Override
	public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Each item is a square image view built in code rather than inflated, and the holder
		// casts it back.
		return new PhotoViewHolder(new SquareImageView(activity));
	}

	@Override
	public void onBindViewHolder(PhotoViewHolder holder, int position) {
		ImageLoader.getInstance().displayImage(photoUrls.get(position), holder.photoView, DisplayOptions.defaultPhotoOptions);
	}

	/**
	 * 身体秀的照片数据源
	 */
	public void setFeedItems(List<UserPost> feedItems) {
		this.feedItems = feedItems;
		// Clearing first keeps earlier URLs from mixing with the new source; no change
		// notification follows.
		photoUrls.clear();
		for (UserPost item : feedItems) {
			photoUrls.add(item.PhotoUrl);
		}
	}

	/**
	 * 相册照片
	 */
	public void setPhotoItems(List<Photo> photoItems) {
		this.photoItems = photoItems;
		photoUrls.clear();
		for (Photo item : photoItems) {
			photoUrls.add(item.PhotoUrl);
		}
	}

	class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		SquareImageView photoView;

		PhotoViewHolder(View itemView) {
			super(itemView);
			photoView = (SquareImageView) itemView;
			photoView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			Intent intent = ActivityIntents.getPhotoListIntent(activity, feedItems,
					photoItems, null, getAdapterPosition(), UserProfileHelper.getUserId());

			// Request code 1001 is used once feed items have been set, otherwise 1002.
			int requestCode = feedItems != null ? 1001 : 1002;
			activity.startActivityForResult(intent, requestCode);
		}
	}
}
