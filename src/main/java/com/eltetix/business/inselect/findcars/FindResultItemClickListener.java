/*
 * Handles taps on rows of FindResultActivity's result list, acting on the activity's type: 11
 * broadcasts the chosen model's id and name and then closes the screen, 10 adds the model to
 * favorites, and any other value opens CarsInformationsActivity for it.
 */
package com.eltetix.business.inselect.findcars;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eltetix.business.inselect.CarsInformationsActivity;

// 列表结果点击事件
class FindResultItemClickListener implements AdapterView.OnItemClickListener {
    final FindResultActivity activity;

    FindResultItemClickListener(FindResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position,
                            long id) {
        // 把车型id和车型名称广播出去
        if (activity.type == 11) {
            Intent autoIntent = new Intent();
            autoIntent.setAction("TO_GET_CARS_INFO");
            // Rows are indexed at position - 1, so tapped row 1 reads results[0]. Here the id goes
            // out in its own type, unlike the String used below.
            autoIntent.putExtra("cppDetailId", activity.results.get(position - 1).id);
            autoIntent.putExtra("alias_name", activity.results.get(position - 1).alias_name);//车型名称
            activity.context.sendBroadcast(autoIntent);
            activity.finish();
        } else if (activity.type == 10) {//收藏车型
            activity.addToFavorites(activity.results.get(position - 1).id + "");
        } else {
            Intent intent = new Intent(activity, CarsInformationsActivity.class);
            intent.putExtra("cppDetailId", activity.results.get(position - 1).id + "");
            intent.putExtra("alias_name", activity.results.get(position - 1).alias_name); //传递车型名称
            activity.startActivity(intent);
        }
    }
}
