package com.eltetix.business.recommend.news;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class FavoriteAddCallback extends BaseJsonCallback<BaseResponse<String>> {
    final NewSortListActivity activity;

    FavoriteAddCallback(NewSortListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> response, Call call, Response response2) {
        activity.dismissLoading();

        // info must hold a decimal integer string, or Integer.valueOf throws NumberFormatException
        // before the button changes. A nonzero value is what SortListCallback reads as collected.
        activity.sortBean.carInfo.favorites = Integer.valueOf(response.info);
        activity.showToast("收藏成功");
        activity.collectButton.setText("已收藏");
        activity.collectButton.setTextColor(ContextCompat.getColor(activity.context, R.color.gray_a));
        activity.collectButton.setBackgroundResource(R.drawable.gray_a_box_background);

        Intent intent = new Intent();
        intent.setAction("is.to.guanzhu");
        activity.context.sendBroadcast(intent);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        // On failure, favorites and the button keep their previous state.
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
