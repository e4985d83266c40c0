/*
 * Parses the car summary from the reply's info string into SummarizeFragment.summarizeBean and
 * binds it to the views while the fragment is attached. It then always asks the fragment to load
 * dealers. This class dismisses loading only on error.
 */
package com.eltetix.business.inselect;

import com.alibaba.fastjson.JSON;
import com.eltetix.net.BaseJsonCallback;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.CarsSummarizeBean;

import okhttp3.Call;
import okhttp3.Response;

class SummarizeCallback extends BaseJsonCallback<BaseResponse<String>> {

    final SummarizeFragment fragment;

    SummarizeCallback(SummarizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<String> baseResponse, Call call, Response response) {
        try {
            // If parsing throws, the assignment never happens and summarizeBean keeps its previous
            // value.
            fragment.summarizeBean = JSON.parseObject(baseResponse.info.toString(), CarsSummarizeBean.class);
            // A reply reaching a summary already replaced or closed builds no pages, whose list
            // receivers nothing would unregister.
            if (fragment.isAdded()) {
                fragment.bindCarInfo(fragment.summarizeBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.loadDealers();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        fragment.dismissLoading();
        fragment.showToast(e.getMessage());
    }

}
