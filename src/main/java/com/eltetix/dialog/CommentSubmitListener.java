/*
 * Checks a ReplyDialog's text on submit and passes it trimmed, with the dialog's replyId, to the
 * dialog's listener. When the text is blank or too long it shows a toast instead.
 */
package com.eltetix.dialog;

import android.view.View;
import android.widget.Toast;

class CommentSubmitListener implements View.OnClickListener{
    final ReplyDialog dialog;
    CommentSubmitListener(ReplyDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Length is measured after trimming. 1 to 400 characters pass. Submitting does not
        // dismiss the dialog.
        if(dialog.inputView.getText().toString().trim().length() > 400){
            Toast.makeText(dialog.context, "最大评论字数为400字", Toast.LENGTH_LONG).show();
        }else if(dialog.inputView.getText().toString().trim().length() < 1){
            Toast.makeText(dialog.context, "请输入评论内容", Toast.LENGTH_LONG).show();
        }else{
            // The text is trimmed again here, so "  hi " reaches the listener as "hi".
            dialog.listener.onTextSubmit(dialog.inputView.getText().toString().trim(), dialog.replyId);
        }
    }
}
