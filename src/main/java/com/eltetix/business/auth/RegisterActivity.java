/*
 * Drives the phone-number registration form. onCreate finds the views, routes clicks and phone
 * edits to this activity and creates the SMS countdown timer, which must exist before any click or
 * text change reads it. The code button validates the phone, starts the countdown and posts a
 * signed, Base64-encoded payload. The register button validates every field in order and posts
 * them as form parameters. Responses go to RegisterCodeCallback and RegisterCallback, and the
 * countdown is cancelled in onDestroy.
 */
package com.eltetix.business.auth;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.util.Base64Util;
import com.eltetix.util.SignGenerator;
import com.eltetix.util.VerifyCodeTimer;
import com.lzy.okgo.model.HttpParams;

public class RegisterActivity extends BaseAppCompatActivity implements TextWatcher {

    /**
     * Each sex option has both an icon and a label that accept clicks, and onClick recolours all
     * four views together so exactly one option looks chosen.
     */
    private ImageView manCheckIcon;
    private TextView manLabel;
    private ImageView womanCheckIcon;
    private TextView womanLabel;
    private TextView registerButton;
    private EditText nameEdit, phoneEdit, codeEdit, passwordEdit;
    private CheckBox agreeCheckBox;
    private TextView codeSubmitButton, agreementLabel;

    // -1 = not chosen, 1 = male, 0 = female
    private int sex = -1;


    /**
     * Created in onCreate with the code button, started on each code request, and read through
     * getRemainingSeconds() when the phone text changes.
     */
    private VerifyCodeTimer smsTimer;
    /**
     * 61 * 1000 = 61000 ms in total, ticking every intervalMillis (1000 ms); both values are
     * handed to the timer in initSmsTimer.
     */
    private int totalMillis = 61 * 1000;
    private int intervalMillis = 1000;

    /**
     * Rejects an empty phone, or one whose trimmed length is not exactly 11, before any loading or
     * network work, so the countdown only starts for an 11-character entry. The payload carries
     * the phone and the device's ANDROID_ID.
     */
    private void requestSmsCode() {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            showToast("请输入11位手机号");
            return;
        }
        showLoading();
        String device = Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String content = "{'content':'code','phone':'" + phone + "','device':'" + device + "','time':'" + null + "','csid':'1993'}";

        // The payload is sent encoded together with its signature
        String msg = Base64Util.encode(content.getBytes());
        // The signature is taken over the plain content, not its Base64 form; msg and sign both
        // come from the same string, so changing one without the other makes them disagree.
        String sign = SignGenerator.sign(content);

        HttpParams params = new HttpParams();
        // The empty boolean array supplies no values for the library's trailing varargs flag,
        // leaving its default behaviour.
        params.put("msg", msg, new boolean[0]);
        params.put("sign", sign, new boolean[0]);
        params.put("type", 0, new boolean[0]);
        // The countdown starts before the post is sent, and nothing in RegisterCodeCallback's
        // error path cancels it.
        smsTimer.start();
        com.lzy.okgo.OkGo.post("https://www.appserver.example/smsserver.x")
                .params(params)
                .execute(new RegisterCodeCallback(RegisterActivity.this));
    }

    /**
     * Must run after findViews, because the timer receives codeSubmitButton and would otherwise
     * get null.
     */
    private void initSmsTimer() {
        smsTimer = new VerifyCodeTimer(context, totalMillis, intervalMillis, codeSubmitButton);
    }

    /**
     * Every click target shares onClick, which dispatches by view id; only the phone field gets
     * the text watcher.
     */
    private void bindListeners() {
        codeSubmitButton.setOnClickListener(this);
        manCheckIcon.setOnClickListener(this);
        manLabel.setOnClickListener(this);
        womanCheckIcon.setOnClickListener(this);
        womanLabel.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        agreementLabel.setOnClickListener(this);
        phoneEdit.addTextChangedListener(this);
    }

    private void findViews() {
        nameEdit = findView(R.id.register_name);
        phoneEdit = findView(R.id.register_phone);
        codeEdit = findView(R.id.register_code);
        codeSubmitButton = findView(R.id.register_code_submit);
        passwordEdit = findView(R.id.register_pwd);
        manCheckIcon = findView(R.id.register_man_check);
        manLabel = findView(R.id.register_man_tv);
        womanCheckIcon = findView(R.id.register_woman_check);
        womanLabel = findView(R.id.register_woman_tv);
        registerButton = findView(R.id.register_register);
        agreeCheckBox = findView(R.id.register_agree_check);
        agreementLabel = findView(R.id.register_agreement);
    }

    /**
     * Validates in a fixed order: nickname, phone presence and 11-character length, code, password
     * presence and at least 6 characters, chosen sex, then the agreement box. It stops with a
     * toast at the first failure. For example, a 5-character password stops at the length check,
     * and sex is never examined.
     */
    private void submitRegister() {
        String nick = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String verifiedCode = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();

        if (TextUtils.isEmpty(nick)) {
            showToast("请输入昵称");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            showToast("请输入11位手机号");
            return;
        }
        if (TextUtils.isEmpty(verifiedCode)) {
            showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        if (password.length() < 6) {
            showToast("请输入6位以上的密码");
            return;
        }
        // sex stays -1 until one of the sex options is clicked in onClick.
        if (sex == -1) {
            showToast("请选择性别");
            return;
        }
        if (!agreeCheckBox.isChecked()) {
            showToast("请同意示例应用用户服务协议");
            return;
        }
        showLoading();
        String device = Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        HttpParams params = new HttpParams();
        params.put("plat", 1, new boolean[0]);
        params.put("password", password, new boolean[0]);
        params.put("device", device, new boolean[0]);
        params.put("nick", nick, new boolean[0]);
        params.put("sex", sex, new boolean[0]);
        params.put("phone", phone, new boolean[0]);
        params.put("code", verifiedCode, new boolean[0]);
        // The push token is read from utilHelper at submit time rather than cached in the
        // activity.
        params.put("push_token", utilHelper.getString("push_token"), new boolean[0]);

        com.lzy.okgo.OkGo.post("https://www.appserver.example/dzkc/regist/implement.x")
                .params(params)
                .execute(new RegisterCallback(RegisterActivity.this));
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar helper) {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.icon_back_88);
        hideToolbarLine();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_code_submit:
                requestSmsCode();
                break;
            // The icon and label ids fall through to one branch, so either view selects the
            // option.
            case R.id.register_man_check:
            case R.id.register_man_tv:
                // Gives the male icon and label the checked look and the female ones the unchecked
                // look, then records 1; the female branch mirrors this and records 0.
                manCheckIcon.setImageResource(R.drawable.icon_chuangjianbiaoqian2);
                manLabel.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                womanCheckIcon.setImageResource(R.drawable.icon_chuangjianbiaoqian);
                womanLabel.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                sex = 1;
                break;
            case R.id.register_woman_check:
            case R.id.register_woman_tv:
                manCheckIcon.setImageResource(R.drawable.icon_chuangjianbiaoqian);
                manLabel.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                womanCheckIcon.setImageResource(R.drawable.icon_chuangjianbiaoqian2);
                womanLabel.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                sex = 0;
                break;
            case R.id.register_register:
                submitRegister();
                break;
            case R.id.register_agreement:
                startActivity(new Intent(context, AgreementActivity.class));
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        findViews();
        bindListeners();
        initSmsTimer();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown started in requestSmsCode so it does not outlive the activity.
        smsTimer.cancel();
        super.onDestroy();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = phoneEdit.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            // Only re-enable the button when no countdown is running
            if (smsTimer.getRemainingSeconds() == 0) {
                codeSubmitButton.setEnabled(true);
                codeSubmitButton.setTextColor(ContextCompat.getColor(context, R.color.red_check));
                codeSubmitButton.setBackgroundResource(R.drawable.regist_red_background);
            }
        } else {
            codeSubmitButton.setEnabled(false);
            codeSubmitButton.setTextColor(ContextCompat.getColor(context, R.color.gray_color));
            codeSubmitButton.setBackgroundResource(R.drawable.regist_gray_background);
        }

    }

    /**
     * Required by TextWatcher; all handling happens in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
