/*
 * Shows a share panel that sends a web page (title, text, url, image) to WeChat friends, WeChat
 * Moments, QQ or QZone, or hands off to ShareSinaAction for Weibo. onCreate reads the share data
 * from intent extras, then finds the button views before registering the activity as their click
 * listener. onClick picks the platform by view id, logs an analytics event, builds the ShareSDK
 * parameters and finishes. ShareActionListener forwards share outcomes to handler as message
 * codes. The type extra changes the data: 2 swaps in the default logo image, and 5 appends a fixed
 * promotional line to the text.
 */
package com.eltetix.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.mobstat.StatService;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.util.LogUtils;

import java.util.HashMap;

public class ShareAction extends BaseAppCompatActivity {

    private TextView cancelButton;
    private LinearLayout qqButton;
    private LinearLayout momentsButton;
    private LinearLayout wechatButton;
    private LinearLayout sinaButton;
    private LinearLayout qzoneButton;
    private String title;
    private String content;
    private String url;
    private String image;
    /**
     * Taken from the type extra, -1 when absent; only the values 2 and 5 change behaviour.
     */
    private int shareType;
    /**
     * Used in place of the image extra when type is 2.
     */
    private String defaultImageUrl = "http://www.carshare.example/file/a/applogo/logo_120.png";

    /**
     * Receives the result codes posted by ShareActionListener.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new ShareActionHandler(this);

    /**
     * The activity itself is the listener for all six views, so every tap arrives in onClick.
     * findViews must have run first, or these calls would dereference null fields.
     */
    private void bindClickListeners() {
        qqButton.setOnClickListener(this);
        momentsButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        sinaButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void findViews() {
        qqButton = (LinearLayout) findViewById(R.id.share_qq);
        momentsButton = (LinearLayout) findViewById(R.id.share_moments);
        wechatButton = (LinearLayout) findViewById(R.id.share_wechat);
        sinaButton = (LinearLayout) findViewById(R.id.share_sina);
        qzoneButton = (LinearLayout) findViewById(R.id.share_qzone);
        cancelButton = (TextView) findViewById(R.id.share_cancel);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the panel's open/close animation pair after back closes it, the same pair the
        // cancel button uses.
        overridePendingTransition(R.anim.share_dialog_open, R.anim.share_dialog_close);
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id; an id outside these six cases gets only the super.onClick
        // handling.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.share_wechat:
                // WeChat friends and Moments share directly through Platform.share as a web page.
                // For type 5 the text is content plus the fixed suffix, while the image is the
                // same in both branches.
                StatService.onEvent(context, "share _WXusers", "分享微信好友");
                Platform.ShareParams wechat = new Platform.ShareParams();
                wechat.setShareType(Platform.SHARE_WEBPAGE);
                wechat.setUrl(url);
                wechat.setTitle(title);
                if (shareType == 5) {
                    wechat.setText(content + "最新报价、车主口碑、参数配置、实拍高清图片，底价买车。\n");
                    wechat.setImageUrl(image);
                } else {
                    wechat.setText(content);
                    wechat.setImageUrl(image);
                }
                Platform wechatFriends = ShareSDK.getPlatform(Wechat.NAME);
                wechatFriends.setPlatformActionListener(new ShareActionListener());
                wechatFriends.share(wechat);
                // The panel closes as soon as the share is requested; the outcome arrives later
                // through ShareActionListener.
                finish();
                break;
            case R.id.share_moments:
                StatService.onEvent(context, "share _WXZone", "分享微信朋友圈");
                Platform.ShareParams moments = new Platform.ShareParams();
                moments.setShareType(Platform.SHARE_WEBPAGE);
                LogUtils.info("my", "---" + url + "---image" + image);
                moments.setUrl(url);
                moments.setTitle(title);
                if (shareType == 5) {
                    moments.setText(content + "最新报价、车主口碑、参数配置、实拍高清图片，底价买车。\n");
                    moments.setImageUrl(image);
                } else {
                    moments.setText(content);
                    moments.setImageUrl(image);
                }
                Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                wechatMoments.setPlatformActionListener(new ShareActionListener());
                wechatMoments.share(moments);
                finish();
                break;
            case R.id.share_qzone:
                StatService.onEvent(context, "share_QQZone", "分享QQ空间");
                // QZone and QQ go through OnekeyShare instead, shown in dialog mode and not
                // silently, so the user sees an edit step. Here url is set as the title link
                // rather than as a page url.
                OnekeyShare qzone = new OnekeyShare();
                qzone.setPlatform(QZone.NAME);
                qzone.setSilent(false);
                qzone.setCallback(new ShareActionListener());
                qzone.setDialogMode();
                qzone.setTitle(title);
                qzone.setTitleUrl(url);
                if (shareType == 5) {
                    qzone.setText(content + "最新报价、车主口碑、参数配置、实拍高清图片，底价买车。\n");
                    qzone.setImageUrl(image);
                } else {
                    qzone.setText(content);
                    qzone.setImageUrl(image);
                }
                qzone.show(this);
                finish();
                break;
            case R.id.share_qq:
                StatService.onEvent(context, "share _QQUser", "分享qq好友");
                OnekeyShare qq = new OnekeyShare();
                qq.setPlatform(QQ.NAME);
                qq.setSilent(false);
                qq.setCallback(new ShareActionListener());
                qq.setDialogMode();
                qq.setTitle(title);
                qq.setTitleUrl(url);
                if (shareType == 5) {
                    qq.setText(content + "最新报价、车主口碑、参数配置、实拍高清图片，底价买车。\n");
                    qq.setImageUrl(image);
                } else {
                    qq.setText(content);
                    qq.setImageUrl(image);
                }
                qq.show(this);
                finish();
                break;
            case R.id.share_sina:
                StatService.onEvent(context, "share _Weibo", "分享微博");
                // Weibo is handed to ShareSinaAction, where the user can edit the text. That text
                // is built from title, not content, and always ends with the attribution; type 5
                // puts the promotional line before the attribution.
                Intent intent = new Intent(context, ShareSinaAction.class);
                if (shareType == 5) {
                    intent.putExtra("content", title + "最新报价、车主口碑、参数配置、实拍高清图片，底价买车。\n（分享来自@示例车讯）");
                } else {
                    intent.putExtra("content", title + "（分享来自@示例车讯）");
                }
                intent.putExtra("url", url);
                // A null image is not passed on; otherwise the URL's leading prefix is rewritten
                // before it is passed.
                if (image != null) intent.putExtra("image", image.replace("http://img", "http://www"));
                startActivity(intent);
                finish();
                break;
            case R.id.share_cancel:
                finish();
                // Applied right after finish so that closing uses the panel's animations.
                overridePendingTransition(R.anim.share_dialog_open, R.anim.share_dialog_close);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_action);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        url = getIntent().getStringExtra("url");
        image = getIntent().getStringExtra("image");
        shareType = getIntent().getIntExtra("type", -1);
        // Type 2 ignores any image extra and uses defaultImageUrl.
        if (shareType == 2) {
            image = defaultImageUrl;
        }
        // Views must be found before listeners are bound.
        findViews();
        bindClickListeners();
        LogUtils.debug("TAG", "share_url:" + url);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        super.onToolbarReady(toolbar, actionBar);
        // The panel is shown without an action bar.
        actionBar.hide();
    }

    /**
     * Reports only share actions; callbacks for other action codes are ignored. It posts 2 on
     * cancel, 4 on success and 3 on error, and the error case also logs the throwable.
     */
    private class ShareActionListener implements PlatformActionListener {
        @Override
        public void onCancel(Platform arg0, int arg1) {
            if (arg1 == Platform.ACTION_SHARE) {
                handler.sendEmptyMessage(2);
            }
        }

        @Override
        public void onComplete(Platform arg0, int arg1,
                               HashMap<String, Object> arg2) {
            if (arg1 == Platform.ACTION_SHARE) {
                handler.sendEmptyMessage(4);
            }
        }

        @Override
        public void onError(Platform arg0, int arg1, Throwable arg2) {
            if (arg1 == Platform.ACTION_SHARE) {
                handler.sendEmptyMessage(3);
                LogUtils.info("my", "---------分享失败:" + arg2.toString());
            }
        }
    }

}
