package com.eltetix.business.recommend.news;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.NewsSortBean;
import com.eltetix.entity.SearchBeen;
import com.eltetix.net.BaseJsonCallback;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class SortListCallback extends BaseJsonCallback<BaseResponse<NewsSortBean>> {
    final NewSortListActivity activity;

    SortListCallback(NewSortListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<NewsSortBean> response, Call call, Response response2) {
        activity.dismissLoading();
        // sortBean is overwritten on every page, and the favorite callbacks later write favorites
        // into its carInfo.
        activity.sortBean = response.info;

        List<SearchBeen> list = new ArrayList<SearchBeen>();
        // content is copied first; a null content would throw from addAll before the list is
        // touched.
        list.addAll(activity.sortBean.content);

        // The header is refreshed only on page 1, so later pages leave it as page 1 set it.
        if (activity.page == 1) {
            activity.searchList.clear();
            if (activity.sortBean.carInfo != null) {
                // The header shows only for a non-null carInfo with a nonzero id; a null carInfo
                // or an id of 0 hides it.
                if (activity.sortBean.carInfo.id != 0) {
                    activity.carLayout.setVisibility(View.VISIBLE);
                    ImageLoadUtils.displayPlaceholder(activity.carImage, activity.sortBean.carInfo.picture);
                    activity.nameText.setText(activity.sortBean.carInfo.alias_name);
                    activity.priceText.setText(activity.sortBean.carInfo.dealer_price);
                    // 判断是否收藏
                    if (activity.sortBean.carInfo.favorites != 0) {
                        // Any nonzero favorites counts as collected, which matches the values
                        // FavoriteAddCallback and FavoriteCancelCallback write.
                        activity.collectButton.setText("已收藏");
                        activity.collectButton.setTextColor(ContextCompat.getColor(activity.context, R.color.gray_a));
                        activity.collectButton.setBackgroundResource(R.drawable.gray_a_box_background);
                    } else {
                        activity.collectButton.setText("收藏");
                        activity.collectButton.setTextColor(ContextCompat.getColor(activity.context, R.color.black_1));
                        activity.collectButton.setBackgroundResource(R.drawable.back_1_box_background);
                    }
                } else {
                    activity.carLayout.setVisibility(View.GONE);
                }
            } else {
                activity.carLayout.setVisibility(View.GONE);
            }
        }

        // This uses >= pageSize rather than an exact count. With pageSize 10, 10 or 12 items
        // enable load-more and 9 disables it.
        if (list.size() >= activity.pageSize) {
            activity.listView.setPullLoadEnable(true);
        } else {
            activity.listView.setPullLoadEnable(false);
        }

        activity.searchList.addAll(list);
        activity.adapter.notifyDataSetChanged();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
        // A failed page 1 keeps the counter at 1, and a failed page 2 returns it to 1.
        if (activity.page > 1) {
            activity.page--;
        }
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
