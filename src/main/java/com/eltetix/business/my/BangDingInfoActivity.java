/*
 * Runs one screen in two modes, chosen by the integer "type" extra: 1 binds a phone number with a
 * password, and 2 changes the password. onCreate reads the mode, sets the toolbar title, shows the
 * matching layouts and routes both buttons to onClick. onClick then either sends a verification
 * code or submits the form for the current mode. Each action checks the input locally, shows a
 * toast and stops at the first failure. Otherwise it shows the loading indicator and posts form
 * parameters with OkGo, and a separate callback object that receives this activity handles the
 * response.
 */
package com.eltetix.business.my;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.util.Base64Util;
import com.eltetix.util.SignGenerator;
import com.lzy.okgo.model.HttpParams;

public class BangDingInfoActivity extends BaseAppCompatActivity {

    /**
     * This is assigned only in onToolbarReady, so that callback must have run before onCreate sets
     * the title.
     */
    private Toolbar toolbar3;
    private EditText phoneEditText, verificationEditText,passwordEditText/*新设置的密码*/,oldPasswordEditText/*旧密码*/,newPasswordEditText/*新密码*/,repeatPasswordEditText/*重复新密码*/;
    private Button verificationButton, submitButton;
    /**
     * 1 means bind phone and 2 means change password; the value is 0 when the extra is missing.
     */
    private int type;
    private LinearLayout changePasswordLayout,phoneLayout,passwordLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_ding_info);
        type = getIntent().getIntExtra("type", 0);
        phoneEditText = findView(R.id.phone_editText);
        verificationEditText = findView(R.id.verification_editText);
        verificationButton = findView(R.id.verification_Button);
        passwordEditText = findView(R.id.password_editText);


        submitButton = findView(R.id.btn_submint);
        changePasswordLayout=findView(R.id.change_passwordlayout);
        phoneLayout=findView(R.id.phonelayout);
        passwordLayout=findView(R.id.passwordlayout);
        oldPasswordEditText=findView(R.id.old_password_editText);
        newPasswordEditText=findView(R.id.new_password_editText);
        repeatPasswordEditText=findView(R.id.Repeat_password_editText);
        // Every type other than 1, including the default 0, gets the password-change title.
        if (type == 1) {
            toolbar3.setTitle("绑定手机号");
        } else {
            toolbar3.setTitle("修改密码");
        }
        updateViewVisibility();
        setListeners();
    }

    private void updateViewVisibility() {
        // Types other than 1 and 2, such as the default 0, leave visibility as the layout
        // declares, and submit then does nothing in onClick.
        if (type == 1) { // 绑定手机号界面
            phoneLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.VISIBLE);
            changePasswordLayout.setVisibility(View.GONE);
        } else if (type == 2) {//修改密码界面
            phoneLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            changePasswordLayout.setVisibility(View.VISIBLE);
        }
    }
    private void setListeners() {
        verificationButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }
    @Override
    public void onToolbarReady(Toolbar mToolbar, android.support.v7.app.ActionBar mToggle) {
        this.toolbar3 = mToolbar;
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.verification_Button: // 验证码
                sendVerificationCode();
                break;
            case R.id.btn_submint: // 提交
                if (type == 1) {
                    bindPhone(); // 绑定手机号
                } else if (type == 2) {
                    submitPasswordChange(); // 修改密码
                }
                break;

        }
    }

    /**
     * 获取验证码
     */
    private void sendVerificationCode() {
        String target = phoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(target)) {
            showToast("请输入手机号");
            return;
        }

        // Only the length is checked, so any 11 characters left after trimming pass, whether they
        // are digits or not.
        if (target.length() != 11) {
            showToast("请输入11位手机号");
            return;
        }

        final String aid = Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // Builds a JSON-like string with single quotes. Concatenating null writes the four letters
        // null into the time field, and csid is fixed.
        String all = "{'content':'code','phone':'" + target + "','device':'" + aid + "','time':'" + null + "','csid':'1993'}";

        // The same plain string is sent Base64-encoded as msg and is also the input to sign, so
        // both values come from identical text.
        String msg = Base64Util.encode(all.getBytes());

        String sign = SignGenerator.sign(all);

        showLoading();
        HttpParams params = new HttpParams();
        params.put("msg", msg);
        params.put("sign", sign);
        // bindPhone posts to the same endpoint but sends plain fields, with no msg, sign or type.
        params.put("type", 0);
        com.lzy.okgo.request.BaseRequest request;
        request = com.lzy.okgo.OkGo.post("http://www.appserver.example/smsserver.x");
        request.params(params);
        request.execute(new SendCodeCallback(this));
    }

    /**
     * 绑定手机号
     */
    private void bindPhone() {
        HttpParams httpParams = new HttpParams();
        String phone = phoneEditText.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }

        if (phone.length() != 11) {
            showToast("请输入11位手机号");
            return;
        }

        httpParams.put("phone", phone);
        // The code is sent as typed after trimming; only the phone and the password are validated.
        httpParams.put("code", verificationEditText.getText().toString().trim());

        String password = passwordEditText.getText().toString().trim();
        // Length is counted after trimming, so "12345 " with a trailing space has 5 characters and
        // is rejected.
        if (password.length() < 6) {
            showToast("密码最少6位");
            return;
        }

        showLoading();
        httpParams.put("password", password);
        // loginType comes from the stored user info, so a saved user is expected here.
        httpParams.put("loginType", utilHelper.getUserInfo().loginType);
        com.lzy.okgo.OkGo.post("http://www.appserver.example/smsserver.x")
                .params(httpParams)
                .execute(new BindPhoneCallback(this, phone));
    }

    /**
     * 修改密码
     */

    private void submitPasswordChange() {
        HttpParams params = new HttpParams();
        String oldpassword=oldPasswordEditText.getText().toString().trim();
        String newpassword=newPasswordEditText.getText().toString().trim();
        String repeatpassword=repeatPasswordEditText.getText().toString().trim();
        // Checks run in this order and stop at the first failure: empty fields, then the minimum
        // length of new and repeat, then equality.
        if (TextUtils.isEmpty(oldpassword)) {
            showToast("旧密码不能为空");
            return;
        }
        if(TextUtils.isEmpty(newpassword)){
            showToast("新密码不能为空");
            return;
        }
        if(TextUtils.isEmpty(repeatpassword)){
            showToast("重复密码不能为空");
            return;
        }

        if(newpassword.length()<6){
            showToast("密码不少于6位");
            return;
        }
        // For example, new "abcdef" with repeat "abc" fails here with the length message before
        // the mismatch check is reached.
        if(repeatpassword.length()<6){
            showToast("密码不少于6位");
            return;
        }
        if(!repeatpassword.equals(newpassword)){
            showToast("两次密码不同");
            return;
        }
        showLoading();
        // Only the old and new passwords are posted; the repeat value serves only the local
        // comparison.
        params.put("oldPwd", oldpassword);
        params.put("newPwd", newpassword);
        com.lzy.okgo.request.BaseRequest request;
        request = com.lzy.okgo.OkGo.post("http://www.appserver.example/dzkc/login/updatePass.x");
        request.params(params);
        request.execute(new PasswordChangeCallback(this));
    }
}
