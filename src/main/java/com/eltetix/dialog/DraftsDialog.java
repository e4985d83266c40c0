/*
 * Offers saving to drafts, publishing directly, or cancelling, in a window pushed to the bottom of
 * the screen. Saving needs a logged-in user: a stored user id of 0 shows a toast and opens the
 * login screen instead of calling onSave. Save and publish call the listener without dismissing
 * the dialog. Only cancel or a touch outside closes it.
 */
package com.eltetix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.util.AppPreferences;
import com.eltetix.util.ToastUtils;

/**
 * @Description 草稿箱对话框
 */

public class DraftsDialog extends Dialog implements View.OnClickListener{

    private DraftsActionListener listener;
    private TextView saveButton;
    private TextView finishButton;
    private TextView cancelButton;
    /**
     * Shared singleton that holds the stored user id read in onClick.
     */
    private AppPreferences session=AppPreferences.getInstance();
    private Window window = null;
    private Context context;

    public DraftsDialog(Context context, DraftsActionListener listener) {
        super(context, R.style.Customdialog);
        this.context = context;
        this.listener = listener;
        // The preferences are initialised here so getUserId has a context by the time a button is
        // clicked.
        session.init(context);
    }

    public void updateWindowPosition() {
        window = getWindow();
        window.setWindowAnimations(R.style.BottomMenuAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = window.getWindowManager().getDefaultDisplay().getHeight(); //设置y坐标
        window.setAttributes(lp);
    }
    /** 点击事件*/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_drafts_save:
                // A user id of 0 is treated as not logged in, and the save is skipped.
                if(session.getUserId()==0){
                    ToastUtils.show("请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                    // Returns without dismissing, so the dialog is still there when the login
                    // screen closes.
                    return ;
                }
                // The dialog stays open after onSave, and closing it is left to the listener.
                listener.onSave();
                break;
            case R.id.dialog_drafts_finish:
                listener.onFinish();
                break;
            case R.id.dialog_drafts_cancel:
                dismiss();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_drafts);
        saveButton = (TextView) findViewById(R.id.dialog_drafts_save);
        finishButton = (TextView) findViewById(R.id.dialog_drafts_finish);
        cancelButton = (TextView) findViewById(R.id.dialog_drafts_cancel);
        saveButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
    @Override
    public void show() {
        // Position and animation are applied before super.show(), and a touch outside the window
        // cancels it.
        updateWindowPosition();
        setCanceledOnTouchOutside(true);
        super.show();
    }

    /***
     * 草稿箱对话框的监听器
     */
    public interface DraftsActionListener {
        //保存到草稿箱
        public void onSave();
        //直接发布
        public void onFinish();
    }
}
