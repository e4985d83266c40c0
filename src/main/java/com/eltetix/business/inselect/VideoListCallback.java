/*
 * Handles a paged video response for VideoFragment by writing directly into its fields. It stores
 * response.info, shows the no-data view when the first page is empty, passes serverTime to the
 * adapter, and replaces the list on page 1 or appends on later pages. It enables or disables
 * pull-to-load-more from the page size. On error it steps pageIndex back and shows the exception's
 * message.
 */
package com.eltetix.business.inselect;

import android.view.View;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.CarVideoBean;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class VideoListCallback extends
        BaseJsonCallback<BaseResponse<CarVideoBean>> {
    final VideoFragment fragment;

    VideoListCallback(VideoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<CarVideoBean> response, Call call, Response response2) {
        // Any exception here is swallowed, and the finally block still hides the loading indicator
        // and stops both list animations.
        try {
            fragment.videoBean = response.info;
            if (fragment.pageIndex == 1 && fragment.videoBean.list.size() == 0) {
                fragment.noDataView.setVisibility(View.VISIBLE);
            } else {
                fragment.noDataView.setVisibility(View.GONE);
            }
            fragment.videoAdapter.setServerTime(fragment.videoBean.serverTime);
            if (fragment.pageIndex == 1) {
                fragment.videos.clear();
            }
            fragment.videos.addAll(fragment.videoBean.list);

            // With pageSize 10, a page of 4 disables loading more, while a page of 10 keeps it on.
            if (fragment.videoBean.list != null
                    && fragment.videoBean.list.size() < fragment.pageSize) {
                fragment.videoListView.setPullLoadEnable(false);
            } else {
                fragment.videoListView.setPullLoadEnable(true);
            }

            fragment.videoAdapter.notifyDataSetChanged();
        } catch (final Exception e) {
        } finally {

            fragment.dismissLoading();
            fragment.videoListView.stopRefresh();
            fragment.videoListView.stopLoadMore();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception error) {
        super.onError(call, response, error);
        fragment.dismissLoading();
        // pageIndex 1 is kept, so retrying after a failed later page asks for that page again.
        if (fragment.pageIndex > 1) {
            fragment.pageIndex--;
        }
        fragment.videoListView.stopRefresh();
        fragment.videoListView.stopLoadMore();
        fragment.showToast(error.getMessage());
    }
}
