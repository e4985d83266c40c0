/*
 * Screen for writing a short assessment made of a title, a body that mixes text and images, and a
 * chosen car model, which can be restored from a locally stored draft and saved back to it. Picked
 * images return through onActivityResult and are either queued to ImageHandler or passed to
 * ImageSaveThread. uploadImage and submitReview post form data, and their results arrive in
 * TextSubmitCallback and PublishCallback. Leaving with a non-empty title or body opens
 * DraftsDialog, whose onSave and onFinish callbacks end the screen; onPublishSuccess ends it
 * directly.
 */
package com.eltetix.business.recommend.kanke;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.business.inselect.SelectCarsBrandActivity;
import com.eltetix.dialog.DraftsDialog;
import com.eltetix.entity.DraftsBeen;
import com.eltetix.util.album.ui.PhotoWallActivity;
import com.eltetix.util.image.ImageLoadUtils;
import com.eltetix.util.photo.loader.ScreenUtil;
import com.eltetix.view.imagetext.RichTextEditor;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements DraftsDialog.DraftsActionListener so the exit dialog can call back onSave or
 * onFinish; it also acts as the click listener for its own views.
 */
public class CreateKankeBriefAssessActivity extends BaseAppCompatActivity implements DraftsDialog.DraftsActionListener {
    private TextView submitText;
    private ImageView addImageButton;
    private ImageView backButton;
    private EditText titleEdit;
    /**
     * Its getEditData output is both the submitted content and the saved draft content, and its
     * getMsgLength must be at least 100 before submission.
     */
    RichTextEditor contentEditor;// 提交的内容
    String picturePath;
    /**
     * Holds only the path from the latest camera result; a new list replaces it on each result for
     * request code 444.
     */
    List<String> newPaths;
    /**
     * Collects every image path added so far; its size goes to the photo wall as the number extra.
     */
    List<String> selectedPaths = new ArrayList<>();
    /**
     * Working copy of the draft HTML, which loadDraft consumes piece by piece as it splits it.
     */
    private String contentHtml;// 草稿的内容

    private LinearLayout carLayout;
    private LinearLayout carSelectLayout;
    private ImageView carImageView;
    private TextView carNameView;
    /**
     * While empty, submission is blocked; a car pick (request 111) or a restored draft sets it.
     */
    private String carDetailId;
    private String carPicture;
    private String carName;
    private DraftsDialog exitDialog;
    /**
     * Non-null only when the screen was opened with a drafts extra; it decides whether onSave
     * appends a new draft or updates the stored draft with the same id.
     */
    private DraftsBeen draft;// 草稿

    /**
     * True from API 23 onward, where runtime permissions apply; checkPermission treats older
     * versions as granted.
     */
    private boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * Receives the what==1 message posted after a camera result.
     */
    Handler handler = new ImageHandler(this);

    /**
     * Restores car, title and body from draft; with a car id the chosen-car layout replaces the
     * picker prompt, otherwise the prompt stays visible.
     */
    private void loadDraft() {
        if (!TextUtils.isEmpty(draft.carDetailId)) {
            carDetailId = draft.carDetailId;
            carPicture = draft.carImage;
            carName = draft.carName;
            carNameView.setText(draft.carName);
            ImageLoadUtils.displayPlaceholder(carImageView, draft.carImage);
            carLayout.setVisibility(View.GONE);
            carSelectLayout.setVisibility(View.VISIBLE);
        } else {
            carLayout.setVisibility(View.VISIBLE);
            carSelectLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(draft.title)) {
            titleEdit.setText(draft.title);
        }
        contentHtml = draft.content;
        if (!TextUtils.isEmpty(contentHtml)) {
            // split the stored html into text parts and image paths
            while (contentHtml.indexOf("<img src=") != -1) {
                // Each pass appends the text before the next img tag, then the path taken from 10
                // characters in (past the tag and its opening quote) up to the character before
                // the first " />", then drops everything through "/>"; for example, ab<img
                // src="p.jpg" />cd appends ab and image p.jpg and leaves cd.
                contentEditor.appendText(contentHtml.substring(0, contentHtml.indexOf("<img src=")));
                contentEditor.appendImage(contentHtml.substring(contentHtml.indexOf("<img src=") + 10, contentHtml.indexOf(" />") - 1));
                contentHtml = contentHtml.substring(contentHtml.indexOf("/>") + 2);
            }
            contentHtml.replace(" />", "");
            // Appends the text after the last image, or the whole body when it holds no image.
            contentEditor.appendText(contentHtml);
        }
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        addImageButton.setOnClickListener(this);
        submitText.setOnClickListener(this);
        carLayout.setOnClickListener(this);
        carSelectLayout.setOnClickListener(this);
    }

    private void initViews() {
        backButton = findView(R.id.create_kanke_brief_assess_back);
        addImageButton = findView(R.id.create_kanke_brief_assess_add_image);
        titleEdit = findView(R.id.create_kanke_brief_assess_title);
        contentEditor = findView(R.id.create_kanke_brief_assess_content);
        submitText = findView(R.id.create_kanke_brief_assess_submit);
        carLayout = findView(R.id.create_kanke_brief_assess_car_ll);
        carSelectLayout = findView(R.id.create_kanke_brief_assess_car_select_ll);
        carImageView = findView(R.id.create_kanke_brief_assess_car_image);
        carNameView = findView(R.id.create_kanke_brief_assess_car_name);
    }

    /**
     * Ends at once only when the trimmed title and the body are both empty; otherwise it shows
     * DraftsDialog, whose onSave and onFinish call super.finish, so this override is not entered
     * again from them.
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

    /**
     * Discard choice from DraftsDialog: records the cancel event and closes without saving.
     */
    @Override
    public void onFinish() {
        StatService.onEvent(context, "ETE_cancel", "简单测评取消");

        super.finish();
    }

    /**
     * Skips the draft prompt in finish() after a successful publish.
     */
    void onPublishSuccess() {
        super.finish();
    }

    /**
     * Request 444 is the image picker started from onClick or onRequestPermissionsResult; request
     * 111 is the car selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 444:
                if (resultCode == RESULT_OK && null != data) {
                    newPaths = new ArrayList<>();
                    // A non-empty camera extra means one captured photo, which is recorded and
                    // queued to handler as what==1; otherwise a code of 100 carries a list of
                    // picked paths, which ImageSaveThread processes on its own thread while the
                    // loading indicator shows.
                    String s = data.getStringExtra("camera");
                    if (!TextUtils.isEmpty(s)) {
                        newPaths.add(s);
                        selectedPaths.add(s);

                        Message message = handler.obtainMessage();
                        message.what = 1;
                        message.sendToTarget();
                    } else {
                        if (data.getIntExtra("code", -1) == 100) {
                            ArrayList<String> tList = data.getStringArrayListExtra("paths");
                            showLoading();
                            ImageSaveThread thread = new ImageSaveThread(this, tList);
                            thread.start();
                        }
                    }
                }
                break;
            case 111:
                if (resultCode == RESULT_OK) {
                    carPicture = data.getStringExtra("picture");
                    carDetailId = data.getStringExtra("carDetailId");
                    // The display name joins cpp_DName and carName with a space, so A and B give
                    // "A B".
                    carName = data.getStringExtra("cpp_DName") + " " + data.getStringExtra("carName");
                    carNameView.setText(carName);
                    ImageLoadUtils.displayPlaceholder(carImageView, carPicture);
                    carLayout.setVisibility(View.GONE);
                    carSelectLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.create_kanke_brief_assess_back:
                finish();
                break;
            case R.id.create_kanke_brief_assess_car_ll:
            case R.id.create_kanke_brief_assess_car_select_ll:
                intent = new Intent(context, SelectCarsBrandActivity.class);
                // Passes selectType 2 to the brand picker; its result comes back as request 111.
                intent.putExtra("selectType", "2");
                startActivityForResult(intent, 111);
                break;
            case R.id.create_kanke_brief_assess_add_image:
                StatService.onEvent(context, "ETE_addPic", "简单测评添加图片");

                // Without storage read permission it requests it with code 1, and
                // onRequestPermissionsResult opens the picker once it is granted.
                if (!checkPermission("android.permission.READ_EXTERNAL_STORAGE")) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
                } else {
                    ScreenUtil.initMetrics(this);
                    Intent mIntent = new Intent(context, PhotoWallActivity.class);
                    // Passes the count of images already selected, and isRadio true, to the photo
                    // wall.
                    mIntent.putExtra("number", selectedPaths.size());
                    mIntent.putExtra("isRadio", true);
                    startActivityForResult(mIntent, 444);
                }

                break;
            case R.id.create_kanke_brief_assess_submit:
                // A user id of 0 means no user is logged in, so it opens LoginActivity with type 1
                // and stops.
                if (utilHelper.getUserId() == 0) {
                    showToast("请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    return;
                }
                String title = titleEdit.getText().toString().trim();
                String content = contentEditor.getEditData();

                if (TextUtils.isEmpty(title)) {
                    showToast("请输入测评标题");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入测评内容");
                    return;
                }
                // Checks run in order: title, body, then a getMsgLength of at least 100; the car
                // choice is checked later in submitReview.
                if (contentEditor.getMsgLength() < 100) {
                    showToast("测评内容至少100字");
                    return;
                }
                submitReview(title, content);
                break;
        }
    }

    private void submitReview(String title, String content) {
        if (TextUtils.isEmpty(carDetailId)) {
            showToast("请选择测评车款");
            return;
        }
        StatService.onEvent(context, "Test_easyIss", "移动端-测评-简略模式发布");
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId(), new boolean[0]);
        try {
            // Title and body are URL-encoded as UTF-8 before they are added; the JVM always
            // supports UTF-8, so the catch branch is not reached in practice.
            params.put("title", URLEncoder.encode(title, "UTF-8"), new boolean[0]);
            params.put("content", URLEncoder.encode(content, "UTF-8"), new boolean[0]);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        params.put("carDetailId", carDetailId, new boolean[0]);
        com.lzy.okgo.OkGo.post("http://www.carsite.example/app/add_simple_kkreview.x")
                .params(params)
                .execute(new PublishCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_kanke_brief_assess);
        // The drafts extra is read before initViews, but loadDraft runs after it because restoring
        // the draft needs the views.
        draft = (DraftsBeen) getIntent().getSerializableExtra("drafts");
        initViews();
        bindClickListeners();
        if (draft != null) {
            loadDraft();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ScreenUtil.initMetrics(this);
                    Intent mIntent = new Intent(context, PhotoWallActivity.class);
                    mIntent.putExtra("number", selectedPaths.size());
                    mIntent.putExtra("isRadio", true);
                    startActivityForResult(mIntent, 444);
                } else {
                    // When the system will no longer show a rationale, the denial is treated as
                    // permanent and the user is told to enable the permission in settings.
                    boolean never = !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE");
                    if (never) {
                        Toast.makeText(context, "权限已拒绝请到设置页面手动开启", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    private boolean checkPermission(String permission) {
        // Before API 23 permissions are granted at install, so this returns true without checking.
        return !isMarshmallowOrLater() || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Posts the file as imgFile with type 13, and TextSubmitCallback also receives picturePath.
     */
    final void uploadImage(String picturePath) {
        dismissLoading();
        showLoading();
        HttpParams params = new HttpParams();
        params.put("type", 13, new boolean[0]);
        params.put("imgFile", new File(picturePath));

        com.lzy.okgo.OkGo.post("http://www.carsite.example/uploadserver_app.x")
                .params(params)
                .execute(new TextSubmitCallback(this, picturePath));
    }

    /**
     * A new draft gets its id from the stored draftsId plus 1, which is written back (draftsId 4
     * gives id 5), and is appended to the JSON list under DraftsData; an existing draft is matched
     * by id and updated in place, after which a refresh broadcast is sent.
     */
    @Override
    public void onSave() {
        StatService.onEvent(context, "ETE_savedraft", "简单测评保存草稿");
        if (draft == null) {
            DraftsBeen draftsBeen = new DraftsBeen();
            draftsBeen.id = utilHelper.getInt("draftsId") + 1;
            utilHelper.putInt("draftsId", draftsBeen.id);
            draftsBeen.carDetailId = carDetailId;
            draftsBeen.carImage = carPicture;
            draftsBeen.carName = carName;
            // Empty or null fields are saved as empty strings.
            draftsBeen.title = TextUtils.isEmpty(titleEdit.getText().toString().trim()) ? "" : titleEdit.getText().toString().trim();
            draftsBeen.content = TextUtils.isEmpty(contentEditor.getEditData()) ? "" : contentEditor.getEditData();
            draftsBeen.time = System.currentTimeMillis() + "";
            draftsBeen.flag = "侃客测评";
            draftsBeen.type = 1;

            List<DraftsBeen> draftsBeens = new ArrayList<>();
            // An absent or empty DraftsData starts from an empty list.
            if (!TextUtils.isEmpty(utilHelper.getString("DraftsData"))) {
                draftsBeens.addAll(JSON.parseArray(utilHelper.getString("DraftsData"), DraftsBeen.class));
            }
            draftsBeens.add(draftsBeen);

            utilHelper.putString("DraftsData", JSON.toJSONString(draftsBeens));
            super.finish();
        } else {
            List<DraftsBeen> draftsBeens = new ArrayList<>();
            // If DraftsData is empty nothing is written, but the broadcast and finish still
            // happen.
            if (!TextUtils.isEmpty(utilHelper.getString("DraftsData"))) {
                draftsBeens.addAll(JSON.parseArray(utilHelper.getString("DraftsData"), DraftsBeen.class));
                for (DraftsBeen draftsBeen : draftsBeens) {
                    if (draftsBeen.id == draft.id) {
                        draftsBeen.carDetailId = carDetailId;
                        draftsBeen.carImage = carPicture;
                        draftsBeen.carName = carName;
                        draftsBeen.title = TextUtils.isEmpty(titleEdit.getText().toString().trim()) ? "" : titleEdit.getText().toString().trim();
                        draftsBeen.content = TextUtils.isEmpty(contentEditor.getEditData()) ? "" : contentEditor.getEditData();
                        draftsBeen.time = System.currentTimeMillis() + "";
                    }
                }
                utilHelper.putString("DraftsData", JSON.toJSONString(draftsBeens));
            }
            // Lets any registered drafts list reload; it is sent only on this update path, not
            // after a new draft is saved.
            sendBroadcast(new Intent("com.drafts.refresh"));
            super.finish();
        }
    }

    /**
     * Hides the action bar and toolbar line; back and submit come from this layout's own views.
     */
    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        actionBar.hide();
        hideToolbarLine();
    }
}
