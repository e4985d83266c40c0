/*
 * Handles the reply to the discovery-feed request for FindFragment by writing straight into the
 * fragment's shared fields. A first page resets the banner adverts and the list before appending,
 * while later pages only append. Each outcome dismisses the loading view, and both success and
 * error stop the list's refresh and load-more indicators.
 */
package com.eltetix.business.find;

import com.eltetix.net.BaseJsonCallback;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.MainFindBean;

import okhttp3.Call;
import okhttp3.Response;

class FindMainCallback extends BaseJsonCallback<BaseResponse<MainFindBean>> {

    final FindFragment fragment;

    FindMainCallback(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<MainFindBean> mainFindBeanBaseResponse, Call call, Response response) {
        fragment.dismissLoading();
        fragment.mainFindBean = mainFindBeanBaseResponse.info;
        // Page 1 means a fresh load, so both lists are cleared and the banners are rebuilt from
        // the new adverts.
        if (fragment.page == 1) {
            fragment.adverts.clear();
            fragment.findBeans.clear();
            fragment.adverts.addAll(fragment.mainFindBean.adverts);
            fragment.refreshBanners();
        }
        fragment.findBeans.addAll(fragment.mainFindBean.list);
        fragment.listAdapter.notifyDataSetChanged();
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }

    @Override
    public void onCacheSuccess(BaseResponse<MainFindBean> mainFindBeanBaseResponse, Call call) {
        fragment.dismissLoading();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        fragment.showToast(e.getMessage());
        fragment.dismissLoading();
        // Rolls the page counter back so the next load-more asks for the failed page again. For
        // example, if page 3 fails the counter drops to 2, so the next scroll requests 3. Page 1
        // is never lowered to 0.
        if (fragment.page > 1) {
            fragment.page--;
        }
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }

}
