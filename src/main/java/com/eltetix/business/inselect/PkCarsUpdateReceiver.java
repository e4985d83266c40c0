/*
 * Refreshes the shared compare-count badge when the UPDATA_PK_CARS_INFO broadcast arrives by
 * parsing the stored pk list and showing its size. If the stored string is empty the badge text is
 * left unchanged.
 */
package com.eltetix.business.inselect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eltetix.entity.CarPkModel;

import java.util.List;

class PkCarsUpdateReceiver extends BroadcastReceiver {
    final CarsInformationsActivity activity;

    PkCarsUpdateReceiver(CarsInformationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("UPDATA_PK_CARS_INFO")){
            //更新车辆对比数据

            String list = activity.utilHelper.getString("pk");
            if(!TextUtils.isEmpty(list)){
                List<CarPkModel> pkModels = JSON.parseArray(list, CarPkModel.class);
                // The list is parsed only to count it and is not kept on the activity; for three
                // stored cars the badge shows "3".
                CarsInformationsActivity.pkCountView.setText(""+pkModels.size());

            }
        }
    }
}
