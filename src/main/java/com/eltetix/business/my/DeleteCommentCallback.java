/*
 * Handles the reply to a comment delete started through ReplyDeleteListener. On success it shows a
 * toast, closes the confirm dialog if it is still showing, sets RESULT_OK and finishes that
 * listener's activity. On error it shows the exception message and leaves the dialog and activity
 * as they are.
 */
package com.eltetix.business.my;

import android.app.Activity;
import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class DeleteCommentCallback extends BaseJsonCallback<BaseResponse<String>> {
    final ReplyDeleteListener holder;
    DeleteCommentCallback(ReplyDeleteListener holder){
        this.holder = holder;
    }
    @Override
    public void onSuccess(BaseResponse<String> baseResponse, Call call, Response response) {
        holder.activity.showToast("评论删除成功");
        if(holder.activity.confirmDialog.isShowing()){
            holder.activity.confirmDialog.dismiss();
        }
        holder.activity.setResult(Activity.RESULT_OK);
        holder.activity.finish();
    }
    @Override
    public void onError(Call call, Response response, Exception e) {
        Toast.makeText(holder.activity.context,e.getMessage(),Toast.LENGTH_LONG).show();
    }
}
