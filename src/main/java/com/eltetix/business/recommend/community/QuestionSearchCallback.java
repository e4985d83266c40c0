/*
 * Applies question search results to QuestionsActivity. It replaces the questions list, refreshes
 * the adapter and ends any refresh or load-more. On error it toasts the message and also ends
 * both.
 */
package com.eltetix.business.recommend.community;

import android.widget.Toast;

import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.QuestionSearchBeen;
import com.eltetix.net.BaseJsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class QuestionSearchCallback extends BaseJsonCallback<BaseResponse<List<QuestionSearchBeen>>> {
    private final QuestionsActivity activity;

    QuestionSearchCallback(QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<List<QuestionSearchBeen>> response, Call call, Response resp) {
        // A response is used only when its request tag equals the current activity.title, so
        // results from an older query that arrive late are dropped without stopping the list's
        // indicators.
        if (!activity.title.equals(call.request().tag())) return;
        activity.questions.clear();
        activity.questions.addAll(response.info);
        activity.adapter.notifyDataSetChanged();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();

        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
