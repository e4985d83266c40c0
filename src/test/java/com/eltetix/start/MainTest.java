/*
 * Drives the main screen and the screens around it under Robolectric: the launcher entry, the
 * bottom tabs and their fragments, the message list, the my tab and the publish menu. Tests either
 * start signed out or first call login(uid) from the base class. They then read state from the
 * fragment manager, from view text and visibility, and from the intent recorded for the next
 * started activity. mainOnTab builds MainActivity, lets it settle and taps one tab before any
 * assertion. clickNext pairs a tap with reading the intent it produced, which is null when nothing
 * was started.
 */
package com.eltetix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetix.MainActivity;
import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.business.issue.CreateKanwenActivity;
import com.eltetix.business.issue.IssueActivity;
import com.eltetix.business.my.MyMainFragment;
import com.eltetix.business.my.MyRemindActivity;
import com.eltetix.business.my.MySettingActivity;
import com.eltetix.business.my.PersonalDetailsActivity2;
import com.eltetix.business.recommend.RecommendFragment;
import com.eltetix.business.recommend.community.QuestionsActivity;
import com.eltetix.business.recommend.kanke.CreateKankeBriefAssessActivity;
import com.eltetix.business.recommend.kanke.CreateKankeMajorAssessActivity;
import com.eltetix.business.register.RegisterFragment;
import com.eltetix.entity.UserBeen;
import com.eltetix.util.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MainTest extends ScreenTestBase {

    private static MainActivity mainOnTab(int tabId) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        a.findViewById(tabId).performClick();
        settle();
        return a;
    }

    private static Intent clickNext(Activity a, View v) {
        v.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Resolves the package's launcher intent, asserts that it targets LoginActivity, and starts
     * that activity with the same intent, as a home-screen launch would.
     */
    private static LoginActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    @Test
    public void launcherOffersLoginAndSkipOpensTheRecommendTab() {
        // With no saved user, the login screen stays open. Its skip button starts MainActivity,
        // finishes the login screen and starts nothing else. MainActivity then shows
        // RecommendFragment as its first fragment, and that fragment is visible.
        LoginActivity login = launch();
        assertFalse(login.isFinishing());
        Intent main = clickNext(login, login.findViewById(R.id.login_skip));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        MainActivity a = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        settle();
        assertTrue(a.getSupportFragmentManager().getFragments().get(0) instanceof RecommendFragment);
        assertTrue(a.getSupportFragmentManager().getFragments().get(0).isVisible());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void launcherForwardsASavedUserToMain() {
        login(1001);
        LoginActivity login = launch();
        // With user 1001 saved, the login screen finishes during setup and forwards to
        // MainActivity without any tap.
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsAndPlusOpenTheirScreens() {
        MainActivity a = mainOnTab(R.id.main_tab_message);
        // Fragments are added in the order their tabs are first opened. RecommendFragment is index
        // 0 from startup, RegisterFragment becomes index 1 after the message tab, and
        // MyMainFragment becomes index 2 after the my tab. The centre issue button opens
        // IssueActivity.
        assertTrue(a.getSupportFragmentManager().getFragments().get(0) instanceof RecommendFragment);
        assertTrue(a.getSupportFragmentManager().getFragments().get(1) instanceof RegisterFragment);
        a.findViewById(R.id.main_tab_my).performClick();
        settle();
        assertTrue(a.getSupportFragmentManager().getFragments().get(2) instanceof MyMainFragment);
        assertEquals(IssueActivity.class.getName(), clickNext(a, a.findViewById(R.id.main_issue)).getComponent().getClassName());
    }

    @Test
    public void aRecreatedMainShowsOneTab() {
        // Recreating after a tab switch brings back every added fragment, and exactly one of them
        // must be left unhidden; otherwise two tabs would draw over each other.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        controller.get().findViewById(R.id.main_tab_message).performClick();
        settle();
        controller.recreate();
        settle();
        int shown = 0;
        for (Fragment tab : controller.get().getSupportFragmentManager().getFragments()) {
            if (!tab.isHidden()) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void loggedOutTabsAskForLogin() {
        MainActivity a = mainOnTab(R.id.main_tab_message);
        // Signed out, the message tab shows its login prompt, whose button opens LoginActivity
        // with int extra type 1. The my tab reads 未登录, and its data row also leads to
        // LoginActivity.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_msg).getVisibility());
        Intent login = clickNext(a, a.findViewById(R.id.btn_to_login));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("type", 0));
        a.findViewById(R.id.main_tab_my).performClick();
        settle();
        assertEquals("未登录", text(a, R.id.my_login_text));
        assertEquals(LoginActivity.class.getName(), clickNext(a, a.findViewById(R.id.my_data)).getComponent().getClassName());
    }

    @Test
    public void messagesListCategoriesOpenThemAndMarkAllRead() {
        login(1001);
        MainActivity a = mainOnTab(R.id.main_tab_message);
        // For user 1001 the list has four category rows. Row 2 shows an unread count of 1 and
        // opens MyRemindActivity with the string extra type "2".
        ListView list = a.findViewById(R.id.lv_register);
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_register_count)).getText().toString());
        Intent remind = clickNext(a, row);
        assertEquals(MyRemindActivity.class.getName(), remind.getComponent().getClassName());
        assertEquals("2", remind.getStringExtra("type"));
        // The title-bar action marks everything read: it posts updateAllReadTime.x and broadcasts
        // TO_UPDATA_REMIND.
        a.findViewById(R.id.tv_title_baocun).performClick();
        settle();
        assertNotNull(sent("updateAllReadTime.x"));
        assertTrue(shadowOf(a.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "TO_UPDATA_REMIND".equals(i.getAction())));

        // 我的 → 设置 → 退出登录: the login prompt takes the list's place, so the old rows are neither seen nor tapped.
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        // The sign-out happens in a separate MySettingActivity while MainActivity stays alive, so
        // the main screen's prompt must appear without the main screen itself being tapped.
        settings.findViewById(R.id.tv_exit).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        View prompt = a.findViewById(R.id.ll_no_msg);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        Rect promptArea = new Rect();
        Rect listArea = new Rect();
        // Both rects are filled only when the views are laid out and on screen. The prompt's rect
        // must contain the list's, and its background must be opaque, so no part of the list shows
        // through.
        assertTrue(prompt.getGlobalVisibleRect(promptArea) && list.getGlobalVisibleRect(listArea));
        assertTrue(promptArea + " covers " + listArea, promptArea.contains(listArea));
        assertEquals(PixelFormat.OPAQUE, prompt.getBackground().getOpacity());
        // A tap is sent through the decor view at the list's horizontal centre, 10 pixels below
        // its top. Because the prompt covers that spot, no activity may start.
        View root = a.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, listArea.centerX(), listArea.top + 10, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, listArea.centerX(), listArea.top + 10, 0));
        settle();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void myTabShowsTheUserCountsAndOpensProfileAndSettings() {
        login(1001);
        MainActivity a = mainOnTab(R.id.main_tab_my);
        // User 1001 appears as 用户1001 with follow count 15 and remind count 3, and the red dot is
        // visible. The profile row opens PersonalDetailsActivity2 carrying uid 1001.
        assertEquals("用户1001", text(a, R.id.my_login_text));
        assertEquals("15", text(a, R.id.my_guanzhu_count));
        assertEquals("3", text(a, R.id.my_remind_count));
        assertEquals(View.VISIBLE, a.findViewById(R.id.my_red_dot).getVisibility());
        Intent profile = clickNext(a, a.findViewById(R.id.my_user_layout));
        assertEquals(PersonalDetailsActivity2.class.getName(), profile.getComponent().getClassName());
        assertEquals(1001, profile.getIntExtra("uid", 0));
        assertEquals(MySettingActivity.class.getName(), clickNext(a, a.findViewById(R.id.my_setting)).getComponent().getClassName());
    }

    @Test
    public void publishMenuOpensEachEditorAndShowsKanwenToKankeOnly() {
        login(1001);
        IssueActivity a = Robolectric.buildActivity(IssueActivity.class).setup().get();
        // User 1001 does not see the kanwen entry. The question entry opens QuestionsActivity and
        // finishes the menu, yet taps on that same finishing activity still start
        // CreateKankeBriefAssessActivity and CreateKankeMajorAssessActivity.
        assertEquals(View.GONE, a.findViewById(R.id.issue_kanwen).getVisibility());
        assertEquals(QuestionsActivity.class.getName(), clickNext(a, a.findViewById(R.id.issue_wenti)).getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(CreateKankeBriefAssessActivity.class.getName(), clickNext(a, a.findViewById(R.id.issue_jianping)).getComponent().getClassName());
        assertEquals(CreateKankeMajorAssessActivity.class.getName(), clickNext(a, a.findViewById(R.id.issue_xiangping)).getComponent().getClassName());

        // A second user is saved with kk_uid 5 before a new IssueActivity is built, so the new
        // menu reads that user. In that menu the kanwen entry is visible, its first child reads
        // 写侃文, and it opens CreateKanwenActivity.
        UserBeen kanke = login(1002);
        kanke.kk_uid = 5;
        AppPreferences.getInstance().saveUserInfo(kanke);
        IssueActivity b = Robolectric.buildActivity(IssueActivity.class).setup().get();
        assertEquals(View.VISIBLE, b.findViewById(R.id.issue_kanwen).getVisibility());
        assertEquals("写侃文", ((TextView) ((ViewGroup) b.findViewById(R.id.issue_kanwen)).getChildAt(0)).getText().toString());
        assertEquals(CreateKanwenActivity.class.getName(), clickNext(b, b.findViewById(R.id.issue_kanwen)).getComponent().getClassName());
    }
}
