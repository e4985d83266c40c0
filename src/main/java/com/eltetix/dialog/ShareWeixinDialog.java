/*
 * Offers two share targets and reports the chosen one through ShareWeixinListener after dismissing
 * the dialog. showAtBottom only turns on cancelling by outside touch before showing. It sets no
 * window position, so placement comes from the dialog style.
 */
package com.eltetix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.eltetix.R;

/**
 * @Description 选择分享对话框
 */
public class ShareWeixinDialog extends Dialog implements View.OnClickListener{

    private ShareWeixinListener listener;
    private TextView friendButton;
    private TextView quanButton;
    private Window window = null;

    public ShareWeixinDialog(Context context, ShareWeixinListener listener) {
        super(context, R.style.Customdialog);
        this.listener = listener;
    }

    /**
     * A plain show() leaves outside-touch cancelling at whatever the style sets.
     */
    public void showAtBottom(){
        setCanceledOnTouchOutside(true);
        show();
    }

    /** 点击事件*/
    @Override
    public void onClick(View v) {
        // Dismissing first closes the dialog for either button before the share callback starts.
        dismiss();
        switch (v.getId()) {
            case R.id.dialog_select_friend:
                listener.onShareToFriend();
                break;
            case R.id.dialog_select_quan:
                listener.onShareToQuan();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_weixin);
        friendButton = (TextView) findViewById(R.id.dialog_select_friend);
        quanButton = (TextView) findViewById(R.id.dialog_select_quan);
        friendButton.setOnClickListener(this);
        quanButton.setOnClickListener(this);
    }

    public interface ShareWeixinListener {
        public void onShareToFriend();
        public void onShareToQuan();
    }
}
