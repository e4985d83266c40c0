/*
 * Handles one page of the friend list for MyMainFragment2. It copies the page into the fragment's
 * shared friendList, decides whether another page may be pulled, and refreshes the adapter. The
 * list view's pull indicators are stopped whether or not the update succeeds.
 */
package com.eltetix.business.my;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.FriendInfoBean;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class FriendListCallback extends BaseJsonCallback<BaseResponse<List<FriendInfoBean>>> {
    final MyMainFragment2 fragment;

    FriendListCallback(MyMainFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<List<FriendInfoBean>> response, Call call, Response response2) {
        try {
            this.fragment.friendAdapter.setServerTime(response.serverTime);
            this.fragment.friendItems = response.info;
            this.fragment.friendResponse = response;
            // A pageLastId of 0 marks the first page, so the earlier rows are dropped; later pages
            // are appended to what is already there.
            if (this.fragment.pageLastId == 0) {
                this.fragment.friendList.clear();
            }
            if (this.fragment.friendItems != null) {
                this.fragment.friendList.addAll(this.fragment.friendItems);
            }
            // With a pageSize of 10, a page of 10 items keeps load-more on and a page of 7 turns
            // it off; a null page also keeps it on.
            if (this.fragment.friendItems == null || this.fragment.friendItems.size() >= this.fragment.pageSize) {
                this.fragment.listView.setPullLoadEnable(true);
            } else {
                this.fragment.listView.setPullLoadEnable(false);
            }
            this.fragment.friendAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        } finally {
            // These calls sit in finally, so the list leaves its refreshing and loading states
            // even when the update above throws.
            this.fragment.listView.stopRefresh();
            this.fragment.listView.stopLoadMore();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
    }
}
