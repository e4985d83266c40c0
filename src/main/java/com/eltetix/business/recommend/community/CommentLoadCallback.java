/*
 * Fills CommentDetailActivity from a fetched CommentListBeen. It stores the comment as commentInfo
 * and replaces the reply list. It then binds the author's avatar, nick, content and formatted
 * time, chooses the zan icon from a flag kept on the device, and shows the delete button only when
 * the comment's uid matches the signed-in user. On error it dismisses loading and toasts the
 * message; CommentRefreshCallback repeats this same binding.
 */
package com.eltetix.business.recommend.community;

import android.view.View;
import android.widget.Toast;

import com.eltetix.R;
import com.eltetix.entity.BaseResponse;
import com.eltetix.entity.CommentListBeen;
import com.eltetix.net.BaseJsonCallback;
import com.eltetix.util.TimeFormatUtils;
import com.eltetix.util.image.ImageLoadUtils;

import okhttp3.Call;
import okhttp3.Response;

class CommentLoadCallback extends BaseJsonCallback<BaseResponse<CommentListBeen>> {

    final CommentDetailActivity activity;

    CommentLoadCallback( CommentDetailActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onSuccess( BaseResponse<CommentListBeen> response, Call call, Response resp ) {
        activity.dismissLoading();

        // This is set first because CommentZanCallback later builds its stored-flag key from
        // commentInfo.id and bid.
        activity.commentInfo = response.info;
        // Each load replaces the replies, so a reload after replying shows each reply once.
        activity.comments.clear();
        activity.comments.addAll( activity.commentInfo.commentList );
        activity.commentAdapter.notifyDataSetChanged();

        ImageLoadUtils.displayAvatar( activity.avatarView, activity.commentInfo.u_head );
        activity.nickView.setText( activity.commentInfo.u_nick );
        activity.contentView.setText( activity.commentInfo.content );
        activity.timeView.setText( TimeFormatUtils.formatSmartTime( activity.commentInfo.create_time ) );
        // The zan state comes from local storage, not from the server. The key joins id, bid and
        // "isZan", so id 12 with bid 3 gives "123isZan", and a missing key reads as false.
        boolean isZan = activity.utilHelper.getBoolean( "" + activity.commentInfo.id + activity.commentInfo.bid + "isZan", false );
        if ( isZan ) {
            activity.zanButton.setImageResource( R.drawable.icon_pinlundianzanle );
        } else {
            activity.zanButton.setImageResource( R.drawable.icon_pinlundianzan );
        }
        if ( activity.commentInfo.uid == activity.utilHelper.getUserId() ) {
            activity.deleteButton.setVisibility( View.VISIBLE );
        } else {
            activity.deleteButton.setVisibility( View.GONE );
        }
    }

    @Override
    public void onError( Call call, Response response, Exception e ) {
        activity.dismissLoading();

        Toast.makeText( activity.context, e.getMessage(), Toast.LENGTH_LONG ).show();
    }
}
