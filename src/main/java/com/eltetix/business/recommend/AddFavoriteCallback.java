/*
 * Applies the server's reply to an add-favorite request for one car row of CarListAdapter, or
 * shows the error message as a long toast.
 */
package com.eltetix.business.recommend;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class AddFavoriteCallback extends BaseJsonCallback<BaseResponse<String>> {
    final CarListAdapter adapter;
    final int position;

    AddFavoriteCallback(CarListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response okResponse) {
        // The reply's info string is parsed as the new favorite id; a non-zero id is what
        // CarFavoriteClickListener reads as already favorited.
        adapter.carList.get(position).favoritesId = Integer.valueOf(response.info);
        Toast.makeText(adapter.context, "收藏成功", Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Toast.makeText(adapter.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
