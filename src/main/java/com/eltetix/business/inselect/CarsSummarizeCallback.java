/*
 * Parses the car summary JSON into CarsInformationsActivity, then builds the fragment for the
 * activity's currentIndex and swaps it into the fl_cars_info container. Parsing runs first because
 * its result feeds the fragment's arguments: the detail id and the alias name from the summary's
 * location. If parsing fails the method returns before any fragment is shown, and errors while
 * creating or committing the fragment are printed and ignored.
 */
package com.eltetix.business.inselect;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.CarsSummarizeBean;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class CarsSummarizeCallback extends BaseJsonCallback<BaseResponse<String>> {
    final CarsInformationsActivity activity;

    CarsSummarizeCallback(CarsInformationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {
        Fragment fragment;
        try {
            activity.summary = JSON.parseObject(stringBaseResponse.info.toString(), CarsSummarizeBean.class);
            activity.aliasName = activity.summary.location.thirdName;
            // A plain Fragment is the fallback: for a currentIndex outside 0 to 5 the switch
            // leaves it in place, so an empty fragment is shown with the same arguments.
            fragment = new Fragment();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // Index mapping: 0 SummarizeFragment, 1 ConfigurationFragment, 2 InfoFragment, 3
            // PraiseFragment, 4 VideoFragment, 5 PicFragment; for example currentIndex 3 shows a
            // PraiseFragment.
            switch (activity.currentIndex) {
                case 0:
                    fragment = new SummarizeFragment();
                    break;
                case 1:
                    fragment = new ConfigurationFragment();
                    break;
                case 2:
                    fragment = new InfoFragment();
                    break;
                case 3:
                    fragment = new PraiseFragment();
                    break;
                case 4:
                    fragment = new VideoFragment();
                    break;
                case 5:
                    fragment = new PicFragment();
                    break;
            }
            Bundle bundle = new Bundle();
            // Every fragment gets the same two arguments under the keys cppDetailId and
            // alias_name, whatever the index.
            bundle.putInt("cppDetailId", activity.detailId);
            bundle.putString("alias_name", activity.aliasName);
            fragment.setArguments(bundle);
            // A new transaction is started and stored on the activity each time, and replace drops
            // whatever fragment currently fills the container.
            activity.transaction = activity.getSupportFragmentManager().beginTransaction();
            activity.transaction.replace(R.id.fl_cars_info, fragment);
            activity.transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        activity.showToast(e.getMessage());
    }
}
