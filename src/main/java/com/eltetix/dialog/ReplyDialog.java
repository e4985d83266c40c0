/*
 * Collects reply text in a full-width box anchored to the bottom of the screen. The submit button
 * changes color depending on whether the trimmed text is blank. CommentSubmitListener handles
 * submitting through the package-private inputView, listener, context and replyId. Every dismiss
 * hands the current trimmed text to onDialogDismiss, so a caller can keep it and pass it back
 * later as initialText.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetix.R;

/***
 * 评论回复对话框
 */
public class ReplyDialog extends Dialog implements TextWatcher {

	EditText inputView;
	ReplyListener listener;
	private String initialText;
	private String hint;
	private TextView submitButton;

	Context context;
	private Window window = null;

	/**
	 * Passed back unchanged with the submitted text so the caller knows which item is being
	 * replied to.
	 */
	int replyId;

	public ReplyDialog(Context context, int replyId, String hint, String initialText,ReplyListener listener) {
		super(context, R.style.MsgDialog);
		this.context = context;
		this.replyId = replyId;
		this.hint = hint;
		this.listener = listener;
		this.initialText = initialText;
	}

	@Override
	public void dismiss() {
		// Reported before the window is torn down. Dialog.cancel() also ends in dismiss(), so the
		// text is passed on however the dialog closes.
		listener.onDialogDismiss(inputView.getText().toString().trim());
		super.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_msg_reply);
		inputView = (EditText) findViewById(R.id.dialog_msg_discussion_edittext);
		submitButton = (TextView) findViewById(R.id.dialog_msg_discussion_submit);
		if (!TextUtils.isEmpty(hint)) {
			inputView.setHint(hint);
		}
		// The watcher is attached before setText, so initialText fires onTextChanged and the
		// button color matches the prefilled text.
		inputView.addTextChangedListener(this);
		submitButton.setOnClickListener(new CommentSubmitListener(this));
		if (!TextUtils.isEmpty(initialText)) {
			inputView.setText(initialText);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the view's full text rather than s. Input of "   " trims to length 0 and gets the
		// blank color.
		if(inputView.getText().toString().trim().length() < 1){
			submitButton.setTextColor(ContextCompat.getColor(context, R.color.search_text_color));
		}else {
			submitButton.setTextColor(ContextCompat.getColor(context, R.color.red_check));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	public interface ReplyListener {
		// 对话框关闭时回传当前输入内容
		public abstract void onDialogDismiss(String text);

		public abstract void onTextSubmit(String text, int replyId);
	}

	@Override
	public void show() {
		// Unlike the other dialogs, the attributes are set after super.show(), and setAttributes
		// updates the window already showing.
		super.show();
		updateWindowPosition();
	}

	public void updateWindowPosition() {
		window = getWindow();
		window.setWindowAnimations(R.style.BottomMenuAnim);
		WindowManager.LayoutParams lp = window.getAttributes();
		// Bottom gravity, match-parent width and zero decor padding make the window span the full
		// width flush with the bottom edge.
		lp.gravity = Gravity.BOTTOM;
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.getDecorView().setPadding(0,0, 0, 0);
		window.setAttributes(lp);
	}
}
