/*
 * Shows a grid of local photos behind a fixed camera tile. Position 0 is always the camera tile
 * and position n maps to photos[n-1], so getCount is the photo count plus one, or 1 when the list
 * is null. getView inflates one of two cell layouts by view type, then binds either a camera click
 * listener or a photo thumbnail with a checkbox. Selection is tracked in checkedItems, keyed by
 * photo index rather than grid position, and each click and checkbox listener is built with this
 * adapter.
 */
package com.eltetix.business.my.adapter;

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
 * 照片墙的adapter
 */
public class PhotoWallAdapter extends BaseAdapter {
    private ArrayList<PhotoItem> photos = new ArrayList<>();
    PhotoWallCallback callback;
    Context context;
    int maxCount;// 用户选取的最多张数
    SparseBooleanArray checkedItems;//图片项被选择的情况

    /**
     * Values returned by getItemViewType must lie between 0 and getViewTypeCount() minus 1, so
     * with a count of 2 only TYPE_CAMERA and TYPE_PHOTO are valid.
     */
    private final int TYPE_CAMERA = 0;
    private final int TYPE_PHOTO = 1;
    private final int TYPE_EXTRA = 2;

    private LocalImageLoader imageLoader;

    public interface PhotoWallCallback {
        void onCameraClick();

        void onSelectionChanged(boolean isSelected);
    }


    /**
     * This count tells the AdapterView how many separate recycle pools to keep, so a camera cell
     * is never handed back as convertView for a photo, and the reverse.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_CAMERA;
        }
        return TYPE_PHOTO;
    };

    @Override
    public int getCount() {
        // For example, 10 photos give 11 cells, with cell 0 being the camera.
        return photos != null ? photos.size() + 1 : 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 has no data item and returns null; position 3 returns photos.get(2).
        return position == 0 ? null : photos.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    boolean listenerEnabled = true;//用来设置是否触发checkedChangeListener，调用checkbox的setChecked时为了防止触发onCheckedChanged，设置为false
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoWallItemHolder holder = null;
        int viewType = getItemViewType(position);
        if (convertView == null) {
            switch (viewType) {
                case TYPE_CAMERA: {
                    CameraItemHolder c_holder = new CameraItemHolder();
                    holder = c_holder;
                    convertView = LayoutInflater.from(context).inflate(R.layout.photo_wall_item_one, null);
                    c_holder.image = (ImageView) convertView.findViewById(R.id.photo_wall_item_camera);
                    holder.viewType = TYPE_CAMERA;
                    break;
                }
                case TYPE_PHOTO: {
                    PhotoItemHolder p_holder = new PhotoItemHolder();
                    holder = p_holder;
                    convertView = LayoutInflater.from(context).inflate(R.layout.photo_wall_item, null);
                    p_holder.image = (ImageView) convertView.findViewById(R.id.photo_wall_item_photo);
                    p_holder.checkBox = (CheckBox) convertView.findViewById(R.id.photo_wall_item_cb);
                    holder.viewType = TYPE_PHOTO;
                    break;
                }
                default:
                    break;
            }
            // Each holder records its view type, and recycled views only come back for the same
            // type, so the casts below match the inflated layout.
            convertView.setTag(holder);
        } else {
            holder = (PhotoWallItemHolder) convertView.getTag();
        }
        //依据view的type填充具体的数据
        switch (viewType) {
            case TYPE_CAMERA:
                CameraItemHolder c_holder = (CameraItemHolder) holder;
                c_holder.image.setOnClickListener(new ImagePickerActionListener(this));
                break;
            case TYPE_PHOTO:
                // Grid positions are shifted by one because of the camera tile: position 5 shows
                // photos.get(4) and uses 4 as its checkbox key.
                final int index = position - 1;
                String path = photos.get(index).path;
                final PhotoItemHolder p_holder = (PhotoItemHolder) holder;
                // The whole cell's listener is given this holder, whose views on a recycled cell
                // belonged to a different photo on the previous bind.
                convertView.setOnClickListener(new CheckToggleListener(this, p_holder));
                final PhotoItem photo = photos.get(index);
                // The checkbox carries the photo index and the image view as tags under two ids,
                // so code that receives only the checkbox can find which photo and which thumbnail
                // it belongs to.
                p_holder.checkBox.setTag(R.id.tag_first, index);
                p_holder.checkBox.setTag(R.id.tag_second, p_holder.image);

                //setChecked之后会触发checkedChange方法，用listenerEnabled来设置是否触发监听方法
                listenerEnabled = false;
                // This first setChecked runs before the new listener is set, so any listener still
                // attached is the one from this view's previous bind, tied to another photo;
                // listenerEnabled is false only for this call.
                p_holder.checkBox.setChecked(photo.checked);
                listenerEnabled = true;
                p_holder.checkBox.setOnCheckedChangeListener(new ImageCheckChangeListener(this, p_holder, photo));
                // The second setChecked uses checkedItems while the new listener is attached and
                // listenerEnabled is true, so it can fire that listener whenever checkedItems
                // disagrees with photo.checked. SparseBooleanArray.get returns false for an index
                // never stored.
                p_holder.checkBox.setChecked(checkedItems.get(index));
                p_holder.image.setTag(path);
                imageLoader.display(4, path, p_holder.image);
                break;
            default:
                break;
        }
        return convertView;
    }

    public void setMaxCount(int count){
        this.maxCount = count;
    }

    /**
     * Returns the live array rather than a copy, so callers see later changes and their own edits
     * affect the adapter; its keys are photo indices, not grid positions.
     */
    public SparseBooleanArray getCheckedItems() {
        return checkedItems;
    }

    /**
     * Clears only the index map; each PhotoItem's checked flag and the checkboxes on screen stay
     * as they are until cells are bound again.
     */
    public void clearChecked() {
        checkedItems.clear();
    }

    /**
     * The photo list is kept by reference, and the LocalImageLoader is sized to the screen width
     * and height reported by ScreenUtil.
     */
    public PhotoWallAdapter(Context context, ArrayList<PhotoItem> photos, int maxCount, PhotoWallCallback callback) {
        this.context = context;
        this.photos = photos;
        this.maxCount = maxCount;
        this.callback = callback;
        this.imageLoader = new LocalImageLoader(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());

        checkedItems = new SparseBooleanArray();
    }

    /**
     * Base type stored in every convertView tag; viewType is set once, when the view is first
     * inflated.
     */
    private class PhotoWallItemHolder {
        int viewType;
    }

    private class CameraItemHolder extends PhotoWallItemHolder {
        ImageView image;
    }

    /**
     * Package-visible, unlike the camera holder, so listener classes in this package can take it
     * as a constructor argument.
     */
    class PhotoItemHolder extends PhotoWallItemHolder {
        ImageView image;
        CheckBox checkBox;
    }
}
