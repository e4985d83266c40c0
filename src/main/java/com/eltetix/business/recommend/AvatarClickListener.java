/*
 * Opens the profile screen of one recommended user when the avatar area is tapped. It logs an
 * analytics event through the adapter's context, then starts PersonalDetailsActivity2 with a fixed
 * "type" extra of 5 and the user's uid.
 */
package com.eltetix.business.recommend;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.eltetix.business.my.PersonalDetailsActivity2;
import com.eltetix.entity.RecommendUsersBeen;

class AvatarClickListener implements View.OnClickListener {
    final RecommendUserAdapter outerAdapter;
    final RecommendUsersBeen user;
    AvatarClickListener(RecommendUserAdapter outerAdapter, RecommendUsersBeen user){
        this.outerAdapter = outerAdapter;
        this.user = user;
    }
    @Override
    public void onClick(View v) {
        // NameClickListener logs the same event id, so avatar taps and name taps are counted
        // together.
        StatService.onEvent(outerAdapter.context, "T1_UsersCard", "点击查看用户卡片");
        Intent intent = new Intent(outerAdapter.context, PersonalDetailsActivity2.class);
        intent.putExtra("type", 5);
        intent.putExtra("uid", user.uid);
        outerAdapter.context.startActivity(intent);
    }
}
