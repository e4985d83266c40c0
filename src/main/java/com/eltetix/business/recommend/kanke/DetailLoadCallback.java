/*
 * Handles the assessment detail response. It stores the detail on the activity and updates the
 * like count, the comment count and three toggle icons to match. The follow, unfollow and like
 * callbacks later read and change this stored detail.
 */
package com.eltetix.business.recommend.kanke;

import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.KankeAssessDetailBeen;
import com.eltetix.net.BaseJsonCallback;

import okhttp3.Call;

class DetailLoadCallback extends BaseJsonCallback<BaseResponse<KankeAssessDetailBeen>> {

    final KankeAssessDetailActivity activity;

    DetailLoadCallback(KankeAssessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse<KankeAssessDetailBeen> response, Call call, okhttp3.Response raw) {
        activity.dismissLoading();
        // Stored on the activity so that later callbacks can update fields such as fansId and
        // zanUserId on this object.
        activity.detail = response.info;
        activity.zanCountText.setText(activity.detail.zan_count);
        activity.commentCountText.setText(activity.detail.comment_count);
        // For like, favorite and follow in turn, a nonzero id selects the filled icon and zero
        // selects the plain icon.
        if (activity.detail.zanUserId != 0) {
            activity.zanImage.setImageResource(R.drawable.icon_zaned);
        } else {
            activity.zanImage.setImageResource(R.drawable.icon_zan);
        }
        if (activity.detail.favoriteId != 0) {
            activity.collectionButton.setImageResource(R.drawable.icon_fav_yellow);
        } else {
            activity.collectionButton.setImageResource(R.drawable.icon_fav_white);
        }
        if (activity.detail.fansId != 0) {
            activity.concernButton.setImageResource(R.drawable.icon_followed_white);
        } else {
            activity.concernButton.setImageResource(R.drawable.icon_follow_white);
        }
    }

    @Override
    public void onError(Call call, okhttp3.Response response, Exception e) {
        activity.dismissLoading();
        // On error only the message is shown; the counts and icons keep what they showed before.
        Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
    }

}
