/*
 * Checks rules that sit outside any screen: a saved user read back through two preference
 * wrappers, relative-time labels, and price formatting.
 */
package com.eltetix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eltetix.app.ElteTixAppliction;
import com.eltetix.entity.UserBeen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void savedUserIsReadBackByBothPreferenceWrappers() {
        UserBeen user = new UserBeen();
        user.id = 42;
        user.nick = "小明";
        user.kk_uid = 7;
        AppPreferences.getInstance().saveUserInfo(user);

        // The user saved through AppPreferences is also returned by the application's mSp, with
        // the same id, kk_uid and uid. Writing through one wrapper is therefore enough for readers
        // of the other.
        assertEquals(42, AppPreferences.getInstance().getUserId());
        assertEquals("小明", AppPreferences.getInstance().getUserInfo().nick);
        UserBeen other = ElteTixAppliction.getInstance().mSp.getUserInfo();
        assertEquals(42, other.id);
        assertEquals(7, other.kk_uid);
        assertEquals(42, ElteTixAppliction.getInstance().mSp.getUid());
    }

    @Test
    public void relativeTimesFallIntoTheirBuckets() {
        long now = System.currentTimeMillis();
        long hour = 3600 * 1000L;
        // Three hours and one minute back still reads 3小时前. Fifty hours back reads 2天前, since 50 /
        // 24 = 2.08. The present moment reads 刚刚.
        assertEquals("3小时前", TimeUtil.StatusTimeToString(String.valueOf(now - 3 * hour - 60000)));
        assertEquals("2天前", TimeUtil.StatusTimeToString(String.valueOf(now - 50 * hour)));
        assertEquals("刚刚", TimeUtil.StatusTimeToString(String.valueOf(now)));
        // From 20:00, going back 30 hours lands at 14:00 the previous day, and going back 60 hours
        // lands at 08:00 two days earlier. Although the spans exceed 24 and 48 hours, they are
        // labelled 昨天 and 前天, so these labels follow calendar days. Non-numeric input yields an
        // empty string.
        long evening = new java.util.GregorianCalendar(2024, 0, 10, 20, 0).getTimeInMillis();
        assertTrue(TimeUtil.getTimeFrom(String.valueOf(evening), String.valueOf(evening - 30 * hour)).startsWith("昨天"));
        assertTrue(TimeUtil.getTimeFrom(String.valueOf(evening), String.valueOf(evening - 60 * hour)).startsWith("前天"));
        assertEquals("", TimeUtil.getTimeFrom("x", "y"));
    }

    @Test
    public void pricesAreFormattedInWanAndWithThousandsSeparators() {
        // formatMoney divides by 10,000 and keeps two decimals: 123456 becomes 12.3456 and then
        // 12.35, and 5000 becomes 0.50. addComma groups digits in threes from the right.
        assertEquals("12.35", MoneyUtil.formatMoney(123456));
        assertEquals("0.50", MoneyUtil.formatMoney(5000));
        assertEquals("1,234,567", MoneyUtil.addComma("1234567"));
    }
}
