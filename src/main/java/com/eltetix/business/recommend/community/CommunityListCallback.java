package com.eltetix.business.recommend.community;

import android.view.View;
import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.CommunityBeen;
import com.eltetix.net.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Pages through communities using pageId and indexType kept on the activity.
 */
class CommunityListCallback extends JsonCallback<BaseResponse<List<CommunityBeen>>> {
    final CommunityListActivity activity;

    CommunityListCallback(CommunityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<List<CommunityBeen>> response, Call call, Response res) {
        activity.dismissLoading();

        // pageId 0 together with indexType -1 marks a first load or refresh. Only then is the list
        // cleared; other pages append.
        if (activity.pageId == 0 && activity.indexType == -1) {
            activity.communities.clear();
        }
        // The server's index_t becomes the indexType for the next request.
        activity.indexType = response.index_t;
        List<CommunityBeen> datas = new ArrayList<>();
        datas.addAll(response.info);
        if (datas.size() != 0) {
            // An empty page leaves pageId unchanged.
            activity.pageId = datas.get(datas.size() - 1).id;
        }
        // A page of fewer than 10 items is taken as the last one and turns load-more off.
        if (datas.size() < 10) {
            activity.listView.setPullLoadEnable(false);
        } else {
            activity.listView.setPullLoadEnable(true);
        }
        activity.communities.addAll(datas);

        activity.adapter.notifyDataSetChanged();

        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();

        // Checked after merging, so an empty later page leaves earlier items visible.
        if (activity.communities.size() == 0) {
            activity.defaultImage.setVisibility(View.VISIBLE);
        } else {
            activity.defaultImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Call call, Response res, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();

        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
    }
}
