/*
 * Drives the sign-in, registration and password-reset screens under Robolectric by typing into
 * fields and tapping buttons. After each tap it checks three things: the toast shown, the
 * parameters that the base class's sent(path) recorded for a request, and which activity starts
 * next. Every checked tap goes through clickToast, so the base class's settle() runs before
 * anything is read back. Each test builds its own activity.
 */
package com.eltetix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;

import com.eltetix.MainActivity;
import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.auth.ForgetActivity;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.business.auth.PreferenceOneActivity;
import com.eltetix.business.auth.RegisterActivity;
import com.eltetix.util.AppPreferences;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AuthTest extends ScreenTestBase {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Taps a view, lets the base class settle, then returns the latest toast text, so each input
     * rule is asserted through its message.
     */
    private static String clickToast(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void passwordLoginSavesTheUserAndOpensMain() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_phone_et, "13800138000");
        type(a, R.id.login_pwd_et, "123456");
        // A valid phone and password go to login/implement.x as account and pass. Afterwards
        // AppPreferences holds user id 1001, MainActivity is the next screen, com.login.success is
        // the first broadcast and the login screen is finishing.
        assertEquals("登录成功", clickToast(a, R.id.login_login));
        assertEquals("13800138000", sent("login/implement.x").param("account"));
        assertEquals("123456", sent("login/implement.x").param("pass"));
        assertEquals(1001, AppPreferences.getInstance().getUserId());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("com.login.success", shadowOf(a.getApplication()).getBroadcastIntents().get(0).getAction());
        assertTrue(a.isFinishing());
    }

    @Test
    public void loginChecksItsInput() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Checks stop at the first failure, in a fixed order: an empty phone, then a phone that is
        // not 11 digits (here 10), then an empty password. None of the three sends a login
        // request.
        assertEquals("请输入手机号", clickToast(a, R.id.login_login));
        type(a, R.id.login_phone_et, "1380013800");
        assertEquals("请输入11位手机号", clickToast(a, R.id.login_login));
        type(a, R.id.login_phone_et, "13800138000");
        assertEquals("请输入密码", clickToast(a, R.id.login_login));
        assertNull(sent("login/implement.x"));
    }

    @Test
    public void firstQqLoginGoesToThePreferenceSteps() {
        // With extra type 1, tapping the QQ row posts to login/thirdParty.x with source 1. It then
        // continues to the first preference step, not to MainActivity.
        Intent intent = new Intent().putExtra("type", 1);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals("登录成功", clickToast(a, R.id.login_qq_ll));
        assertEquals("1", sent("login/thirdParty.x").param("source"));
        assertEquals(PreferenceOneActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerSendsTheCodeThenTheAccount() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Both gender marks start on the unchecked drawable, so no sex is chosen until the user
        // taps one.
        assertEquals(R.drawable.create_flag_uncheck, shadowOf(((ImageView) a.findViewById(R.id.register_man_check)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.create_flag_uncheck, shadowOf(((ImageView) a.findViewById(R.id.register_woman_check)).getDrawable()).getCreatedFromResId());
        type(a, R.id.register_phone, "13800138000");
        assertEquals("验证码发送成功，请注意查收", clickToast(a, R.id.register_code_submit));
        // The SMS request carries msg as Base64, which must decode to text holding the typed
        // phone. Its type is 0 here, while the reset screen sends 3.
        String msg = new String(Base64.decode(sent("smsserver.x").param("msg"), Base64.DEFAULT));
        assertTrue(msg.contains("'phone':'13800138000'"));
        assertEquals("0", sent("smsserver.x").param("type"));
        // Once the code is sent, the send button is disabled, so no second request can go out
        // during the countdown.
        assertFalse(a.findViewById(R.id.register_code_submit).isEnabled());

        type(a, R.id.register_name, "小李");
        type(a, R.id.register_code, "1234");
        type(a, R.id.register_pwd, "abcdef");
        assertEquals("请选择性别", clickToast(a, R.id.register_register));
        // Tapping the woman label, not its mark, selects female, which is later sent as sex 0. The
        // agree box starts ticked, so the first tap unticks it and produces the agreement toast,
        // and the second tap ticks it again.
        a.findViewById(R.id.register_woman_tv).performClick();
        a.findViewById(R.id.register_agree_check).performClick();
        assertEquals("请同意示例应用用户服务协议", clickToast(a, R.id.register_register));
        a.findViewById(R.id.register_agree_check).performClick();
        assertEquals("注册成功", clickToast(a, R.id.register_register));
        assertEquals("0", sent("regist/implement.x").param("sex"));
        assertEquals("1234", sent("regist/implement.x").param("code"));
        assertEquals(PreferenceOneActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterTheCountdownACorrectedNumberCanAskAgain() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.register_phone, "13900139000");
        assertEquals("验证码发送成功，请注意查收", clickToast(a, R.id.register_code_submit));
        // Advancing the main looper by 62 seconds ends the countdown and re-enables the button.
        // From then on its enabled state follows the phone field: off when the field is empty, on
        // again for another 11-digit number.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertTrue(a.findViewById(R.id.register_code_submit).isEnabled());
        type(a, R.id.register_phone, "");
        assertFalse(a.findViewById(R.id.register_code_submit).isEnabled());
        type(a, R.id.register_phone, "13700137000");
        assertTrue(a.findViewById(R.id.register_code_submit).isEnabled());
    }

    @Test
    public void forgetChecksThePasswordsThenResets() {
        ForgetActivity a = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        type(a, R.id.forget_phone, "13800138000");
        assertEquals("验证码发送成功，请注意查收", clickToast(a, R.id.forget_code_submit));
        assertEquals("3", sent("smsserver.x").param("type"));
        // Reset checks run in order: code present, new password at least 6 characters (abc fails,
        // abcdef passes), confirmation present, confirmation equal to the new password. Until all
        // of them pass, nothing goes to resetPass.x.
        assertEquals("请输入验证码", clickToast(a, R.id.forget_submit));
        type(a, R.id.forget_code, "1234");
        type(a, R.id.forget_new_pwd, "abc");
        assertEquals("请输入6位以上的密码", clickToast(a, R.id.forget_submit));
        type(a, R.id.forget_new_pwd, "abcdef");
        assertEquals("请确认密码", clickToast(a, R.id.forget_submit));
        type(a, R.id.forget_new_ok_pwd, "abcdeg");
        assertEquals("两次输入的密码不一致，请重新输入", clickToast(a, R.id.forget_submit));
        assertNull(sent("resetPass.x"));
        type(a, R.id.forget_new_ok_pwd, "abcdef");
        // When both entries match, the new password is sent as pass and the screen finishes, so
        // the user has to sign in again.
        assertEquals("修改密码成功，请重新登录", clickToast(a, R.id.forget_submit));
        assertEquals("abcdef", sent("resetPass.x").param("pass"));
        assertTrue(a.isFinishing());
    }
}
