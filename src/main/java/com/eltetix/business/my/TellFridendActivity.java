/*
 * Shares the app in three ways: a WeChat dialog, a QQ share through ShareSDK's OnekeyShare, and an
 * SMS draft. onCreate binds the three rows with the activity as click listener, and onClick
 * chooses the channel by view id. All three use the same title, text and link fields. QQ results
 * reach ShareListener, which sends them on to ShareResultHandler as empty messages.
 */
package com.eltetix.business.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.dialog.ShareWeixinDialog;

import java.util.HashMap;

public class TellFridendActivity extends BaseAppCompatActivity {
    private RelativeLayout weixinLayout;
    private RelativeLayout qqLayout;
    private RelativeLayout msgLayout;

    String shareTitle = "车友汇-你身边的汽车顾问";
    String shareText = "为你提供专属的资讯、视频、测评、问答，" +
            " 做最懂你的汽车专业顾问";
    String shareUrl = "http://www.autoreview.example/app/moblieDown.html";
    String shareImageUrl = "http://www.autoreview.example/file/a/applogo/logo_120.png";
    /**
     * Created while the activity is built on the main thread, so messages sent from ShareSDK
     * callbacks are handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new ShareResultHandler(this);

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.handcar_re_setting_weixin:
                // ShareClickListener is given this activity, whose share fields are visible within
                // the package.
                new ShareWeixinDialog(context, new ShareClickListener(this)).showAtBottom();
                break;
            case R.id.handcar_re_setting_qq:
                OnekeyShare oks = new OnekeyShare();
                oks.setPlatform(QQ.NAME);
                // Not silent, so the share opens for editing instead of being sent at once, shown
                // here as a dialog.
                oks.setSilent(false);
                oks.setCallback(new ShareListener());
                oks.setDialogMode();
                oks.setText(shareText);
                oks.setImageUrl(shareImageUrl);
                oks.setTitle(shareTitle);
                oks.setTitleUrl(shareUrl);
                oks.show(this);
                break;
            case R.id.handcar_re_setting_msg:
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                // The body joins the title, a full-width colon, the text, a line break and the
                // download link.
                intent1.putExtra("sms_body", shareTitle + "：" + shareText + "\n" + shareUrl);
                // This MIME type asks the system for an SMS app. If none can handle it,
                // startActivity throws ActivityNotFoundException.
                intent1.setType("vnd.android-dir/mms-sms");
                startActivity(intent1);
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tel_friend_main);
        hideToolbarLine();
        weixinLayout = (RelativeLayout) findViewById(R.id.handcar_re_setting_weixin);
        weixinLayout.setOnClickListener(this);
        qqLayout = (RelativeLayout) findViewById(R.id.handcar_re_setting_qq);
        qqLayout.setOnClickListener(this);
        msgLayout = (RelativeLayout) findViewById(R.id.handcar_re_setting_msg);
        msgLayout.setOnClickListener(this);
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, ActionBar actionBar) {
        toolbar.setTitle("推荐给朋友");
    }

    /**
     * Turns callbacks into handler messages: complete sends 4, error sends 3, cancel sends 2. Only
     * calls whose int argument is 9 are passed on; any other value is dropped.
     */
    class ShareListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if (i == 9) {
                handler.sendEmptyMessage(4);
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            if (i == 9) {
                handler.sendEmptyMessage(3);
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            if (i == 9) {
                handler.sendEmptyMessage(2);
            }
        }
    }
}
