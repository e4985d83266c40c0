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
        activity.shareInfo = newsAllShareBeenBaseResponse.info;
        activity.commentCountText.setText(activity.shareInfo.comment_count + "");
        activity.zanCountText.setText(activity.shareInfo.zan_count + "");
        if (activity.shareInfo.zanUserId != 0) {
            activity.zanImage.setImageResource(R.drawable.icon_zaned);
        } else {
            activity.zanImage.setImageResource(R.drawable.icon_zan);
        }
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
