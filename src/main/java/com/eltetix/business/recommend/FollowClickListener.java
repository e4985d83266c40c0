/*
 * Handles the follow button on a recommended user card. After logging an analytics event it sends
 * anonymous users to LoginActivity. For a logged-in user it chooses follow or unfollow from the
 * card's fansId and hands the request to the adapter.
 */
package com.eltetix.business.recommend;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.entity.RecommendUsersBeen;

class FollowClickListener implements View.OnClickListener {
    int position;
    RecommendUsersBeen user;
    final RecommendUserAdapter outerAdapter;
    FollowClickListener(RecommendUserAdapter outerAdapter, RecommendUsersBeen user, int position ){
        this.outerAdapter = outerAdapter;
        this.user = user;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        StatService.onEvent(outerAdapter.context, "T1_FocusUsers",
                "点击关注该用户（首页）");
        // A session user id of 0 is treated as not logged in: no request is sent and the login
        // screen opens instead.
        if (outerAdapter.session.getUserId() == 0) {
            Toast.makeText(outerAdapter.context, "请先登录", Toast.LENGTH_LONG)
                    .show();
            Intent intent = new Intent(outerAdapter.context, LoginActivity.class);
            outerAdapter.context.startActivity(intent);
            return;
        }
        // The choice reads the fansId stored on the bean when the row was bound. For example,
        // fansId 0 calls addFocus and fansId 1 calls cancelFocus. The callbacks later rewrite this
        // field.
        if (user.fansId == 0) {
            outerAdapter.addFocus(user.uid, position);
            return;
        } else {
            outerAdapter.cancelFocus(user.uid, position);
            return;
        }
    }
}
