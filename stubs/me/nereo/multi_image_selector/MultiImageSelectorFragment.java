// Stand-in for the multi-image-selector library (me.nereo, not served): a grid fragment of the device's images that reports picks to its activity.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import me.nereo.multi_image_selector.bean.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Arguments read: show_camera, CAMERA_BACKGROUND (drawable of the camera cell, 0 for the default).
 * Every screen asks for single mode (select_count_mode 0), so a tap on an image reports it with
 * onSingleImageSelected(path). The hosting activity implements Callback and, for previews,
 * PreviewCallback.
 */
public class MultiImageSelectorFragment extends Fragment {
    private static final int REQUEST_CAMERA = 100;

    /** Picks and camera shots. */
    public interface Callback {
        /** Image added to a selection in multi mode (not reported in single mode). */
        void onImageSelected(Image image);

        /** One image picked with a tap in single mode. */
        void onSingleImageSelected(String path);

        /** Image removed from a selection in multi mode (not reported in single mode). */
        void onImageUnselected(String path);

        /** Photo taken with the camera. */
        void onCameraShot(File imageFile);

        /** Selection emptied in multi mode (not reported in single mode). */
        void onSelectionEmptied();
    }

    /** Previews. */
    public interface PreviewCallback {
        /** Long press on an image: the whole list, opened at index. */
        void onPreviewImages(int index, String folder, List<Image> images);

        /** Long press on the camera cell: the newest image. */
        void onPreviewImage(String url);
    }

    private final List<Image> images = new ArrayList<>();
    private ImageAdapter adapter;
    private Callback callback;
    private File cameraFile;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (Callback) context;
    }

    private boolean showCamera() {
        return getArguments() != null && getArguments().getBoolean("show_camera", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(3);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showCamera() && position == 0) {
                    openCamera();
                } else {
                    // The select_count_mode argument is never read, so a tap always reports one
                    // path. In multi mode the library instead adds the image to a selection and
                    // calls onImageSelected.
                    callback.onSingleImageSelected(images.get(position - (showCamera() ? 1 : 0)).path);
                }
            }
        });
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!(getActivity() instanceof PreviewCallback) || images.isEmpty()) return false;
                if (showCamera() && position == 0) {
                    ((PreviewCallback) getActivity()).onPreviewImage(images.get(0).path);
                } else {
                    ((PreviewCallback) getActivity()).onPreviewImages(position - (showCamera() ? 1 : 0), null, images);
                }
                return true;
            }
        });
        return grid;
    }

    private void openCamera() {
        cameraFile = new File(getActivity().getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(),
                getActivity().getPackageName() + ".fileprovider", cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && cameraFile != null) {
            callback.onCameraShot(cameraFile);
        }
    }

    /** Reads the device's images again, newest first (called once storage may be read). */
    public void reloadImages() {
        images.clear();
        // Images are read in one query on the calling thread, without grouping them into folders.
        // The library loads them in the background through a loader and groups them by folder.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) images.add(new Image(path));
            }
            cursor.close();
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size() + (showCamera() ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getActivity());
            int size = parent.getWidth() / 3;
            view.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, size > 0 ? size : 240));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (showCamera() && position == 0) {
                int background = getArguments().getInt("CAMERA_BACKGROUND", 0);
                view.setImageResource(background != 0 ? background : android.R.drawable.ic_menu_camera);
            } else {
                String path = images.get(position - (showCamera() ? 1 : 0)).path;
                ImageLoader.getInstance().displayImage("file://" + path, view);
            }
            return view;
        }
    }
}
