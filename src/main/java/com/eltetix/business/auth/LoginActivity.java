/*
 * Signs the user in with a phone number and password, or through QQ, Weibo or WeChat using
 * ShareSDK, and also links to registration, password reset and a skip into MainActivity. Password
 * login posts at once. Third-party login first authorizes the chosen platform. PlatformListener
 * sends message 4, 3 or 2 to LoginStatusHandler for success, error or cancel. loginWithThirdParty
 * then posts the platform's profile and token to the server. onCreate reads the "type" extra: 0
 * with a stored user id jumps straight to MainActivity, and 2 resets the stored user id to 0 and
 * broadcasts com.login.success. A receiver for com.finish.register is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.eltetix.business.auth;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.eltetix.MainActivity;
import com.eltetix.R;
import com.eltetix.app.ElteTixAppliction;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.entity.UserBeen;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;

/**
 * 登录页面
 */

public class LoginActivity extends BaseAppCompatActivity {

    private EditText phoneInput, passwordInput;
    private TextView loginButton, forgetPasswordView, registerButton;
    private LinearLayout wechatLayout, weiboLayout, qqLayout;
    private RelativeLayout skipLayout;

    /**
     * Set in onClick and replaced in onComplete by the platform the SDK reports.
     * loginWithThirdParty reads its stored data, so this must be set before that call.
     */
    private Platform platform;

    /**
     * 第三方登录来源 1QQ登录，2微博登录，3微信登录
     */
    private int platformSource = 1;

    /**
     * Receives the codes sent by PlatformListener: 4 when user info arrives, 3 on error, 2 on
     * cancel.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new LoginStatusHandler(this);

    private BroadcastReceiver receiver = new LoginFinishReceiver(this);

    /**
     * 注册接收 com.finish.register 的广播
     */
    private void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.finish.register");
        // Registered on every onCreate and paired with unregisterReceiver in onDestroy; the field
        // is never null because it is set in its declaration.
        registerReceiver(receiver, filter);
    }

    private void setListeners() {
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        skipLayout.setOnClickListener(this);
    }

    private void initViews() {

        phoneInput = findView(R.id.login_phone_et);
        passwordInput = findView(R.id.login_pwd_et);
        loginButton = findView(R.id.login_login);
        registerButton = findView(R.id.login_register);
        wechatLayout = findView(R.id.login_wechat_ll);
        weiboLayout = findView(R.id.login_weibo_ll);
        qqLayout = findView(R.id.login_qq_ll);
        forgetPasswordView = findView(R.id.login_forget_pwd);
        skipLayout = findView(R.id.login_skip);
    }

    /**
     * 根据手机号和密码登录
     */
    private void loginWithPassword() {

        String phone = phoneInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();

        // Same phone checks as the reset page, but no minimum password length is enforced here.
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }

        if (phone.length() != 11) {
            showToast("请输入11位手机号");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }

        showLoading();

        // The device's ANDROID_ID goes as "device", and push_token is whatever utilHelper has
        // stored under that key.
        String androidID = Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        HttpParams httpParams = new HttpParams();
        httpParams.put("account", phone);
        httpParams.put("pass", password);
        httpParams.put("plat", 1);
        httpParams.put("type", 2);
        httpParams.put("device", androidID);
        httpParams.put("push_token", utilHelper.getString("push_token"));

        com.lzy.okgo.OkGo.post("http://www.carapp.example/app/login/implement.x")
                .params(httpParams)
                .execute(new LoginCallback(this));
    }

    /**
     * 根据第三方账号的授权结果登录
     */
    final void loginWithThirdParty() {

        showLoading();

        String androidID = Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        HttpParams httpParams = new HttpParams();
        httpParams.put("nick", platform.getDb().getUserName());
        httpParams.put("head", platform.getDb().getUserIcon());
        httpParams.put("plat", 1);
        // Comparing the literal to the gender handles a null gender: only exactly "m" gives 1;
        // "f", null or anything else gives 0.
        httpParams.put("sex", "m".equals(platform.getDb().getUserGender()) ? 1 : 0);
        httpParams.put("source", platformSource);
        httpParams.put("open_id", platform.getDb().getUserId());
        httpParams.put("access_token", platform.getDb().getToken());
        httpParams.put("device", androidID);
        httpParams.put("push_token", utilHelper.getString("push_token"));
        httpParams.put("area_id", 0);

        com.lzy.okgo.OkGo.post("http://www.carapp.example/app/login/thirdParty.x")
                .params(httpParams)
                .execute(new FirstLoginCallback(this));
    }

    /**
     * 对第三方平台进行授权
     */
    private void authorizeThirdParty() {

        // Clears any stored authorization first. If the platform still reports itself valid
        // afterwards, the server login starts at once; otherwise the SDK's authorization flow is
        // launched.
        platform.removeAccount();

        if (platform.isValid()) {

            loginWithThirdParty();
        } else {

            platform.setPlatformActionListener(new PlatformListener());
            platform.SSOSetting(false); //使用客户端授权
            // Asks for the current user's info, which is why the listener reacts only to
            // ACTION_USER_INFOR.
            platform.showUser(null); //开始授权
        }
    }

    private class PlatformListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            // Other action types are ignored. The platform returned by the SDK is stored in the
            // outer field for loginWithThirdParty to read.
            if (i == Platform.ACTION_USER_INFOR) {
                LoginActivity.this.platform = platform;
                handler.sendEmptyMessage(4);
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

            if (i == Platform.ACTION_USER_INFOR) {
                handler.sendEmptyMessage(3);
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {

            if (i == Platform.ACTION_USER_INFOR) {
                handler.sendEmptyMessage(2);
            }
        }
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar toolbarActionBar) {

        toolbar.setTitle("");
        // Uses the base class's toolbar field rather than the toolbar parameter.
        this.toolbar.setNavigationIcon(R.drawable.icon_cha_hei); //设置导航图标
        hideToolbarLine();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each third-party case sets platformSource and platform before calling
            // authorizeThirdParty, which depends on both.
            case R.id.login_wechat_ll:
                platformSource = 3;
                platform = ShareSDK.getPlatform(Wechat.NAME);
                authorizeThirdParty();
                break;
            case R.id.login_weibo_ll:
                platformSource = 2;
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                authorizeThirdParty();
                break;
            case R.id.login_qq_ll:
                platformSource = 1;
                platform = ShareSDK.getPlatform(QQ.NAME);
                authorizeThirdParty();
                break;
            case R.id.login_login:
                loginWithPassword();
                break;
            case R.id.login_register:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
            case R.id.login_forget_pwd:
                startActivity(new Intent(context, ForgetActivity.class));
                break;
            case R.id.login_skip:

                // finish() removes the login page, so going back from MainActivity does not return
                // here.
                startActivity(new Intent(context, MainActivity.class));

                finish();
                break;

        }
    }

    /**
     * Read from the "type" intent extra in onCreate; it is 0 when the extra is absent.
     */
    int loginType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        loginType = getIntent().getIntExtra("type", 0);

        // finish() does not end onCreate, so views, listeners and the receiver are still set up
        // below. This is also why onDestroy can always unregister the receiver.
        if (loginType == 0 && utilHelper.getUserId() != 0) {


            startActivity(new Intent(context, MainActivity.class));

            finish();
        }

        if (loginType == 2) {

            // The stored user record is saved back with id 0 before other components are told
            // through the com.login.success broadcast.
            UserBeen mUserBeen = utilHelper.getUserInfo();

            mUserBeen.id = 0;

            utilHelper.saveUserInfo(mUserBeen);

            //发送广播
            Intent mIntent = new Intent("com.login.success");
            ElteTixAppliction.getInstance().getAppContext().sendBroadcast(mIntent);

        }

        initViews();
        setListeners();
        registerFinishReceiver();
    }

    @Override
    protected void onDestroy() {

        // The receiver is always registered in onCreate, so unregistering here matches that
        // registration.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
