/*
 * Receives a JSON response holding a list of RecommendCarBeen and, on success, stores it in the
 * list of the entry at position in fragment.beans, then shows it in the given RecyclerView as a
 * horizontal row through a new CarListAdapter. On error the exception message is shown in a long
 * Toast.
 */
package com.eltetix.business.find;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.eltetix.business.recommend.CarListAdapter;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.RecommendCarBeen;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class RecommendCarCallback extends BaseJsonCallback<BaseResponse<List<RecommendCarBeen>>> {

    final FindAdapter fragment;
    final int position;
    final RecyclerView recyclerView;

    RecommendCarCallback(FindAdapter fragment, int position, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.position = position;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onSuccess(BaseResponse<List<RecommendCarBeen>> response, Call call, Response response2) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Clearing before addAll replaces the stored cars instead of appending, so a repeated
        // response for the same position does not duplicate entries.
        fragment.beans.get(position).list.clear();
        fragment.beans.get(position).list.addAll(response.info);
        // The new adapter wraps the bean's list itself and overwrites fragment.carAdapter, which
        // ends up holding whichever callback succeeded last.
        fragment.carAdapter = new CarListAdapter(fragment.context, fragment.beans.get(position).list);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(fragment.carAdapter);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // On failure the stored list and the RecyclerView stay as they were.
        Toast.makeText(fragment.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
