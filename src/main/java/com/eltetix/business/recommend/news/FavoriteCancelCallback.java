package com.eltetix.business.recommend.news;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class FavoriteCancelCallback extends BaseJsonCallback<BaseResponse<String>> {
    final NewSortListActivity activity;

    FavoriteCancelCallback(NewSortListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response response2) {
        activity.dismissLoading();

        activity.showToast("取消收藏成功");
        // Zero is the value SortListCallback treats as not collected, so a reload of page 1 gives
        // the same look.
        activity.sortBean.carInfo.favorites = 0;
        activity.collectButton.setText("收藏");
        activity.collectButton.setTextColor(ContextCompat.getColor(activity.context, R.color.black_1));
        activity.collectButton.setBackgroundResource(R.drawable.back_1_box_background);

        Intent intent = new Intent();
        intent.setAction("is.to.guanzhu");
        activity.context.sendBroadcast(intent);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        // On failure, favorites and the button keep their collected state.
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
