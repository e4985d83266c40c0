/*
 * Shows SummarizeFragment's dealer list from the response and hides the dealer label when the list
 * is empty. It also hooks each row's call button to a DealerCallClickListener.
 */
package com.eltetix.business.inselect;

import android.view.View;

import com.eltetix.business.inselect.adapter.DealerAdapter;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.DealerBean;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback for dealer list.
 */
class DealerListCallback extends BaseJsonCallback<BaseResponse<List<DealerBean>>> {

    /**
     * Package-visible because DealerCallClickListener reaches the fragment through it.
     */
    final SummarizeFragment fragment;

    DealerListCallback(SummarizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<List<DealerBean>> listBaseResponse, Call call, Response response) {
        fragment.dealers = listBaseResponse.info;
        if (fragment.dealers.size() == 0) {
            fragment.dealerLabel.setVisibility(View.GONE);
        }
        // A new adapter is built on each successful load, so the call listener is attached again
        // each time.
        DealerAdapter dealerAdapter = new DealerAdapter(fragment.context, fragment.dealers);
        fragment.dealerListView.setAdapter(dealerAdapter);
        dealerAdapter.setOnCallClickListener(new DealerCallClickListener(this));
        fragment.dismissLoading();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // Base handling runs on failure, then the loading indicator is dismissed.
        super.onError(call, response, e);
        fragment.dismissLoading();
    }
}
