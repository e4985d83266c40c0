/*
 * Lets the user edit the text of a Sina Weibo share before sending it. onCreate takes content, url
 * and image from intent extras, looks up the views and fills them; the edit box reports every
 * change back to the activity, which keeps a character counter. Choosing the menu item with id 1
 * builds ShareSDK web-page parameters, shares through SinaWeibo and finishes. ShareSinaListener
 * then posts the outcome to handler.
 */
package com.eltetix.share;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.util.LogUtils;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.HashMap;

public class ShareSinaAction extends BaseAppCompatActivity implements TextWatcher {

    private EditText contentEdit;
    private ImageView imageView;
    private String content;
    private String url;
    private String image;
    private TextView numberText;
    private TextView urlText;

    @SuppressLint("HandlerLeak")
    private Handler handler = new ShareSinaHandler(this);

    private void fillViews() {
        ImageLoadUtils.displayPlaceholder(imageView, image);
        contentEdit.setText(content);
        urlText.setText(url);
    }

    private void findViews() {
        contentEdit = (EditText) findViewById(R.id.share_sina_content);
        numberText = (TextView) findViewById(R.id.share_sina_number);
        urlText = (TextView) findViewById(R.id.share_sina_url);
        imageView = (ImageView) findViewById(R.id.share_sina_image);
        // Registered here, before fillViews sets the text, so setting the initial content already
        // updates the counter.
        contentEdit.addTextChangedListener(this);
    }

    private void shareToWeibo() {
        Platform.ShareParams sinaParams = new Platform.ShareParams();
        sinaParams.setShareType(Platform.SHARE_WEBPAGE);
        sinaParams.setUrl(url);
        // The edited text and the url are joined with no separator: "Great car" and the url give
        // "Great car" followed directly by the url.
        sinaParams.setText(contentEdit.getText().toString() + url);
        sinaParams.setImageUrl(image);
        Platform sina = ShareSDK.getPlatform(this, SinaWeibo.NAME);
        sina.setPlatformActionListener(new ShareSinaListener());
        sina.share(sinaParams);
        // Finishes without waiting; the outcome arrives through ShareSinaListener.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_sina_action);
        content = getIntent().getStringExtra("content");
        url = getIntent().getStringExtra("url");
        image = getIntent().getStringExtra("image");
        // findViews must come before fillViews, which writes into the views it found.
        findViews();
        fillViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the id that onOptionsItemSelected checks for.
        MenuItem item = menu.add(0, 1, 0, "分享");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        if (menu.getItemId() == 1) {
            shareToWeibo();
        }
        return super.onOptionsItemSelected(menu);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter only updates while the text is 120 characters or fewer. At 37 characters it
        // shows 37/120; past 120 the last shown value stays.
        if (contentEdit.length() <= 120) {
            numberText.setText("" + contentEdit.length() + "/120");
        }
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        super.onToolbarReady(toolbar, actionBar);
        toolbar.setTitle("分享到新浪微博");
    }

    /**
     * Same mapping as in ShareAction: cancel posts 2, complete posts 4, and error posts 3 with a
     * log, each only for share actions.
     */
    private class ShareSinaListener implements PlatformActionListener {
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
