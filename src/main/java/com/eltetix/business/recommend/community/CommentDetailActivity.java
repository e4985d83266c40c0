/*
 * Shows one comment and its replies, and lets the user like the comment, delete it, or post a
 * reply to it. onCreate reads the blog id, comment id and type from the launching intent, wires
 * the views, registers a receiver for the "com.answer.comment" action, then starts one of two
 * reply loads, chosen by type. Each request's result is handled by a separate callback object that
 * holds this activity. Replies are typed in a ReplyDialog, which returns the text to onTextSubmit
 * and any unsent text to onDialogDismiss. The receiver and the timer are released in onDestroy.
 */
package com.eltetix.business.recommend.community;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.dialog.DeleteConfirmDialog;
import com.eltetix.dialog.ReplyDialog;
import com.eltetix.entity.CommentListBeen;
import com.eltetix.entity.CommentTwoListBeen;
import com.eltetix.view.DisplayCompleteListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 评论详情列表
 */
public class CommentDetailActivity extends BaseAppCompatActivity implements ReplyDialog.ReplyListener {

    private LinearLayout bottomLayout;
    ImageView avatarView;
    TextView nickView, contentView, timeView;
    ImageView deleteButton;
    ImageView zanButton;

    private DisplayCompleteListView commentListView;
    /**
     * Reply rows shown by commentAdapter; the adapter is built around this same list instance, so
     * replacing the field after onCreate would leave the adapter showing the old list.
     */
    List<CommentTwoListBeen> comments = new ArrayList();
    /**
     * The comment whose id and bid build the like request and the stored liked-flag key.
     */
    CommentListBeen commentInfo;
    CommentReplyAdapter commentAdapter;
    int blogId;
    int topicId;
    /**
     * 0 selects loadBlogReplies at start; any other value selects loadReplyList.
     */
    int type;
    ReplyDialog inputDialog;
    /**
     * Unsent reply text; onDialogDismiss updates it and each new ReplyDialog is opened with it, so
     * reopening the dialog restores what was typed.
     */
    String draft = "";
    DeleteConfirmDialog deleteDialog;
    /**
     * Sent as cid_reference with a new reply; the bottom bar sets it to topicId so the text is
     * posted under the comment shown here.
     */
    int replyCid = 0;
    /**
     * Created on the first reply tap and reused for later taps; cancelled in onDestroy.
     */
    Timer timer;

    /**
     * Registered in onCreate and unregistered in onDestroy, so each creation is paired with one
     * release.
     */
    private BroadcastReceiver receiver = new ReplyBroadcastReceiver(this);

    private void registerCommentReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.answer.comment");
        registerReceiver(receiver, filter);
    }

    private void bindClickListeners() {
        deleteButton.setOnClickListener(this);
        zanButton.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
    }

    private void bindViews() {
        avatarView = findView(R.id.comment_detail_head);
        nickView = findView(R.id.comment_detail_name);
        contentView = findView(R.id.comment_detail_msg);
        timeView = findView(R.id.comment_detail_time);
        deleteButton = findView(R.id.comment_detail_delete);
        zanButton = findView(R.id.comment_detail_zan);
        commentListView = findView(R.id.comment_detail_listview);
        bottomLayout = findView(R.id.comment_detail_bottom_ll);
    }


    /**
     * Posts the blog id and comment id to the answer-reply endpoint and hands the result to
     * CommentRefreshCallback; used when type is non-zero.
     */
    final void loadReplyList() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("bid", blogId);
        params.put("topic_id", topicId);
        com.lzy.okgo.request.BaseRequest request =
                OkGo.post("http://www.community-api.example/api/jiaoliutaolun/get_answer_reply_commentlist.x");
        request.params(params);
        request.execute(new CommentRefreshCallback(this));
    }


    /**
     * Same parameters as loadReplyList but a different endpoint, with the result handled by
     * CommentLoadCallback; used when type is 0.
     */
    final void loadBlogReplies() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("bid", blogId);
        params.put("topic_id", topicId);
        com.lzy.okgo.request.BaseRequest request =
                OkGo.post("http://www.community-api.example/api/jiaoliutaolun/getBlogReplyCommentByTopic.x");
        request.params(params);
        request.execute(new CommentLoadCallback(this));
    }

    /**
     * Sends the comment's id and blog id to the like endpoint; CommentZanCallback handles the
     * result.
     */
    private void likeComment() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("cid", commentInfo.id);
        params.put("bid", commentInfo.bid);
        com.lzy.okgo.request.BaseRequest request =
                OkGo.post("http://www.community-api.example/api/jiaoliutaolun/update_zan_comment.x");
        request.params(params);
        request.execute(new CommentZanCallback(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.comment_detail_delete:
                deleteDialog = new DeleteConfirmDialog(context, "确认删除该评论？", new CommentDeleteConfirmListener(this));
                deleteDialog.show();
                break;
            case R.id.comment_detail_zan:
                // The liked state is a stored boolean whose key joins comment id, blog id and
                // "isZan", e.g. id 12 and bid 5 give "125isZan". A request goes out only while
                // that flag is false.
                if (!utilHelper.getBoolean(commentInfo.id + "" + commentInfo.bid + "isZan", false)) {
                    likeComment();
                }
                break;
            case R.id.comment_detail_bottom_ll:
                // A user id of 0 means no one is logged in, so the login screen opens with type 1
                // instead of the input dialog.
                if (utilHelper.getUserId() == 0) {
                    showToast("登录以后才能发表评论");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    // Set before the dialog opens so that onTextSubmit threads the new text under
                    // this comment.
                    replyCid = topicId;
                    inputDialog = new ReplyDialog(context, 0, "请输入评论内容", draft, CommentDetailActivity.this);
                    inputDialog.show();
                    if (timer == null) {
                        timer = new Timer();
                    }
                    // Runs CommentDetailRefreshTask once, 200 ms after the dialog is shown, on the
                    // timer's own thread.
                    timer.schedule(new CommentDetailRefreshTask(this), 200); //延时200毫秒
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        // Missing extras default to 0, so without a "type" extra the blog-reply load is used.
        blogId = getIntent().getIntExtra("bid", 0);
        topicId = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        bindViews();
        bindClickListeners();
        registerCommentReceiver();

        // The adapter is attached before the load starts so that the result has a list to fill.
        commentAdapter = new CommentReplyAdapter(context, comments);
        commentListView.setAdapter(commentAdapter);
        if (type == 0) {
            loadBlogReplies();
        } else {
            loadReplyList();
        }
    }


    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar bar) {
        toolbar.setTitle("评论详情");
    }

    @Override
    public void onTextSubmit(String msg, int id) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        params.put("bid", blogId);
        try {
            params.put("content", URLEncoder.encode(msg, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("type", 0);
        params.put("cid_reference", replyCid);
        params.put("invite_answer_flag", 0);
        com.lzy.okgo.request.BaseRequest request =
                OkGo.post("http://www.community-api.example/api/jiaoliutaolun/addblogcomment.x");
        request.params(params);
        request.execute(new CommentSubmitCallback(this));
    }

    @Override
    public void onDialogDismiss(String msg) {
        draft = msg;
    }


}
