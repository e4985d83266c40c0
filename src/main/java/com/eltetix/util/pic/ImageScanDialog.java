/*
 * Shows a small dialog with download and share options for a viewed image and forwards the tapped
 * choice to an OnImageScanCallback. The constructor stores the share id and the callback, onCreate
 * inflates the layout and wires both buttons, and each click closes the dialog before reporting
 * the choice.
 */
package com.eltetix.util.pic;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eltetix.R;

/**
 * 查看大图下方的提示框
 * 
 */
public class ImageScanDialog extends Dialog implements
        View.OnClickListener {

    private Context mContext;

    // 底部弹出框需要对Dialog的Window进行设置
    private Window window = null;
    private String shareId;

    private TextView downloadTv;
    private TextView shareTv;

    private OnImageScanCallback onSelectPicListener;

    public ImageScanDialog(String shareId, Context context, OnImageScanCallback onSelectPicListener) {
        super(context, R.style.Customdialog);
        this.mContext = context;
        this.onSelectPicListener = onSelectPicListener;
        this.shareId = shareId;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_scan_dialog_layout);

        downloadTv = (TextView) findViewById(R.id.image_download);
        shareTv = (TextView) findViewById(R.id.image_share);
        // 设置监听
        downloadTv.setOnClickListener(this);
        shareTv.setOnClickListener(this);

        // TextUtils.isEmpty is true for both null and an empty string, so either one hides the
        // share button and only download stays visible.
        if(TextUtils.isEmpty(shareId)){
            shareTv.setVisibility(View.GONE);
        }
    }

    // 显示Dialog的方法
    public void showDialog() {
        setCanceledOnTouchOutside(true);
        show();
    }

    // 设置窗口显示
    public void windowDeploy() {
        window = getWindow(); // 得到对话框
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The vertical offset equals the full display height in pixels, which pushes the window
        // toward the bottom edge, while x stays 0 so it is not shifted sideways.
        wl.y = window.getWindowManager().getDefaultDisplay().getHeight();
        window.setAttributes(wl);
    }

    @Override
    public void onClick(View v) {
        // 点击事件处理
        dismiss();
        switch (v.getId()) {
            case R.id.image_download:
                onSelectPicListener.download(v);
                break;
            case R.id.image_share:
                onSelectPicListener.share(v);
                break;
        }
    }

    /**
     * Receives the tapped view, and the dialog has already been dismissed when either method runs.
     */
    public interface OnImageScanCallback {
        void download(View v);
        void share(View v);
    }
}
