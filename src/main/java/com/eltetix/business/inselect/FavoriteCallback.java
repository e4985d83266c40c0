/*
 * Handles the reply to SummarizeFragment's favourite request. A user id of 0 sends the user to the
 * login screen with type 1. Otherwise it sends the ordered broadcast is.to.guanzhu, shows a
 * success toast and reloads the car detail so the page reflects the new state.
 */
package com.eltetix.business.inselect;

import android.content.Intent;

import com.eltetix.business.auth.LoginActivity;
import com.eltetix.net.BaseJsonCallback;
import com.eltetix.entity.BaseResponse;

import okhttp3.Call;
import okhttp3.Response;

class FavoriteCallback extends BaseJsonCallback<BaseResponse<String>> {

    final SummarizeFragment fragment;

    FavoriteCallback(SummarizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<String> baseResponse, Call call, Response response) {
        fragment.dismissLoading();
        if (fragment.utilHelper.getUserId() == 0) {
            Intent intent = new Intent(fragment.context, LoginActivity.class);
            intent.putExtra("type", 1);
            fragment.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction("is.to.guanzhu");
            fragment.context.sendOrderedBroadcast(intent, null);
            fragment.showToast("收藏成功");
            fragment.loadCarDetail();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // The base handler runs first, then loading is dismissed and the error message is shown.
        super.onError(call, response, e);
        fragment.dismissLoading();
        fragment.showToast(e.getMessage());
    }

}
