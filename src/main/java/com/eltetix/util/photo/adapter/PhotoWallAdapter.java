/*
 * Backs a grid whose first cell is a camera button and whose remaining cells show photos, so grid
 * position p maps to photos index p - 1. getView recycles cells per view type, rebinds the click
 * and checkbox listeners on each call, and loads thumbnails through its own LocalImageLoader. The
 * package-private fields are shared with CameraClickListener, PhotoClickListener and
 * CheckChangeListener, which read the context and listener and update selectedCount and
 * checkedStates. Callers read selections back through getCheckedStates, and can reset them with
 * clearChecked or seed the count with setSelectedCount.
 */
package com.eltetix.util.photo.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.eltetix.R;
import com.eltetix.util.photo.PhotoItem;
import com.eltetix.util.photo.loader.LocalImageLoader;
import com.eltetix.util.photo.loader.ScreenUtil;

import java.util.ArrayList;

/**
 * gridView 的 Adapter<br>
 * ----------------------------<br>
 * 该类使用了两个布局，第一个布局为 照相机 的UI布局，第二个布局则是<br>
 * 图片本身的UI布局，这样的处理是，在逻辑上，对第一个位置单独处理，<br>
 * 对于照片，只需变动（position - 1）的索引位置，就可以正确得到图片<br>
 * <p>
 * <p>
 * -----------------------<br>
 * CheckBox 里有两种 Tag，一个是  照片索引  一个是  对应的 ImageView；ImageView 的 Tag 是图片的路径
 */
public class PhotoWallAdapter extends BaseAdapter {
    private final int TYPE_CAMERA = 0;
    private final int TYPE_PHOTO = 1;
    private final int TYPE_EXTRA = 2;

    private ArrayList<PhotoItem> photos = new ArrayList<>();
    private LocalImageLoader loader;

    Context context;
    /**
     * Starts at the count passed in, so photos selected elsewhere count toward
     * CheckChangeListener's limit of 10.
     */
    int selectedCount;
    /**
     * Keyed by photos index, not grid position.
     */
    SparseBooleanArray checkedStates;
    OnPhotoActionListener listener;
    /**
     * Cleared while getView resets a recycled checkbox, so that CheckChangeListener only retints
     * and does not count.
     */
    boolean listenerEnabled = true;

    public PhotoWallAdapter(Context context, ArrayList<PhotoItem> photos,
                            int selectedCount, OnPhotoActionListener listener) {
        this.context = context;
        this.photos = photos;
        this.selectedCount = selectedCount;
        this.listener = listener;

        this.loader = new LocalImageLoader(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        checkedStates = new SparseBooleanArray();
    }

    @Override
    public int getCount() {
        // One extra cell for the camera: with 5 photos there are 6 cells, and a null list still
        // shows the camera.
        return photos != null ? (1 + photos.size()) : 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the camera and has no item.
        return position == 0 ? null : photos.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return 0; //不会用到
    }

    @Override
    public int getItemViewType(int position) {
        int type = position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // TYPE_EXTRA is 2, which matches the two view types in use, camera and photo.
        return TYPE_EXTRA;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        BaseViewHolder holder = null;

        if (convertView == null) {
            switch (viewType) {
                case TYPE_CAMERA:
                    CameraViewHolder cameraHolder = new CameraViewHolder();
                    holder = cameraHolder;
                    convertView = LayoutInflater.from(context).inflate(R.layout.photo_wall_item_one, null);
                    cameraHolder.cameraImage = (ImageView) convertView.findViewById(R.id.photo_wall_item_camera);

                    holder.viewType = TYPE_CAMERA;
                    break;
                case TYPE_PHOTO:
                    PhotoViewHolder photoViewHolder = new PhotoViewHolder();
                    holder = photoViewHolder;
                    convertView = LayoutInflater.from(context).inflate(R.layout.photo_wall_item, null);
                    photoViewHolder.image = (ImageView) convertView.findViewById(R.id.photo_wall_item_photo);
                    photoViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.photo_wall_item_cb);

                    holder.viewType = TYPE_PHOTO;
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }

        switch (viewType) {
            case TYPE_CAMERA:
                CameraViewHolder cameraHolder = (CameraViewHolder) holder;
                cameraHolder.cameraImage.setOnClickListener(new CameraClickListener(PhotoWallAdapter.this));
                break;
            case TYPE_PHOTO:
                final PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                // Listeners are replaced on every bind because a recycled view may have served
                // another position.
                convertView.setOnClickListener(new PhotoClickListener(PhotoWallAdapter.this, photoViewHolder));
                // Example: grid position 3 maps to photos index 2.
                final int photosIndex = position - 1;
                final PhotoItem photo = photos.get(photosIndex);

                photoViewHolder.checkBox.setTag(R.id.tag_first, Integer.valueOf(photosIndex));
                photoViewHolder.checkBox.setTag(R.id.tag_second, photoViewHolder.image);

                // The checkbox may still carry the listener from its previous position; with the
                // flag cleared, that listener only retints the image, so the old photo's state and
                // the count are left alone.
                listenerEnabled = false;
                photoViewHolder.checkBox.setChecked(photo.checked); //这里必须单独设置一下，无所谓true或者false,这样iv的颜色才能重置
                listenerEnabled = true;
                photoViewHolder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(
                        PhotoWallAdapter.this, photoViewHolder, photo
                ));

                // This call runs with the new listener enabled, so if checkedStates differs from
                // photo.checked, the change is counted and reported like a user tap.
                photoViewHolder.checkBox.setChecked(checkedStates.get(photosIndex));

                String path = photos.get(photosIndex).path;
                // Tagging the image with its path lets late loader callbacks for an earlier
                // position be dropped.
                photoViewHolder.image.setTag(path);
                loader.display(4, path, photoViewHolder.image);
                break;
        }

        return convertView;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public SparseBooleanArray getCheckedStates() {
        return checkedStates;
    }

    /**
     * Clears only the index map; PhotoItem.checked and selectedCount are left as they are.
     */
    public void clearChecked() {
        checkedStates.clear();
    }

    /**
     * Callback 接口
     */
    public interface OnPhotoActionListener {
        public void onSelectionChanged(boolean isSelected);

        public void onCameraClick();
    }


    /**
     * 只为 TYPE_CAMERA 类型服务
     */
    private class CameraViewHolder extends BaseViewHolder {
        ImageView cameraImage;
    }

    /**
     * 只为 TYPE_PHOTO 类型服务
     */
    class PhotoViewHolder extends BaseViewHolder {
        ImageView image;
        CheckBox checkBox;

        private PhotoViewHolder() {
        }
    }

    private class BaseViewHolder {
        int viewType;
    }
}
