/*
 * On the TO_UPDATA_PK_COUNT broadcast, reads the comparison list stored as JSON under the pk key,
 * the key CarItemClickListener writes. It then updates the comparison icon and count on both
 * CarsInformationsActivity's static views and SummarizeFragment's own views.
 */
package com.eltetix.business.inselect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.entity.CarPkModel;

import java.util.List;

/**
 * Broadcast receiver for PK count updates.
 */
class PkCountReceiver extends BroadcastReceiver {

    private final SummarizeFragment fragment;
    /**
     * Kept between broadcasts, so if parsing throws, the list from the previous broadcast is used.
     */
    private List<CarPkModel> pkModels;

    PkCountReceiver(SummarizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("TO_UPDATA_PK_COUNT")) {
            try {
                String string = fragment.utilHelper.getString("pk");
                pkModels = JSON.parseArray(string, CarPkModel.class);
            } catch (Exception e) {
                // Parse error, ignore
            }
            // A missing or empty list shows the plain icon and hides both counts. A list of 3
            // shows the other icon and sets the fragment's count text to 3, while the activity's
            // count view is only made visible.
            if (null == pkModels || pkModels.size() <= 0) {
                CarsInformationsActivity.pkIcon.setBackgroundResource(R.drawable.icon_pk);
                fragment.pkIcon.setBackgroundResource(R.drawable.icon_pk);
                CarsInformationsActivity.pkCountView.setVisibility(View.GONE);
                fragment.pkCountText.setVisibility(View.GONE);
            } else {
                CarsInformationsActivity.pkIcon.setBackgroundResource(R.drawable.icon_pk_quekou);
                fragment.pkIcon.setBackgroundResource(R.drawable.icon_pk_quekou);
                CarsInformationsActivity.pkCountView.setVisibility(View.VISIBLE);
                fragment.pkCountText.setVisibility(View.VISIBLE);
                fragment.pkCountText.setText(pkModels.size() + "");
            }
        }
    }
}
