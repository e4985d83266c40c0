/*
 * Handles the reload of a single news item by replacing it in the fragment's news adapter at the
 * position given when the request was made.
 */
package com.eltetix.business.recommend;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.RecommendNewsBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class RecommendNewsCallback extends BaseJsonCallback<BaseResponse<RecommendNewsBeen>> {
    final RecommendFragment fragment;
    final int position;

    RecommendNewsCallback(RecommendFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(BaseResponse<RecommendNewsBeen> data, Call call, Response response) {
        fragment.dismissLoading();
        // A null info leaves the row as it was.
        if (data.info != null) {
            fragment.newsAdapter.replaceItem(position, data.info);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        fragment.dismissLoading();
        // On failure, the exception message is shown as a long toast.
        Toast.makeText(fragment.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
