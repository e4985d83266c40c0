/*
 * Presents a bottom-anchored reply box whose submit button checks the trimmed text and hands it,
 * together with the caller's position, to a MsgSubmitListener. A TextWatcher recolors the submit
 * button as the box becomes empty or non-empty. show positions the window after it is displayed.
 * dismiss reports the current text back so the caller can keep a draft, and the optional content
 * argument prefills the box with such a draft.
 */
package com.eltetix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.eltetix.R;

public class MsgReplyDialog extends Dialog implements TextWatcher {
    private Window window = null;
    private Context mContext;
    private String msg;
    private EditText replyEt;
    private TextView submitTv;
    private MsgSubmitListener listener;
    private int position;
    private String content;

    public MsgReplyDialog(Context context, int position, String msg, MsgSubmitListener listener) {
        super(context, R.style.MsgDialog);
        this.mContext = context;
        this.position = position;
        this.msg = msg;
        this.listener = listener;
    }

    public MsgReplyDialog(Context context, int position, String msg, String content, MsgSubmitListener listener) {
        super(context, R.style.MsgDialog);
        this.mContext = context;
        this.position = position;
        this.msg = msg;
        this.listener = listener;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_msg_reply);
        replyEt = (EditText) findViewById(R.id.dialog_msg_discussion_edittext);
        submitTv = (TextView) findViewById(R.id.dialog_msg_discussion_submit);
        if (!TextUtils.isEmpty(msg)) {
            replyEt.setHint(msg);
        }
        // The watcher is attached before the content prefill below, so setting that text already
        // colors the submit button.
        replyEt.addTextChangedListener(this);
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Limits apply to the trimmed length: 399 characters are submitted, 400 or more
                // show a toast, and whitespace-only input counts as 0 and shows the other toast.
                if (replyEt.getText().toString().trim().length() >= 400) {
                    Toast.makeText(mContext, "最大评论字数为400字", Toast.LENGTH_LONG).show();
                } else if (replyEt.getText().toString().trim().length() < 1) {
                    Toast.makeText(mContext, "请输入评论内容", Toast.LENGTH_LONG).show();
                } else {
                    listener.submit(replyEt.getText().toString().trim(), position);
                }

            }
        });
        if (!TextUtils.isEmpty(content)) {
            replyEt.setText(content);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s and trims it, so spaces alone leave the button in the
        // inactive color.
        if (replyEt.getText().toString().trim().length() < 1) {
            submitTv.setTextColor(ContextCompat.getColor(mContext,R.color.search_text_color));
        } else {
            submitTv.setTextColor(ContextCompat.getColor(mContext,R.color.red_check));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void show() {
        super.show();
        // Window layout is applied after super.show, which runs onCreate on first display. It
        // anchors the dialog at the bottom, full width, with the height of its content.
        windowDeploy();
    }

    public void windowDeploy() {
        window = getWindow();
        window.setWindowAnimations(R.style.BottomMenuAnim);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // //设置窗口宽度为充满全屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // //设置窗口高度为包裹内容
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(wl);
    }

    @Override
    public void dismiss() {
        // Any dismissal, including a cancel by back press, first passes the trimmed text out
        // through contentDefult; a caller can store it and later pass it back as content.
        listener.contentDefult(replyEt.getText().toString().trim());
        super.dismiss();
    }

    public interface MsgSubmitListener {
        void submit(String msg, int position);

        void contentDefult(String s);
    }
}
