/*
 * Lets a logged-in user write an answer to a question, identified by the int extra id, in a
 * RichTextEditor that mixes text and images, then posts it to the server. Images come from the
 * PhotoWallActivity picker under request 444: a single camera path is handed to the handler, and a
 * gallery list is compressed on an ImageCompressThread. Leaving with unsent text opens a
 * DraftsDialog, and onSave stores the editor output as a DraftsBeen in a JSON list kept under the
 * DraftsData key. A draft passed in the drafts extra is parsed back into the editor on create and
 * updated in place on save.
 */
package com.eltetix.business.recommend.community;

import android.Manifest;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.dialog.DraftsDialog;
import com.eltetix.entity.DraftsBeen;
import com.eltetix.util.album.ui.PhotoWallActivity;
import com.eltetix.util.photo.loader.ScreenUtil;
import com.eltetix.view.imagetext.RichTextEditor;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AnswerActivity extends BaseAppCompatActivity implements DraftsDialog.DraftsActionListener {
    /**
     * Question id sent as bid; it comes from the id extra (0 when absent) and is overwritten by a
     * loaded draft.
     */
    private int bid;
    String title;
    /**
     * Rebuilt on every picker result, so it holds only the latest camera path.
     */
    List<String> imagePaths;
    /**
     * Keeps growing across picks; its size is passed to the picker as number.
     */
    List<String> selectedImages;
    RichTextEditor contentEditor;
    private ImageView backButton;
    private TextView submitButton;
    private ImageView addImageButton;
    private String content;
    /**
     * Sent as invite_answer_flag 1 or 0 and carried through drafts.
     */
    private boolean invitation;
    /**
     * When non-null, onSave updates this draft by id instead of appending a new one.
     */
    private DraftsBeen draft;
    private DraftsDialog exitDialog;
    /**
     * Built in the constructor around this activity; it receives the what = 1 message sent for a
     * camera photo.
     */
    Handler handler;

    public AnswerActivity() {
        selectedImages = new ArrayList<>();
        handler = new AnswerHandler(this);
    }

    /**
     * Runtime permission grants exist only above LOLLIPOP_MR1 (API 22), that is from API 23.
     */
    private boolean needsRuntimePermission() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * Must run after findViews because it writes into contentEditor.
     */
    private void loadDraft() {
        bid = draft.bid;
        invitation = draft.isInvitation;
        content = draft.content;

        if (!TextUtils.isEmpty(content)) {
            // Split the stored HTML into text parts and <img> paths
            while (content.indexOf("<img src=") != -1) {
                // For "a<img src=\"p.jpg\" />b", this appends "a"; the +10 skips the tag and its
                // opening quote, and the -1 drops the closing quote, so the image path is "p.jpg".
                contentEditor.appendText(content.substring(0, content.indexOf("<img src=")));
                contentEditor.appendImage(content.substring(content.indexOf("<img src=") + 10, content.indexOf(" />") - 1));
                // Drops everything up to and including the first "/>", so the next loop pass
                // starts at the following text or tag; in the example "b" remains.
                content = content.substring(content.indexOf("/>") + 2);
            }
            content.replace(" />", "");
            // Whatever follows the last image tag, or the whole string if it has none, becomes the
            // final text block.
            contentEditor.appendText(content);
        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        addImageButton.setOnClickListener(this);
    }

    private void findViews() {
        contentEditor = findView(R.id.answer_content);
        backButton = findView(R.id.answer_back);
        submitButton = findView(R.id.answer_submit);
        addImageButton = findView(R.id.answer_add_image);
    }

    /**
     * The back button and any other finish() call come through here; the dialog callbacks call
     * super.finish() so the dialog does not open again.
     */
    @Override
    public void finish() {
        // Offer to save a draft when there is unsent text
        if (!TextUtils.isEmpty(contentEditor.getEditData())) {
            exitDialog = new DraftsDialog(context, this);
            exitDialog.show();
        } else {
            super.finish();
        }
    }

    @Override
    public void onFinish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 来自相册
        if (requestCode == 444 && resultCode == RESULT_OK && data != null) {
            // Reset per result, while selectedImages keeps every path.
            imagePaths = new ArrayList<>();
            String cameraPath = data.getStringExtra("camera");
            if (!TextUtils.isEmpty(cameraPath)) {
                imagePaths.add(cameraPath);
                selectedImages.add(cameraPath);
                Message message = handler.obtainMessage();
                message.what = 1;
                // Returns right after, so a camera result never reaches the compression path
                // below.
                message.sendToTarget();
                return;
            }

            int code = data.getIntExtra("code", -1);
            // Only code 100 marks a gallery selection; any other value, including a missing extra
            // (-1), is ignored.
            if (code != 100) {
                return;
            }

            ArrayList<String> paths = data.getStringArrayListExtra("paths");
            // Loading is shown before compression starts and stays up until code outside this
            // method hides it.
            showLoading();
            new ImageCompressThread(this, paths).start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.answer_add_image:
                if (!hasStoragePermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Request code 1 is matched in onRequestPermissionsResult, which opens the
                    // same picker once the permission is granted.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    ScreenUtil.initMetrics(this);
                    Intent intent = new Intent(context, PhotoWallActivity.class);
                    intent.putExtra("number", selectedImages.size());
                    intent.putExtra("isRadio", true);
                    startActivityForResult(intent, 444);
                }
                break;

            case R.id.answer_back:
                finish();
                break;

            case R.id.answer_submit:
                // A user id of 0 means not logged in; the login screen opens with type 1.
                if (utilHelper.getUserId() == 0) {
                    showToast("请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    return;
                } else {
                    String content = contentEditor.getEditData();
                    if (TextUtils.isEmpty(content)) {
                        showToast("请输入回答内容");
                        return;
                    }

                    // Length is measured by the editor; 19 is rejected and 20 is accepted.
                    if (contentEditor.getMsgLength() < 20) {
                        showToast("回答内容必须大于20个字");
                    } else {
                        submitAnswer(content);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        bid = getIntent().getIntExtra("id", 0);
        invitation = getIntent().getBooleanExtra("invitation", false);
        draft = (DraftsBeen) getIntent().getSerializableExtra("drafts");

        // Views must exist before loadDraft fills the editor.
        findViews();
        bindListeners();

        if (draft != null) {
            loadDraft();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ScreenUtil.initMetrics(this);
                Intent intent = new Intent(context, PhotoWallActivity.class);
                intent.putExtra("number", selectedImages.size());
                intent.putExtra("isRadio", true);
                startActivityForResult(intent, 444);
            } else {
                // Shows the toast only when the system will no longer show a rationale, which is
                // the case after a "don't ask again" denial.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(context, "权限已拒绝请到设置页面手动开启", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private boolean hasStoragePermission(String permission) {
        // Below API 23 this returns true without checking, because install-time grants apply.
        return !needsRuntimePermission() || checkSelfPermission(permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * content is the editor's getEditData string, the same form that onSave stores and loadDraft
     * parses.
     */
    private void submitAnswer(String content) {
        showLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("uid", utilHelper.getUserId(), new boolean[0]);
        httpParams.put("bid", bid, new boolean[0]);
        httpParams.put("content", content, new boolean[0]);
        httpParams.put("type", 1, new boolean[0]);
        // Carries the invitation extra, or the draft's value when a draft was loaded.
        httpParams.put("invite_answer_flag", invitation ? 1 : 0, new boolean[0]);
        com.lzy.okgo.OkGo.post("http://www.autoqa.example/app/jiaoliutaolun/addblogcomment.x")
                .params(httpParams)
                .execute(new AnswerSubmitCallback(this));
    }

    /**
     * Posts the file as imgFile with type 13; the callback is given the path so it can place the
     * uploaded image.
     */
    final void uploadImage(String path) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("type", 13, new boolean[0]);
        params.put("imgFile", new File(path));
        com.lzy.okgo.OkGo.post("http://www.autoqa.example/uploadserver_app.x")
                .params(params)
                .execute(new AnswerImageUploadCallback(this, path));
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        actionBar.hide();
    }

    @Override
    public void onSave() {
        StatService.onEvent(context, "QAs_savedraft", "创建回答保存草稿");
        if (draft == null) {
            DraftsBeen item = new DraftsBeen();
            // Ids come from a counter in preferences that is raised by one and written back before
            // use, so each new draft gets the next number.
            item.id = utilHelper.getInt("draftsId") + 1;
            utilHelper.putInt("draftsId", item.id);

            item.bid = bid;
            item.isInvitation = invitation;
            // Title and content both get the full editor output.
            item.title = TextUtils.isEmpty(contentEditor.getEditData())?"":contentEditor.getEditData();
            item.content = TextUtils.isEmpty(contentEditor.getEditData())?"":contentEditor.getEditData();
            item.time = "" + System.currentTimeMillis();
            item.flag = "我的回答";
            item.type = 4;

            // Reads the whole stored list, appends the new draft, and writes the list back as
            // JSON.
            List<DraftsBeen> drafts = new ArrayList<>();
            if (!TextUtils.isEmpty(utilHelper.getString("DraftsData"))) {
                drafts.addAll(JSON.parseArray(utilHelper.getString("DraftsData"), DraftsBeen.class));
            }
            drafts.add(item);
            utilHelper.putString("DraftsData", JSON.toJSONString(drafts));
            super.finish();
        } else {
            // If DraftsData is empty, nothing is written; if no stored id matches, the list is
            // written back unchanged.
            List<DraftsBeen> drafts = new ArrayList<>();
            if (!TextUtils.isEmpty(utilHelper.getString("DraftsData"))) {
                drafts.addAll(JSON.parseArray(utilHelper.getString("DraftsData"), DraftsBeen.class));
                for (DraftsBeen item : drafts) {
                    if (item.id == draft.id) {
                        item.bid = bid;
                        item.isInvitation = invitation;
                        item.title = TextUtils.isEmpty(contentEditor.getEditData())?"":contentEditor.getEditData();
                        item.content = TextUtils.isEmpty(contentEditor.getEditData())?"":contentEditor.getEditData();
                        item.time = "" + System.currentTimeMillis();
                        item.flag = "我的回答";
                        item.type = 4;
                    }
                }
                utilHelper.putString("DraftsData", JSON.toJSONString(drafts));
            }
            // Only this branch broadcasts com.drafts.refresh; a newly created draft sends nothing.
            sendBroadcast(new Intent("com.drafts.refresh"));
            super.finish();
        }
    }
}
