/*
 * Handles the share-info request from the detail activity. On success it stores the returned info
 * in shareInfo, which makes the share menu item work, and shows its comment count. On error it
 * shows the exception message, and both paths dismiss the loading indicator.
 */
package com.eltetix.business.recommend.news;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.KankeShareBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class ShareInfoCallback extends BaseJsonCallback<BaseResponse<KankeShareBeen>> {

    final NewsKankeDetailActivity activity;

    ShareInfoCallback(NewsKankeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<KankeShareBeen> response, Call call, Response response2) {
        activity.dismissLoading();
        activity.shareInfo = response.info;
        // Appending "" turns the count into text.
        activity.commentCountView.setText(activity.shareInfo.comment_count + "");
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
