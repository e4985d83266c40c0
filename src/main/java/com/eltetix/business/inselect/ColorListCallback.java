/*
 * Handles the reply to a color-list request for a PicFragment. On success it stores the returned
 * list, refills the fragment's colorBeans, refreshes the color adapter and hides loading. On error
 * it hides loading and toasts the exception message.
 */
package com.eltetix.business.inselect;

import com.eltetix.entity.AllColorBean;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class ColorListCallback extends BaseJsonCallback<BaseResponse<List<AllColorBean>>> {

    final PicFragment fragment;

    ColorListCallback(PicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<List<AllColorBean>> response, Call call,
                          Response response1) {
        fragment.allColors = response.info;
        // Clearing before addAll leaves colorBeans holding only the latest reply's items, so
        // repeated loads do not pile up duplicates.
        fragment.colorBeans.clear();
        fragment.colorBeans.addAll(fragment.allColors);
        fragment.colorAdapter.notifyDataSetChanged();
        fragment.dismissLoading();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        fragment.dismissLoading();
        fragment.showToast(e.getMessage());
    }
}
