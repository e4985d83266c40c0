/*
 * Shows one news article in a WebView and handles comments, likes ("zan"), favorites, reporting
 * and sharing. The article id comes from the "id" extra, and "isPos" adds pos=1 to the page URL.
 * Server actions are POSTs whose responses go to callback classes built with this activity.
 * In-page updates call JavaScript functions of the loaded page through loadUrl("javascript:...").
 * The news object carries shared state: zanUserId chooses between like and cancel, and favoriteId
 * chooses which favorite menu item shows. Broadcasts "broad_reply" and "com.kanke.delete" are
 * registered in onCreate and unregistered in onDestroy.
 */
package com.eltetix.business.recommend.news;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.Timer;

/**
 * ReplyDialog.ReplyListener receives the submitted and dismissed comment text.
 * OnMenuItemSelectedListener receives choices from the "more" bottom menu.
 */
public class NewsDetailActivity extends BaseAppCompatActivity implements ReplyDialog.ReplyListener,
        BottomMenuDialog.OnMenuItemSelectedListener {

    private WebView webView;
    private String newsId;  // 资讯ID
    private String newsUrl;
    private TextView sayText;
    private LinearLayout commentLayout, zanLayout;
    TextView commentCount;
    TextView addCountText, zanCount;
    ImageView zanImage;
    /**
     * Created empty in onCreate before any request, so onClick and onPrepareOptionsMenu can read
     * its fields before loadDetail's response arrives.
     */
    NewsAllShareBeen news;  // 资讯實體類
    ReplyDialog commentDialog;
    /**
     * Holds the unsent draft: onDialogDismiss stores the text, and the next ReplyDialog opens with
     * it.
     */
    String commentText = "";  // 评论内容
    /**
     * The say button resets this to 0 before opening the dialog, so comments started there carry
     * reference 0.
     */
    int replyId = 0;  // 被回复评论的ID，0 表示直接评论
    private boolean fromPosition;
    Animation zanAnimation; // 点赞动画效果
    LinearLayout errorLayout;
    String commentId;  // 待删除评论的ID

    private void cancelZan() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("aid", newsId);
        OkGo.post("http://www.carnews.example/news/cancelZan.x")
                .params(params)
                .execute(new UnzanCallback(this));
    }

    // 加载数据
    final void loadDetail() {
        showLoading();
        HttpParams params = new HttpParams();
        // Article actions send the id as "aid", while the favorite calls use "valueId" or
        // "favoritesId" instead.
        params.put("aid", newsId);
        OkGo.post("http://www.carnews.example/news/article_detail.x")
                .params(params)
                .execute(new NewsShareCallback(this));
    }

    private void positionWebView() {
        // Calls the page's positioning() function. Any exception is caught and ignored, so a
        // failed call leaves the screen as it was.
        try {
            webView.loadUrl("javascript:positioning()");
        } catch (Exception e) {
            return;
        }
    }

    private BottomMenuDialog moreDialog;
    /**
     * Replaced each time the comment dialog opens, and cancelled in onDestroy.
     */
    private Timer timer;

    // 注册评论广播监听器
    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("broad_reply");
        filter.addAction("com.kanke.delete");

        // commentReceiver is a field initializer, so it is already set when onCreate reaches this
        // call.
        registerReceiver(commentReceiver, filter);
    }

    private void setClickListeners() {
        sayText.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        zanLayout.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
    }

    private void findViews() {
        webView = this.findView(R.id.news_all_detail_webview);
        sayText = this.findView(R.id.news_all_detail_say);
        commentLayout = this.findView(R.id.news_all_detail_comment_ll);
        commentCount = this.findView(R.id.news_all_detail_comment);
        zanLayout = this.findView(R.id.news_all_detail_zan_ll);
        zanImage = this.findView(R.id.news_all_detail_zan_image);
        zanCount = this.findView(R.id.news_all_detail_zan);
        addCountText = this.findView(R.id.news_all_detail_add1);
        errorLayout = this.findView(R.id.news_all_detail_error);
    }

    // 回复评论
    final void replyComment3() {
        try {
            webView.loadUrl("javascript:replyComment()");
        } catch (Exception e) {
            return;
        }
    }

    // 点赞 +1
    final void updateZanCount() {
        try {
            webView.loadUrl("javascript:updataZanCount()");
        } catch (Exception e) {
            return;
        }
    }

    // 取消点赞
    final void deleteZan() {
        try {
            webView.loadUrl("javascript:deleZan()");
        } catch (Exception e) {
            return;
        }
    }

    // 收藏
    private void addFavorite() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        params.put("type", 1);
        params.put("valueId", newsId);
        OkGo.post("http://www.carnews.example/dzkc/add_favorites.x")
                .params(params)
                .execute(new FavoriteCallback(this));
    }
    // 点赞
    private void zan() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("aid", newsId);
        OkGo.post("http://www.carnews.example/news/zan.x")
                .params(params)
                .execute(new ZanCallback(this));
    }

    // 获取最新评论内容
    final void getNewComment() {
        try {
            webView.loadUrl("javascript:getNewComm()");
        } catch (Exception e) {
            return;
        }
    }

    // 取消收藏
    private void deleteFavorite() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        // This is the same favoriteId that onPrepareOptionsMenu checks to pick the visible menu
        // item.
        params.put("favoritesId", news.favoriteId);
        OkGo.post("http://www.carnews.example/dzkc/delete_favorites.x")
                .params(params)
                .execute(new UnfavoriteCallback(this));
    }
    // 删除评论内容
    final void deleteComment() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("aid", newsId);
        params.put("cid", commentId);
        OkGo.post("http://www.carnews.example/news/delComment.x")
                .params(params)
                .execute(new DeleteCommentCallback(this));
    }
    // 删除某条评论内容
    final void removeCommentItem() {
        try {
            webView.loadUrl("javascript:removeCommItem()");
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_all_detail_say:  // 评论
                // A user id of 0 is treated as logged out. The user is sent to LoginActivity with
                // type 1 instead of getting the dialog.
                if (utilHelper.getUserId() == 0) {
                    showToast("登录以后才能发表评论");
                    Intent intent = new Intent(context,
                            LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    replyId = 0;
                    commentDialog = new ReplyDialog(context, 0, "请输入评论内容",
                            commentText, this);
                    commentDialog.show();
                    // The old timer is cancelled first, so only one DetailRefreshTask is pending.
                    // The task runs on the timer's own thread 200 ms after the dialog shows.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    timer.schedule(new DetailRefreshTask(this), 200L);
                }
                break;
            case R.id.news_all_detail_comment_ll: // 定位到评论
                positionWebView();
                break;
            case R.id.news_all_detail_zan_ll: // 点赞
                if (utilHelper.getUserId() == 0) {
                    showToast("请先登录");
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", 1));
                } else {
                    // 已点赞则取消，否则点赞
                    if (news.zanUserId != 0) {
                        cancelZan();
                    } else {
                        zan();
                    }
                }
                break;
            case R.id.news_all_detail_error:  // 刷新页面
                // Retry: hides the error view and reloads the same article URL.
                errorLayout.setVisibility(View.GONE);
                webView.loadUrl(newsUrl);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        StatService.onEvent(context, "DetNews", "移动端-资讯详情点击");
        StatService.onPageStart(context, "车系卡片-资讯:详情页");

        // "id" is the article id used by every request. "isPos" defaults to false, and initToolbar
        // reads it.
        newsId = getIntent().getStringExtra("id");
        fromPosition = getIntent().getBooleanExtra("isPos", false);

        news = new NewsAllShareBeen();
        zanAnimation = AnimationUtils.loadAnimation(NewsDetailActivity.this,
                R.anim.applaud_animation);

        // findViews must run before setClickListeners and initToolbar, which both use the view
        // fields. loadDetail comes last, after the receiver is registered.
        findViews();
        setClickListeners();
        initToolbar();
        registerReceivers();
        loadDetail();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.news_all_detail_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        StatService.onPageEnd(context, "车系卡片-资讯:详情页");
        // Undoes the registration made in onCreate. The WebView is destroyed before
        // super.onDestroy.
        if (commentReceiver != null) {
            unregisterReceiver(commentReceiver);
        }
        if (timer != null) {
            timer.cancel();
        }
        if (null != webView) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.news_all_detail_collection: // 收藏
                if (utilHelper.getUserId() == 0) {
                    showToast("请先登录");
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", 1));
                } else {
                    StatService.onEvent(context, "NewsCol", "移动端-资讯详情收藏");
                    // 收藏
                    addFavorite();
                }
                return true;
            case R.id.news_all_detail_collectioned: // 取消收藏
                if (utilHelper.getUserId() == 0) {
                    showToast("请先登录");
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", 1));
                } else {
                    deleteFavorite();
                }
                return true;
            case R.id.news_all_detail_more:
                List<String> moreItems = new ArrayList<>();
                moreItems.add("举报");
                moreItems.add("分享");
                moreDialog = new BottomMenuDialog(context, moreItems, this);
                moreDialog.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Exactly one of the two favorite items is visible. With favoriteId 0 "add" shows and
        // "remove" hides; any other value reverses this.
        if (news.favoriteId == 0) {
            MenuItem menuItem = menu.findItem(R.id.news_all_detail_collection);
            menuItem.setVisible(true);
            MenuItem item = menu.findItem(R.id.news_all_detail_collectioned);
            item.setVisible(false);
        } else {
            MenuItem menuItem = menu.findItem(R.id.news_all_detail_collection);
            menuItem.setVisible(false);
            MenuItem item = menu.findItem(R.id.news_all_detail_collectioned);
            item.setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Builds the page URL and sets up the WebView. With newsId "42" and user id 7 the query is
     * "id=42&uid=7", or "id=42&uid=7&pos=1" when fromPosition is true.
     */
    public void initToolbar() {
        if (fromPosition) {
            newsUrl = "https://www.carnews.example/news/info.x?id=" + newsId + "&uid=" + utilHelper.getUserId() + "&pos=1";
        } else {
            newsUrl = "https://www.carnews.example/news/info.x?id=" + newsId + "&uid=" + utilHelper.getUserId();
        }
        // JavaScript must be on for the "javascript:" calls made by the helper methods of this
        // class.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, a secure page may not load insecure subresources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(new NewsDetailWebViewClient(this));
        // The chrome client is built with the name "HostApp" and the WebBridge class.
        webView.setWebChromeClient(new JsBridgeChromeClient("HostApp", WebBridge.class));
        webView.loadUrl(newsUrl);
    }

    @Override
    public void onItemSelected(int position) {
        // Positions follow the order of moreItems in onOptionsItemSelected. Position 0 (report)
        // only shows a toast; position 1 starts the share screen with the article's fields.
        switch (position) {
            case 0:
                showToast("举报成功");
                break;
            case 1:
                StatService.onEvent(context, "NewShare", "移动端-资讯详情分享");
                Intent intent = new Intent();
                intent.setClass(context, ShareAction.class);
                intent.putExtra("title", news.title);
                // TextUtils.isEmpty treats null as empty, so a missing digest is sent as "".
                intent.putExtra("content", TextUtils.isEmpty(news.digest) ? "" : news.digest);
                intent.putExtra("url", news.shareUrl);
                intent.putExtra("image", news.cover_image);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {
        toolbar.setTitle("资讯详情");
    }

    @Override
    public void onTextSubmit(String content, int position) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("aid", newsId);

        try {
            // The text is URL-encoded as UTF-8 before it goes into the params. Every Java platform
            // must support UTF-8, and if the exception did occur the content param would simply be
            // left out.
            params.put("content", URLEncoder.encode(content, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        params.put("cid_reference", replyId == 0 ? 0 : replyId);

        OkGo.post("http://www.carnews.example/news/comment.x")
                .params(params)
                .execute(new CommentSubmitCallback(this));

    }

    @Override
    public void onDialogDismiss(String text) {
        // Saves whatever was typed, so reopening the dialog restores it.
        commentText = text;
    }

    /**
     * A field initializer runs when the activity is constructed, before onCreate registers this
     * receiver.
     */
    private BroadcastReceiver commentReceiver = new ReplyBroadcastReceiver(this);

}
