/*
 * Receives a JSON response holding a list of FindUserBean and, on success, stores it in the kkList
 * of the entry at position in fragment.beans, then shows that list in the given RecyclerView as a
 * horizontal row. On error the exception message appears in a long Toast.
 */
package com.eltetix.business.find;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.FindUserBean;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class FindUserCallback extends BaseJsonCallback<BaseResponse<List<FindUserBean>>> {

    final FindAdapter fragment;
    final int position;
    final RecyclerView recyclerView;

    FindUserCallback(FindAdapter fragment, int position, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.position = position;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onSuccess(BaseResponse<List<FindUserBean>> response, Call call, Response response2) {
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(fragment.context);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Clearing before addAll replaces the stored users instead of appending, so a repeated
        // response for the same position does not duplicate entries.
        fragment.beans.get(position).kkList.clear();
        fragment.beans.get(position).kkList.addAll(response.info);
        // The new adapter wraps the kkList itself and overwrites fragment.userAdapter, which ends
        // up holding whichever callback succeeded last.
        fragment.userAdapter = new FindUserAdapter(fragment.context, fragment.beans.get(position).kkList);
        recyclerView.setLayoutManager(linearLayoutManager1);
        recyclerView.setAdapter(fragment.userAdapter);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // On failure kkList and the RecyclerView stay as they were.
        Toast.makeText(fragment.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
