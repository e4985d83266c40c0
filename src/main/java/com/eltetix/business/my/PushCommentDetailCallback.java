/*
 * Fills PushCommentDetailActivity from a fetched comment detail. It stores the detail, replaces
 * the reply list, and sets the header, author, like icon and delete button. The layout depends on
 * fromPush: when the screen was opened from a push, the title bar, cover image and title are
 * shown. Otherwise the delete button appears only on the current user's own comment.
 */
package com.eltetix.business.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.PushCommentDetailBeen;
import com.eltetix.net.BaseJsonCallback;
import com.eltetix.util.TimeFormatUtils;
import com.eltetix.util.image.ImageLoadUtils;

import okhttp3.Call;
import okhttp3.Response;

class PushCommentDetailCallback extends BaseJsonCallback<BaseResponse<PushCommentDetailBeen>> {
    final PushCommentDetailActivity activity;

    PushCommentDetailCallback(PushCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<PushCommentDetailBeen> baseResponse, Call call, Response response) {
        activity.detail = baseResponse.info;
        // Clears and refills the list the adapter already holds and then notifies it, so the
        // adapter keeps the same list object.
        activity.commentList.clear();
        activity.commentList.addAll(activity.detail.commentList);
        activity.adapter.notifyDataSetChanged();

        // With no replies, the list view is hidden entirely.
        if (activity.commentList.size() == 0) {
            activity.listView.setVisibility(View.GONE);
        } else {
            activity.listView.setVisibility(View.VISIBLE);
        }

        // Visibility follows whether a cover URL exists, but the image is loaded only when
        // fromPush is true.
        if (TextUtils.isEmpty(activity.detail.cover_image)) {
            activity.imageView.setVisibility(View.GONE);
        } else {
            activity.imageView.setVisibility(View.VISIBLE);
        }
        if (activity.fromPush) {
            activity.titleLayout.setVisibility(View.VISIBLE);
            ImageLoadUtils.displayPlaceholder(activity.imageView, activity.detail.cover_image);
            activity.titleView.setText(activity.detail.title);
        } else {
            activity.titleLayout.setVisibility(View.GONE);
        }

        ImageLoadUtils.displayAvatar(activity.headView, activity.detail.u_head);
        activity.nameView.setText(activity.detail.u_nick);
        activity.msgView.setText(activity.detail.content);
        activity.timeView.setText(TimeFormatUtils.formatSmartTime(activity.detail.create_time));

        // The liked state is read from local storage under a key built from the comment id, bid
        // and "isZan"; no saved value means not liked.
        if (activity.utilHelper.getBoolean(activity.detail.id + activity.detail.bid + "isZan", false)) {
            activity.zanView.setImageResource(R.drawable.icon_pinlundianzanle);
        } else {
            activity.zanView.setImageResource(R.drawable.icon_pinlundianzan);
        }

        if (!activity.fromPush && activity.detail.uid == activity.utilHelper.getUserId()) {
            // 自己的评论
            activity.deleteView.setVisibility(View.VISIBLE);
        } else {
            activity.deleteView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
        // The error text is compared exactly; only the deleted-comment message closes the screen,
        // and other errors just show a toast.
        if ("用户评论已经被删除".equals(e.getMessage())) {
            activity.finish();
        }
    }
}
