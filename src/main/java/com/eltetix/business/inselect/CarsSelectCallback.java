/*
 * Fills CarsSelectFragment from the car selection response: it rebuilds the cover flow, refills
 * the car list in place, stores the four zixun lists and shows the first two chooseList titles in
 * the up and down text views. After notifying the car adapter it installs the favorite toggle
 * listener, which reaches back to the fragment through this callback.
 */
package com.eltetix.business.inselect;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.CarsSelectBean;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class CarsSelectCallback extends BaseJsonCallback<BaseResponse<CarsSelectBean>> {

    final CarsSelectFragment fragment;

    CarsSelectCallback(CarsSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<CarsSelectBean> base, Call call, Response response) {
        CarsSelectBean result = base.info;
        fragment.setupCoverFlow();

        // carList is cleared and refilled rather than reassigned, so the fragment's list object
        // stays the same when carsAdapter is notified below.
        fragment.carList.clear();
        fragment.carList.addAll(result.list);
        fragment.chooseList = result.zixun_0;
        fragment.testDriveList = result.zixun_1;
        fragment.bookingList = result.zixun_2;
        fragment.pickupList = result.zixun_3;

        if (fragment.chooseList.size() == 0){
            fragment.upText.setText("");
            fragment.downText.setText("");
        } else {
            // With one entry the down text is blank; with two or more it shows the second title,
            // and entries past index 1 are not shown here.
            fragment.upText.setText(fragment.chooseList.get(0).title);
            fragment.downText.setText(fragment.chooseList.size() > 1 ? fragment.chooseList.get(1).title : "");
        }

        fragment.carsAdapter.notifyDataSetChanged();
        fragment.carsAdapter.setOnCarClickListener(new CarsSelectFavoriteListener(this));

        fragment.dismissLoading();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        fragment.dismissLoading();
        fragment.showToast(e.getMessage());
    }
}
