/*
 * Lists the user's saved drafts and lets each be edited, deleted or published. Drafts are read
 * once in onCreate from the stored DraftsData JSON into a list shared with DraftsAdapter, which
 * reports long clicks, send taps and edit taps back by position. Sending checks login, validates
 * the draft's fields by its type (1 to 5), and posts them to the matching endpoint with a callback
 * that gets the same position. A receiver for the drafts-refresh action stays registered from
 * onCreate to onDestroy.
 */
package com.eltetix.business.my;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.business.issue.CreateKanwenActivity;
import com.eltetix.business.my.adapter.DraftsAdapter;
import com.eltetix.business.recommend.community.AnswerActivity;
import com.eltetix.business.recommend.community.QuestionsActivity;
import com.eltetix.business.recommend.kanke.CreateKankeBriefAssessActivity;
import com.eltetix.business.recommend.kanke.CreateKankeMajorAssessActivity;
import com.eltetix.dialog.DeleteConfirmDialog;
import com.eltetix.entity.DraftsBeen;
import com.eltetix.entity.UploadMajorBeen;
import com.eltetix.view.decoration.ItemSpacingDecoration;
import com.lzy.okgo.model.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class DraftsActivity extends BaseAppCompatActivity implements DraftsAdapter.DraftActionListener {

    /**
     * The same list instance is handed to DraftsAdapter, so adapter positions index straight into
     * it, and any change here must be reported to the adapter for the RecyclerView to show it.
     */
    List<DraftsBeen> drafts = new ArrayList<>();
    DraftsAdapter adapter;
    private RecyclerView recyclerView;
    DeleteConfirmDialog dialog;
    /**
     * Built with this activity so it can act on it; registered in onCreate and released in
     * onDestroy.
     */
    private BroadcastReceiver refreshReceiver = new DraftsRefreshReceiver(this);

    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.drafts.refresh");
        registerReceiver(refreshReceiver, filter);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ItemSpacingDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        recyclerView = findView(R.id.drafts_recyclerview);
    }

    @Override
    public void onDraftLongClick(int position) {
        // The delete listener gets the position, so a confirmed deletion targets the draft that
        // was long-pressed.
        dialog = new DeleteConfirmDialog(context, "确认删除该草稿？", new DraftsDeleteListener(this, position));
        dialog.show();
    }

    @Override
    public void onDraftSend(int position) {
        // A user id of 0 means no logged-in user: the login screen opens with type 1 and nothing
        // is sent.
        if (utilHelper.getUserId() == 0) {
            showToast("请先登录");
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            return;
        }
        DraftsBeen mDraftsBeen = drafts.get(position);
        // The draft type picks both the validation rules and the upload endpoint; a type outside 1
        // to 5 matches no case, so the tap does nothing.
        int tag = mDraftsBeen.type;
        switch (tag) {
            case 1:
                String brief_title = mDraftsBeen.title;
                String brief_content = mDraftsBeen.content;
                String brief_carDatailId = mDraftsBeen.carDetailId;

                if (TextUtils.isEmpty(brief_title)) {
                    showToast("请输入测评标题");
                    return;
                }

                if (TextUtils.isEmpty(brief_content)) {
                    showToast("请输入测评内容");
                    return;
                }
                // Length counts UTF-16 chars, so a 99-character body is rejected and a
                // 100-character one passes.
                if (brief_content.length() < 100) {
                    showToast("测评内容至少100字");
                    return;
                }
                if (TextUtils.isEmpty(brief_carDatailId)) {
                    showToast("请选择测评车款");
                    return;
                }
                uploadSimpleReview(position, brief_title, brief_content, brief_carDatailId);
                break;
            case 2:
                String title_major = mDraftsBeen.title;
                String carDatailId_major = mDraftsBeen.carDetailId;
                List<UploadMajorBeen> majorList = mDraftsBeen.majorList;
                if (TextUtils.isEmpty(title_major)) {
                    showToast("请输入测评标题");
                    return;
                }
                if (TextUtils.isEmpty(carDatailId_major)) {
                    showToast("请选择测评车款");
                    return;
                }
                // Only an empty list is rejected here; a null list passes this check and goes on
                // to upload.
                if (majorList != null && majorList.size() == 0) {
                    showToast("请输入测评内容");
                    return;
                }
                uploadSpecialtyReview(position, title_major, majorList, carDatailId_major);
                break;
            case 3:
                String question_title = mDraftsBeen.title;
                String question_content = mDraftsBeen.content;
                String question_tag = mDraftsBeen.carTag;
                if (TextUtils.isEmpty(question_title)) {
                    showToast("请输入问题标题");
                    return;
                }
                // Question content may be empty; only the title and the car series tag are
                // required.
                if (TextUtils.isEmpty(question_tag)) {
                    showToast("请选择一个相关车系");
                    return;
                }

                uploadQuestion(position, question_title, question_content, question_tag);
                break;
            case 4:
                String comment_content = mDraftsBeen.content;
                int bid = mDraftsBeen.bid;
                // The stored invitation flag becomes invite_answer_flag 1 or 0 in
                // uploadReplyComment.
                boolean isInviteAnswer = mDraftsBeen.isInvitation;
                if (TextUtils.isEmpty(comment_content)) {
                    showToast("请输入回答内容");
                    return;
                }
                uploadReplyComment(position, bid, comment_content, isInviteAnswer);
                break;
            case 5:
                String article_title = mDraftsBeen.title;
                String article_content = mDraftsBeen.content;
                String article_coverImage = mDraftsBeen.bigImage;

                if (TextUtils.isEmpty(article_title)) {
                    showToast("请输入侃文标题");
                    return;
                }

                if (TextUtils.isEmpty(article_content)) {
                    showToast("请输入侃文内容");
                    return;
                }
                // The same 100-character floor as the brief review applies to article bodies.
                if (article_content.length() < 100) {
                    showToast("侃文内容至少100字");
                    return;
                }
                // The cover image value is sent as stored, as imgUrl; nothing is uploaded here.
                if (TextUtils.isEmpty(article_coverImage)) {
                    showToast("请上传封面图");
                    return;
                }
                uploadArticle(position, article_title, article_content, article_coverImage);
                break;
        }
    }

    @Override
    public void onDraftEdit(int position) {
        Intent intent = new Intent();
        // Edit opens the creation screen that matches the type and passes the whole draft as the
        // drafts extra. DraftsBeen must therefore be Serializable or Parcelable for putExtra to
        // accept it. Unknown types open nothing.
        int tag = drafts.get(position).type;
        switch (tag) {
            case 1:
                intent.setClass(context, CreateKankeBriefAssessActivity.class);
                intent.putExtra("drafts", drafts.get(position));
                startActivity(intent);
                break;
            case 2:
                intent.setClass(context, CreateKankeMajorAssessActivity.class);
                intent.putExtra("drafts", drafts.get(position));
                startActivity(intent);
                break;
            case 3:
                intent.setClass(context, QuestionsActivity.class);
                intent.putExtra("drafts", drafts.get(position));
                startActivity(intent);
                break;
            case 4:
                intent.setClass(context, AnswerActivity.class);
                intent.putExtra("drafts", drafts.get(position));
                startActivity(intent);
                break;
            case 5:
                intent.setClass(context, CreateKanwenActivity.class);
                intent.putExtra("drafts", drafts.get(position));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drafts);
        initViews();
        registerRefreshReceiver();
        // Drafts load only here; an absent or empty DraftsData value leaves the list empty, while
        // any other value must parse as a JSON array of DraftsBeen or fastjson throws.
        if (!TextUtils.isEmpty(utilHelper.getString("DraftsData")))
            drafts.addAll(JSON.parseArray(utilHelper.getString("DraftsData"), DraftsBeen.class));

        // initRecyclerView attaches whatever adapter holds, so the adapter is created after the
        // list is filled and before that call.
        adapter = new DraftsAdapter(context, drafts, this);
        initRecyclerView();
    }


    @Override
    protected void onDestroy() {
        // Pairs with registerRefreshReceiver in onCreate; an activity destroyed while still
        // registered leaks the receiver.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
        super.onDestroy();
    }

    /**
     * Each upload method shows the loading indicator, builds form params starting with the current
     * user id, and posts them with a callback that receives the draft's position.
     */
    private void uploadArticle(final int i, String title, String content, String coverImage) {
        showLoading();
        HttpParams uploadParams = new HttpParams();
        uploadParams.put("uid", utilHelper.getUserId());
        try {
            // Every Java platform must support UTF-8, so this catch is not expected to run; if it
            // did, the request would go out without title and content.
            uploadParams.put("title", URLEncoder.encode(title, "UTF-8"));
            uploadParams.put("content", URLEncoder.encode(content, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        uploadParams.put("imgUrl", coverImage);
        com.lzy.okgo.OkGo.post("http://www.carforum.example/kanke/article/addarticle_new.x")
                .params(uploadParams)
                .execute(new DraftsReleaseCallback(this, i)
        );
    }

    private void uploadQuestion(final int i, String title, String content, String tag) {
        showLoading();
        HttpParams uploadParams = new HttpParams();
        uploadParams.put("uid", utilHelper.getUserId());
        // Question title and content are put without URL encoding.
        uploadParams.put("title", title);
        uploadParams.put("content", content);
        uploadParams.put("chexi_tag", tag);
        com.lzy.okgo.OkGo.post("http://www.carforum.example/app/jiaoliutaolun/add.x")
                .params(uploadParams)
                .execute(new DraftsPublishResultCallback(this, i)
        );
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {
        toolbar.setTitle("我的草稿箱");
    }

    private void uploadSimpleReview(final int i, String briefTitle, String briefContent, String carDetailId) {
        showLoading();
        HttpParams uploadParams = new HttpParams();
        uploadParams.put("uid", utilHelper.getUserId());

        try {
            uploadParams.put("title", URLEncoder.encode(briefTitle, "UTF-8"));
            uploadParams.put("content", URLEncoder.encode(briefContent, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        uploadParams.put("carDetailId", carDetailId);
        com.lzy.okgo.OkGo.post("http://www.carforum.example/app/add_simple_kkreview.x")
                .params(uploadParams)
                .execute(new DraftsCommentCallback(this, i)
        );
    }

    private void uploadSpecialtyReview(final int i, String majorTitle, List<UploadMajorBeen> majorContent, String majorCarDetailId) {
        showLoading();
        HttpParams uploadParams = new HttpParams();
        uploadParams.put("uid", utilHelper.getUserId());
        try {
            // The review sections are serialized to a JSON array string with fastjson, then
            // URL-encoded like the title.
            uploadParams.put("contents", URLEncoder.encode(JSON.toJSONString(majorContent), "UTF-8"));
            uploadParams.put("title", URLEncoder.encode(majorTitle, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        uploadParams.put("carDetailId", majorCarDetailId);
        com.lzy.okgo.OkGo.post("http://www.carforum.example/app/add_specialty_kkreview.x")
                .params(uploadParams)
                .execute(new DraftsPublishCallback(this, i)
        );
    }
    private void uploadReplyComment(final int i, int bid, String comment, boolean isInvite) {
        showLoading();
        HttpParams mixtureParams = new HttpParams();
        mixtureParams.put("uid", utilHelper.getUserId());
        mixtureParams.put("bid", bid);
        mixtureParams.put("content", comment);
        // type is fixed at 1 for this request, and the invitation flag goes out as 1 or 0.
        mixtureParams.put("type",1);
        mixtureParams.put("invite_answer_flag", (isInvite)?1:0);
        com.lzy.okgo.OkGo.post("http://www.carforum.example/app/jiaoliutaolun/addblogcomment.x")
                .params(mixtureParams)
                .execute(new DraftsAnswerCallback(this, i)
        );
    }
}
