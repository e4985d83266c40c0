/*
 * Fills the AnswerDetailActivity header from a fetched AnswerShareBeen. It writes the comment and
 * zan counts, the title and the answer count, then chooses the zan and favorite icons from the
 * bean's ids. On error it only dismisses loading and toasts the exception message.
 */
package com.eltetix.business.recommend.community;

import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.AnswerShareBeen;
import com.eltetix.entity.BaseResponse;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class AnswerDetailInfoCallback extends BaseJsonCallback<BaseResponse<AnswerShareBeen>> {
    private final AnswerDetailActivity activity;

    AnswerDetailInfoCallback(AnswerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<AnswerShareBeen> response, Call call, Response resp) {
        activity.dismissLoading();

        // This is stored before the views are bound because the zan and favorite callbacks later
        // read and change these same fields.
        activity.answerInfo = response.info;
        activity.commentView.setText("" + activity.answerInfo.comment_count);
        activity.zanCount.setText("" + activity.answerInfo.zan_count);
        // A nonzero zanUserId or favoriteId means the answer is already zanned or favorited; zero
        // selects the plain icon.
        if (activity.answerInfo.zanUserId != 0) {
            activity.zanImage.setImageResource(R.drawable.icon_zaned);
        } else {
            activity.zanImage.setImageResource(R.drawable.icon_zan);
        }
        if (activity.answerInfo.favoriteId != 0) {
            activity.collectButton.setImageResource(R.drawable.icon_faved_news);
        } else {
            activity.collectButton.setImageResource(R.drawable.icon_fav_news);
        }
        activity.titleView.setText(activity.answerInfo.title);
        activity.answerView.setText(activity.answerInfo.answer_count + "个回答");
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();

        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
