/*
 * Tests the profile screen PersonalDetailsActivity2, opened for uid 9 with type 5. start builds it
 * and settles so the profile request has been answered. page returns the first attached fragment
 * of a given class, or fails the test if there is none. bind creates and binds a holder for one
 * adapter position without needing the list on screen. The tests cover the header counts, the car
 * list and four tabs, following and reporting, the ask and review tabs' requests and paging, and
 * the redirect to login when no one is signed in.
 */
package com.eltetix.business.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.entity.UserBeen;
import com.eltetix.util.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends ScreenTestBase {

    private static PersonalDetailsActivity2 start() {
        PersonalDetailsActivity2 a = Robolectric.buildActivity(PersonalDetailsActivity2.class,
                new Intent().putExtra("uid", 9).putExtra("type", 5)).setup().get();
        settle();
        return a;
    }

    private static String text(PersonalDetailsActivity2 a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(PersonalDetailsActivity2 a, Class<T> type) {
        // The first match is returned.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Binds row 'position' of a list adapter into a fresh holder and returns its view. */
    private static android.view.View bind(RecyclerView.Adapter adapter, int position, android.content.Context context) {
        // A plain FrameLayout serves as the parent. The view type comes from the adapter, so lists
        // with mixed row types get the matching holder.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void profileShowsItsHeaderCarsAndTabsAndFollowsOnce() {
        login(5);
        PersonalDetailsActivity2 a = start();
        assertEquals("9", sent("getPersonalData.x").param("uid"));
        assertEquals("车评人老张", text(a, R.id.tv_personal_details_name));
        assertEquals("12", text(a, R.id.tv_details_guanzhu_count));
        assertEquals("5", text(a, R.id.tv_details_wenda_count));
        assertEquals("5", text(a, R.id.tv_details_ceping_count));
        // The IN label shows the car count in brackets, and the car adapter holds those 2 cars.
        assertEquals("IN选(2)", text(a, R.id.tv_in_count));
        assertEquals(2, a.carAdapter.getItemCount());
        ViewPager pager = a.findViewById(R.id.vp_personal_details);
        // There are four tabs before following, and the count is checked again after the follow to
        // show it stays at four.
        assertEquals(4, pager.getAdapter().getCount());

        EnshrineFragment collections = page(a, EnshrineFragment.class);
        assertEquals("10", sent("getCollection.x").param("size"));
        assertEquals(2, collections.adapter.getItemCount());
        // The one-picture row, as laid out on screen: its text column fills the room left of the picture.
        View oneImgRow = ((RecyclerView) collections.getView().findViewById(R.id.swipe_target)).findViewHolderForAdapterPosition(0).itemView;
        View textColumn = (View) oneImgRow.findViewById(R.id.tv_one_img_title).getParent();
        assertTrue(textColumn.getWidth() > 0);
        // The text column's right edge meets the picture's left edge exactly.
        assertEquals(oneImgRow.findViewById(R.id.iv_one_img_right).getLeft(), textColumn.getRight());
        // The click lands on a separately bound copy of row 0 and opens the item with id 301.
        bind(collections.adapter, 0, a).performClick();
        assertEquals("301", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
        CommentFragment comments = page(a, CommentFragment.class);
        assertEquals(2, comments.commentAdapter.getItemCount());

        // A single click sends a single follow request for the viewed uid 9.
        a.findViewById(R.id.ll_is_guanzhu).performClick();
        settle();
        assertEquals("9", sent("addUserFocusCool.x").param("focus_uid"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, pager.getAdapter().getCount());

        a.findViewById(R.id.ll_details_right).performClick();
        // Report is an option in the dialog opened by ll_details_right, and its toast is checked
        // without a settle.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_jubao).performClick();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ll_personal_details_fensi).performClick();
        Intent fans = shadowOf(a).getNextStartedActivity();
        assertEquals(AttentionActivity.class.getName(), fans.getComponent().getClassName());
        // The fans screen receives the viewed uid 9, not the viewer's.
        assertEquals(9, fans.getIntExtra("uid", 0));
    }

    @Test
    public void askAndReviewTabsLoadTheirListsAndKanwenRowsShowTheOwner() {
        UserBeen viewer = login(5);
        // The viewer gets kk_uid 3 and is saved back before the screen is built.
        viewer.kk_uid = 3;
        AppPreferences.getInstance().saveUserInfo(viewer);
        PersonalDetailsActivity2 a = start();
        // A click on ll_personal_details_ceping brings up the ask tab, whose first load sends type
        // 0.
        a.findViewById(R.id.ll_personal_details_ceping).performClick();
        settle();
        AskFragment ask = page(a, AskFragment.class);
        assertEquals("0", sent("getInterlocution.x").param("type"));
        assertEquals(2, ask.items.size());
        // A refresh replaces the list instead of adding to it, so it still holds 2 items after the
        // second load.
        ask.onRefresh();
        settle();
        assertEquals(2, ask.items.size());
        ((RadioGroup) ask.getView().findViewById(R.id.rg_ask)).check(R.id.rb_ask_question);
        settle();
        assertEquals("1", sent("getInterlocution.x").param("type"));

        AppraisalFragment reviews = page(a, AppraisalFragment.class);
        assertEquals("0", sent("getReview.x").param("type"));
        assertEquals(2, reviews.adapter.getItemCount());
        ((RadioGroup) reviews.getView().findViewById(R.id.rg_appraisal)).check(R.id.rb_kanwen);
        settle();
        assertEquals("1", sent("getReview.x").param("type"));
        // Kanwen rows come from listAdapter, not adapter, and show the owner's name.
        assertEquals("车评人老张", ((TextView) bind(reviews.listAdapter, 0, a).findViewById(R.id.tv_kanwen_name)).getText().toString());
    }

    @Test
    public void theOtherAskTabStartsFromItsFirstPage() {
        login(5);
        PersonalDetailsActivity2 a = start();
        a.findViewById(R.id.ll_personal_details_ceping).performClick();
        settle();
        AskFragment ask = page(a, AskFragment.class);
        // Loading more sends the last item's id, 77, as lastId.
        ask.onLoadMore();
        settle();
        assertEquals("77", sent("getInterlocution.x").param("lastId"));
        ((RadioGroup) ask.getView().findViewById(R.id.rg_ask)).check(R.id.rb_ask_question);
        settle();
        // Switching tabs resets the paging to lastId 0 and index_t -1, so the new tab starts at
        // its first page instead of continuing from 77.
        assertEquals("0", sent("getInterlocution.x").param("lastId"));
        assertEquals("-1", sent("getInterlocution.x").param("index_t"));
    }

    @Test
    public void aSignedOutViewerIsSentToLogin() {
        // With no login, the screen starts LoginActivity and finishes itself.
        PersonalDetailsActivity2 a = start();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
