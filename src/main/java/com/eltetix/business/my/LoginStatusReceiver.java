/*
 * Refreshes MyMainFragment's profile header when the login-success action arrives, reading
 * everything from the stored user rather than from the intent. It first fills the avatar,
 * nickname, signature, follow count and fan count. It then branches on the stored user id to show
 * either a logged-out header or the full logged-in one, which also reloads unread and fan counts.
 */
package com.eltetix.business.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eltetix.R;
import com.eltetix.entity.UserBeen;
import com.eltetix.util.image.ImageLoadUtils;

/**
 * 登录状态广播接收
 */
class LoginStatusReceiver extends BroadcastReceiver {

    final MyMainFragment fragment;

    LoginStatusReceiver(MyMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // AvatarUploadCallback sends this same action after saving a new avatar, so that path also
        // lands here.
        if (intent.getAction().equals("com.login.success")) {
            UserBeen user_bean = fragment.utilHelper.getUserInfo();
            ImageLoadUtils.displayAvatar(fragment.userPic, user_bean.head);
            fragment.loginText.setText(user_bean.nick);
            fragment.descText.setVisibility(View.VISIBLE);
            fragment.descText.setText(user_bean.signature);
            fragment.guanzhuCount.setText(user_bean.focus+"");
            fragment.fensiCount.setText(user_bean.fans+"");
            // An id of 0 counts as logged out: the default avatar returns, and the signature and
            // personal info area are hidden, overriding what was set above.
            if (fragment.utilHelper.getUserId() == 0) {
                //显示未登录状态
                fragment.userPic.setBackgroundResource(R.drawable.avatar_default);
                fragment.userPic.setImageResource(R.drawable.avatar_default);
                fragment.loginText.setText("未登录");
                fragment.descText.setVisibility(View.GONE);
                fragment.personalInfoLayout.setVisibility(View.GONE);

            } else {
                //显示登录信息
                UserBeen userBean = fragment.utilHelper.getUserInfo();
                fragment.loginText.setText(userBean.nick);
                fragment.descText.setVisibility(View.VISIBLE);
                fragment.descText.setText(userBean.signature);
                fragment.guanzhuCount.setText(userBean.focus+"");
                fragment.fensiCount.setText(userBean.fans+"");
                fragment.personalInfoLayout.setVisibility(View.VISIBLE);
                ImageLoadUtils.displayAvatar(fragment.userPic, userBean.head);
                fragment.loadUnreadCount();
                fragment.loadFansCount();
            }
        }
    }
}
