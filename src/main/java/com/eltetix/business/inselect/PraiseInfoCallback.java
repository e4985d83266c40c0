/*
 * Loads one page of comments for PraiseFragment. It parses the JSON into carMouth, rebuilds the
 * tag adapter with the current tagId, shows the average score, then merges the page into mouthList
 * and sets whether more pages can be loaded. The loading, refresh and load-more indicators stop on
 * both success and failure, and on failure the page counter steps back so the next load asks for
 * the same page again.
 */
package com.eltetix.business.inselect;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.eltetix.business.inselect.adapter.MouthTagAdapter;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.CarMouthBean;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;
import okhttp3.Response;

class PraiseInfoCallback extends BaseJsonCallback<BaseResponse<String>> {
    final PraiseFragment fragment;

    PraiseInfoCallback(PraiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<String> stringBaseResponse, Call call, Response response) {
        try {
            fragment.carMouth = JSON.parseObject(stringBaseResponse.info.toString(), CarMouthBean.class);
            fragment.labAdapter = new MouthTagAdapter(fragment.context, fragment.carMouth.tags, 0, fragment.tagId);
            fragment.commentFlowLayout.setAdapter(fragment.labAdapter);
            fragment.scoreBar.setRating(fragment.carMouth.averageNum);
            fragment.scoreText.setText(fragment.carMouth.averageNum + "分");

            // The more-tags row appears at 9 or more tags; with 8 it is hidden.
            if (fragment.carMouth.tags.size() >= 9) {
                fragment.lookMoreLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.lookMoreLayout.setVisibility(View.GONE);
            }

            // Page 1 replaces the list and later pages append, so a refresh drops the old comments
            // before adding the new ones.
            if (fragment.page == 1) {
                 fragment.mouthList.clear();
            }
            fragment.mouthList.addAll(fragment.carMouth.list);
            // A short page ends paging: with pageSize 10 and 7 items returned, pull-to-load is
            // turned off, while a full page of 10 keeps it on.
            if (fragment.carMouth.list != null && fragment.carMouth.list.size() < fragment.pageSize) {
                fragment.listView.setPullLoadEnable(false);
            } else {
                fragment.listView.setPullLoadEnable(true);
            }
            fragment.commentAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        } finally {
            // The finally block stops the indicators even when parsing throws.
            fragment.dismissLoading();
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        fragment.dismissLoading();
        fragment.showToast(e.getMessage());
        // Only pages above 1 are decremented, so a failed first page keeps page at 1.
        if (fragment.page > 1) {
            fragment.page--;
        }
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }

}
