/*
 * Handles a paged list response for InfoFragment by writing directly into the fragment's fields.
 * It stores response.info, shows the no-data view for an empty first page, replaces items on page
 * 1 or appends on later pages, and toggles pull-to-load-more. On error it steps the page back, so
 * the next load asks for the same page again.
 */
package com.eltetix.business.inselect;

import android.view.View;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.InfoListBean;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class InfoListCallback extends BaseJsonCallback<BaseResponse<InfoListBean>> {
    final InfoFragment fragment;

    InfoListCallback(InfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<InfoListBean> response, Call call, Response response2) {
        // Any exception in this block is swallowed, and the finally block still hides the loading
        // indicator and stops both the refresh and the load-more animations.
        try {
            fragment.infoBean = response.info;
            if (fragment.page == 1 && fragment.infoBean.list.size() == 0) {
                fragment.noDataView.setVisibility(View.VISIBLE);
            } else {
                fragment.noDataView.setVisibility(View.GONE);
            }

            if (fragment.page == 1) {
                fragment.items.clear();
            }
            fragment.items.addAll(fragment.infoBean.list);

            // With pageSize 10, a page of 7 disables loading more, while a page of 10 keeps it
            // enabled.
            if (fragment.infoBean.list != null
                    && fragment.infoBean.list.size() < fragment.pageSize) {
                fragment.listView.setPullLoadEnable(false);
            } else {
                fragment.listView.setPullLoadEnable(true);
            }
            fragment.adapter.setCityName(fragment.infoBean.serverTime);
            fragment.adapter.notifyDataSetChanged();

        } catch (Exception e) {

        } finally {
            fragment.dismissLoading();
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception error) {
        super.onError(call, response, error);
        fragment.dismissLoading();
        // Page 1 is never decremented, so page stays at least 1.
        if (fragment.page > 1) {
            fragment.page--;
        }
        fragment.stopLoading();
        fragment.showToast("网络异常");
    }
}
