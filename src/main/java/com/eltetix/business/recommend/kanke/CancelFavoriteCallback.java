/*
 * Applies the result of removing a review from favorites to KankeAssessDetailActivity. On success
 * it sets the detail's favoriteId to 0 and switches the collection button back to the white icon.
 * On error it shows the exception message and leaves both unchanged.
 */
package com.eltetix.business.recommend.kanke;

import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class CancelFavoriteCallback extends BaseJsonCallback<BaseResponse<String>> {
    final KankeAssessDetailActivity activity;
    
    CancelFavoriteCallback(KankeAssessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call,
                          Response response) {
        activity.dismissLoading();
        
        activity.showToast("取消收藏成功");
        activity.detail.favoriteId = 0;
        activity.collectionButton.setImageResource(R.drawable.icon_fav_white);
    }
    
    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
