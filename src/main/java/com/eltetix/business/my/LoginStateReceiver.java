/*
 * Rebuilds the profile header and friend list of MyMainFragment2 when a "com.login.success"
 * broadcast arrives. A user id of 0 from the fragment's utilHelper switches the screen to its
 * logged-out state: default avatar, hidden panels, pull refresh and pull load turned off, an
 * emptied list and paging reset. Any other id fills the nick, signature, follow and fan counts and
 * avatars from the stored user info and picks the certification icon. It then clears the list and
 * calls the fragment's onRefresh and loadFansCount.
 */
package com.eltetix.business.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eltetix.R;
import com.eltetix.entity.UserBeen;
import com.eltetix.util.image.ImageLoadUtils;

class LoginStateReceiver extends BroadcastReceiver {
    /**
     * The receiver writes straight into this fragment's views, list and paging fields.
     */
    final MyMainFragment2 fragment;

    LoginStateReceiver(MyMainFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.login.success")) {
            UserBeen userBeen = fragment.utilHelper.getUserInfo();
            //判断是否已登录
            if(0 == fragment.utilHelper.getUserId()) {
                // Background and image are both set to the default avatar so no picture from the
                // previous user remains.
                fragment.userPic.setBackgroundResource(R.drawable.avatar_default);
                fragment.userPic.setImageResource(R.drawable.avatar_default);
                fragment.loginText.setText("未登录");
                fragment.descText.setVisibility(View.GONE);
                fragment.personalInfoLayout.setVisibility(View.GONE);
                fragment.headBg.setBackgroundResource(R.drawable.no_login_bg);
                fragment.authLayout.setVisibility(View.GONE);
                fragment.listView.setPullRefreshEnable(false);
                fragment.listView.setPullLoadEnable(false);
                fragment.friendList.clear();
                // pageLastId goes back to 0 so paging starts over, and notifyDataSetChanged makes
                // the adapter show the emptied list.
                fragment.pageLastId = 0;
                fragment.friendAdapter.notifyDataSetChanged();
            }else {
                UserBeen bean = fragment.utilHelper.getUserInfo();
                fragment.loginText.setText(bean.nick);
                fragment.descText.setVisibility(View.VISIBLE);
                fragment.descText.setText(bean.signature);
                fragment.guanzhuCount.setText(bean.focus + "");
                fragment.fensiCount.setText(bean.fans + "");
                fragment.personalInfoLayout.setVisibility(View.VISIBLE);
                ImageLoadUtils.displayAvatar(fragment.userPic, bean.head);
                // userBeen comes from the getUserInfo call made before the id check, while bean
                // comes from a second call in this branch.
                ImageLoadUtils.displayRoundedAvatar(fragment.headBg,userBeen.head,30);
                fragment.authLayout.setVisibility(View.VISIBLE);
                // A kk_uid of 0 shows the apply-for-certification icon and sends taps to the
                // fragment's onClick. Any other value shows the certified icon and makes the row
                // unclickable.
                if (userBeen.kk_uid == 0) {
                    fragment.authIcon.setBackgroundResource(R.drawable.icon_sqrenzhen);
                    fragment.authLayout.setOnClickListener(fragment);
                } else {
                    fragment.authIcon.setBackgroundResource(R.drawable.icon_renzhen);
                    fragment.authLayout.setClickable(false);
                }

                // The list is cleared before onRefresh runs, so it starts empty for the newly
                // signed-in account.
                fragment.friendList.clear();
                fragment.listView.setPullRefreshEnable(true);
                fragment.listView.setPullLoadEnable(true);
                fragment.onRefresh();
                fragment.loadFansCount();
            }
        }
    }
}
