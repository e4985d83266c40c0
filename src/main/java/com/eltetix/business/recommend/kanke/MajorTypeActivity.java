/*
 * Edits one aspect of a professional review (a star rating, rich text mixing text and images, and
 * a set of tags) and returns them to the caller as the "content", "star" and "flag" result extras.
 * onCreate reads the aspect index, finds the views, binds the listeners and the tag adapter, then
 * initData restores the rating, HTML content and tags passed in. Tags come back from
 * AddFlagActivity on request 1. Images come from PhotoWallActivity on request 444 after a storage
 * permission check, and go either to MajorTypeHandler as one camera path or to ImageCompressThread
 * as a gallery selection. uploadImage posts one file and hands the response to
 * MajorTypeSaveCallback.
 */
package com.eltetix.business.recommend.kanke;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.entity.FlagBeen;
import com.eltetix.util.album.ui.PhotoWallActivity;
import com.eltetix.util.photo.loader.ScreenUtil;
import com.eltetix.view.imagetext.RichTextEditor;
import com.lzy.okgo.model.HttpParams;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MajorTypeActivity extends BaseAppCompatActivity {

    private TextView titleView;
    private ImageView backView;
    private RatingBar ratingBar;
    /**
     * Package-visible, like selectedImages, imagePaths, rawContent and handler, so other classes
     * in this package can reach them.
     */
    RichTextEditor editor;
    private TextView submitView;
    private TextView addFlagView;
    private ImageView addImageView;
    private TagFlowLayout tagFlowLayout;
    private FlagTagAdapter2 flagAdapter;

    private float starRating;
    private int typeIndex;
    private String content;
    private ArrayList<FlagBeen> flags = new ArrayList<>();
    /**
     * Gets each camera path added to it; its size is sent to the photo wall as the "number" extra.
     */
    List<String> selectedImages = new ArrayList<>();
    /**
     * Replaced by a new list on every successful result for request 444.
     */
    List<String> imagePaths;
    String rawContent;
    /**
     * Created during field initialization, before onCreate runs, and bound to this activity.
     */
    Handler handler = new MajorTypeHandler(this);

    private boolean isMarshmallowOrLater() {
        // An SDK above 22 means API 23 or later, where permissions are checked at runtime.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    private void initData() {
        // The rating defaults to 3 when the caller sends no "star" extra.
        starRating = getIntent().getFloatExtra("star", 3);
        content = getIntent().getStringExtra("content");
        flags.clear();
        // getSerializableExtra returns null when "flag" is missing, and ArrayList.addAll(null)
        // throws, so callers must always send this extra.
        flags.addAll((ArrayList<FlagBeen>) getIntent().getSerializableExtra("flag"));

        ratingBar.setRating(starRating);
        if (!TextUtils.isEmpty(content)) {
            // Split the stored HTML into text blocks and image blocks
            while (content.indexOf("<img src=") != -1) {
                // Example: for ab<img src="x.jpg" />cd the text "ab" is appended. The image path
                // then starts 10 characters after "<img src=" (past the opening quote) and ends
                // one character before " />" (before the closing quote), giving x.jpg. The
                // remainder after "/>" is "cd". Because " />" is searched from the start each
                // time, no text before an image may contain it.
                editor.appendText(content.substring(0, content.indexOf("<img src=")));
                editor.appendImage(content.substring(content.indexOf("<img src=") + 10, content.indexOf(" />") - 1));
                content = content.substring(content.indexOf("/>") + 2);
            }
            content.replace(" />", "");
            editor.appendText(content);
        }
        // The tag area is shown only when there are tags; otherwise the add-tag view shows a
        // prompt. onActivityResult repeats the same rule.
        if (flags.size() > 0) {
            flagAdapter.notifyDataChanged();
            tagFlowLayout.setVisibility(View.VISIBLE);
            addFlagView.setText("");
        } else {
            tagFlowLayout.setVisibility(View.GONE);
            addFlagView.setText("请添加标签");
        }
    }

    private void bindListeners() {
        backView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        addImageView.setOnClickListener(this);
        addFlagView.setOnClickListener(this);
    }

    private void showTitleForType() {
        // Indexes 0 to 8 each set a title; any other value leaves the layout's title text as it
        // is.
        switch (typeIndex) {
            case 0:
                titleView.setText("外观");
                break;
            case 1:
                titleView.setText("内饰");
                break;
            case 2:
                titleView.setText("空间");
                break;
            case 3:
                titleView.setText("动力");
                break;
            case 4:
                titleView.setText("操控");
                break;
            case 5:
                titleView.setText("配置");
                break;
            case 6:
                titleView.setText("舒适度");
                break;
            case 7:
                titleView.setText("性价比");
                break;
            case 8:
                titleView.setText("油耗");
                break;
            default:
                break;
        }
    }

    private void initViews() {
        titleView = findView(R.id.major_type_title);
        backView = findView(R.id.major_type_back);
        ratingBar = findView(R.id.major_type_star);
        editor = findView(R.id.major_type_content);
        submitView = findView(R.id.major_type_submit);
        addFlagView = findView(R.id.major_type_add_flag);
        addImageView = findView(R.id.major_type_add_image);
        tagFlowLayout = findView(R.id.major_type_tag_flag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the tag editor and request 444 is the photo wall.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    flags.clear();
                    // The whole tag set is replaced with what the tag editor returned, so tags
                    // removed there are dropped here too. data is assumed non-null.
                    flags.addAll((List<FlagBeen>) data.getSerializableExtra("data"));
                    if (flags.size() > 0) {
                        flagAdapter.notifyDataChanged();
                        tagFlowLayout.setVisibility(View.VISIBLE);
                        addFlagView.setText("");
                    } else {
                        tagFlowLayout.setVisibility(View.GONE);
                        addFlagView.setText("请添加标签");
                    }
                }
                break;
            case 444:
                if (resultCode == RESULT_OK && data != null) {
                    imagePaths = new ArrayList<>();
                    // A non-empty "camera" extra means one photo was taken: it is recorded in both
                    // lists, passed to the handler as message 1, and the gallery branch is
                    // skipped.
                    String path = data.getStringExtra("camera");
                    if (!TextUtils.isEmpty(path)) {
                        imagePaths.add(path);
                        selectedImages.add(path);
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        message.sendToTarget();
                        return;
                    }
                    int code = data.getIntExtra("code", -1);
                    // Code 100 carries the gallery selection in "paths", which is compressed on a
                    // background thread while the loading indicator shows; any other code does
                    // nothing.
                    if (code == 100) {
                        ArrayList<String> images = data.getStringArrayListExtra("paths");
                        showLoading();
                        ImageCompressThread compressThread = new ImageCompressThread(this, images);
                        compressThread.start();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.major_type_back:
                finish();
                break;
            case R.id.major_type_submit:
                String content = editor.getEditData();
                // Submission is blocked when the editor's serialized content is empty.
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入评测内容");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("content", content);
                // The rating is sent as a float, matching the getFloatExtra used when this screen
                // is opened, so a caller can pass these extras straight back in.
                intent.putExtra("star", ratingBar.getRating());
                intent.putExtra("flag", flags);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.major_type_add_flag:
                StatService.onEvent(context, "HTE_addLabel", "专业测评添加标签");

                Intent flagIntent = new Intent(context, AddFlagActivity.class);
                flagIntent.putExtra("type", typeIndex);
                // The aspect index and the current tags are sent so the tag editor can start from
                // them.
                flagIntent.putExtra("data", flags);
                startActivityForResult(flagIntent, 1);

                break;
            case R.id.major_type_add_image:
                StatService.onEvent(context, "HTE_addPic", "专业测评添加图片");

                // Before API 23 the permission counts as granted. Permission request code 1 is
                // handled in onRequestPermissionsResult, separately from activity request 1.
                boolean isGranted = hasStoragePermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (!isGranted) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    ScreenUtil.initMetrics(this);
                    Intent photoIntent = new Intent(context, PhotoWallActivity.class);
                    photoIntent.putExtra("number", selectedImages.size());
                    photoIntent.putExtra("isRadio", true);
                    startActivityForResult(photoIntent, 444);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_major_type);

        typeIndex = getIntent().getIntExtra("type", 0);
        initViews();
        bindListeners();

        flagAdapter = new FlagTagAdapter2(context, flags);
        tagFlowLayout.setAdapter(flagAdapter);

        showTitleForType();
        initData();

    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {
        actionBar.hide();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Opens the same photo wall as onClick once the permission is granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ScreenUtil.initMetrics(this);
                    Intent photoIntent = new Intent(context, PhotoWallActivity.class);
                    photoIntent.putExtra("number", selectedImages.size());
                    photoIntent.putExtra("isRadio", true);
                    startActivityForResult(photoIntent, 444);
                } else {
                    // When the system will no longer show its dialog, a toast points the user to
                    // the settings page instead.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        Toast.makeText(context, "权限已拒绝请到设置页面手动开启", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    private boolean hasStoragePermission(String permission) {
        // Short-circuits before checkSelfPermission, which exists only from API 23.
        return !isMarshmallowOrLater() ||
                (checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED);
    }

    final void uploadImage(String path) {
        dismissLoading();
        showLoading();
        HttpParams params = new HttpParams();
        params.put("type", 13);
        params.put("imgFile", new File(path));
        // The callback is given this activity and the local path of the file being uploaded.
        com.lzy.okgo.OkGo.post("http://www.app.example/uploadserver_app.x")
                .params(params)
                .execute(new MajorTypeSaveCallback(this, path));
    }
}
