/*
 * Replaces one recommend row's car list with a new page from the server and redraws the horizontal
 * car strip; on failure it shows the error as a long toast.
 */
package com.eltetix.business.recommend;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.RecommendCarBeen;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class CarListCallback extends BaseJsonCallback<BaseResponse<List<RecommendCarBeen>>> {
    final RecommendAdapter adapter;
    final int position;

    CarListCallback(RecommendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(BaseResponse<List<RecommendCarBeen>> response, Call call, Response okResponse) {
        // The list is refilled in place rather than replaced, because carAdapter received this
        // same list object when the row was bound.
        adapter.recommendList.get(position).cppDetailList.clear();
        adapter.recommendList.get(position).cppDetailList.addAll(response.info);
        // carAdapter is the adapter of the car row bound most recently.
        adapter.carAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Toast.makeText(adapter.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
