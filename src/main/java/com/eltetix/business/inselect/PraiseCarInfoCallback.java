/*
 * Fills the praise header in PraiseFragment from the response. It stores carInfo, shows the title
 * layout, binds an expandable adapter over carInfo.list with every group expanded, and shows the
 * total count. The title layout's click listener reaches the fragment through this callback, and a
 * failure runs the base handling, closes the loading dialog and toasts the message.
 */
package com.eltetix.business.inselect;

import android.view.View;

import com.eltetix.business.inselect.adapter.CarAllInfoAdapter;
import com.eltetix.entity.AllCarInfo;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class PraiseCarInfoCallback extends BaseJsonCallback<BaseResponse<AllCarInfo>> {
    final PraiseFragment fragment;

    PraiseCarInfoCallback(PraiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<AllCarInfo> allCarInfoBaseResponse, Call call, Response response) {
        fragment.carInfo = allCarInfoBaseResponse.info;

        fragment.praiseTitleLayout.setVisibility(View.VISIBLE);
        CarAllInfoAdapter adapter1 = new CarAllInfoAdapter(fragment.context, fragment.carInfo.list);
        fragment.praiseList.setAdapter(adapter1);
        fragment.praiseList.setAdapter(adapter1);
        // Groups are expanded one by one after the adapter is set, because expandGroup works on
        // the adapter's groups; with 4 groups, indices 0 to 3 are opened.
        for (int i = 0; i < adapter1.getGroupCount(); i++) {
            fragment.praiseList.expandGroup(i);
        }
        fragment.praiseCountText.setText(fragment.carInfo.total + "篇口碑");
        fragment.praiseTitleLayout.setOnClickListener(new PraiseLayoutClickListener(this));
        fragment.dismissLoading();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        fragment.dismissLoading();
        fragment.showToast(e.getMessage());
    }
}
