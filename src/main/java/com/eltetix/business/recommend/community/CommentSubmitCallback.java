/*
 * Handles the server's reply to a comment submission for CommentDetailActivity by writing straight
 * into that activity's fields. On success it closes the input dialog if it is open, clears the
 * saved draft and reloads the list that matches the activity's type. On error it shows the
 * exception message and also clears the draft.
 */
package com.eltetix.business.recommend.community;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class CommentSubmitCallback extends BaseJsonCallback<BaseResponse<String>> {
    final CommentDetailActivity activity;
    
    CommentSubmitCallback(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call,
                          Response response) {
        activity.dismissLoading();
        
        activity.showToast("评论成功");
        
        if (activity.inputDialog.isShowing()) {
            activity.inputDialog.dismiss();
        }
        activity.draft = "";
        
        // Type 0 reloads the blog's replies. Any other value reloads the reply list.
        if (activity.type == 0) {
            
            activity.loadBlogReplies();
        } else {
            
            activity.loadReplyList();
        }
    }
    
    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
        
        activity.draft = "";
    }
}
