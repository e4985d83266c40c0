/*
 * Detail screen for one article: it loads the article page into a JavaScript-enabled WebView,
 * fetches share data and the comment count separately, and lets the user comment, jump to the
 * comment section, report or share. Comments are typed in a ReplyDialog, opened either as a
 * top-level comment by the say button or as a reply by a "broad_reply" broadcast, and are posted
 * by onTextSubmit. Unsent text carries over between dialogs through commentDraft. Helper classes
 * in this package read and write its package-visible fields.
 */
package com.eltetix.business.recommend.news;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.dialog.BottomMenuDialog;
import com.eltetix.dialog.ReplyDialog;
import com.eltetix.entity.KankeShareBeen;
import com.eltetix.share.ShareAction;
import com.eltetix.util.jsbridge.JsBridgeChromeClient;
import com.eltetix.util.jsbridge.WebBridge;
import com.lzy.okgo.model.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 资讯-侃客-详情
 */
public class NewsKankeDetailActivity extends BaseAppCompatActivity implements ReplyDialog.ReplyListener, BottomMenuDialog.OnMenuItemSelectedListener {

    /**
     * Read from the "id" extra; used in the page URL and in both POST requests.
     */
    private String articleId;
    /**
     * Kept so the retry click can reload the same page.
     */
    private String articleUrl;

    private WebView webView;
    private TextView sayView;
    TextView commentCountView;
    private LinearLayout commentLayout;
    LinearLayout errorView;

    /**
     * Null until ShareInfoCallback succeeds; the share menu item does nothing until then.
     */
    KankeShareBeen shareInfo;
    /**
     * Created on the first comment tap and cancelled in onDestroy.
     */
    private Timer timer;

    /**
     * Unsent comment text, passed into each new dialog and updated in onDialogDismiss.
     */
    String commentDraft = "";
    /**
     * Id of the comment being replied to, 0 for a top-level comment; the say button resets it and
     * ReplyReceiver sets it.
     */
    int replyCid = 0;

    ReplyDialog inputDialog;
    private BottomMenuDialog moreDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_kanke_detail);
        StatService.onPageStart(context, "资讯全视野-侃客:详情页");

        articleId = getIntent().getStringExtra("id");

        registerReplyReceiver();
        findViews();
        bindClickListeners();
        initWebView();
        loadShareInfo();
    }

    /**
     * The field initializer runs before onCreate, so the receiver exists when
     * registerReplyReceiver runs.
     */
    private BroadcastReceiver replyReceiver = new ReplyReceiver(this);

    private void registerReplyReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("broad_reply");
        registerReceiver(replyReceiver, filter);
    }

    private void bindClickListeners() {
        sayView.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        errorView.setOnClickListener(this);
    }

    private void findViews() {
        webView = findView(R.id.news_kanke_detail_webview);
        sayView = findView(R.id.news_kanke_detail_say);
        commentLayout = findView(R.id.news_kanke_detail_comment_ll);
        commentCountView = findView(R.id.news_kanke_detail_comment);
        errorView = findView(R.id.news_kanke_detail_error);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.news_kanke_detail_say: // 评论
                // A user id of 0 means not logged in: the login screen opens with type 1 and no
                // dialog is shown.
                if (utilHelper.getUserId() == 0) {
                    showToast("登录以后才能发表评论");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    return;
                }
                // Reset so this comment is posted top-level rather than as a reply to the comment
                // of an earlier broadcast.
                replyCid = 0;
                inputDialog = new ReplyDialog(context, 0, "请输入评论内容", commentDraft, this);
                inputDialog.show();
                if (timer == null) {
                    timer = new Timer();
                }
                // The keyboard toggle runs 200 ms after the dialog is shown, on the Timer's
                // background thread.
                timer.schedule(new ShowInputTask(this), 200);
                break;
            case R.id.news_kanke_detail_comment_ll: // 跳转评论区
                // Calls the page's positioning() JavaScript function; any exception is swallowed.
                runPositioningScript();
                break;
            case R.id.news_kanke_detail_error: // 重试
                // Hidden before the reload; DetailWebViewClient shows it again if this load fails
                // as well.
                errorView.setVisibility(View.GONE);
                webView.loadUrl(articleUrl);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.news_kanke_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.news_kanke_more) {
            // The order matters: onItemSelected treats 0 as report and 1 as share.
            List<String> items = new ArrayList<>();
            items.add("举报");
            items.add("分享");
            moreDialog = new BottomMenuDialog(context, items, this);
            moreDialog.show();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void initWebView() {
        // The article id is appended as the aid query value.
        articleUrl = "https://www.autonews.example/moblie/app_kk_article.x?aid=" + articleId;

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);// 开启javascript
        settings.setDomStorageEnabled(true);// 开启 DOM storage API 功能

        webView.setWebViewClient(new DetailWebViewClient(this));
        webView.setWebChromeClient(new JsBridgeChromeClient("HostApp", WebBridge.class));

        webView.loadUrl(articleUrl);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {
        toolbar.setTitle("侃客详情");
    }

    void loadShareInfo() {
        // The loading indicator stays up until ShareInfoCallback dismisses it on success or on
        // error.
        showLoading();

        HttpParams params = new HttpParams();
        params.put("aid", articleId);
        com.lzy.okgo.OkGo.post("http://www.autonews.example/moblie/kk_article.x")
                .params(params)
                .execute(new ShareInfoCallback(this));
    }

    // 通知网页提交文章评论
    final void runPostCommentScript() {
        try {
            webView.loadUrl("javascript:postArticleComment()");
        } catch (Exception e) {
        }
    }

    private void runPositioningScript() {
        try {
            webView.loadUrl("javascript:positioning()");
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemSelected(int position) {
        if (position == 0) {
            showToast("举报成功");
        } else if (position == 1 && shareInfo != null) {
            Intent intent = new Intent();
            intent.setClass(context, ShareAction.class);
            intent.putExtra("title", shareInfo.title);
            intent.putExtra("content", TextUtils.isEmpty(shareInfo.digest) ? "" : shareInfo.digest);
            intent.putExtra("url", shareInfo.shareUrl);
            intent.putExtra("image", shareInfo.cover_image);
            intent.putExtra("type", 2);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        StatService.onPageEnd(context, "资讯全视野-侃客:详情页");

        // Unregistering the receiver and cancelling the timer stop pending work from calling into
        // a destroyed activity.
        if (replyReceiver != null) {
            unregisterReceiver(replyReceiver);
        }
        if (timer != null) {
            timer.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void onTextSubmit(String receiverNick, int cid) {
        // Called by ReplyDialog on submit; the receiverNick argument is sent as the comment
        // content, and the reply target sent is replyCid, 0 meaning a top-level comment.
        showLoading();

        HttpParams params = new HttpParams();
        params.put("uid", utilHelper.getUserId());
        params.put("aid", articleId);
        try {
            // The text is URL-encoded as UTF-8 before being added to the form; Java platforms must
            // support UTF-8.
            params.put("content", URLEncoder.encode(receiverNick, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("cid_reference", replyCid == 0 ? 0 : replyCid);

        com.lzy.okgo.OkGo.post("http://www.autonews.example/api/add_kanke_comment.x")
                .params(params)
                .execute(new CommentCallback(this));
    }

    @Override
    public void onDialogDismiss(String des) {
        // Keeps whatever was in the dialog when it closed so the next dialog opens with it.
        commentDraft = des;
    }
}
