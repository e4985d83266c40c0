/*
 * Lists device images from MediaStore in a three-column grid for picking one avatar. Toolbar
 * buttons confirm the choice or open a folder chooser that narrows the grid. showPhotos rebuilds
 * the photo list and adapter on each call, and getSelectedPaths reads the checked items back from
 * that list. onActivityResult routes the folder chooser and camera replies. cameraFile is saved
 * with the instance state so the camera reply can still name its file after recreation.
 */
package com.eltetix.business.my;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.TextView;

import com.eltetix.util.album.ui.PhotoWallActivity;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.my.adapter.PhotoWallAdapter;
import com.eltetix.util.album.ui.PhotoAlbumActivity;
import com.eltetix.util.photo.PhotoItem;

import java.io.File;
import java.util.ArrayList;

/**
 * 选头像：首格拍照，其余为本机图片，只选 1 张。入参 number（已选张数）。
 * 结果：拍照返回 camera（路径）；"完成"返回 code 100 + paths，未选时 code 101。
 */
public class HeadPhotoWallActivity extends BaseAppCompatActivity implements PhotoWallAdapter.PhotoWallCallback {

    /**
     * Distinct request codes let onActivityResult tell the folder chooser's reply from the
     * camera's.
     */
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CAMERA = 2;

    private GridView gridView;
    private TextView confirmText;
    private ArrayList<PhotoItem> photos = new ArrayList<>();
    private int number;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passed on to the adapter, and 0 when the caller gives no extra.
        number = getIntent().getIntExtra("number", 0);
        // The activity may be recreated while the camera app is in front. Without this restore,
        // cameraFile would be null when the camera result arrives and getAbsolutePath would throw.
        String cameraPath = savedInstanceState == null ? null : savedInstanceState.getString("cameraFile");
        if (cameraPath != null) cameraFile = new File(cameraPath);
        gridView = new GridView(this);
        gridView.setNumColumns(3);
        setContentView(gridView);
        // Null means no folder filter, so every image is shown at first.
        showPhotos(null);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));
        confirmText = new TextView(this);
        confirmText.setText("完成");
        confirmText.setOnClickListener(new ConfirmPhotosClickListener(this));
        TextView albumText = new TextView(this);
        albumText.setText("相册");
        albumText.setOnClickListener(new HeadPhotoWallClickListener(this));
        toolbar.addView(confirmText, new Toolbar.LayoutParams(Gravity.END));
        toolbar.addView(albumText, new Toolbar.LayoutParams(Gravity.END));
    }

    /**
     * folder 为 null 时显示全部图片，否则只显示该目录下的图片。
     */
    private void showPhotos(String folder) {
        // A fresh list replaces the old one, so checks made in a previous folder are dropped and
        // getSelectedPaths sees only the current grid.
        photos = new ArrayList<>();
        // Newest images come first because the query sorts by DATE_MODIFIED descending. Only the
        // file path column is read.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        while (cursor != null && cursor.moveToNext()) {
            String path = cursor.getString(0);
            // The parent directory must equal the folder exactly, so subfolders are excluded. For
            // folder /a/b, /a/b/x.jpg matches and /a/b/c/y.jpg does not.
            if (folder == null || folder.equals(new File(path).getParent())) {
                PhotoItem item = new PhotoItem();
                item.path = path;
                photos.add(item);
            }
        }
        if (cursor != null) cursor.close();
        gridView.setAdapter(new PhotoWallAdapter(this, photos, number, this));
        actionBar.setTitle(folder == null ? "全部图片" : new File(folder).getName());
    }

    ArrayList<String> getSelectedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (PhotoItem item : photos) {
            if (item.checked) paths.add(item.path);
        }
        // Gives null rather than an empty list when nothing is checked, so callers must test for
        // null.
        return paths.isEmpty() ? null : paths;
    }

    void onPhotoWallClick() {
        startActivityForResult(new Intent(this, PhotoAlbumActivity.class), REQUEST_ALBUM);
    }

    @Override
    public void onSelectionChanged(boolean isSelected) {
        // The label count is fixed at 1, not counted from photos.
        confirmText.setText(isSelected ? "完成(1)" : "完成");
    }

    @Override
    public void onCameraClick() {
        // Keeps the file the camera will write to, so the camera result can return its path.
        cameraFile = PhotoWallActivity.startCamera(this, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) outState.putString("cameraFile", cameraFile.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing, and the grid stays as it was.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_ALBUM && data != null) {
            // A null folder extra shows all images again.
            showPhotos(data.getStringExtra("folder"));
        } else if (requestCode == REQUEST_CAMERA) {
            Intent intent = new Intent();
            // A camera shot returns at once under the camera extra, without going through the
            // confirm button.
            intent.putExtra("camera", cameraFile.getAbsolutePath());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
