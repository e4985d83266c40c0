/*
 * Refreshes CommentDetailActivity from a CommentListBeen with the same steps as
 * CommentLoadCallback. It stores commentInfo, replaces the replies, binds avatar, nick, content
 * and formatted time, sets the zan icon from the device-stored flag, and toggles the delete button
 * by comparing the comment's uid with the signed-in user id. On failure it dismisses loading and
 * toasts the exception message.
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

class CommentRefreshCallback extends BaseJsonCallback<BaseResponse<CommentListBeen>> {

    final CommentDetailActivity activity;

    CommentRefreshCallback( CommentDetailActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onSuccess( BaseResponse<CommentListBeen> response, Call call, Response resp ) {
        activity.dismissLoading();

        // commentInfo must be assigned before the flag key below and CommentZanCallback read its
        // id and bid.
        activity.commentInfo = response.info;
        // Each load replaces the replies, so a reload after replying shows each reply once.
        activity.comments.clear();
        activity.comments.addAll( activity.commentInfo.commentList );
        activity.commentAdapter.notifyDataSetChanged();

        ImageLoadUtils.displayAvatar( activity.avatarView, activity.commentInfo.u_head );
        activity.nickView.setText( activity.commentInfo.u_nick );
        activity.contentView.setText( activity.commentInfo.content );
        activity.timeView.setText( TimeFormatUtils.formatSmartTime( activity.commentInfo.create_time ) );
        // CommentZanCallback writes true under this same key, for example "123isZan" for id 12 and
        // bid 3; an absent key means not zanned.
        boolean isZan = activity.utilHelper.getBoolean( "" + activity.commentInfo.id + activity.commentInfo.bid + "isZan", false );
        if ( isZan ) {
            activity.zanButton.setImageResource( R.drawable.icon_pinlundianzanle );
        } else {
            activity.zanButton.setImageResource( R.drawable.icon_pinlundianzan );
        }
        // GONE rather than INVISIBLE, so the delete button takes no space on other users'
        // comments.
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
