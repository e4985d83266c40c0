/*
 * Applies the article-detail reply to the video detail screen. On success it stores the returned
 * share info on the activity, fills the comment and like counters, picks the like icon and
 * rebuilds the options menu. On error it hides the loading indicator and shows the exception
 * message.
 */
package com.eltetix.business.recommend.video;

import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.NewsAllShareBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class ArticleDetailCallback extends BaseJsonCallback<BaseResponse<NewsAllShareBeen>> {

    final VideoDetailActivity activity;

    ArticleDetailCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<NewsAllShareBeen> response, Call call, Response raw) {
        activity.dismissLoading();
        activity.shareInfo = response.info;
        activity.commentCountView.setText(activity.shareInfo.comment_count + "");
        activity.zanCountView.setText(activity.shareInfo.zan_count + "");
        // A nonzero zanUserId means the current user has already liked the article; the like
        // button's click handler reads the same field to choose between cancelling and adding a
        // like.
        if (activity.shareInfo.zanUserId != 0) {
            activity.zanImage.setImageResource(R.drawable.icon_zaned);
        } else {
            activity.zanImage.setImageResource(R.drawable.icon_zan);
        }
        // Makes onPrepareOptionsMenu run again, so the visible favorite item follows the
        // favoriteId that just arrived.
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
