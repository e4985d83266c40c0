/*
 * Binds a page of question detail into QuestionDetailActivity: title, content, car tag, counts,
 * time, the answer list and the favorite icon. On page 0 the list is rebuilt with yaoqing answers
 * flagged 2, then putong answers flagged 1, then new_answerList; later pages only append
 * new_answerList. page then holds the last new answer's id as the cursor for the next request, and
 * load-more is turned off when a page returns fewer than 10 answers.
 */
package com.eltetix.business.recommend.community;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.AnswerBeen;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.QuestionDetailBeen;
import com.eltetix.net.BaseJsonCallback;
import com.eltetix.util.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class QuestionDetailCallback extends BaseJsonCallback<BaseResponse<QuestionDetailBeen>> {
    private final QuestionDetailActivity activity;

    QuestionDetailCallback(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<QuestionDetailBeen> response, Call call, Response resp) {
        activity.dismissLoading();

        activity.detail = response.info;
        activity.titleView.setText(activity.detail.title);
        activity.contentView.setText(activity.detail.content);
        // A null or empty chexi_tag hides the car button but keeps its space (INVISIBLE);
        // otherwise the tag is shown with a leading "#".
        if (TextUtils.isEmpty(activity.detail.chexi_tag)) {
            activity.carButton.setVisibility(View.INVISIBLE);
        } else {
            activity.carButton.setVisibility(View.VISIBLE);
            activity.carButton.setText("#" + activity.detail.chexi_tag);
        }
        activity.commentView.setText(activity.detail.comment_count);
        activity.numView.setText(activity.detail.answer_count);
        activity.timeView.setText(TimeFormatUtils.formatSmartTime(activity.detail.create_time));

        List<AnswerBeen> yaoqingAnswers = new ArrayList<>();
        for (AnswerBeen been : activity.detail.yaoqing_answerList) {
            been.flag = 2;
            yaoqingAnswers.add(been);
        }

        List<AnswerBeen> putongAnswers = new ArrayList<>();
        for (AnswerBeen been : activity.detail.putong_answerList) {
            been.flag = 1;
            putongAnswers.add(been);
        }

        List<AnswerBeen> new_answerList = activity.detail.new_answerList;
        // Only the first page clears the list and adds the two pinned groups; later pages append
        // below what is already shown.
        if (activity.page == 0) {
            activity.answers.clear();
            activity.answers.addAll(yaoqingAnswers);
            activity.answers.addAll(putongAnswers);
        }
        activity.answers.addAll(new_answerList);
        activity.adapter.notifyDataSetChanged();
        // Both stop calls run, ending whichever of refresh or load-more was in progress.
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        if (activity.detail.favoriteId != 0) {
            activity.collectionButton.setImageResource(R.drawable.icon_faved24_chun);
        } else {
            activity.collectionButton.setImageResource(R.drawable.icon_fav24_999);
        }
        // For example, a page that ends with answer id 57 sets page to 57, while an empty page
        // leaves the cursor unchanged.
        if (new_answerList.size() != 0) {
            activity.page = new_answerList.get(new_answerList.size() - 1).id;
        }
        // A short page, such as 7 answers, is treated as the last page and disables pull-to-load;
        // 10 or more keeps it enabled.
        if (new_answerList.size() < 10) {
            activity.listView.setPullLoadEnable(false);
        } else {
            activity.listView.setPullLoadEnable(true);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        activity.dismissLoading();

        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
