/*
 * Deletes one car from the comparison list when its confirm button is tapped. It updates the
 * stored "pk" JSON, the activity's lists and its adapter, then sends three broadcasts so other
 * screens refresh their counts and state.
 */
package com.eltetix.business.inselect;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.eltetix.entity.CarPkModel;

import java.util.List;

class DeleteCarClickListener implements View.OnClickListener {
    final ContrastActivity activity;
    final int position;

    DeleteCarClickListener(ContrastActivity contrastActivity, int positions) {
        this.activity = contrastActivity;
        this.position = positions;
    }

    @Override
    public void onClick(View v) {
        // The same position indexes both the stored list and carPkList, so both must hold the cars
        // in the same order. A position past the end throws.
        List<CarPkModel> pkList = JSON.parseArray(activity.utilHelper.getString("pk"), CarPkModel.class);
        pkList.remove(position);
        // checkedCarPkList is rebuilt from the stored list after the removal, rather than having a
        // single item removed.
        activity.checkedCarPkList.clear();
        activity.checkedCarPkList.addAll(pkList);
        activity.carPkList.remove(position);
        activity.utilHelper.putString("pk", JSON.toJSONString(pkList));
        activity.carAdapter.notifyDataSetChanged();
        activity.showToast("删除成功");
        activity.confirmDialog.cancel();
        Intent addPkIntent = new Intent();
        addPkIntent.setAction("TO_UPDATA_PK_COUNT");
        activity.context.sendBroadcast(addPkIntent);
        Intent addAlphaIntent = new Intent();
        addAlphaIntent.setAction("UPDATA_PK_ALPHA");
        activity.context.sendBroadcast(addAlphaIntent);
        Intent updateIntent = new Intent();
        updateIntent.setAction("UPDATA_PK_CARS_INFO");
        activity.context.sendBroadcast(updateIntent);
    }
}
