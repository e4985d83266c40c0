/*
 * Shows one comment with its replies. onCreate reads the content id, comment id (cid), answer id
 * (cid1), content type and push flag from the intent. It then binds views, registers a
 * com.answer.comment receiver and calls loadComments, which hands the response to
 * PushCommentDetailCallback. Taps in onClick open the content's pages, mark a local like, open
 * login or the reply dialog, or confirm a delete. Replies are posted by onTextSubmit. onDestroy
 * unregisters the receiver and cancels the reply timer.
 */
package com.eltetix.business.my;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.business.my.adapter.PushCommentAdapter;
import com.eltetix.business.recommend.community.AnswerDetailActivity;
import com.eltetix.business.recommend.community.CommentListActivity;
import com.eltetix.business.recommend.community.QuestionDetailActivity;
import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.business.recommend.video.VideoDetailActivity;
import com.eltetix.dialog.DeleteConfirmDialog;
import com.eltetix.dialog.ReplyDialog;
import com.eltetix.entity.PushCommentDetailBeen;
import com.eltetix.entity.PushCommentDetailListBeen;
import com.eltetix.view.DisplayCompleteListView;
import com.lzy.okgo.model.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * As ReplyDialog's listener, it receives onTextSubmit when a reply is sent and onDialogDismiss
 * with any unsent text.
 */
public class PushCommentDetailActivity extends BaseAppCompatActivity implements ReplyDialog.ReplyListener {

    private ImageView backView;
    private TextView allCommentView;
    LinearLayout titleLayout;
    ImageView imageView;
    TextView titleView;
    ImageView headView;
    TextView nameView;
    TextView msgView;
    TextView timeView;
    ImageView deleteView;
    ImageView zanView;

    DisplayCompleteListView listView;
    PushCommentAdapter adapter;
    private LinearLayout bottomLayout;
    ReplyDialog inputDialog;
    DeleteConfirmDialog confirmDialog;


    /**
     * Stays null until assigned. The like button and the type 3 navigation both check for null and
     * do nothing before then.
     */
    PushCommentDetailBeen detail;

    /**
     * Passed to the adapter once in onCreate. Reassigning this field later would not change the
     * list the adapter holds.
     */
    List<PushCommentDetailListBeen> commentList = new ArrayList<PushCommentDetailListBeen>();
    /**
     * The "id" extra, 0 if absent. It is sent as "id" both when loading and when posting a reply.
     */
    int targetId;
    int commentId;
    /**
     * The "cid1" extra. It is sent as "cid1" on load and as "b_answer_id" on reply.
     */
    private int answerId;

    //0-看车评测 1-资讯 2-问答 3-回答 4-视频
    int contentType;
    /**
     * Set from the "cid" extra each time the reply box opens, and sent as "cid_reference".
     */
    int replyToId;
    /**
     * Draft text saved by onDialogDismiss and passed into the next ReplyDialog, so reopening the
     * box restores what was typed.
     */
    String inputContent = "";
    boolean fromPush;

    /**
     * Created on the first reply tap and reused after that. It is cancelled in onDestroy, and a
     * cancelled Timer cannot schedule again.
     */
    private Timer replyTimer;

    /**
     * bindViews must run first, because each view is null before it. The activity itself is the
     * listener, so every tap arrives in onClick.
     */
    private void setClickListeners() {
        backView.setOnClickListener(this);
        allCommentView.setOnClickListener(this);
        zanView.setOnClickListener(this);
        timeView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.push_comment_detail_back:
                finish();
                break;
            case R.id.push_comment_detail_allcomment:// 查看全部评论
                Intent intent = new Intent();
                // Types 0, 1 and 4 send the id as a String with isPos=true. Type 2 sends an int
                // "bid". Type 3 reads detail.pid and detail.bid, so it does nothing until detail
                // holds the loaded comment.
                switch (contentType) {
                    case 0:
                        intent.setClass(context, KankeAssessDetailActivity.class);
                        intent.putExtra("id", "" + targetId);
                        intent.putExtra("isPos", true);
                        startActivity(intent);
                        break;
                    case 1:
                        intent.setClass(context, NewsDetailActivity.class);
                        intent.putExtra("id", "" + targetId);
                        intent.putExtra("isPos", true);
                        startActivity(intent);
                        break;
                    case 2:
                        intent.setClass(context, CommentListActivity.class);
                        intent.putExtra("bid", targetId);
                        startActivity(intent);
                        break;
                    case 3:
                        if (detail == null) break;
                        intent.setClass(context, AnswerDetailActivity.class);
                        intent.putExtra("id", "" + detail.pid);
                        intent.putExtra("bid", "" + detail.bid);
                        intent.putExtra("isPos", true);
                        startActivity(intent);
                        break;
                    case 4:
                        intent.setClass(context, VideoDetailActivity.class);
                        intent.putExtra("id", "" + targetId);
                        intent.putExtra("isPos", true);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.push_comment_detail_zan:// 点赞
                // Only the first tap has an effect. The flag is stored locally under a key built
                // from detail's id and bid plus "isZan", so it survives restarts. No request is
                // sent here, and nothing happens until detail is loaded.
                if (detail != null && !utilHelper.getBoolean(detail.id + detail.bid + "isZan", false)) {
                    showToast("点赞成功");
                    utilHelper.putBoolean(detail.id + detail.bid + "isZan", true);
                    zanView.setImageResource(R.drawable.icon_pinlundianzanle);
                }
                break;
            // Routes like the all-comments link but without isPos. Type 2 opens the question
            // itself with an int "id" instead of the comment list.
            case R.id.push_comment_detail_title_ll:// 详情
                Intent intentd = new Intent();
                switch (contentType) {
                    case 0:
                        intentd.setClass(context, KankeAssessDetailActivity.class);
                        intentd.putExtra("id", "" + targetId);
                        startActivity(intentd);
                        break;
                    case 1:
                        intentd.setClass(context, NewsDetailActivity.class);
                        intentd.putExtra("id", "" + targetId);
                        startActivity(intentd);
                        break;
                    case 2:
                        intentd.setClass(context, QuestionDetailActivity.class);
                        intentd.putExtra("id", targetId);
                        startActivity(intentd);
                        break;
                    case 3:
                        if (detail == null) break;
                        intentd.setClass(context, AnswerDetailActivity.class);
                        intentd.putExtra("id", "" + detail.pid);
                        intentd.putExtra("bid", "" + detail.bid);
                        startActivity(intentd);
                        break;
                    case 4:
                        intentd.setClass(context, VideoDetailActivity.class);
                        intentd.putExtra("id", "" + targetId);
                        startActivity(intentd);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.push_comment_detail_bottom_ll:
                // A user id of 0 counts as logged out. Login opens with type 1, the same extra the
                // logout path uses.
                if (utilHelper.getUserId() == 0) {
                    showToast("登录以后才能发表评论");
                    Intent i = new Intent(context, LoginActivity.class);
                    i.putExtra("type", 1);
                    startActivity(i);
                } else {
                    // The reply target is reset to the launch comment each time, and a new dialog
                    // is built with the saved draft.
                    replyToId = getIntent().getIntExtra("cid", 0);
                    inputDialog = new ReplyDialog(context, 0, "请输入评论内容", inputContent, this);
                    inputDialog.show();
                    if (replyTimer == null) {
                        replyTimer = new Timer();
                    }
                    // CommentRefreshTask runs once, 200 ms after the dialog shows, on the Timer's
                    // own thread. Each tap schedules another run on the same timer.
                    replyTimer.schedule(new CommentRefreshTask(this), 200);
                }
                break;
            case R.id.push_comment_detail_delete:
                // Nothing is deleted unless the user confirms. ReplyDeleteListener gets this
                // activity to act on.
                confirmDialog = new DeleteConfirmDialog(context, "确认删除该评论？", new ReplyDeleteListener(this));
                confirmDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_comment_detail);

        // Missing extras default to 0, so content type 0 is assumed when no type is given.
        targetId = getIntent().getIntExtra("id", 0);
        commentId = getIntent().getIntExtra("cid", 0);
        answerId = getIntent().getIntExtra("cid1", 0);
        contentType = getIntent().getIntExtra("type", 0);
        fromPush = getIntent().getBooleanExtra("isPush", false);
        // The visibility changes and setClickListeners below use the bound views, so binding must
        // come first.
        bindViews();
        // From a push, the all-comments link shows and delete hides. Otherwise the link hides and
        // delete keeps its layout visibility.
        if (fromPush) {
            allCommentView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.GONE);
        } else {
            allCommentView.setVisibility(View.GONE);
        }
        setClickListeners();
        // Pairs with the unregister in onDestroy. The receiver must be registered before onDestroy
        // can remove it.
        registerCommentReceiver();// 评论
        adapter = new PushCommentAdapter(context, commentList);
        listView.setAdapter(adapter);

        loadComments();
    }

    private void bindViews() {
        backView = findView(R.id.push_comment_detail_back);
        allCommentView = findView(R.id.push_comment_detail_allcomment);
        titleLayout = findView(R.id.push_comment_detail_title_ll);
        imageView = findView(R.id.push_comment_detail_image);
        titleView = findView(R.id.push_comment_detail_title);
        headView = findView(R.id.push_comment_detail_head);
        nameView = findView(R.id.push_comment_detail_name);
        msgView = findView(R.id.push_comment_detail_msg);
        timeView = findView(R.id.push_comment_detail_time);
        deleteView = findView(R.id.push_comment_detail_delete);
        zanView = findView(R.id.push_comment_detail_zan);
        listView = findView(R.id.push_comment_detail_listview);
        bottomLayout = findView(R.id.push_comment_detail_bottom_ll);
    }

    /**
     * 加载评论
     */
    final void loadComments() {
        // Sends the four ids as form parameters. The response arrives later in
        // PushCommentDetailCallback; nothing here waits for it.
        HttpParams params = new HttpParams();
        params.put("id", targetId);
        params.put("type", contentType);
        params.put("cid", commentId);
        params.put("cid1", answerId);

        com.lzy.okgo.OkGo.post("http://www.autoreview.example/api/replay_comment_list.x")
                .params(params)
                .execute(new PushCommentDetailCallback(this));
    }

    @Override
    protected void onDestroy() {
        // refreshReceiver is created with the activity, so it is always unregistered here, and the
        // onCreate registration must have run.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
        if (replyTimer != null) {
            // Cancelling stops a pending CommentRefreshTask from running after the activity is
            // gone.
            replyTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The same instance is registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver refreshReceiver = new ReplyCommentReceiver(this);

    private void registerCommentReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only com.answer.comment broadcasts reach this receiver.
        intentFilter.addAction("com.answer.comment");
        registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {
        // The layout has its own back button, so the shared action bar is hidden.
        actionBar.hide();
        hideToolbarLine();
    }

    @Override
    public void onTextSubmit(String text, int size) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        params.put("id", targetId);
        try {
            // UTF-8 is always supported in Java, so the catch does not run in practice. If it did,
            // no content parameter would be sent.
            params.put("content", URLEncoder.encode(text, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("type", contentType);
        // This is the comment from the launch intent, set when the reply box opened.
        params.put("cid_reference", replyToId);
        params.put("b_answer_id", answerId);
        com.lzy.okgo.OkGo.post("http://www.autoreview.example/api/add_replay_comment_list.x")
                .params(params)
                .execute(new PushCommentCallback(this));
    }

    @Override
    public void onDialogDismiss(String text) {
        inputContent = text;
    }
}
