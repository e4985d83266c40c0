/*
 * Shows one answer, given by the id and bid string extras, as a web page in a WebView, with native
 * bars for favoriting, liking, commenting, following and sharing. Native actions post to the
 * server through okgo callbacks, and the page is told about results through named JavaScript
 * functions run with loadUrl("javascript:..."). The favorite and like toggles read answerInfo and
 * do nothing while it is null. A BroadcastReceiver registered in onCreate and a Timer created on
 * demand are both released in onDestroy, so nothing they started runs past the activity.
 */
package com.eltetix.business.recommend.community;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.dialog.BottomMenuDialog;
import com.eltetix.dialog.DeleteConfirmDialog;
import com.eltetix.dialog.ReplyDialog;
import com.eltetix.entity.AnswerShareBeen;
import com.eltetix.share.ShareAction;
import com.eltetix.util.jsbridge.JsBridgeChromeClient;
import com.eltetix.util.jsbridge.WebBridge;
import com.lzy.okgo.model.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class AnswerDetailActivity extends BaseAppCompatActivity implements ReplyDialog.ReplyListener, BottomMenuDialog.OnMenuItemSelectedListener {
    private ImageView backButton;
    private RelativeLayout actionBar2;
    TextView titleView;
    TextView answerView;
    ImageView collectButton;
    private ImageView moreButton;
    LinearLayout errorView;
    private WebView webView;
    private TextView sayButton;
    private LinearLayout commentLayout;
    TextView commentView;
    private LinearLayout zanLayout;
    ImageView zanImage;
    TextView zanCount;
    TextView addOneView;
    Animation applaudAnimation;
    /**
     * Kept as a string for requests; the question link parses it with Integer.valueOf.
     */
    String blogId;
    private String answerId;
    /**
     * From the isPos extra; when true the page URL gains &pos=1.
     */
    private boolean positionRequested;
    private BottomMenuDialog moreDialog;
    DeleteConfirmDialog deleteDialog;
    ReplyDialog replyDialog;
    /**
     * Sent as cid_reference; "0" marks a top-level comment on the answer.
     */
    String replyReference;
    /**
     * Text of the last dismissed reply dialog, used to prefill the next one so typed text survives
     * a dismiss.
     */
    String replyContent;
    private BroadcastReceiver receiver;
    private String pageUrl;
    String headerText;
    AnswerShareBeen answerInfo;
    /**
     * Created on the first comment tap and reused after that; cancelled in onDestroy.
     */
    private Timer refreshTimer;

    public AnswerDetailActivity() {
        replyReference = "0";
        replyContent = "";
        // Created here so it exists before registerActionReceiver runs in onCreate.
        receiver = new AnswerDetailReceiver(this);
    }

    /**
     * Sends bid and cid to the delete_comment endpoint; the like toggle calls it when
     * answerInfo.zanUserId is non-zero.
     */
    private void deleteComment() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("bid", blogId, new boolean[0]);
        params.put("cid", answerId, new boolean[0]);
        com.lzy.okgo.OkGo.post("http://www.autoqa.example/app/jiaoliutaolun/delete_comment.x")
                .params(params)
                .execute(new AnswerUnzanCallback(this));
    }

    final void callFansFollow() {
        try {
            // Any exception from the script call is dropped, so a page that is not ready just
            // misses the call; the other javascript: helpers follow the same pattern.
            webView.loadUrl("javascript:fansGuanZhu()");
        } catch (Exception ignored) {}
    }

    final void loadAnswerInfo() {
        showLoading();
        HttpParams params = new HttpParams();
        // uid is 0 when logged out; the request is still sent.
        params.put("uid", utilHelper.getUserId(), new boolean[0]);
        params.put("id", answerId, new boolean[0]);
        params.put("bid", blogId, new boolean[0]);
        com.lzy.okgo.OkGo.post("http://www.autoqa.example/app/jiaoliutaolun/answer_info.x")
                .params(params)
                .execute(new AnswerDetailInfoCallback(this));
    }

    private void scrollToPosition() {
        try {
            webView.loadUrl("javascript:positioning()");
        } catch (Exception ignored) {}
    }

    private void registerActionReceiver() {
        // The four actions are handled by AnswerDetailReceiver; onDestroy unregisters it to match
        // this call.
        IntentFilter filter = new IntentFilter();
        filter.addAction("broad_reply");
        filter.addAction("com.clean.follow");
        filter.addAction("com.answer.follow");
        filter.addAction("com.kanke.delete");
        registerReceiver(receiver, filter);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        actionBar2.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        sayButton.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        zanLayout.setOnClickListener(this);
        errorView.setOnClickListener(this);
    }

    private void findViews() {
        backButton = findView(R.id.answer_detail_back);
        actionBar2 = findView(R.id.answer_detail_actionbar);
        titleView = findView(R.id.answer_detail_title);
        answerView = findView(R.id.answer_detail_answer);
        collectButton = findView(R.id.answer_detail_collection);
        moreButton = findView(R.id.answer_detail_more);
        webView = findView(R.id.answer_detail_webview);
        sayButton = findView(R.id.answer_detail_say);
        commentLayout = findView(R.id.answer_detail_comment_ll);
        commentView = findView(R.id.answer_detail_comment);
        zanLayout = findView(R.id.answer_detail_zan_ll);
        zanImage = findView(R.id.answer_detail_zan_image);
        zanCount = findView(R.id.answer_detail_zan);
        addOneView = findView(R.id.answer_detail_add1);
        errorView = findView(R.id.answer_detail_error);
    }

    final void callReplyComment() {
        try {
            webView.loadUrl("javascript:replyComment()");
        } catch (Exception ignored) {}
    }

    final void callUpdateZanCount() {
        try {
            webView.loadUrl("javascript:updataZanCount()");
        } catch (Exception ignored) {}
    }

    final void callDeleteZan() {
        try {
            webView.loadUrl("javascript:deleZan()");
        } catch (Exception ignored) {}
    }

    final void showDeleteConfirm() {
        // The listener holds this activity so that confirming can act on the comment.
        deleteDialog = new DeleteConfirmDialog(context, "确认删除该评论？", new DeleteCommentConfirmListener(this));
        deleteDialog.show();
    }

    final void callRemoveCommentItem() {
        try {
            webView.loadUrl("javascript:removeCommItem()");
        } catch (Exception ignored) {}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.answer_detail_actionbar:
                Intent intent1 = new Intent(context, QuestionDetailActivity.class);
                // blogId must be a decimal integer here, since Integer.valueOf throws otherwise.
                intent1.putExtra("id", Integer.valueOf(blogId));
                startActivity(intent1);
                break;

            case R.id.answer_detail_back:
                finish();
                break;

            case R.id.answer_detail_collection:
                if (utilHelper.getUserId() == 0) {
                    showToast("请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    return;
                } else if (answerInfo == null) {
                    return;
                } else if (answerInfo.favoriteId != 0) {
                    removeFavorite();
                } else {
                    addFavorite();
                }
                break;

            case R.id.answer_detail_comment_ll:
                scrollToPosition();
                break;

            case R.id.answer_detail_error:
                // Retry: hides the error view and reloads the same pageUrl.
                errorView.setVisibility(View.GONE);
                webView.loadUrl(pageUrl);
                break;

            case R.id.answer_detail_more:
                List<String> items = new ArrayList<>();
                // List order fixes the positions handled in onItemSelected: 0 is report, 1 is
                // share.
                items.add("举报");
                items.add("分享");
                moreDialog = new BottomMenuDialog(context, items, this);
                moreDialog.show();
                break;

            case R.id.answer_detail_say:
                if (utilHelper.getUserId() == 0) {
                    showToast("登录以后才能发表评论");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    return;
                } else {
                    // Reset so a new top-level comment never reuses a reference set for a reply.
                    replyReference = "0";
                    replyDialog = new ReplyDialog(context, 0, "请输入评论内容", replyContent, this);
                    replyDialog.show();
                    if (refreshTimer == null) {
                        refreshTimer = new Timer();
                    }
                    // Runs AnswerDetailRefreshTask 200 ms after the dialog is shown, on the
                    // Timer's background thread.
                    refreshTimer.schedule(new AnswerDetailRefreshTask(this), 200);
                }
                break;

            case R.id.answer_detail_zan_ll:
                if (utilHelper.getUserId() == 0) {
                    showToast("请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (answerInfo == null) {
                    return;
                } else if (answerInfo.zanUserId != 0) {
                    deleteComment();
                } else {
                    zanComment();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_detail);
        StatService.onPageStart(context, "回答详情");
        answerId = getIntent().getStringExtra("id");
        blogId = getIntent().getStringExtra("bid");
        positionRequested = getIntent().getBooleanExtra("isPos", false);
        applaudAnimation = AnimationUtils.loadAnimation(this, R.anim.applaud_animation);

        // The receiver is registered and the page loaded before the info request, so page events
        // can arrive before answerInfo is set.
        findViews();
        bindListeners();
        registerActionReceiver();
        initToolbar();
        loadAnswerInfo();
    }

    @Override
    protected void onDestroy() {
        StatService.onPageEnd(context, "回答详情");
        // Cancelling drops any pending refresh task so it cannot run after the activity is gone.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        // The constructor always sets receiver, so this unregisters what onCreate registered.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    private void addFavorite() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId(), new boolean[0]);
        params.put("type", 5, new boolean[0]);
        params.put("valueId", answerId, new boolean[0]);
        params.put("bid", blogId, new boolean[0]);
        com.lzy.okgo.OkGo.post("http://www.autoqa.example/app/add_favorites.x")
                .params(params)
                .execute(new AnswerFavoriteCallback(this));
    }

    private void zanComment() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("bid", blogId, new boolean[0]);
        params.put("cid", answerId, new boolean[0]);
        com.lzy.okgo.OkGo.post("http://www.autoqa.example/app/jiaoliutaolun/zan_comment.x")
                .params(params)
                .execute(new AnswerZanCallback(this));
    }

    final void callGetNewComments() {
        try {
            webView.loadUrl("javascript:getNewComm()");
        } catch (Exception ignored) {}
    }

    private void removeFavorite() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId(), new boolean[0]);
        // Reached only when favoriteId is non-zero.
        params.put("favoritesId", answerInfo.favoriteId, new boolean[0]);
        com.lzy.okgo.OkGo.post("http://www.autoqa.example/app/delete_favorites.x")
                .params(params)
                .execute(new AnswerUnfavoriteCallback(this));
    }

    @Override
    public void onItemSelected(int position) {
        switch (position) {

            case 0:
                // Reporting only shows a toast and sends no request.
                showToast("举报成功");
                break;

            case 1:
                // Sharing needs title and URL from answerInfo, so it is skipped until that is
                // loaded.
                if (answerInfo == null) {
                    break;
                }
                StatService.onEvent(context, "A_share", "回答详情分享");
                Intent intent = new Intent();
                intent.setClass(context, ShareAction.class);
                intent.putExtra("title", answerInfo.title);
                // A null or empty digest is sent as "".
                intent.putExtra("content", TextUtils.isEmpty(answerInfo.digest) ? "" : answerInfo.digest);
                intent.putExtra("url", answerInfo.shareUrl);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sets up and loads the WebView, not a toolbar; e.g. id 7, bid 3, logged-out user gives
     * answer.x?id=7&bid=3&uid=0.
     */
    public void initToolbar() {
        if (positionRequested) {
            pageUrl ="https://www.autoqa.example/app/jiaoliutaolun/answer.x?id=" + answerId + "&bid=" + blogId + "&uid=" + utilHelper.getUserId() + "&pos=1";
        } else {
            pageUrl ="https://www.autoqa.example/app/jiaoliutaolun/answer.x?id=" + answerId + "&bid=" + blogId + "&uid=" + utilHelper.getUserId();
        }
        // The page relies on JavaScript and DOM storage, and the native side drives it through
        // javascript: URLs.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new AnswerWebViewClient(this));
        // Exposes WebBridge to the page under the name HostApp.
        webView.setWebChromeClient(new JsBridgeChromeClient("HostApp", WebBridge.class));
        webView.loadUrl(pageUrl);
    }

    final void followUser(String uid) {
        showLoading();
        HttpParams params = new HttpParams();
        // Only focus_uid is sent; the result goes to FollowCallback.
        params.put("focus_uid", uid, new boolean[0]);
        com.lzy.okgo.OkGo.post("http://www.autoqa.example/zsmc2/userFocus/addUserFocusCool.x")
                .params(params)
                .execute(new FollowCallback(this));
    }

    final void unfollowUser(String uid) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("focus_uid", uid, new boolean[0]);
        com.lzy.okgo.OkGo.post("http://www.autoqa.example/zsmc2/userFocus/cancelFocusCool.x")
                .params(params)
                .execute(new CancelFollowCallback(this));
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        actionBar.hide();
    }

    @Override
    public void onTextSubmit(String content, int type) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId(), new boolean[0]);
        params.put("bid", blogId, new boolean[0]);
        try {
            // UTF-8 encoding turns "好" into "%E5%A5%BD"; every Java runtime supports UTF-8, so the
            // catch does not run in practice.
            params.put("content", URLEncoder.encode(content, "UTF-8"), new boolean[0]);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("type", 0, new boolean[0]);
        // "0" unless something else has set a reply reference since the last tap on the say
        // button.
        params.put("cid_reference", replyReference, new boolean[0]);
        params.put("b_answer_id", answerId, new boolean[0]);
        com.lzy.okgo.OkGo.post("http://www.autoqa.example/app/jiaoliutaolun/addblog_answer_comment.x")
                .params(params)
                .execute(new AnswerDetailCommentCallback(this));
    }

    @Override
    public void onDialogDismiss(String content) {
        // Saved so the next ReplyDialog reopens with this text.
        replyContent = content;
    }
}
