/*
 * Fills PersonalDetailsActivity2's header from a loaded profile. It stores the profile and follow
 * state on the activity, sets the avatar, counts, names and signature, picks the follow controls
 * from response.bool, shows or hides the car list, and finally hands the profile to setupPages.
 * The follow button it installs is a ToggleClickListener that reaches the activity through this
 * callback.
 */
package com.eltetix.business.my;

import android.view.View;
import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.PersonalDetailsBean;
import com.eltetix.net.BaseJsonCallback;
import com.eltetix.util.image.ImageLoadUtils;

import okhttp3.Call;
import okhttp3.Response;

class PersonalDetailsActivity2LoadCallback extends BaseJsonCallback<BaseResponse<PersonalDetailsBean>> {

    final PersonalDetailsActivity2 activity;

    PersonalDetailsActivity2LoadCallback(PersonalDetailsActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<PersonalDetailsBean> response, Call call, okhttp3.Response response2) {
        activity.detailsBean = response.info;
        activity.followState = response.bool;
        ImageLoadUtils.displayAvatar(activity.headImage, activity.detailsBean.head);
        activity.followCountView.setText(activity.detailsBean.focus);
        activity.fansCountView.setText(activity.detailsBean.fans);
        activity.titleView.setText(activity.detailsBean.nick);
        activity.nameView.setText(activity.detailsBean.nick);
        activity.desView.setText(activity.detailsBean.signature);
        activity.collectCountView.setText(activity.detailsBean.articleNum);
        activity.replyCountView.setText(activity.detailsBean.commentNum);
        // answerNum and questionsNum are parsed and summed into one Q&A count, e.g. "3" and "4"
        // give "7"; a non-numeric value makes Integer.valueOf throw, and the rest of the method
        // does not run.
        activity.askCountView.setText((Integer.valueOf(activity.detailsBean.answerNum) + Integer.valueOf(activity.detailsBean.questionsNum)) + "");
        activity.appraisalCountView.setText((activity.detailsBean.evaluationNum+activity.detailsBean.kkArticleNum) +"");
        // A bool of 0 shows the right-hand area and a follow button, 1 shows the area without the
        // button, and any other value hides both.
        switch (response.bool) {
            case 0:
                activity.rightLayout.setVisibility(View.VISIBLE);
                activity.isFollowLayout.setVisibility(View.VISIBLE);
                activity.isFollowLayout.setOnClickListener(new ToggleClickListener(this));
                break;
            case 1:
                activity.rightLayout.setVisibility(View.VISIBLE);
                activity.isFollowLayout.setVisibility(View.GONE);
                break;
            default:
                activity.isFollowLayout.setVisibility(View.GONE);
                activity.rightLayout.setVisibility(View.GONE);
                break;
        }
        // A null or empty car list hides the divider, the count label and the list. Otherwise the
        // activity's car list is cleared and refilled and its adapter notified; carsNum 3 gives
        // the label IN选(3).
        if (activity.detailsBean.cars == null || activity.detailsBean.cars.size() == 0) {
            activity.dividerLine.setVisibility(View.GONE);
            activity.inCountView.setVisibility(View.GONE);
            activity.carList.setVisibility(View.GONE);
        } else {
            activity.dividerLine.setVisibility(View.VISIBLE);
            activity.inCountView.setVisibility(View.VISIBLE);
            activity.carList.setVisibility(View.VISIBLE);
            activity.inCountView.setText("IN选(" + activity.detailsBean.carsNum + ")");
            activity.cars.clear();
            activity.cars.addAll(activity.detailsBean.cars);
            activity.carAdapter.notifyDataSetChanged();
        }
        // setupPages runs after the header is filled and gets the same profile.
        activity.setupPages(activity.detailsBean);
    }

    @Override
    public void onError(Call call, okhttp3.Response response, Exception e) {
        super.onError(call, response, e);
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
