/*
 * Turns a tap on a sale-list row into a result for SelectCarsBrandActivity, with the mode chosen
 * by the selectType extra of the activity's launching intent. Mode 2 returns the selected brand,
 * cover and car details. Mode 1 appends the car to a comparison list kept as JSON under the pk key
 * of utilHelper, and mode 3 returns only a name and price. The row position indexes saleCarList
 * directly, and cover and brand come from selectedCoverIndex and selectedBrandIndex. Any other
 * selectType does nothing and leaves the activity open.
 */
package com.eltetix.business.inselect;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.eltetix.entity.CarPkModel;

import java.util.ArrayList;
import java.util.List;

import static android.app.Activity.RESULT_OK;

/**
 * Click listener for car items.
 */
class CarItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    private final CarSaleListCallback owner;

    CarItemClickListener(CarSaleListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Holds the extras for modes 1 and 2: mode 1 returns this intent itself, while mode 2
        // copies some of these values into its own result intent.
        Intent intent = new Intent();
        intent.putExtra("carName", owner.activity.seriesName + " " + owner.activity.saleCarList.get(position).getNian_xian()
            + "款" + owner.activity.saleCarList.get(position).getPinpai_desc());
        intent.putExtra("carPrice", owner.activity.saleCarList.get(position).getJia_ge());
        // Builds the comparison entry from the car id and a display name made of the cover's alias
        // name, the model year followed by 款, and the trim description.
        CarPkModel carPkModel = new CarPkModel();
        carPkModel.setCarId(owner.activity.saleCarList.get(position).getCar_detail_id());
        carPkModel.setName(owner.activity.carCoverList.get(owner.activity.selectedCoverIndex).getAlias_name() + " "
            + owner.activity.saleCarList.get(position).getNian_xian() + "款" + owner.activity.saleCarList.get(position).getPinpai_desc());
        intent.putExtra("model", carPkModel);
        intent.putExtra("carDetailId", owner.activity.saleCarList.get(position).getCar_detail_id() + "");
        intent.putExtra("cppDetailId", owner.activity.saleCarList.get(position).getCpp_detail_id() + "");
        intent.putExtra("cppId", owner.activity.saleCarList.get(position).getId() + "");
        intent.putExtra("cppName", owner.activity.carCoverList.get(owner.activity.selectedCoverIndex).getName() + "");
        if ("2".equals(owner.activity.getIntent().getStringExtra("selectType"))) {
            Intent backIntent = new Intent();
            // String concatenation writes a null part as the text null, and replace removes every
            // such occurrence from the returned name.
            backIntent.putExtra("carName", intent.getStringExtra("carName").replace("null", ""));
            // Reads the price back as a double with default 0, so a missing or non-double price is
            // returned as 0.
            backIntent.putExtra("carPrice", intent.getDoubleExtra("carPrice", 0));
            backIntent.putExtra("cppId", owner.activity.carCoverList.get(owner.activity.selectedCoverIndex).getId() + "");
            backIntent.putExtra("cppName", owner.activity.carCoverList.get(owner.activity.selectedCoverIndex).getName() + "");
            backIntent.putExtra("cppIdA", owner.activity.allBrands.get(owner.activity.selectedBrandIndex).getId() + "");
            backIntent.putExtra("cppNameA", owner.activity.allBrands.get(owner.activity.selectedBrandIndex).getName() + "");
            backIntent.putExtra("cpp_DID", owner.activity.carCoverList.get(owner.activity.selectedCoverIndex).getAlias_id() + "");
            backIntent.putExtra("cpp_DName", owner.activity.carCoverList.get(owner.activity.selectedCoverIndex).getAlias_name() + "");
            backIntent.putExtra("carDetailId", intent.getStringExtra("carDetailId"));
            backIntent.putExtra("cppDetailId", intent.getStringExtra("cppDetailId"));

            // Prefers the cover's own picture; when that is null or empty, an image address is
            // built from the cover's alias id instead.
            if (!TextUtils.isEmpty(owner.activity.carCoverList.get(owner.activity.selectedCoverIndex).getPicture())) {
                backIntent.putExtra("picture", owner.activity.carCoverList.get(owner.activity.selectedCoverIndex).getPicture());
            } else {
                backIntent.putExtra("picture", "http://www.cover-images.example/file/a/carcover/" + owner.activity.carCoverList.get(owner.activity.selectedCoverIndex).getAlias_id()
                    + "/" + owner.activity.carCoverList.get(owner.activity.selectedCoverIndex).getAlias_id() + "_3.jpg");
            }
            owner.activity.setResult(RESULT_OK, backIntent);
            owner.activity.finish();

        } else if ("1".equals(owner.activity.getIntent().getStringExtra("selectType"))) {
            // 如果选中过PK车辆，则判断是否重复，重复不让选，没重复继续让选
            String string = owner.activity.utilHelper.getString("pk");
            // With no saved list yet, the car becomes the first entry, the list is saved as JSON
            // and the activity returns.
            if (TextUtils.isEmpty(string)) {
                owner.activity.pkCarList.add(carPkModel);
                owner.activity.utilHelper.putString("pk", JSON.toJSONString(owner.activity.pkCarList));
                owner.activity.setResult(RESULT_OK, intent);
                owner.activity.finish();
            } else {
                List<CarPkModel> pkModels = JSON.parseArray(string, CarPkModel.class);
                final List<Integer> carId = new ArrayList<>();
                // At most 8 cars are kept. A saved list of 7 accepts one more and is saved with 8,
                // while a saved list of 8 is rejected with a message and the activity closes
                // without setting a result.
                if (pkModels.size() < 8) {
                    for (CarPkModel p : pkModels) {
                        carId.add(p.getCarId());
                    }
                    // Matches by car id only; on a match just a message is shown and the activity
                    // stays open.
                    if (carId.contains(carPkModel.getCarId())) {
                        owner.activity.showToast("不能选择相同的车辆进行对比");
                    } else {
                        // The saved entries go into pkCarList before the new car, so the JSON
                        // written back lists the earlier cars followed by this one.
                        owner.activity.pkCarList.addAll(pkModels);
                        owner.activity.pkCarList.add(carPkModel);
                        owner.activity.utilHelper.putString("pk", JSON.toJSONString(owner.activity.pkCarList));
                        owner.activity.setResult(RESULT_OK, intent);
                        owner.activity.finish();
                    }
                } else {
                    owner.activity.showToast("最多选择8辆进行对比");
                    owner.activity.finish();
                }
            }
        } else if ("3".equals(owner.activity.getIntent().getStringExtra("selectType"))) {
            // Mode 3 returns only the trim description and the price, under the name and price
            // keys.
            Intent intent1 = new Intent();
            intent1.putExtra("name", owner.activity.saleCarList.get(position).getPinpai_desc());
            intent1.putExtra("price", owner.activity.saleCarList.get(position).getJia_ge());
            owner.activity.setResult(RESULT_OK, intent1);
            owner.activity.finish();
        }
    }
}
