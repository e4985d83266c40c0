/*
 * Builds the album list for the picker. Every image path from PhotoWallActivity.queryImages is
 * grouped by its parent directory. Each directory becomes one row with its image count and its
 * first image. The folder path that the chosen row returns is compared in
 * PhotoWallActivity.showPhotos with the same getParent string, so the two stay in step.
 */
package com.eltetix.util.album.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.util.photo.adapter.AlbumAdapter;
import com.eltetix.util.photo.model.AlbumItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 相册列表（按图片所在目录分组）；点一项以 folder（目录路径）返回 PhotoWallActivity。
 */
public class PhotoAlbumActivity extends BaseAppCompatActivity {

    private ArrayList<AlbumItem> albums = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LinkedHashMap keeps directories in the order first met; queryImages lists newest first,
        // so the album with the newest image leads and its cover is its newest image.
        LinkedHashMap<String, ArrayList<String>> folders = new LinkedHashMap<>();
        for (String path : PhotoWallActivity.queryImages(this)) {
            String folder = new File(path).getParent();
            if (!folders.containsKey(folder)) folders.put(folder, new ArrayList<String>());
            folders.get(folder).add(path);
        }
        for (Map.Entry<String, ArrayList<String>> entry : folders.entrySet()) {
            // A directory enters the map only together with its first path, so get(0) always finds
            // an entry.
            albums.add(new AlbumItem(entry.getKey(), entry.getValue().size(), entry.getValue().get(0)));
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new AlbumAdapter(this, albums));
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {
        actionBar.setTitle("选择相册");
        toolbar.setNavigationOnClickListener(new PhotoAlbumFinishListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("folder", albums.get(position).getPathName());
        setResult(RESULT_OK, intent);
        finish();
    }
}
