/*
 * Resets a forgotten password in two server requests: one asks for an SMS code for the typed phone
 * number, the other sends the phone, code and new password. onCreate must look up the views before
 * it builds the countdown timer, because the timer is handed the send-code button. A text watcher
 * on the phone field keeps that button enabled only while the field has text and the countdown
 * shows zero seconds left. SendCodeCallback and ResetPasswordCallback get this activity and handle
 * the responses, and onDestroy cancels the timer.
 */
package com.eltetix.business.auth;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.util.Base64Util;
import com.eltetix.util.SignGenerator;
import com.eltetix.util.VerifyCodeTimer;
import com.lzy.okgo.model.HttpParams;

/**
 * 忘记密码页面
 */

public class ForgetActivity extends BaseAppCompatActivity implements TextWatcher {

    private EditText phoneInput, codeInput, newPasswordInput, confirmPasswordInput;

    private TextView sendCodeButton, submitButton;

    private VerifyCodeTimer countdownTimer;

    /**
     * Countdown length in milliseconds for VerifyCodeTimer; with tickMillis of 1000 it spans 61
     * one-second intervals.
     */
    private int totalMillis = 61000; //秒毫秒和
    private int tickMillis = 1000; //秒

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {

        String phone = phoneInput.getText().toString().trim();

        // All validation happens before showLoading, so invalid input only shows a toast and sends
        // no request.
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }

        // Only the length of the trimmed text is checked here, so any 11-character entry gets past
        // this step.
        if (phone.length() != 11) {
            showToast("请输入11位手机号");
            return;
        }

        showLoading();

        // The same text is Base64-encoded into msg and signed into sign, so both parameters must
        // come from this one string.
        String mEncryptData = "{'content':'code','phone':'" + phone + "','device':'" + Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID) + "','time':'" + null + "','csid':'1993'}";

        // 请求内容编码后作为 msg，其签名作为 sign 一并提交
        String msg = Base64Util.encode(mEncryptData.getBytes());
        String sign = SignGenerator.sign(mEncryptData);

        HttpParams httpSendCodeParams = new HttpParams();
        httpSendCodeParams.put("msg", msg);
        httpSendCodeParams.put("sign", sign);
        httpSendCodeParams.put("type", 3);

        // The countdown starts before the request is sent, so it runs whether or not the request
        // later succeeds.
        countdownTimer.start();

        com.lzy.okgo.OkGo.post("http://www.carapp.example/smsserver.x")
                .params(httpSendCodeParams)
                .execute(new SendCodeCallback(this));
    }

    /**
     * 短信验证码倒计时
     */
    private void initCountdownTimer() {
        // Needs sendCodeButton, so it has to run after initViews; onCreate keeps that order.
        countdownTimer = new VerifyCodeTimer(context, totalMillis, tickMillis, sendCodeButton);
    }

    private void setListeners() {

        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void initViews() {

        phoneInput = findView(R.id.forget_phone);
        codeInput = findView(R.id.forget_code);
        newPasswordInput = findView(R.id.forget_new_pwd);
        confirmPasswordInput = findView(R.id.forget_new_ok_pwd);
        sendCodeButton = findView(R.id.forget_code_submit);
        submitButton = findView(R.id.forget_submit);

        // Only the phone field is watched, so the send button's state depends on that field alone.
        phoneInput.addTextChangedListener(this);
    }

    /**
     * 重置密码
     */
    private void resetPassword() {

        // The checks below run in order and stop at the first failure with a toast, so the user
        // sees one message at a time.
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        String password = newPasswordInput.getText().toString().trim();
        String cPassword = confirmPasswordInput.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }

        if (phone.length() != 11) {
            showToast("请输入11位手机号");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }

        // The minimum is six characters after trimming: "abcdef" passes, "abc12" is refused.
        if (password.length() < 6) {
            showToast("请输入6位以上的密码");
            return;
        }

        if (TextUtils.isEmpty(cPassword)) {
            showToast("请确认密码");
            return;
        }

        // The two entries must match exactly; trimming has already removed leading and trailing
        // spaces from both.
        if (!password.equals(cPassword)) {
            showToast("两次输入的密码不一致，请重新输入");
            return;
        }

        showLoading();

        HttpParams httpParams = new HttpParams();
        httpParams.put("phone", phone);
        httpParams.put("code", code);
        httpParams.put("pass", password);

        com.lzy.okgo.OkGo.post("http://www.carapp.example/app/login/resetPass.x")
                .params(httpParams)
                .execute(new ResetPasswordCallback(this));
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar toolbarActionBar) {

        toolbar.setTitle("重置密码");
        hideToolbarLine();
    }

    @Override
    public void onClick(View v) {
        // Both buttons were given this activity as their click listener in setListeners, so the
        // view id picks the action.
        switch (v.getId()) {
            case R.id.forget_code_submit:
                sendSmsCode();
                break;
            case R.id.forget_submit:
                resetPassword();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forget);

        initViews();
        setListeners();
        initCountdownTimer();
    }

    @Override
    protected void onDestroy() {
        // The timer is always created in onCreate, so it is not null here.
        countdownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Reads the field itself rather than s, which holds the same text. While the countdown is
        // running (remaining seconds not zero), typing leaves the button as it is, but clearing
        // the field disables it even during the countdown.
        if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
            if (countdownTimer.getRemainingSeconds() == 0) {

                sendCodeButton.setEnabled(true);
                sendCodeButton.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                sendCodeButton.setBackgroundResource(R.drawable.regist_red_background);
            }
        } else {

            sendCodeButton.setEnabled(false);
            sendCodeButton.setTextColor(ContextCompat.getColor(context, R.color.gray_color));
            sendCodeButton.setBackgroundResource(R.drawable.regist_gray_background);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
