/*
 * Handles one page of the video list: page 1 replaces the list, later pages append, and the
 * adapter is told to redraw. Fewer than 10 results turns off pull-to-load-more. On error the page
 * counter is stepped back.
 */
package com.eltetix.business.recommend.video;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.VideoListBeen;
import com.eltetix.net.BaseJsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class VideoListCallback extends BaseJsonCallback<BaseResponse<List<VideoListBeen>>> {
    VideoListCallback(VideoListActivity activity) {
        this.activity = activity;
    }

    VideoListActivity activity;

    @Override
    public void onSuccess(BaseResponse<List<VideoListBeen>> s, Call call, Response response) {
        activity.dismissLoading();
        List<VideoListBeen> items = new ArrayList<>();
        items.addAll(s.info);
        if (activity.page == 1) {
            activity.videoList.clear();
        }
        if (items.size() < 10) {
            activity.listView.setPullLoadEnable(false);
        } else {
            activity.listView.setPullLoadEnable(true);
        }
        activity.videoList.addAll(items);
        activity.videoAdapter.notifyDataSetChanged();
        // Both the refresh and the load-more indicators are stopped because this callback serves
        // either gesture.
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
        // Only pages past the first are decremented, so a failed load-more does not advance the
        // page and page stays at least 1.
        if (activity.page > 1) {
            activity.page--;
        }
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
