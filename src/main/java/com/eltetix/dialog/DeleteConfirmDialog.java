/*
 * Asks the user to confirm a delete, with an optional message and cancel and confirm buttons.
 * Cancel dismisses the dialog. Confirm only calls onConfirm and leaves the dialog open, so the
 * listener must dismiss it if that is wanted.
 */
package com.eltetix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eltetix.R;

/**
 * @Description 删除确认对话框
 */
public class DeleteConfirmDialog extends Dialog implements View.OnClickListener{

    private OnDeleteConfirmListener listener;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView messageView;

    /**
     * Null with the two-argument constructor, in which case the layout's own text stays.
     */
    private String message;

    public DeleteConfirmDialog(Context context, OnDeleteConfirmListener listener) {
        super(context, R.style.Customdialog);
        this.listener = listener;
    }

    public DeleteConfirmDialog(Context context, String message, OnDeleteConfirmListener listener) {
        super(context, R.style.Customdialog);
        this.listener = listener;
        this.message = message;
    }

    /** 绑定监听器*/
    private void bindListeners() {
        // Called from onCreate after findViewById has set the buttons; any earlier call would find
        // them null.
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /** 点击事件*/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clicks from any other view id are ignored.
            case R.id.dialog_delete_cancle:
                dismiss();
                break;
            case R.id.dialog_delete_ok:
                // No dismiss follows, so the dialog stays showing until the listener closes it.
                listener.onConfirm();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);
        messageView = (TextView)findViewById(R.id.dialog_delete_msg);
        cancelButton = (TextView) findViewById(R.id.dialog_delete_cancle);
        confirmButton = (TextView) findViewById(R.id.dialog_delete_ok);
        bindListeners();
        // An empty or null message leaves the layout's default text in place.
        if(!TextUtils.isEmpty(message)){
            messageView.setText(message);
        }
    }

    /***
     * 删除确认对话框的监听器
     */
    public interface OnDeleteConfirmListener {

        public void onConfirm();
    }
}
