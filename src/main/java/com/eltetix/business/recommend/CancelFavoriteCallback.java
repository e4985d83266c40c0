/*
 * Applies the server's reply to a remove-favorite request for one car row of CarListAdapter, or
 * shows the error message as a long toast.
 */
package com.eltetix.business.recommend;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class CancelFavoriteCallback extends BaseJsonCallback<BaseResponse<String>> {
    final CarListAdapter adapter;
    final int position;

    CancelFavoriteCallback(CarListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response okResponse) {
        Toast.makeText(adapter.context, "取消收藏成功", Toast.LENGTH_SHORT).show();
        // Zero is the value CarFavoriteClickListener treats as not favorited, so the next tap on
        // this row adds the favorite again.
        adapter.carList.get(position).favoritesId = 0;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Toast.makeText(adapter.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
