/*
 * Fills PersonalDetailsActivity's profile screen from a loaded profile. It stores the profile and
 * follow state, writes each count into both a detail view and its matching top view, sets up the
 * follow control from response.bool, shows or hides the car list, and passes the profile on to
 * getList.
 */
package com.eltetix.business.my;

import android.view.View;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.PersonalDetailsBean;
import com.eltetix.net.BaseJsonCallback;
import com.eltetix.util.image.ImageLoadUtils;

import okhttp3.Call;
import okhttp3.Response;

class PersonalDetailsLoadCallback extends BaseJsonCallback<BaseResponse<PersonalDetailsBean>> {

    final PersonalDetailsActivity activity;

    PersonalDetailsLoadCallback(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<PersonalDetailsBean> response, Call call, Response response2) {
        activity.personalDetails = response.info;
        activity.followState = response.bool;
        ImageLoadUtils.displayAvatar(activity.headImage, activity.personalDetails.head);
        activity.tvDetailsGuanzhuCount.setText(activity.personalDetails.focus);
        activity.tvDetailsFensiCount.setText(activity.personalDetails.fans);
        activity.tvPersonalName.setText(activity.personalDetails.nick);
        activity.tvPersonalDes.setText(activity.personalDetails.signature);
        activity.tvDetailsShoucangCount.setText(activity.personalDetails.articleNum);
        activity.tvTopShoucangCount.setText(activity.personalDetails.articleNum);
        activity.tvDetailsHuifuCount.setText(activity.personalDetails.commentNum);
        activity.tvTopHuifuCount.setText(activity.personalDetails.commentNum);
        // The Q&A count sums answerNum and questionsNum as integers, so "2" and "5" show 7 in both
        // views; a non-numeric string throws NumberFormatException and stops the rest of the
        // method.
        activity.tvDetailsWendaCount.setText((Integer.valueOf(activity.personalDetails.answerNum) + Integer.valueOf(activity.personalDetails.questionsNum)) + "");
        activity.tvTopHuidaCount.setText((Integer.valueOf(activity.personalDetails.answerNum) + Integer.valueOf(activity.personalDetails.questionsNum)) + "");
        activity.tvDetailsCepingCount.setText(activity.personalDetails.evaluationNum);
        activity.tvTopCepingCount.setText(activity.personalDetails.evaluationNum);
        // 0 shows the right area and a follow button wired to follow(), 1 shows the area without
        // the button, and other values hide both.
        switch (response.bool) {
            case 0:
                activity.llDetailsRight.setVisibility(View.VISIBLE);
                activity.llIsGuanzhu.setVisibility(View.VISIBLE);
                activity.llIsGuanzhu.setOnClickListener(v -> {
                    // Only a tap while isSpeed is false calls follow. This listener sets the
                    // flag and never clears it.
                    if (!activity.isSpeed) {
                        activity.isSpeed = true;
                        activity.follow();
                    }
                });
                break;
            case 1:
                activity.llDetailsRight.setVisibility(View.VISIBLE);
                activity.llIsGuanzhu.setVisibility(View.GONE);
                break;
            default:
                activity.llIsGuanzhu.setVisibility(View.GONE);
                activity.llDetailsRight.setVisibility(View.GONE);
                break;
        }
        // Null or empty cars hides the divider, count and list. Otherwise carItems is cleared
        // before refilling, so the list never shows old and new cars together before the adapter
        // is notified.
        if (activity.personalDetails.cars == null || activity.personalDetails.cars.size() == 0) {
            activity.vwLine.setVisibility(View.GONE);
            activity.tvInCount.setVisibility(View.GONE);
            activity.rvPersonalCar.setVisibility(View.GONE);
        } else {
            activity.vwLine.setVisibility(View.VISIBLE);
            activity.tvInCount.setVisibility(View.VISIBLE);
            activity.rvPersonalCar.setVisibility(View.VISIBLE);
            activity.tvInCount.setText("IN选(" + activity.personalDetails.carsNum + ")");
            activity.carItems.clear();
            activity.carItems.addAll(activity.personalDetails.cars);
            activity.carAdapter.notifyDataSetChanged();
        }
        // getList runs last, after every header view is set, and gets the same profile object.
        activity.getList(activity.personalDetails);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // Errors go through the base handling first; then the exception message is shown with the
        // activity's own toast helper.
        activity.showToast(e.getMessage());
    }
}
