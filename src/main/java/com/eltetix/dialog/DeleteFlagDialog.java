/*
 * Shows a two-button confirmation dialog with an optional custom message and reports the confirm
 * tap to an OnDeleteListener supplied by the caller. The layout is inflated and its views are
 * bound in onCreate, so msg must be given through the constructor before the dialog is first
 * shown. Cancel closes the dialog, while confirm only notifies the listener.
 */
package com.eltetix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eltetix.R;

public class DeleteFlagDialog extends Dialog implements View.OnClickListener {

    private OnDeleteListener listener;
    private TextView cancel;
    private TextView ok;
    private TextView msgTv;

    private String msg;

    public DeleteFlagDialog(Context context, OnDeleteListener onDeleteListener) {
        super(context, R.style.Customdialog);
        this.listener = onDeleteListener;
    }

    public DeleteFlagDialog(Context context, String msg, OnDeleteListener onDeleteListener) {
        super(context, R.style.Customdialog);
        this.listener = onDeleteListener;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);
        msgTv = (TextView) findViewById(R.id.dialog_delete_msg);
        cancel = (TextView) findViewById(R.id.dialog_delete_cancle);
        ok = (TextView) findViewById(R.id.dialog_delete_ok);
        initListener();
        // A null or empty msg keeps whatever text the layout already defines.
        if (!TextUtils.isEmpty(msg)) {
            msgTv.setText(msg);
        }
    }

    private void initListener() {
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_delete_cancle:
                dismiss();
                break;
            case R.id.dialog_delete_ok:
                // The dialog stays open here; closing it after confirmation is left to the
                // listener.
                listener.OnDeleteClick();
                break;
        }
    }


    public interface OnDeleteListener {
        void OnDeleteClick();
    }
}
