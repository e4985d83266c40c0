/*
 * Plays the add-to-compare animation when the UPDATA_PK_ANIMATION broadcast arrives. A small icon
 * is added to the info layout and handed to animateToPk with the start point from the intent, the
 * compare icon's screen position as the end point, and the number of cars stored for comparison.
 * That count comes from the pk string in utilHelper, which is parsed with fastjson into the
 * activity's pkModels.
 */
package com.eltetix.business.inselect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.entity.CarPkModel;
import com.eltetix.util.DensityUtil;

class PkAnimationReceiver extends BroadcastReceiver {
    final CarsInformationsActivity activity;

    PkAnimationReceiver(CarsInformationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if(intent.getAction().equals("UPDATA_PK_ANIMATION")){
            //处理动画
            ImageView pkImage = new ImageView(activity.context);
            pkImage.setImageResource(R.drawable.icon_jiaruduibi);
            // Both sides are 12 dp converted to pixels, so the flying icon keeps the same physical
            // size on any screen density.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(activity.context, 12.0F), DensityUtil.dpToPx(activity.context, 12.0F));
            activity.carsInfoLayout.addView(pkImage, params);

            //车辆图标位置坐标
            int x = intent.getIntExtra("pkX", 0);
            int y = intent.getIntExtra("pkY", 0);

            int location[] = new int[2];
            // getLocationOnScreen fills location with the compare icon's left and top in screen
            // coordinates.
            CarsInformationsActivity.pkIcon.getLocationOnScreen(location);
            //对比图标位置坐标
            int endX = location[0];
            int endY = location[1];

            //已经加入车辆对比的数量
            String list = activity.utilHelper.getString("pk");
            // With an empty stored string pkModels keeps its previous value, so the count passed
            // on is whatever the activity last held.
            if(!TextUtils.isEmpty(list)){
                activity.pkModels = JSON.parseArray(list, CarPkModel.class);
            }
            activity.animateToPk(pkImage, x, y, endX, endY, activity.pkModels.size());
        }
    }
}
