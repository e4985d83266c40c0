/*
 * Handles a tap on a row's comparison button. It loads the comparison list stored as JSON under
 * "pk" and rejects the car if it is already listed or the list holds 8 entries. Otherwise it
 * appends the car, writes the list back and plays the feedback: an UPDATA_PK_ANIMATION broadcast
 * carrying the icon's screen position, a toast, and the adapter's fade, whose end dims the icon. A
 * TO_UPDATA_PK_COUNT broadcast follows each successful write.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.eltetix.entity.CarPkModel;
import com.eltetix.entity.NianXianAndPaiLiangBean;

import java.util.ArrayList;
import java.util.List;

class PkClickListener implements View.OnClickListener {
    final CarExpandableAdapter adapter;
    final CarExpandableAdapter.CarChildHolder holder;
    final NianXianAndPaiLiangBean carBean;

    @Override
    public void onClick(View v) {
        String car = adapter.cache.getString("pk");
        List<CarPkModel> carPkModels = null;
        CarPkModel carPkModel = new CarPkModel();
        // The id is boxed once here, so the later contains check compares Integer values with
        // equals.
        carPkModel.setCarId(Integer.valueOf(carBean.car_detail_id));
        carPkModel.setName(adapter.seriesName + " " + carBean.nian_xian + "款" + carBean.pinpai_desc);
        if (!TextUtils.isEmpty(car)) {
            carPkModels = JSON.parseArray(car, CarPkModel.class);
            List<Integer> ids = new ArrayList<Integer>();
            // The size check runs before appending, so 7 stored cars still accept an eighth and 8
            // stored cars refuse a ninth.
            if (carPkModels.size() < 8) {
                for (CarPkModel c : carPkModels) {
                    ids.add(c.getCarId());
                }
                if (ids.contains(carPkModel.getCarId())) {
                    Toast.makeText(adapter.context, "不能选择相同的车辆进行对比", Toast.LENGTH_SHORT).show();
                } else {
                    int location2[] = new int[2];
                    // getLocationOnScreen fills the array with the x and y of the icon's top-left
                    // corner in screen pixels.
                    holder.pkIconView.getLocationOnScreen(location2);
                    int pk1X = location2[0];
                    int pk1Y = location2[1];
                    Intent intent1 = new Intent();
                    intent1.setAction("UPDATA_PK_ANIMATION");
                    intent1.putExtra("pkX", pk1X);
                    intent1.putExtra("pkY", pk1Y);
                    adapter.context.sendBroadcast(intent1);
                    Toast.makeText(adapter.context, "加入对比成功", Toast.LENGTH_SHORT).show();
                    adapter.startFadeAnimation(holder.pkLayout, holder.pkIconView, holder.pkTextView);
                    // pkModels is the adapter's shared scratch list, so it is cleared and refilled
                    // with the stored entries plus this car before being serialized back to "pk".
                    adapter.pkModels.clear();
                    adapter.pkModels.addAll(carPkModels);
                    adapter.pkModels.add(carPkModel);
                    adapter.cache.putString("pk", JSON.toJSONString(adapter.pkModels));
                    Intent intent = new Intent();
                    intent.setAction("TO_UPDATA_PK_COUNT");
                    adapter.context.sendBroadcast(intent);
                }
            } else {
                Toast.makeText(adapter.context, "最多选择8辆进行对比", Toast.LENGTH_SHORT).show();
            }
        } else {
            // With nothing stored yet, the list is rebuilt from this car alone and saved before
            // the animation broadcast, the reverse of the order used in the branch above.
            adapter.pkModels.clear();
            adapter.pkModels.add(carPkModel);
            adapter.cache.putString("pk", JSON.toJSONString(adapter.pkModels));
            Intent intent = new Intent();
            intent.setAction("TO_UPDATA_PK_COUNT");
            adapter.context.sendBroadcast(intent);
            int location2[] = new int[2];
            holder.pkIconView.getLocationOnScreen(location2);
            int pk1X = location2[0];
            int pk1Y = location2[1];
            Intent intent1 = new Intent();
            intent1.setAction("UPDATA_PK_ANIMATION");
            intent1.putExtra("pkX", pk1X);
            intent1.putExtra("pkY", pk1Y);
            adapter.context.sendBroadcast(intent1);
            Toast.makeText(adapter.context, "加入对比成功", Toast.LENGTH_SHORT).show();
            adapter.startFadeAnimation(holder.pkLayout, holder.pkIconView, holder.pkTextView);
        }
    }

    PkClickListener(CarExpandableAdapter adapter, NianXianAndPaiLiangBean carBean, CarExpandableAdapter.CarChildHolder holder) {
        this.adapter = adapter;
        this.carBean = carBean;
        this.holder = holder;
    }
}
