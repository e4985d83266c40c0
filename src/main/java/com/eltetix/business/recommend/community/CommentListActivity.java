/*
 * Lists the comments on one blog in pages of ten, with pull-to-refresh and load-more through
 * XListView. Row actions come back from CommentListAdapter as list positions: opening the detail
 * screen, replying, liking and deleting. lastId is the paging cursor: 0 starts over, and
 * CommentListCallback moves it to the last loaded id and decides whether load-more stays enabled.
 * Replies are typed in ReplyDialog, which ReplyReceiver also opens when a "com.answer.comment"
 * broadcast arrives. A successful send, a delete, or an OK result from the detail screen each end
 * in onRefresh.
 */
package com.eltetix.business.recommend.community;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.dialog.DeleteConfirmDialog;
import com.eltetix.dialog.ReplyDialog;
import com.eltetix.entity.CommentListBeen;
import com.eltetix.view.xlistview.XListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 评论列表
 */
public class CommentListActivity extends BaseAppCompatActivity implements XListView.IXListViewListener,
        ReplyDialog.ReplyListener,
        CommentListAdapter.CommentActionListener {

    private LinearLayout bottomLayout;
    XListView listView;
    /**
     * Id of the last loaded comment, sent as "id". A value of 0 requests the first page and tells
     * the callback to clear the list first.
     */
    int lastId = 0;
    private int blogId;
    /**
     * Shared with the adapter and with the callbacks. The positions passed to the row-action
     * methods index into this list.
     */
    List<CommentListBeen> comments = new ArrayList();
    CommentListAdapter adapter;
    ReplyDialog inputDialog;
    String draft = "";
    /**
     * 0 posts a top-level comment; any other value is the id of the comment being replied to.
     */
    int replyCid = 0;
    DeleteConfirmDialog deleteDialog;
    private BroadcastReceiver receiver = new ReplyReceiver(this);
    /**
     * One timer for the whole activity; it is cancelled in onDestroy, after which Timer.schedule
     * would throw IllegalStateException.
     */
    private final Timer timer = new Timer();

    /**
     * Likes the comment at position clickId and passes that position on to LikeCommentCallback.
     */
    private void zanComment(int clickId) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("cid", comments.get(clickId).id);
        params.put("bid", comments.get(clickId).bid);
        com.lzy.okgo.request.BaseRequest request =
                OkGo.post("http://www.community-api.example/api/jiaoliutaolun/update_zan_comment.x");
        request.params(params);
        request.execute(new LikeCommentCallback(this, clickId));
    }

    private void registerCommentReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.answer.comment");
        // The filter also accepts the detail and delete actions, but ReplyReceiver acts only on
        // "com.answer.comment".
        filter.addAction("com.answer.detail");
        filter.addAction("com.answer.delete");
        registerReceiver(receiver, filter);
    }

    private void bindClickListeners() {
        // Load-more starts disabled and is enabled by the callback once a full page arrives.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        bottomLayout.setOnClickListener(this);
    }

    private void bindViews() {
        listView = findView(R.id.comment_list_listview);
        bottomLayout = findView(R.id.comment_list_bottom_ll);
    }

    /**
     * Posts the blog id, the cursor and a page size of 10. For example, if the first page ends
     * with id 87, the next onLoadMore sends id 87.
     */
    private void loadComments() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("bid", blogId);
        params.put("id", lastId);
        params.put("pageSize", 10);
        com.lzy.okgo.request.BaseRequest request =
                OkGo.post("http://www.community-api.example/api/jiaoliutaolun/get_commentlist.x");
        request.params(params);
        request.execute(new CommentListCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the startActivityForResult call in onItemClick; the list reloads
        // only when the detail screen returns RESULT_OK.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.comment_list_bottom_ll) {
            if (utilHelper.getUserId() == 0) {
                showToast("登录以后才能发表评论");
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            } else {
                // Reset to 0 so that the bottom bar always posts a top-level comment, even after
                // an earlier reply.
                replyCid = 0;
                inputDialog = new ReplyDialog(context, 0, "请输入评论内容", draft, CommentListActivity.this);
                inputDialog.show();
                // ShowInputTask toggles the keyboard 200 ms after the dialog is shown.
                timer.schedule(new DelayedListRefreshTask(this), 200); //延时200毫秒
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        blogId = getIntent().getIntExtra("bid", 0);
        bindViews();
        bindClickListeners();
        registerCommentReceiver();
        adapter = new CommentListAdapter(context, comments, this);
        listView.setAdapter(adapter);
        loadComments();

    }


    @Override
    protected void onDestroy() {
        timer.cancel();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar bar) {
        toolbar.setTitle("评论列表");
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor makes CommentListCallback clear the old rows before it adds the new
        // page.
        lastId = 0;
        loadComments();
    }

    @Override
    public void onLoadMore() {
        // Leaves the cursor unchanged, so the request continues from the last id set by the
        // previous successful load.
        loadComments();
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
        request.execute(new CommentSendCallback(this));
    }

    @Override
    public void onDialogDismiss(String msg) {
        draft = msg;
    }

    @Override
    public void onItemClick(int clickId) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        // The detail screen reads "id" as topicId and "bid" as blogId. No "type" extra is sent, so
        // it loads the blog-reply list.
        intent.putExtra("id", comments.get(clickId).id);
        intent.putExtra("bid", comments.get(clickId).bid);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onReplyCountClick(int clickId) {
        // Targets the clicked comment and names its author in the dialog prompt.
        replyCid = comments.get(clickId).id;
        inputDialog = new ReplyDialog(context, 0, "回复 " + comments.get(clickId).u_nick, draft, CommentListActivity.this);
        inputDialog.show();
        timer.schedule(new ShowInputTask(this), 200); //延时200毫秒
    }

    @Override
    public void onZanClick(int clickId) {
        CommentListBeen comment = comments.get(clickId);
        // Uses the same liked-flag key scheme as the detail screen, so a like recorded there also
        // blocks a request here.
        if (!utilHelper.getBoolean(comment.id + "" + comment.bid + "isZan", false)) {
            zanComment(clickId);
        }
    }

    @Override
    public void onDeleteClick(int clickId) {
        // DeleteCommentAction receives the row position; its DeleteCallback reloads the list on
        // success.
        deleteDialog = new DeleteConfirmDialog(context, "确认删除该评论？", new DeleteCommentAction(this, clickId));
        deleteDialog.show();
    }


}
