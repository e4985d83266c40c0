/*
 * Receives the car series covers for the selected brand, stores them in carCoverList and lets the
 * activity build the cover list from them; an error only shows a toast.
 */
package com.eltetix.business.inselect;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.BrandCarCoverBean;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class BrandCoverCallback extends BaseJsonCallback<BaseResponse<List<BrandCarCoverBean>>> {
    final SelectCarsBrandActivity activity;

    BrandCoverCallback(SelectCarsBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<List<BrandCarCoverBean>> listBaseResponse, Call call, Response response) {

        // carCoverList is assigned before setupCoverList runs; BrandCoverItemClickListener later
        // indexes into this same list by tapped position.
        activity.carCoverList = listBaseResponse.info;
        activity.setupCoverList();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.showToast(e.getMessage());
    }
}
