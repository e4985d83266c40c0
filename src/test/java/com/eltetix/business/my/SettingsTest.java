/*
 * Drives the account and settings screens under Robolectric. The tests check form validation
 * toasts, the requests sent to the test backend, preference changes and the intents each screen
 * starts. Each test builds an activity, clicks views and calls settle() so pending responses are
 * delivered before asserting. Most tests log in through the shared base first. Started intents are
 * read with getNextStartedActivity, which removes them in start order, so assertions must pop them
 * in the order the screen launched them.
 */
package com.eltetix.business.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetix.MainActivity;
import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.entity.UserBeen;
import com.eltetix.util.AppPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends ScreenTestBase {

    /**
     * Sets text directly on the EditText, without focus or key events; a ClassCastException
     * follows if the id belongs to another view type.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Clicks submit on a form that must fail validation. The newest toast must equal the expected
     * message, and either no dialog exists or the latest one is not showing, so a rejected form
     * must not leave a loading dialog up. No settle() runs, so the check happens before any queued
     * work.
     */
    private static void submitExpecting(Activity a, String toast) {
        a.findViewById(R.id.btn_submint).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading == null || !loading.isShowing());
    }

    @Test
    public void bindPhoneChecksTheNumberAndPasswordThenReturnsTheBoundNumber() {
        login(5);
        // The type extra selects the mode: 1 gives the phone-binding form, as the toolbar title
        // check confirms, and the next test uses 2 for the password form.
        BangDingInfoActivity a = Robolectric.buildActivity(BangDingInfoActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        assertEquals("绑定手机号", a.toolbar.getTitle().toString());
        submitExpecting(a, "请输入手机号");
        // Validation runs in order: empty number, then a length other than 11 (seven digits here),
        // then a password under six characters. Each step fixes only the field that failed, so the
        // next rule is reached.
        type(a, R.id.phone_editText, "1380000");
        submitExpecting(a, "请输入11位手机号");
        type(a, R.id.phone_editText, "13800000000");
        type(a, R.id.password_editText, "12345");
        submitExpecting(a, "密码最少6位");

        // The code button sends an SMS request that must carry type 0. The later submit goes to
        // the same endpoint carrying the typed code.
        a.findViewById(R.id.verification_Button).performClick();
        settle();
        assertEquals("0", sent("smsserver.x").param("type"));
        assertEquals("验证码发送成功，请注意查收", ShadowToast.getTextOfLatestToast());

        type(a, R.id.verification_editText, "4321");
        type(a, R.id.password_editText, "123456");
        // A four-digit code with a six-character password passes validation. After settle, the
        // number comes back to the caller as the phoneNum extra with RESULT_OK and is also written
        // into the stored user info.
        a.findViewById(R.id.btn_submint).performClick();
        settle();
        assertEquals("4321", sent("smsserver.x").param("code"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("13800000000", shadowOf(a).getResultIntent().getStringExtra("phoneNum"));
        assertEquals("13800000000", AppPreferences.getInstance().getUserInfo().phone);
    }

    @Test
    public void changePasswordChecksTheFieldsThenLogsOut() {
        login(5);
        BangDingInfoActivity a = Robolectric.buildActivity(BangDingInfoActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        assertEquals("修改密码", a.toolbar.getTitle().toString());
        submitExpecting(a, "旧密码不能为空");
        type(a, R.id.old_password_editText, "oldpass");
        submitExpecting(a, "新密码不能为空");
        type(a, R.id.new_password_editText, "12345");
        submitExpecting(a, "重复密码不能为空");
        type(a, R.id.Repeat_password_editText, "12345");
        // New and repeat passwords of five characters pass the emptiness checks but fail the
        // six-character minimum. Next, six-character values that differ fail the match check.
        submitExpecting(a, "密码不少于6位");
        type(a, R.id.new_password_editText, "123456");
        type(a, R.id.Repeat_password_editText, "654321");
        submitExpecting(a, "两次密码不同");

        type(a, R.id.Repeat_password_editText, "123456");
        // A valid change sends old and new passwords, clears the stored user id to 0 and restarts
        // the app.
        a.findViewById(R.id.btn_submint).performClick();
        settle();
        assertEquals("oldpass", sent("updatePass.x").param("oldPwd"));
        assertEquals("123456", sent("updatePass.x").param("newPwd"));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppPreferences.getInstance().getUserId());
        // Success starts two activities, MainActivity first and LoginActivity with type 1 second;
        // popping them in the other order would fail.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("type", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void accountScreenOpensBindingOnlyWhileNoPhoneIsBound() {
        login(5);
        AccountManageActivity a = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        // With no phone stored, the label reads as unbound, so tapping the phone row opens the
        // binding form in mode 1.
        TextView phone = a.findViewById(R.id.account_management_phone);
        assertEquals("未绑定", phone.getText().toString());
        assertEquals("本网站", ((TextView) a.findViewById(R.id.account_management_type)).getText().toString());
        a.findViewById(R.id.phonelayout).performClick();
        Intent bind = shadowOf(a).getNextStartedActivity();
        assertEquals(1, bind.getIntExtra("type", 0));
        // receiveResult feeds the binding form's reply into onActivityResult; the label must
        // switch to the returned number without reloading the user.
        shadowOf(a).receiveResult(bind, Activity.RESULT_OK, new Intent().putExtra("phoneNum", "13900000000"));
        assertEquals("13900000000", phone.getText().toString());
        a.findViewById(R.id.passwordlayout).performClick();
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("type", 0));

        // Once the stored user has a phone, the row will not open binding again: it toasts and
        // starts nothing, which assertNull checks on the intent queue.
        UserBeen user = AppPreferences.getInstance().getUserInfo();
        user.phone = "13900000000";
        AppPreferences.getInstance().saveUserInfo(user);
        a.findViewById(R.id.phonelayout).performClick();
        assertEquals("手机号码已绑定", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void settingsRowsOpenTheirScreensAndLogoutSignsOut() {
        login(5);
        MySettingActivity a = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        // Rows and screens are parallel arrays: row i must start screens[i], and each click pops
        // exactly one intent so the queue stays aligned.
        int[] rows = {R.id.rl_account_safe, R.id.ll_about_us, R.id.ll_my_feedback, R.id.ll_share, R.id.rl_company};
        Class<?>[] screens = {AccountManageActivity.class, MySettingAboutActivity.class, MyFeedBackActivity.class,
                TellFridendActivity.class, CompanyDesActivity.class};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // A 4096-byte file placed in the cache directory must be gone after the clear row is
        // tapped. This proves files are deleted, not just that a toast appears.
        File cached = new File(a.getCacheDir(), "old.tmp");
        writeBytes(cached, 4096);
        a.findViewById(R.id.rl_clear).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        // The company page loads its profile URL with type=1, and its share button passes that
        // same URL on to the share screen.
        CompanyDesActivity company = Robolectric.buildActivity(CompanyDesActivity.class).setup().get();
        company.findViewById(R.id.tv_name_title_share).performClick();
        Intent share = shadowOf(company).getNextStartedActivity();
        assertTrue(share.getStringExtra("url").endsWith("companyProfile.x?type=1"));
        WebView page = company.findViewById(R.id.wv_company);
        assertEquals("https://www.company.example/qctm/app/companyProfile.x?type=1", shadowOf(page).getLastLoadedUrl());
        // The WebViewClient claims a link to another host by returning true. The page URL stays
        // unchanged, and the link goes out through an ACTION_VIEW intent instead.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.other.example/a.x"));
        assertEquals("https://www.company.example/qctm/app/companyProfile.x?type=1", shadowOf(page).getLastLoadedUrl());
        assertEquals(Intent.ACTION_VIEW, shadowOf(company).getNextStartedActivity().getAction());

        // Exit sends a sign-out request, clears the user id to 0, starts LoginActivity and
        // finishes the settings screen.
        a.findViewById(R.id.tv_exit).performClick();
        settle();
        assertTrue(sent("signOut.x") != null);
        assertEquals(0, AppPreferences.getInstance().getUserId());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /**
     * Fills the file with size zero bytes; the IOException is wrapped unchecked so callers need no
     * throws clause.
     */
    private static void writeBytes(File file, int size) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs without login. An empty submit toasts and keeps the screen open. Text closes it with a
     * success toast, yet the backend records no request at all.
     */
    @Test
    public void feedbackNeedsTextAndSendsNothing() {
        MyFeedBackActivity a = Robolectric.buildActivity(MyFeedBackActivity.class).setup().get();
        a.findViewById(R.id.bt_feedback).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        type(a, R.id.et_feedBack, "希望多一些新能源车的评测");
        a.findViewById(R.id.bt_feedback).performClick();
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void aboutShowsTheVersionAndTellAFriendSharesOrTexts() {
        // The intent that settings started for the about row is reused to build the about screen,
        // so it receives whatever extras settings passed.
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_about_us).performClick();
        MySettingAboutActivity about = Robolectric.buildActivity(MySettingAboutActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.vserion)).getText().toString());

        TellFridendActivity a = Robolectric.buildActivity(TellFridendActivity.class).setup().get();
        // The first share button opens a friend-picker dialog; choosing the friend option and
        // settling yields the success toast.
        a.findViewById(R.id.handcar_re_setting_weixin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_friend).performClick();
        settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The SMS button starts an ACTION_VIEW intent whose sms_body text ends with the download
        // page name.
        a.findViewById(R.id.handcar_re_setting_msg).performClick();
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").endsWith("moblieDown.html"));
    }
}
