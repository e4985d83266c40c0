/*
 * Image picker grid. It queries MediaStore for image paths, newest first, wraps them in PhotoItem
 * entries and hands them to PhotoWallAdapter with pickedCount as the already-used part of the
 * limit. The 相册 entry opens PhotoAlbumActivity, and its folder result reloads the grid for that
 * directory. The camera cell starts a capture into a new file; that path survives recreation
 * through the saved state and is returned on success. showPhotos uses confirmText and actionBar,
 * so onToolbarReady must have run before onCreate reaches it.
 */
package com.eltetix.util.album.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.util.DensityUtil;
import com.eltetix.util.ImageConfig;
import com.eltetix.util.photo.PhotoItem;
import com.eltetix.util.photo.adapter.PhotoWallAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * 选图：首格拍照，其余为本机图片（全部或某个相册）。
 * 入参 number（已选张数，与本次合计最多 10 张）、isRadio（只选 1 张）。
 * 结果：拍照返回 camera（路径）；"完成"返回 code 100 + paths，未选时 code 101。
 */
public class PhotoWallActivity extends BaseAppCompatActivity implements PhotoWallAdapter.OnPhotoActionListener {

    /**
     * These request codes let onActivityResult tell an album choice from a camera capture.
     */
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CAMERA = 2;

    private GridView gridView;
    private TextView confirmText;
    /**
     * The adapter receives this list; getSelectedImagePaths reads each item's checked flag from
     * it.
     */
    private ArrayList<PhotoItem> photos = new ArrayList<>();
    /**
     * Passed to each new adapter as the number already chosen; set once in onCreate and not
     * changed by picks here.
     */
    private int pickedCount;
    /**
     * Path the camera was told to write, saved in onSaveInstanceState because the activity may be
     * recreated while the camera app is open.
     */
    private File cameraFile;

    static ArrayList<String> queryImages(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        // Only the DATA column (file path) is read, newest modified first; PhotoAlbumActivity uses
        // the same query, so both screens list images in one order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor yields an empty list instead of failing.
        if (cursor == null) return paths;
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(0));
        }
        cursor.close();
        return paths;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Example: number 4 without isRadio leaves 6 picks; with isRadio, max(4, 9) = 9 leaves 1;
        // number 12 with isRadio stays 12 and leaves none.
        int number = getIntent().getIntExtra("number", 0);
        // On recreation this restores the capture target so a returning camera result still has
        // its path.
        String cameraPath = savedInstanceState == null ? null : savedInstanceState.getString("cameraFile");
        if (cameraPath != null) cameraFile = new File(cameraPath);
        // 适配器满 10 张即不再选；单选时从 9 起算，只能再选 1 张
        pickedCount = getIntent().getBooleanExtra("isRadio", false) ? Math.max(number, 9) : number;
        gridView = new GridView(this);
        gridView.setNumColumns(3);
        int spacing = DensityUtil.dip2px(this, 2);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        setContentView(gridView);
        showPhotos(null);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {
        toolbar.setNavigationOnClickListener(new PhotoWallFinishListener(this));
        // The 完成 view is kept so onSelectionChanged can rewrite its count.
        confirmText = addToolbarText(toolbar, "完成", new PhotoWallConfirmListener(this));
        addToolbarText(toolbar, "相册", new PhotoWallSelectListener(this));
    }

    private TextView addToolbarText(Toolbar toolbar, String text, View.OnClickListener listener) {
        TextView view = new TextView(this);
        view.setText(text);
        int padding = DensityUtil.dip2px(this, 12);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(listener);
        toolbar.addView(view, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        return view;
    }

    /**
     * folder 为 null 时显示全部图片，否则只显示该目录下的图片；选择随之清空。
     */
    private void showPhotos(String folder) {
        // Selection clears because the new adapter gets fresh PhotoItem objects.
        photos = new ArrayList<>();
        for (String path : queryImages(this)) {
            // The parent string is computed with File.getParent just as in PhotoAlbumActivity, so
            // an exact equals matches the returned folder.
            if (folder == null || folder.equals(new File(path).getParent())) {
                PhotoItem item = new PhotoItem();
                item.path = path;
                photos.add(item);
            }
        }
        gridView.setAdapter(new PhotoWallAdapter(this, photos, pickedCount, this));
        actionBar.setTitle(folder == null ? "全部图片" : new File(folder).getName());
        // The count suffix is dropped because nothing is selected in the new list.
        confirmText.setText("完成");
    }

    public ArrayList<String> getSelectedImagePaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (PhotoItem item : photos) {
            if (item.checked) paths.add(item.path);
        }
        // Returns null rather than an empty list when nothing is checked; onSelectionChanged
        // relies on that null to show plain 完成.
        return paths.isEmpty() ? null : paths;
    }

    void handleSelectClick() {
        startActivityForResult(new Intent(this, PhotoAlbumActivity.class), REQUEST_ALBUM);
    }

    @Override
    public void onSelectionChanged(boolean isSelected) {
        ArrayList<String> paths = getSelectedImagePaths();
        // Example: two checked items show 完成(2).
        confirmText.setText(paths == null ? "完成" : "完成(" + paths.size() + ")");
    }

    @Override
    public void onCameraClick() {
        // The returned file is kept so onActivityResult can report its path.
        cameraFile = startCamera(this, REQUEST_CAMERA);
    }

    /** Starts the camera writing into a new file under ImageConfig.imageDir and returns that file. */
    public static File startCamera(Activity activity, int requestCode) {
        File dir = new File(ImageConfig.imageDir);
        if (!dir.exists()) dir.mkdirs();
        // A millisecond timestamp name gives each capture its own file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, "com.eltetix.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera app needs write permission on the content URI to store the photo.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return file;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) outState.putString("cameraFile", cameraFile.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled album choice or capture leaves the grid as it was.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_ALBUM && data != null) {
            showPhotos(data.getStringExtra("folder"));
        } else if (requestCode == REQUEST_CAMERA) {
            Intent intent = new Intent();
            // cameraFile comes from onCameraClick or from the saved state restored in onCreate.
            intent.putExtra("camera", cameraFile.getAbsolutePath());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
