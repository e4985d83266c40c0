/*
 * Feeds a list view with one row per album, showing the album's first image as a thumbnail and a
 * label built from the folder's last path segment and its image count. getView reuses rows through
 * a holder kept in the view tag. It tags the thumbnail with its path and hands it to a
 * LocalImageLoader, which shows a placeholder and fills in the bitmap later unless the row has
 * since been rebound.
 */
package com.eltetix.util.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.util.photo.loader.LocalImageLoader;
import com.eltetix.util.photo.loader.ScreenUtil;
import com.eltetix.util.photo.model.AlbumItem;

import java.io.File;
import java.util.ArrayList;

/**
 * photo_album_lv_item
 */

public class AlbumAdapter extends BaseAdapter {

    private ArrayList<AlbumItem> albums;
    private Context context;

    private LocalImageLoader loader;

    public AlbumAdapter(Context context, ArrayList<AlbumItem> albums) {
        this.context = context;
        this.albums = albums;

        // Built from the static screen size, so ScreenUtil.initMetrics must have run first; this
        // adapter gets its own cache and thread pool.
        loader = new LocalImageLoader(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
    }

    @Override
    public int getCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_album_lv_item, null);
            holder = new AlbumViewHolder();
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.select_img_gridView_img);
            holder.pathLabel = (TextView) convertView.findViewById(R.id.select_img_gridView_path);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }

        //set image
        String path = albums.get(position).getFirstImagePath();
        // The tag must be set before display, since the loader and its late callback only draw
        // into a view whose tag still equals this path.
        holder.thumbnail.setTag(path);
        loader.display(4, path, holder.thumbnail);

        //set label
        holder.pathLabel.setText(formatLabel(albums.get(position)));

        return convertView;
    }

    /**
     * path 格式化, 返回 文件夹名称(照片数量)，<br/>
     * 例如 /storage/emulated/0/haha 格式化为 haha(10)
     */
    private String formatLabel(AlbumItem item) {
        String pathName = item.getPathName();
        // lastIndexOf gives -1 when there is no separator, so the whole path is used; a path
        // ending in the separator yields an empty name.
        String name = pathName.substring(pathName.lastIndexOf(File.separator) + 1);

        return name + "(" + item.getFileCount() + ")";
    }

    /**
     * 作为 item 的 viewHolder
     */
    private class AlbumViewHolder {
        ImageView thumbnail;
        TextView pathLabel;
    }
}
