/*
 * Screen for writing an article with a title, a rich-text body with inline images, and a required
 * cover image. Inline images (request 444) and the cover (request 445) come from
 * PhotoWallActivity. A camera shot is handled at once, while a gallery pick is first compressed on
 * a PickedImagesThread or CameraImageThread, whose handler then continues on the UI thread. Inline
 * images are uploaded with type 4; the cover is first cropped to 3:2 (request 3), saved and
 * uploaded with type 9. Leaving with text entered opens a DraftsDialog, and drafts are kept as a
 * JSON list under the DraftsData key.
 */
package com.eltetix.business.issue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.app.ElteTixAppliction;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.dialog.DraftsDialog;
import com.eltetix.entity.DraftsBeen;
import com.eltetix.util.DensityUtil;
import com.eltetix.util.ImageConfig;
import com.eltetix.util.ImageUtils;
import com.eltetix.util.album.ui.PhotoWallActivity;
import com.eltetix.util.image.ImageLoadUtils;
import com.eltetix.util.photo.loader.ScreenUtil;
import com.eltetix.view.imagetext.RichTextEditor;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建侃文
 */
public class CreateKanwenActivity extends BaseAppCompatActivity implements DraftsDialog.DraftsActionListener {

    private EditText titleEdit;
    RichTextEditor contentEditor;
    private TextView submitButton;
    private ImageView addImageButton, backButton;
    /**
     * Set by CameraImageHandler to the file about to be cropped. Being non-null lets a crop result
     * with null data pass the first check in onActivityResult.
     */
    Uri cameraFileUri = null;
    /**
     * Degrees read from the cover image's EXIF data by CameraImageHandler; saveCroppedImage
     * applies them only when rotateImage is true.
     */
    int imageRotation = 0;
    /**
     * True when the inline-image picker returned a camera shot and false for a gallery pick;
     * saveCroppedImage reads it to decide on rotation.
     */
    private boolean rotateImage = false;
    LinearLayout imageLayout, coverImageLayout;
    /**
     * Original paths already chosen. PickedImagesThread skips any path found here, and its size is
     * passed to the picker as number.
     */
    List<String> selectedImagePaths = new ArrayList<>();
    /**
     * Copies waiting for upload. A new list replaces it on each inline-image result, so
     * PickedImagesHandler uploads only the latest batch.
     */
    List<String> compressedImagePaths;
    /**
     * Both handlers are created while the activity is constructed on the main thread, so they bind
     * to its looper and handle the worker threads' messages on the UI thread.
     */
    Handler pickedImagesHandler = new PickedImagesHandler(this);
    Handler cameraImageHandler = new CameraImageHandler(this);
    /**
     * cameraImagePath is the cover image to crop; coverImageUrl is read by submitArticle and
     * stored in drafts by onSave.
     */
    String cameraImagePath, imageFileName, coverImageUrl;
    /**
     * Output file given to the crop activity; saveCroppedImage decodes it when the result carries
     * no extras.
     */
    private Uri cropOutputUri;
    private String savedImagePath;
    ImageView coverImage;
    private DraftsDialog exitDialog;
    private String contentHtml;
    /**
     * Draft passed in the drafts extra, or null for a new article; it decides whether onSave
     * appends a draft or updates one.
     */
    private DraftsBeen draft;

    /**
     * Runtime permissions exist only above API 22, that is from Android 6.0 on.
     */
    private boolean needRuntimePermission() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * Fills the screen from the draft. A stored cover switches to the cover preview; the body HTML
     * is then split at each img tag into text parts and image parts.
     */
    private void loadDraft() {
        if (!TextUtils.isEmpty(draft.bigImage)) {
            coverImageUrl = draft.bigImage;
            ImageLoadUtils.displayPlaceholder(coverImage, coverImageUrl);
            imageLayout.setVisibility(View.GONE);
            coverImageLayout.setVisibility(View.VISIBLE);
        } else {
            imageLayout.setVisibility(View.VISIBLE);
            coverImageLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(draft.title)) {
            titleEdit.setText(draft.title);
        }
        contentHtml = draft.content;
        if (!TextUtils.isEmpty(contentHtml)) {
            while (true) {
                // Worked example: for ab<img src="x.jpg" />cd, the text ab is appended first. The
                // +10 skips the nine tag characters and the opening quote, and the -1 drops the
                // quote before " />", which gives x.jpg. What follows "/>" is cd.
                if (contentHtml.indexOf("<img src=") != -1) {
                    contentEditor.appendText(contentHtml.substring(0, contentHtml.indexOf("<img src=")));
                    contentEditor.appendImage(contentHtml.substring(contentHtml.indexOf("<img src=") + 10, contentHtml.indexOf(" />") - 1));
                    contentHtml = contentHtml.substring(contentHtml.indexOf("/>") + 2);
                } else {
                    // With no tag left, stray " />" pieces are removed and the remaining text
                    // appended, which ends the loop.
                    contentHtml = contentHtml.replace(" />", "");
                    contentEditor.appendText(contentHtml);
                    break;
                }

            }
        }
    }

    private void setClickListeners() {
        backButton.setOnClickListener(this);
        addImageButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        coverImage.setOnClickListener(this);
    }

    private void initViews() {
        backButton = findView(R.id.create_kanwen_back);
        addImageButton = findView(R.id.create_kanwen_add_image);
        titleEdit = findView(R.id.create_kanwen_title);
        contentEditor = findView(R.id.create_kanwen_content);
        submitButton = findView(R.id.create_kanwen_submit);
        imageLayout = findView(R.id.create_kanwen_image_ll);
        coverImage = findView(R.id.create_kanwen_image_image);
        coverImageLayout = findView(R.id.create_kanwen_image_image_ll);
        // The cover preview is the screen width minus 20dp, with a 3:2 height. For example, a
        // 1080px screen at density 3 gives 1020 by 680. The division runs before the multiply, so
        // the height is twice the whole-number third of the width.
        int width = ElteTixAppliction.getInstance().screenWidth - DensityUtil.dip2px(context, 20.0F);
        int height = (ElteTixAppliction.getInstance().screenWidth - DensityUtil.dip2px(context, 20.0F)) / 3 * 2;
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width, height);
        coverImage.setLayoutParams(params1);
    }

    /**
     * Every exit through finish() passes here, including the back button. With an empty title and
     * body the screen closes. Otherwise DraftsDialog asks, and its onSave or onFinish callbacks
     * close the screen through super.finish(), so this check is not run again.
     */
    @Override
    public void finish() {
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim()) && TextUtils.isEmpty(contentEditor.getEditData())) {
            super.finish();
        } else {
            exitDialog = new DraftsDialog(context, this);
            exitDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String camera;
        switch (requestCode) {
            // Crop result, started by startCrop from CameraImageHandler.
            case 3:
                // Fails here only when both the result data and the camera URI are null. If only
                // data is null, saveCroppedImage catches the error and leaves savedImagePath null,
                // which leads to the second toast.
                if (data == null && cameraFileUri == null) {
                    showToast("剪切失败");
                    return;
                }
                if (resultCode == RESULT_OK) {
                    saveCroppedImage(data);
                    if (savedImagePath == null) {
                        showToast("剪切失败");
                        return;
                    }
                    // Type 9 marks the cover upload; inline images use type 4.
                    uploadImage(savedImagePath, 9); //上传裁剪后的图片
                }
                break;
            // Inline-image picker result.
            case 444:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        compressedImagePaths = new ArrayList<>();
                        camera = data.getStringExtra("camera");
                        // A camera shot skips compression and goes straight into both lists. The
                        // handler message is queued on this thread, so the upload runs after this
                        // method returns.
                        if (!TextUtils.isEmpty(camera)) {
                            rotateImage = true;
                            compressedImagePaths.add(camera);
                            selectedImagePaths.add(camera);
                            Message message = pickedImagesHandler.obtainMessage();
                            message.what = 1;
                            message.sendToTarget();
                        } else {
                            rotateImage = false;
                            // A gallery result must carry code 100; any other code is ignored.
                            if (data.getIntExtra("code", -1) != 100) {
                                return;
                            }
                            ArrayList<String> selectedPaths = data.getStringArrayListExtra("paths");
                            // The loading indicator stays up until PickedImagesHandler hides it.
                            showLoading();
                            new PickedImagesThread(this, selectedPaths).start();
                        }
                    }
                }
                break;
            // Cover picker result. A camera shot goes straight to the crop, while a gallery pick
            // is compressed first by CameraImageThread.
            case 445:
                if (resultCode == RESULT_OK && data != null) {
                    camera = data.getStringExtra("camera");
                    if (!TextUtils.isEmpty(camera)) {
                        cameraImagePath = camera;
                        Message message = cameraImageHandler.obtainMessage();
                        message.what = 1;
                        message.sendToTarget();
                    } else {
                        if (data.getIntExtra("code", -1) != 100) {
                            return;
                        }
                        ArrayList<String> selectedPaths = data.getStringArrayListExtra("paths");
                        showLoading();
                        new CameraImageThread(this, selectedPaths).start();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_kanwen_back:
                finish();
                break;
            case R.id.create_kanwen_add_image:
                // Request code 1 marks the inline-image picker, so onRequestPermissionsResult can
                // reopen it with request 444 once permission is granted.
                boolean hasReadStoragePermission1 = hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (!hasReadStoragePermission1) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    ScreenUtil.initMetrics(this);
                    Intent intent444 = new Intent(context, PhotoWallActivity.class);
                    intent444.putExtra("number", selectedImagePaths.size());
                    intent444.putExtra("isRadio", true);
                    startActivityForResult(intent444, 444);
                }
                break;
            case R.id.create_kanwen_image_image:
            case R.id.create_kanwen_image_ll:
                // Request code 2 marks the cover picker, which is reopened with request 445 once
                // permission is granted.
                boolean hasReadStoragePermission = hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (!hasReadStoragePermission) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                } else {
                    ScreenUtil.initMetrics(this);
                    Intent intent445 = new Intent(context, PhotoWallActivity.class);
                    intent445.putExtra("number", selectedImagePaths.size());
                    intent445.putExtra("isRadio", true);
                    startActivityForResult(intent445, 445);
                }
                break;
            case R.id.create_kanwen_submit:
                // Checks run in this order: login, a title of at least 5 characters, a non-empty
                // body, a body of at least 100 by getMsgLength, then the cover check in
                // submitArticle. The first failure shows a toast and stops.
                if (utilHelper.getUserId() == 0) {
                    showToast("请先登录");
                    // This screen is not finished, so it is still there after logging in.
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    return;
                }
                if (titleEdit.getText().toString().trim().length() < 5) {
                    showToast("请输入5-20字的标题");
                    return;
                }
                String title = titleEdit.getText().toString().trim();
                String content = contentEditor.getEditData();
                if (TextUtils.isEmpty(title)) {
                    showToast("请输入侃文标题");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入侃文内容");
                    return;
                }
                if (contentEditor.getMsgLength() < 100) {
                    showToast("侃文内容至少100字");
                    return;
                }
                submitArticle(title,content);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_kanwen);
        // Views must exist before loadDraft fills them, hence initViews runs first.
        draft = (DraftsBeen) getIntent().getSerializableExtra("drafts");
        initViews();
        setClickListeners();
        if (draft != null) {
            loadDraft();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array counts as a denial.
                boolean isGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (isGranted) {
                    ScreenUtil.initMetrics(this);
                    Intent intent444 = new Intent(context, PhotoWallActivity.class);
                    intent444.putExtra("number", selectedImagePaths.size());
                    intent444.putExtra("isRadio", true);
                    startActivityForResult(intent444, 444);

                } else {
                    // After a denial, false from shouldShowRequestPermissionRationale means the
                    // system will not prompt again, so the toast points the user to settings.
                    boolean never = ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (!never) {
                        Toast.makeText(context, "权限已拒绝请到设置页面手动开启", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 2:
                boolean isGrantedImage = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (isGrantedImage) {
                    ScreenUtil.initMetrics(this);
                    Intent intent444 = new Intent(context, PhotoWallActivity.class);
                    intent444.putExtra("number", selectedImagePaths.size());
                    intent444.putExtra("isRadio", true);
                    startActivityForResult(intent444, 445);
                } else {
                    boolean never = ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (!never) {
                        Toast.makeText(context, "权限已拒绝请到设置页面手动开启", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * Called from DraftsDialog. A new draft gets the stored draftsId counter plus one, for example
     * 4 gives 5. The counter is written back and the draft appended to the stored JSON list.
     */
    @Override
    public void onSave() {
        if (draft == null) {
            DraftsBeen draftsBeen = new DraftsBeen();
            draftsBeen.id = utilHelper.getInt("draftsId") + 1;
            utilHelper.putInt("draftsId", draftsBeen.id);
            draftsBeen.bigImage = coverImageUrl;
            draftsBeen.title = TextUtils.isEmpty(titleEdit.getText().toString().trim()) ? "" : titleEdit.getText().toString().trim();
            draftsBeen.content = TextUtils.isEmpty(contentEditor.getEditData()) ? "" : contentEditor.getEditData();
            draftsBeen.time = System.currentTimeMillis() + "";
            draftsBeen.flag = "侃文";
            draftsBeen.type = 5;
            List<DraftsBeen> list = new ArrayList<>();
            // A missing or empty DraftsData string starts a new list instead of being parsed.
            if (!TextUtils.isEmpty(utilHelper.getString("DraftsData"))) {
                list.addAll(JSON.parseArray(utilHelper.getString("DraftsData"), DraftsBeen.class));
            }
            list.add(draftsBeen);
            utilHelper.putString("DraftsData", JSON.toJSONString(list));
            super.finish();
        } else {
            // For an existing draft, the stored entry with the same id is rewritten. If nothing is
            // stored, nothing is written.
            List<DraftsBeen> list = new ArrayList<>();
            if (!TextUtils.isEmpty(utilHelper.getString("DraftsData"))) {
                list.addAll(JSON.parseArray(utilHelper.getString("DraftsData"), DraftsBeen.class));
                for (DraftsBeen draftsBeen : list) {
                    if (draftsBeen.id == draft.id) {
                        draftsBeen.bigImage = coverImageUrl;
                        draftsBeen.title = TextUtils.isEmpty(titleEdit.getText().toString().trim()) ? "" : titleEdit.getText().toString().trim();
                        draftsBeen.content = TextUtils.isEmpty(contentEditor.getEditData()) ? "" : contentEditor.getEditData();
                        draftsBeen.time = System.currentTimeMillis() + "";
                    }
                }
                utilHelper.putString("DraftsData", JSON.toJSONString(list));
            }
            // The refresh broadcast is sent only from this update branch.
            sendBroadcast(new Intent("com.drafts.refresh"));
            super.finish();
        }
    }

    /**
     * Closes without saving, when chosen in DraftsDialog.
     */
    @Override
    public void onFinish() {
        super.finish();
    }

    /**
     * Sends the file as a multipart post together with its type: 4 for inline images and 9 for the
     * cover, from the callers shown. CreateKanwenCallback receives the type and path to handle the
     * reply.
     */
    final void uploadImage(String filePath, final int type) {
        dismissLoading();
        showLoading();
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("imgFile", new File(filePath));
        com.lzy.okgo.OkGo.post("http://www.carapp.example/uploadserver_app.x")
                .params(params)
                .execute(new CreateKanwenCallback(this, type, filePath));
    }

    /**
     * Below API 23 permissions are granted at install, so the check returns true.
     */
    private boolean hasPermission(String permission) {
        if (needRuntimePermission()) {
            return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * Takes the cropped bitmap from the result's data extra, which startCrop requests through
     * return-data. When the result has no extras, it decodes the crop output file instead. It then
     * rotates the bitmap if needed, writes KanWenImage.jpg to ImageConfig.imageDir over any
     * earlier copy, and sets savedImagePath. Any exception leaves savedImagePath null, which
     * onActivityResult treats as a failed crop.
     */
    private void saveCroppedImage(Intent data) {
        // Reset first, so a failed attempt never reuses the previous path.
        savedImagePath = null;
        try {
            Bundle extras = data.getExtras();
            Bitmap thePic;
            if (extras != null) {
                thePic = extras.getParcelable("data");
            } else {
                InputStream is = getContentResolver().openInputStream(cropOutputUri);
                try {
                    thePic = BitmapFactory.decodeStream(is);
                } finally {
                    if (is != null) {
                        is.close();
                    }
                }
            }
            Log.i("life", "avatar - bitmap = " + thePic);
            if (thePic != null) {
                if (rotateImage) {
                    if (imageRotation != 0) {
                        thePic = ImageUtils.rotateBitmap(imageRotation, thePic);
                    }
                }
                ImageUtils.saveBitmap(ImageConfig.imageDir, "KanWenImage.jpg", thePic, true);
                savedImagePath = ImageConfig.imageDir + "KanWenImage.jpg";
                // The bitmap is only written to disk, not shown, so it is recycled right away.
                if (thePic != null && !thePic.isRecycled()) {
                    thePic.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        actionBar.hide();
        hideToolbarLine();
    }

    /**
     * Needs an uploaded cover URL. The title and body are URL-encoded as UTF-8 and sent with the
     * user id and cover URL; PublishKanwenCallback handles the reply.
     */
    private void submitArticle(String title,String content) {
        if (TextUtils.isEmpty(coverImageUrl)) {
            showToast("请上传测侃文封面图");
            return;
        }
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        try {
            params.put("title", URLEncoder.encode(title, "UTF-8"));
            params.put("content", URLEncoder.encode(content, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("imgUrl", coverImageUrl);
        com.lzy.okgo.OkGo.post("http://www.carapp.example/kanke/article/addarticle_new.x")
                .params(params)
                .execute(new PublishKanwenCallback(this));
    }

    /**
     * Asks a crop activity for a 3:2 crop of source at targetWidth by targetHeight. The crop is
     * written to kanwen.jpg in the app cache and also returned in the result data, and arrives in
     * onActivityResult under requestCode. CameraImageHandler passes 300 by 200, which matches the
     * ratio. With useCropIntent false, a content-picker intent with the same extras is sent
     * instead.
     */
    final void startCrop(Uri source, int targetWidth, int targetHeight, int requestCode, boolean useCropIntent) {
        String cacheFileName = ElteTixAppliction.getInstance().cacheDir + "/kanwen.jpg";
        cropOutputUri = Uri.fromFile(new File(cacheFileName));
        Intent intent;
        if (useCropIntent) {
            intent = new Intent("com.android.camera.action.CROP");
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        }
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", targetWidth);
        intent.putExtra("outputY", targetHeight);
        intent.putExtra("scale", true);
        intent.putExtra("output", cropOutputUri);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, requestCode);
    }

}
