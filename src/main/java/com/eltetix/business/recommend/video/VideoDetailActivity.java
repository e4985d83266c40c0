/*
 * Shows a video article in a WebView loaded for the article id passed in the Intent, with native
 * controls for comment and like counts and a comment button. The article-detail request fills
 * shareInfo, which then drives the like toggle, the favorite menu items and the share intent.
 * Like, favorite, comment and delete actions are OkGo POST requests, each answered by its own
 * callback class, and several helpers call JavaScript functions in the page to keep it in step. A
 * reply/delete broadcast receiver lives from onCreate to onDestroy, and an inner chrome client
 * swaps in the page's fullscreen video view.
 */
package com.eltetix.business.recommend.video;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.dialog.BottomMenuDialog;
import com.eltetix.dialog.ReplyDialog;
import com.eltetix.entity.NewsAllShareBeen;
import com.eltetix.share.ShareAction;
import com.eltetix.util.jsbridge.JsBridgeChromeClient;
import com.eltetix.util.jsbridge.WebBridge;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class VideoDetailActivity extends BaseAppCompatActivity implements ReplyDialog.ReplyListener, BottomMenuDialog.OnMenuItemSelectedListener {

    /**
     * Starts as an empty NewsAllShareBeen in onCreate, so the menu and click code never meet a
     * null before ArticleDetailCallback replaces it with the server's data.
     */
    NewsAllShareBeen shareInfo;
    private WebView webView;
    /**
     * Holds the fullscreen view handed over by the chrome client; it stays hidden and empty the
     * rest of the time.
     */
    private FrameLayout containerView;
    private TextView sayView;
    private LinearLayout commentLayout;
    TextView commentCountView;

    private LinearLayout zanLayout;
    ImageView zanImage;
    TextView zanCountView;
    TextView addOneView;
    private LinearLayout errorView;

    private String detailUrl;
    private String articleId;
    /**
     * Saved by onShowCustomView and called in onHideCustomView to tell the WebView its fullscreen
     * view was removed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Sent as cid by deleteComment; the request uses whatever value it holds at that moment.
     */
    String commentId;
    private BottomMenuDialog moreDialog;
    Animation applaudAnimation;
    /**
     * Created together with the field, so it is never null when onDestroy checks it;
     * registerReceivers binds it to two actions.
     */
    private BroadcastReceiver commentReceiver = new ReplyReceiver(this);
    ReplyDialog commentInputDialog;
    /**
     * Unsent draft: onDialogDismiss stores the dialog text here, and the next comment click passes
     * it into the new ReplyDialog.
     */
    String commentText = "";
    /**
     * Sent as cid_reference by onTextSubmit; the comment button resets it to 0 before opening the
     * dialog.
     */
    int cidReference = 0;
    /**
     * Removes the user's like on this article; UnlikeCallback handles the reply.
     */
    private void cancelZan() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("aid", articleId);
        OkGo.post("http://www.videoportal.example/news/cancelZan.x")
                .params(params)
                .execute(new UnlikeCallback(this));
    }

    /**
     * Reads the current orientation and requests the other one, so entering and leaving fullscreen
     * each flip it: portrait becomes landscape, and any other value becomes portrait.
     */
    private void toggleOrientation() {
        Configuration newConfiguration = getResources().getConfiguration();
        if (newConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Requests details for articleId; ArticleDetailCallback then stores shareInfo, updates the
     * counters and rebuilds the menu.
     */
    final void loadArticle() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("aid", articleId);
        OkGo.post("http://www.videoportal.example/news/article_detail.x")
                .params(params)
                .execute(new ArticleDetailCallback(this));
    }

    /**
     * Asks the page to run its positioning() function. Like the other page-script helpers below,
     * it ignores any exception from loadUrl, so a failure there does not reach the caller.
     */
    private void positioning3() {
        try {
            webView.loadUrl("javascript:positioning()");
        } catch (Exception e) {
        }
    }

    /**
     * One receiver gets both the reply and the delete broadcasts; the unregisterReceiver call in
     * onDestroy must balance this registration.
     */
    private void registerReceivers() {
        IntentFilter broadReplyFilter = new IntentFilter();
        broadReplyFilter.addAction("broad_reply");
        broadReplyFilter.addAction("com.kanke.delete");
        registerReceiver(commentReceiver, broadReplyFilter);
    }

    /**
     * All four views send clicks to onClick, which tells them apart by view id.
     */
    private void setClickListeners() {
        sayView.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        zanLayout.setOnClickListener(this);
        errorView.setOnClickListener(this);
    }

    /**
     * Must run before setClickListeners and initToolbar, which call methods on these views.
     */
    private void bindViews() {
        webView = findView(R.id.video_detail_webview);
        containerView = findView(R.id.video_detail_container);
        sayView = findView(R.id.video_detail_say);
        commentLayout = findView(R.id.video_detail_comment_ll);
        commentCountView = findView(R.id.video_detail_comment);
        zanLayout = findView(R.id.video_detail_zan_ll);
        zanImage = findView(R.id.video_detail_zan_image);
        zanCountView = findView(R.id.video_detail_zan);
        addOneView = findView(R.id.video_detail_add1);
        errorView = findView(R.id.video_detail_error);
    }

    final void replyComment4() {
        try {
            webView.loadUrl("javascript:replyComment()");
        } catch (Exception e) {
        }
    }

    final void updateZanCount() {
        try {
            webView.loadUrl("javascript:updataZanCount()");
        } catch (Exception e) {
        }
    }

    final void deleteZan() {
        try {
            webView.loadUrl("javascript:deleZan()");
        } catch (Exception e) {
        }
    }

    /**
     * Adds the article to the user's favorites, sending the user id, type 6 and the article id;
     * CollectCallback handles the reply.
     */
    private void addFavorite() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        params.put("type", 6);
        params.put("valueId", articleId);
        OkGo.post("http://www.videoportal.example/dzkc/add_favorites.x")
                .params(params)
                .execute(new CollectCallback(this));
    }

    /**
     * Adds a like for this article; LikeCallback handles the reply.
     */
    private void zan() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("aid", articleId);
        OkGo.post("http://www.videoportal.example/news/zan.x")
                .params(params)
                .execute(new LikeCallback(this));
    }

    final void getNewComments() {
        try {
            webView.loadUrl("javascript:getNewComm()");
        } catch (Exception e) {
        }
    }

    /**
     * Uses shareInfo.favoriteId, which is only filled once the detail reply has arrived; the menu
     * item that calls this is shown only when that id is nonzero.
     */
    private void deleteFavorite() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        params.put("favoritesId", shareInfo.favoriteId);
        OkGo.post("http://www.videoportal.example/dzkc/delete_favorites.x")
                .params(params)
                .execute(new UncollectCallback(this));
    }

    /**
     * Sends the article id and commentId; on success DeleteCommentCallback hides the loader and
     * runs removeCommentItem to update the page.
     */
    final void deleteComment() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("aid", articleId);
        params.put("cid", commentId);
        OkGo.post("http://www.videoportal.example/news/delComment.x")
                .params(params)
                .execute(new DeleteCommentCallback(this));
    }

    final void removeCommentItem() {
        try {
            webView.loadUrl("javascript:removeCommItem()");
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history and only closes the screen when there is none
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_detail_comment_ll:
                positioning3();
                break;
            case R.id.video_detail_error:
                errorView.setVisibility(View.GONE);
                // Hides the error view and reloads the page URL that initToolbar built.
                webView.loadUrl(detailUrl);
                break;
            case R.id.video_detail_say:
                // A user id of 0 sends the user to LoginActivity with type 1, and the return keeps
                // the comment dialog from opening.
                if (utilHelper.getUserId() == 0) {
                    showToast("登录以后才能发表评论");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    return;
                }
                // A new dialog opens with cidReference 0 and the saved draft. After 200 ms
                // CommentRefreshTask toggles the keyboard on the main thread, which gives the
                // dialog time to appear first.
                cidReference = 0;
                commentInputDialog = new ReplyDialog(context, 0, "请输入评论内容", commentText, this);
                commentInputDialog.show();
                new Handler(Looper.getMainLooper()).postDelayed(new CommentRefreshTask(this), 200);
                break;
            case R.id.video_detail_zan_ll:
                if (utilHelper.getUserId() == 0) {
                    showToast("请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    return;
                }
                // zanUserId from the last detail reply picks the action: nonzero cancels the like,
                // and 0 adds one.
                if (shareInfo.zanUserId != 0) {
                    cancelZan();
                } else {
                    zan();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        /**百度统计*/
        StatService.onEvent(context, "videoDet", "移动端-视频详情点击");
        StatService.onPageStart(context, "车系卡片-视频:详情页");
        articleId = this.getIntent().getStringExtra("id");
        shareInfo = new NewsAllShareBeen();
        applaudAnimation = AnimationUtils.loadAnimation(this, R.anim.applaud_animation);
        // Views must be bound before listeners are set and before initToolbar configures the
        // WebView; loadArticle runs last.
        bindViews();
        setClickListeners();
        registerReceivers();
        initToolbar();
        this.loadArticle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.news_all_detail_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        /**百度统计*/
        StatService.onPageEnd(context, "车系卡片-视频:详情页");
        if (commentReceiver != null) {
            unregisterReceiver(commentReceiver);
        }
        // The WebView is destroyed before super.onDestroy, after the receiver has been
        // unregistered.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.news_all_detail_collection:
                // Both favorite items share the same login check; returning true marks the event
                // as handled even when the user is sent to login.
                if (utilHelper.getUserId() == 0) {
                    showToast("请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    return true;
                }
                addFavorite();
                return true;
            case R.id.news_all_detail_collectioned:
                if (utilHelper.getUserId() == 0) {
                    showToast("请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    return true;
                }
                deleteFavorite();
                return true;
            case R.id.news_all_detail_more:
                // The list order fixes the positions onItemSelected receives: index 0 is the first
                // entry and index 1 the share entry.
                List<String> menuList = new ArrayList<>();
                menuList.add("举报");
                menuList.add("分享");
                moreDialog = new BottomMenuDialog(context, menuList, this);
                moreDialog.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Exactly one of the two favorite items is visible at a time: favoriteId 0 shows the add
        // item, and any other value shows the remove item.
        if (shareInfo.favoriteId == 0) {
            menu.findItem(R.id.news_all_detail_collection).setVisible(true);
            menu.findItem(R.id.news_all_detail_collectioned).setVisible(false);
        } else {
            menu.findItem(R.id.news_all_detail_collection).setVisible(false);
            menu.findItem(R.id.news_all_detail_collectioned).setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onItemSelected(int groupPosition) {
        // Position 0 only shows a toast; position 1 opens ShareAction with the title, digest, URL
        // and cover image from shareInfo.
        switch (groupPosition) {
            case 0:
                showToast("举报成功");
                break;
            case 1:
                //点击视频分享
                StatService.onEvent(context, "Videos_share", "点击视频分享");
                Intent intent = new Intent();
                intent.setClass(context, ShareAction.class);
                intent.putExtra("title", shareInfo.title);
                // TextUtils.isEmpty is also true for null, so the content extra is "" rather than
                // null when the article has no digest.
                if (TextUtils.isEmpty(shareInfo.digest)) {
                    intent.putExtra("content", "");
                } else {
                    intent.putExtra("content", shareInfo.digest);
                }
                intent.putExtra("url", shareInfo.shareUrl);
                intent.putExtra("image", shareInfo.cover_image);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
        }
    }

    public void initToolbar() {
        // The page URL carries the article id and the current user id, so the page is personal to
        // the logged-in user; the error view's click reloads this same URL.
        detailUrl = "https://www.videoportal.example/news/wap/video_info.x?aid=" + articleId + "&uid=" + utilHelper.getUserId();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Mixed-content mode exists only from API 21 onward; on those versions the page may not
        // load plain-HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(new ArticleWebViewClient(this));
        // The chrome client receives the interface name "HostApp" and the WebBridge class, and
        // also handles the fullscreen swap.
        FullscreenChromeClient loader = new FullscreenChromeClient("HostApp", WebBridge.class);
        webView.setWebChromeClient(loader);
        webView.loadUrl(detailUrl);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {
        toolbar.setTitle("视频详情");
    }

    @Override
    public void onTextSubmit(String text, int position) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("aid", articleId);
        try {
            params.put("content", URLEncoder.encode(text, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // cidReference is 0 whenever the dialog was opened from the comment button.
        params.put("cid_reference", cidReference == 0 ? 0 : cidReference);
        OkGo.post("http://www.videoportal.example/news/comment.x")
                .params(params)
                .execute(new CommentCallback(this));
    }

    @Override
    public void onDialogDismiss(String text) {
        // Keeps the text so the next comment dialog can reopen with the same draft.
        commentText = text;
    }

    /**
     * Swaps the WebView for the page's fullscreen view and back. Show flips the orientation, hides
     * the WebView and action bar, puts the view in containerView and saves the callback; hide
     * reverses each step.
     */
    private class FullscreenChromeClient extends JsBridgeChromeClient {

        public FullscreenChromeClient(String interfaceName, Class<?> api) {
            super(interfaceName, api);
        }

        @Override
        public void onHideCustomView() {
            toggleOrientation();
            // customViewCallback is null until onShowCustomView has run at least once.
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            actionBar.show();
            webView.setVisibility(View.VISIBLE);
            // Clearing the container means the next onShowCustomView starts with only the new view
            // inside it.
            containerView.removeAllViews();
            containerView.setVisibility(View.GONE);
            super.onHideCustomView();
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            toggleOrientation();
            webView.setVisibility(View.GONE);
            actionBar.hide();
            containerView.setVisibility(View.VISIBLE);
            containerView.addView(view);
            customViewCallback = callback;
            super.onShowCustomView(view, callback);
        }
    }
}
