/*
 * Shows a review detail page in a WebView and lets a signed-in user follow its author, bookmark
 * it, like it, comment on it and share it. onCreate reads the review id and a position flag from
 * the intent, finds and wires the views, builds and loads the page URL, registers a broadcast
 * receiver, and then requests the review details by POST. Each toggle action checks the loaded
 * `detail` to pick the add or the cancel request. Every request shows a loading state and hands
 * its response to a callback object that holds this activity. Scrolling and several helpers call
 * JavaScript functions inside the page, and onDestroy undoes the receiver, timer and WebView set
 * up here.
 */
package com.eltetix.business.recommend.kanke;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.dialog.BottomMenuDialog;
import com.eltetix.dialog.ReplyDialog;
import com.eltetix.entity.KankeAssessDetailBeen;
import com.eltetix.share.ShareAction;
import com.eltetix.util.DensityUtil;
import com.eltetix.util.LogUtils;
import com.eltetix.util.jsbridge.JsBridgeChromeClient;
import com.eltetix.util.jsbridge.WebBridge;
import com.eltetix.view.ScollviewWebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click, reply-dialog, bottom-menu and WebView-scroll listener at once, so the views
 * and dialogs all report back to this single instance.
 */
public class KankeAssessDetailActivity extends BaseAppCompatActivity implements
        ReplyDialog.ReplyListener, BottomMenuDialog.OnMenuItemSelectedListener, ScollviewWebView.ScrollListener {

    /**
     * Taken from the "id" extra; it is sent as id, rid or valueId in every request and is also
     * placed in the page URL.
     */
    private String reviewId;
    /**
     * Taken from the "isPos" extra (default false); when true, initToolbar adds pos=1 to the page
     * URL.
     */
    private boolean positionFlag;

    private RelativeLayout headLayout;
    private ImageView backButton;
    ImageView concernButton;
    ImageView collectionButton;
    private ImageView moreButton;

    private ScollviewWebView webView;
    private TextView sayButton;
    private LinearLayout commentLayout;
    TextView commentCountText;
    private LinearLayout zanLayout;
    ImageView zanImage;
    TextView zanCountText;
    TextView addLabel;
    LinearLayout errorLayout;
    Animation zanAnimation;

    /**
     * Stays null until the details request fills it, which is why the follow, bookmark, like and
     * share handlers bail out on null. A non-zero fansId, favoriteId or zanUserId means that
     * relation already exists and selects the cancel request.
     */
    KankeAssessDetailBeen detail;

    ReplyDialog commentDialog;
    /**
     * Sent as cid_reference with a new comment; the say button resets it to 0 before opening the
     * dialog.
     */
    int replyCid = 0;
    /**
     * Holds the dialog text saved on dismiss and passes it into the next ReplyDialog, so unsent
     * text survives closing and reopening the dialog.
     */
    String draftComment= "";
    private BottomMenuDialog moreDialog;
    /**
     * Sent as cid by deleteComment.
     */
    String deleteCommentId;

    /**
     * Built once in initToolbar and reused by the error-layout retry, so a retry reloads exactly
     * the same query.
     */
    private String pageUrl;

    /**
     * Created lazily on the first say-button tap and cancelled in onDestroy.
     */
    private java.util.Timer refreshTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kanke_assess_detail);
        StatService.onPageStart(context,"测评详情页");
        reviewId = getIntent().getStringExtra("id");
        positionFlag = getIntent().getBooleanExtra("isPos",false);
        zanAnimation = AnimationUtils.loadAnimation(this,R.anim.applaud_animation);
        initViews();
        bindListeners();
        initToolbar();
        registerActionReceiver();
        loadReviewInfo();
    }

    @Override
    protected void onDestroy() {
        StatService.onPageEnd(context,"测评详情页");
        unregisterActionReceiver();
        // Cancelling the timer keeps a pending delayed task from running after the activity is
        // gone.
        if (refreshTimer != null) refreshTimer.cancel();
        if (webView != null) webView.destroy();
        super.onDestroy();
    }

    private void initViews(){
        headLayout = findView(R.id.kanke_assess_detail_head_ll);
        backButton = findView(R.id.kanke_assess_detail_head_back);
        concernButton = findView(R.id.kanke_assess_detail_head_concern);
        collectionButton = findView(R.id.kanke_assess_detail_head_collection);
        moreButton = findView(R.id.kanke_assess_detail_head_more);
        webView = findView(R.id.kanke_assess_detail_webview);
        sayButton = findView(R.id.kanke_assess_detail_say);
        commentLayout = findView(R.id.kanke_assess_detail_comment_ll);
        commentCountText = findView(R.id.kanke_assess_detail_comment);
        zanLayout = findView(R.id.kanke_assess_detail_zan_ll);
        zanImage = findView(R.id.kanke_assess_detail_zan_image);
        zanCountText = findView(R.id.kanke_assess_detail_zan);
        addLabel = findView(R.id.kanke_assess_detail_add1);
        errorLayout = findView(R.id.kanke_assess_detail_error);
    }

    private void bindListeners(){
        backButton.setOnClickListener(this);
        concernButton.setOnClickListener(this);
        collectionButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        sayButton.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        zanLayout.setOnClickListener(this);
        webView.setOnScrollChangedCallback(this);
        errorLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.kanke_assess_detail_head_back: //左上角返回按钮
                this.finish();
                break;
            case R.id.kanke_assess_detail_head_concern://关注
                if (utilHelper.getUserId() == 0){
                    showToast("请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                    return;
                }
                // The details may still be loading, so the tap is ignored until detail exists.
                if (detail == null) break;
                if (detail.fansId != 0) cancelFocus();
                 else addFocus();
                break;
            case R.id.kanke_assess_detail_head_collection: //收藏
                if (utilHelper.getUserId() == 0){
                    showToast("请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                    return;
                }
                if (detail == null) break;
                if (detail.favoriteId != 0) deleteFavorite();
                else addFavorite();
                break;
            case R.id.kanke_assess_detail_head_more: //更多
                // The order of these items fixes the positions that onItemSelected receives: 0 for
                // the first entry and 1 for the second.
                List<String> itemList = new ArrayList<>();
                itemList.add("举报");
                itemList.add("分享");
                moreDialog = new BottomMenuDialog(context,itemList,this);
                moreDialog.show();
                break;
            case R.id.kanke_assess_detail_say:
                if (utilHelper.getUserId() == 0){
                    showToast("请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                    return;
                }
                // A reply id of 0 makes the next submitted text a top-level comment rather than a
                // reply.
                replyCid = 0;
                commentDialog = new ReplyDialog(context,0,"说点什么吧...",draftComment,this);
                commentDialog.show();

                if (refreshTimer == null) refreshTimer = new java.util.Timer();
                // One timer is reused for every tap; each tap queues a new DelayedRefreshTask that
                // runs 200 ms after the dialog is shown.
                refreshTimer.schedule(new DelayedRefreshTask(this),200);
                break;
            case R.id.kanke_assess_detail_zan_ll:
                if (utilHelper.getUserId() == 0){
                    showToast("请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                    return;
                }
                if (detail == null) break;
                if (detail.zanUserId != 0) cancelZan();
                else addZan();
                break;
            case R.id.kanke_assess_detail_comment_ll:
                positioning2();
                break;
            case R.id.kanke_assess_detail_error://重新加载
                // The error layout is hidden before the same pageUrl is reloaded.
                errorLayout.setVisibility(View.GONE);
                webView.loadUrl(pageUrl);
                break;
        }
    }

    @Override
    public void onItemSelected(int position) {
        switch (position){
            case 0: //举报
                showToast("举报成功");
                break;
            case 1: //分享
                if (detail == null) break;
                StatService.onEvent(context,"TE _ share","测评详情分享");
                Intent intent = new Intent();
                intent.setClass(context, ShareAction.class);
                intent.putExtra("title",detail.title);
                // A null or empty digest is sent as an empty string, so the share screen always
                // gets a non-null content extra.
                intent.putExtra("content",TextUtils.isEmpty(detail.digest)?"":detail.digest);
                intent.putExtra("url",detail.shareUrl);
                intent.putExtra("image",detail.cover_image);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the page URL and configures the WebView before loading it. For example, user 5,
     * review "42" and positionFlag true give the query uid=5&id=42&pos=1, while a false flag drops
     * the pos parameter.
     */
    public void initToolbar() {
        if (positionFlag) {
            pageUrl = "https://www.appserver.example/dzkc/review_info.x"+"?uid="+utilHelper.getUserId()+"&id="+reviewId +"&pos=1";
        } else {
            pageUrl = "https://www.appserver.example/dzkc/review_info.x"+"?uid="+utilHelper.getUserId()+"&id="+reviewId;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting exists only from API 21, so the call is guarded; on newer
            // versions an HTTPS page may not load HTTP resources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
         webView.setWebViewClient(new AssessWebViewClient(this));
         webView.setWebChromeClient(new JsBridgeChromeClient("HostApp", WebBridge.class));
         webView.loadUrl(pageUrl);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {
        super.onToolbarReady(toolbar, actionBar);
        // The action bar is hidden because the layout supplies its own header with back, follow,
        // bookmark and more buttons.
        actionBar.hide();
        hideToolbarLine();
    }

    @Override
    public void onTextSubmit(String feedback, int categoryNo) {
        addComment(feedback);
    }

    @Override
    public void onDialogDismiss(String content) {
        draftComment = content;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        LogUtils.log("my","l:"+l+"t:"+t+"oldl:"+oldl+"oldt"+oldt);
        if (t > DensityUtil.dpToPx(context, 191.00f)) {
            if (detail == null || detail.uid == utilHelper.getUserId() || detail.uid <= 0){
                concernButton.setVisibility(View.GONE);
            } else concernButton.setVisibility(View.VISIBLE);
            showTopImage2();
        } else {
            concernButton.setVisibility(View.GONE);
            hideTopImage2();
        }
    }

    //==========================JS Bridge Methods=======================
    private void showTopImage2(){
        try {
            // Each bridge helper runs a global function in the loaded page through a javascript:
            // URL and swallows any exception, so a call made while the page is not ready does
            // nothing.
            webView.loadUrl("javascript:showTopImage()");
        } catch (Exception e) {}
    }

    private void hideTopImage2(){
        try {
            webView.loadUrl("javascript:hideTopImage()");
        } catch (Exception e) {}
    }

    final void loadNewComments(){
        try {
            webView.loadUrl("javascript:getNewComm()");
        }catch (Exception e){}
    }

    final void followFans(){
        try {
            webView.loadUrl("javascript:fansGuanZhu()");
        }catch (Exception e){}
    }

    final void removeZan(){
        try {
            webView.loadUrl("javascript:deleZan()");
        }catch (Exception e){}
    }

    final void removeCommentItem(){
        try {
            webView.loadUrl("javascript:removeCommItem()");
        }catch (Exception e){}
    }

    final void replyComment2(){
        try {
            webView.loadUrl("javascript:replyComment()");
        }catch (Exception e){}
    }

    final void updateZanCount(){
        try {
            webView.loadUrl("javascript:updataZanCount()");
        }catch (Exception e){}
    }

    private void positioning2(){
        try {
            webView.loadUrl("javascript:positioning()");
        }catch (Exception e){}
    }


    /**
     * Sends uid and id and passes the response to DetailLoadCallback, which is given this
     * activity.
     */
    final void loadReviewInfo(){ //获取测评详情
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        params.put("id", reviewId);
        OkGo.post("http://www.appserver.example/dzkc/kkreview_getReviewInfo.x")
                .params(params)
                .execute(new DetailLoadCallback(this));
    }

    /**
     * Needs deleteCommentId to be set before the call, since it is sent as the comment id.
     */
    final void deleteComment(){ //删除评论
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        params.put("rid", reviewId);
        params.put("cid", deleteCommentId);
        OkGo.post("http://www.appserver.example/dzkc/delete_review_comment.x")
                .params(params)
                .execute(new DeleteCommentCallback(this));
    }

    private void addComment(String comment){ //添加评论
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        params.put("rid", reviewId);
        params.put("content", comment);
        params.put("cid_reference", replyCid); //上一个评论的cid值
        OkGo.post("http://www.appserver.example/dzkc/addkkreviewcomment.x")
                .params(params)
                .execute(new CommentSubmitCallback(this));
    }
    private void addFocus(){ //关注
        showLoading();
        HttpParams params = new HttpParams();
        // Only the author's uid is sent here, with no current-user id; the call depends on detail
        // being non-null, which onClick checks first.
        params.put("focus_uid",detail.uid);
        OkGo.post("http://www.appserver.example/zsmc2/userFocus/addUserFocusCool.x")
                .params(params)
                .execute(new FollowCallback(this));
    }

    private void cancelFocus(){ //取消关注
        showLoading();
        HttpParams params = new HttpParams();
        params.put("focus_uid",detail.uid);
        OkGo.post("http://www.appserver.example/zsmc2/userFocus/cancelFocusCool.x")
                .params(params)
                .execute(new UnfollowCallback(this));
    }

    private void addFavorite(){//添加收藏
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        // The type value is passed to the server unchanged, together with the review id as
        // valueId.
        params.put("type", 3);
        params.put("valueId", reviewId);//文章的id
        OkGo.post("http://www.appserver.example/dzkc/add_favorites.x")
                .params(params)
                .execute(new FavoriteCallback(this));
    }

    private void deleteFavorite(){//取消收藏
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        // The stored favoriteId from the details identifies which bookmark to delete, so it must
        // be non-zero, as onClick ensures.
        params.put("favoritesId", detail.favoriteId); //收藏ID
        OkGo.post("http://www.appserver.example/dzkc/delete_favorites.x")
                .params(params)
                .execute(new CancelFavoriteCallback(this));
    }

    private void addZan(){//点赞
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        params.put("rid", reviewId); //文章id
        OkGo.post("http://www.appserver.example/dzkc/kkreview_addUserZan.x")
                .params(params)
                .execute(new ZanCallback(this));
    }

    private void cancelZan() { //取消赞
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        params.put("rid", reviewId); //文章id
        // The existing like id from the details is sent together with the review id so the server
        // can remove that like.
        params.put("zanUserId", detail.zanUserId); //赞id
        OkGo.post("http://www.appserver.example/dzkc/kkreview_deleteUserZan.x")
                .params(params)
                .execute(new CancelZanCallback(this));
    }

    private void registerActionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kanke.add.comment");
        filter.addAction("com.kanke.delete");
        filter.addAction("com.kanke.follow");
        // The maximum priority places this receiver first among receivers for ordered broadcasts
        // of these three actions.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(shareReceiver, filter);
    }

    private void unregisterActionReceiver() {
        if (shareReceiver != null) {
            this.unregisterReceiver(shareReceiver);
        }
    }

    /**
     * The receiver is created when the field is initialized, before onCreate runs, so it already
     * exists when registerActionReceiver uses it.
     */
    private BroadcastReceiver shareReceiver = new AssessActionReceiver(this);

}
