/*
 * Receives the news record for NewsDetailActivity and stores it in activity.news. It then updates
 * the comment count, the like count and the like icon from that record. Finally it invalidates the
 * options menu so the menu is rebuilt against the new data. On an error it only dismisses loading
 * and shows the exception message.
 */
package com.eltetix.business.recommend.news;

import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.NewsAllShareBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class NewsShareCallback extends BaseJsonCallback<BaseResponse<NewsAllShareBeen>> {
    final NewsDetailActivity activity;

    NewsShareCallback(final NewsDetailActivity newsDetailActivity) {activity=newsDetailActivity;}

    @Override
    public void onSuccess(BaseResponse<NewsAllShareBeen> newsAllShareBeenBaseResponse, Call call, Response response) {
        activity.dismissLoading();
        activity.news = newsAllShareBeenBaseResponse.info;
        // Concatenating with "" hands setText a string rather than an int resource id.
        activity.commentCount.setText(activity.news.comment_count + "");
        activity.zanCount.setText(activity.news.zan_count + "");
        // A nonzero zanUserId selects the liked icon, and 0 selects the plain one.
        if (activity.news.zanUserId != 0) {
            activity.zanImage.setImageResource(R.drawable.icon_zaned);
        } else {
            activity.zanImage.setImageResource(R.drawable.icon_zan);
        }
        // Causes the options menu to be prepared again so it reflects activity.news.
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
