/*
 * Builds the "my" tab. It binds the profile views, sends clicks on every entry through onClick,
 * and keeps the login and reminder state current through two broadcast receivers. The receivers
 * are registered when the view is created and unregistered in onDestroyView. loadUnreadCount and
 * loadFansCount post requests whose callbacks receive this fragment.
 */
package com.eltetix.business.my;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseV4Fragment;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.entity.UserBeen;
import com.lzy.okgo.model.HttpParams;

/**
 * 我的：头像、关注/粉丝数、提醒红点和各设置入口
 */
public class MyMainFragment extends BaseV4Fragment {

    /**
     * These views are package-private, so the receiver and callback classes in this package that
     * hold this fragment can update them.
     */
    ImageView userPic;
    TextView loginText;
    TextView descText;
    TextView guanzhuCount;
    TextView fensiCount;
    TextView remindCount;
    View personalInfoLayout;
    View redDot;
    private View authLayout;

    /**
     * Each receiver is created once per fragment and reused every time the view is recreated and
     * registered again.
     */
    private BroadcastReceiver loginReceiver = new LoginStatusReceiver(this);
    private BroadcastReceiver remindReceiver = new RemindUpdateReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_main, container, false);
        userPic = findView(view, R.id.my_user_pic);
        loginText = findView(view, R.id.my_login_text);
        descText = findView(view, R.id.my_desc_text);
        guanzhuCount = findView(view, R.id.my_guanzhu_count);
        fensiCount = findView(view, R.id.my_fensi_count);
        remindCount = findView(view, R.id.my_remind_count);
        personalInfoLayout = findView(view, R.id.my_personal_info);
        redDot = findView(view, R.id.my_red_dot);
        authLayout = findView(view, R.id.my_auth);
        // Every id here must exist in fragment_my_main, since a null from findViewById would throw
        // when the listener is set.
        int[] ids = {R.id.my_user_layout, R.id.my_guanzhu_layout, R.id.my_fensi_layout, R.id.my_data, R.id.my_remind,
                R.id.my_drafts, R.id.my_auth, R.id.my_feedback, R.id.my_share, R.id.my_setting};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        IntentFilter loginFilter = new IntentFilter("com.login.success");
        // Each registration here is paired with an unregister in onDestroyView, which keeps them
        // balanced across view recreation.
        context.registerReceiver(loginReceiver, loginFilter);
        context.registerReceiver(remindReceiver, new IntentFilter("TO_UPDATA_REMIND"));
        // The login receiver is called directly with a made-up intent, so the header shows the
        // current login state at once instead of waiting for the next broadcast.
        loginReceiver.onReceive(context, new Intent("com.login.success"));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 登录后且还不是侃客时显示申请入口
        boolean apply = utilHelper.getUserId() != 0 && utilHelper.getUserInfo().kk_uid == 0;
        authLayout.setVisibility(apply ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must match the registrations in onCreateView, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        context.unregisterReceiver(loginReceiver);
        context.unregisterReceiver(remindReceiver);
    }

    final void loadUnreadCount() {
        HttpParams params = new HttpParams();
        // A logged-out user has id 0, so this would send uid 0.
        params.put("uid", utilHelper.getUserId(), new boolean[0]);
        com.lzy.okgo.OkGo.post("http://www.carapp.example/dzkc/login/getUnreadNum.x")
                .params(params)
                .execute(new UnreadCountCallback(this));
    }

    final void loadFansCount() {
        HttpParams params = new HttpParams();
        // Unlike loadUnreadCount, this adds no uid, so the parameter set is empty.
        com.lzy.okgo.OkGo.post("http://www.carapp.example/api2/userFocus/getFansNum.x")
                .params(params)
                .execute(new FocusCountCallback(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Read before the switch, but only the logged-in branches use it.
        UserBeen user = utilHelper.getUserInfo();
        Intent intent = new Intent();
        // Settings, drafts, feedback and share open without login. Every other id falls to the
        // default branch, which sends a logged-out user to LoginActivity with type 1.
        switch (v.getId()) {
            case R.id.my_setting:
                intent.setClass(context, MySettingActivity.class);
                break;
            case R.id.my_drafts:
                intent.setClass(context, DraftsActivity.class);
                break;
            case R.id.my_feedback:
                intent.setClass(context, MyFeedBackActivity.class);
                break;
            case R.id.my_share:
                intent.setClass(context, TellFridendActivity.class);
                break;
            default:
                if (utilHelper.getUserId() == 0) {
                    intent.setClass(context, LoginActivity.class);
                    intent.putExtra("type", 1);
                    break;
                }
                switch (v.getId()) {
                    case R.id.my_user_layout:
                        intent.setClass(context, PersonalDetailsActivity2.class);
                        intent.putExtra("uid", user.id);
                        intent.putExtra("type", 5);
                        break;
                    case R.id.my_guanzhu_layout:
                    case R.id.my_fensi_layout:
                        intent.setClass(context, AttentionActivity.class);
                        // Follow and fans open the same screen, told apart by type "11" for follow
                        // and "22" for fans.
                        intent.putExtra("type", v.getId() == R.id.my_guanzhu_layout ? "11" : "22");
                        intent.putExtra("uid", user.id);
                        break;
                    case R.id.my_data:
                        intent.setClass(context, MyDataActivity.class);
                        intent.putExtra("nick", user.nick);
                        intent.putExtra("signature", user.signature);
                        intent.putExtra("userHead", user.head);
                        // Appending an empty string sends sex as a String extra rather than an
                        // int.
                        intent.putExtra("sex", user.sex + "");
                        intent.putExtra("address", user.cityName);
                        intent.putExtra("birthday", user.birthday);
                        break;
                    case R.id.my_remind:
                        intent.setClass(context, MyRemindActivity.class);
                        intent.putExtra("type", "3");
                        break;
                    case R.id.my_auth:
                        intent.setClass(context, KanWenApplyActivity.class);
                        break;
                }
        }
        // Each listed id sets a target class above, so this one start call serves all branches.
        startActivity(intent);
    }
}
