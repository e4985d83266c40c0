/*
 * Offers three actions on a listing, refresh, share and open, each reported through
 * SelectAdListener. Every click first dismisses the dialog and then calls the matching callback,
 * so the dialog is already closing when the callback runs.
 */
package com.eltetix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltetix.R;

/**
 * @Description 选择刊登信息操作对话框
 */
public class SelectAdDialog extends Dialog implements View.OnClickListener{

    private SelectAdListener listener;
    private TextView refreshButton;
    private TextView shareButton;
    private TextView openButton;

    public SelectAdDialog(Context context, SelectAdListener listener) {
        super(context, R.style.Customdialog);
        this.listener = listener;
    }

    /** 点击事件*/
    @Override
    public void onClick(View v) {
        // Dismissing before the switch means every button closes the dialog, whichever callback
        // follows.
        dismiss();
        switch (v.getId()) {
            case R.id.dialog_select_ad_refresh:
                listener.onRefresh();
                break;
            case R.id.dialog_select_ad_share:
                listener.onShare();
                break;
            case R.id.dialog_select_ad_open:
                listener.onOpen();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_ad);
        refreshButton = (TextView) findViewById(R.id.dialog_select_ad_refresh);
        shareButton = (TextView) findViewById(R.id.dialog_select_ad_share);
        openButton = (TextView) findViewById(R.id.dialog_select_ad_open);
        refreshButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
    }

    /***
     * 刊登信息操作对话框的监听器
     */
    public interface SelectAdListener {

        public void onRefresh();

        public void onShare();

        public void onOpen();
    }
}
