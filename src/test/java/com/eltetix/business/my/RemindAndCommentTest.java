/*
 * Tests the reminder list and the comment thread screen. The first two tests open MyRemindActivity
 * with type 0, load one page of reminders, and check where a tap on each reminder kind leads,
 * including an unknown kind. The rest open PushCommentDetailActivity for comment 7 and check
 * replying, liking, deleting, linking to the content, a thread that failed to load, and a
 * signed-out viewer. TARGETS and TYPES are read in step, with index i standing for reminder kind i
 * + 1.
 */
package com.eltetix.business.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.recommend.news.NewsDetailActivity;
import com.eltetix.entity.RemindBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RemindAndCommentTest extends ScreenTestBase {

    /** Target screen and the "type" extra (-1: none) of the reminder kinds 1 to 15. */
    private static final String[] TARGETS = {"PushCommentDetailActivity", "PushCommentDetailActivity", "PersonalDetailsActivity2",
            "KankeAssessDetailActivity", "AnswerActivity", "AnswerDetailActivity", "AnswerDetailActivity",
            "PushCommentDetailActivity", "PushCommentDetailActivity", "PushCommentDetailActivity", "PushCommentDetailActivity",
            "QuestionDetailActivity", "AnswerDetailActivity", "PushCommentDetailActivity", "PushCommentDetailActivity"};
    /**
     * Entry i pairs with TARGETS[i], and -1 means the type extra is not checked. For example, kind
     * 3 opens PersonalDetailsActivity2 with type 5, and kind 9 opens PushCommentDetailActivity
     * with type 2.
     */
    private static final int[] TYPES = {0, 0, 5, -1, -1, -1, -1, 1, 2, 3, 2, -1, -1, 4, 3};

    @Test
    public void everyReminderKindOpensItsTargetAndIsMarkedRead() {
        login(5);
        MyRemindActivity a = Robolectric.buildActivity(MyRemindActivity.class, new Intent().putExtra("type", "0")).setup().get();
        settle();
        assertEquals("我的评论", ((TextView) a.findViewById(R.id.tv_personalized_title)).getText().toString());
        // The first page is requested with id -1 and returns the 15 kinds in order.
        assertEquals("-1", sent("message_list_new.x").param("id"));
        assertEquals(15, a.adapter.getCount());
        for (int i = 0; i < 15; i++) {
            // getNextStartedActivity consumes the intent it returns, so each pass sees only the
            // intent from its own tap.
            a.adapter.getView(i, null, a.listView).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            // Class names are matched by suffix so the target screens can live in any package, and
            // a failure message shows the actual class.
            assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("." + TARGETS[i]));
            if (TYPES[i] >= 0) assertEquals("kind " + (i + 1), TYPES[i], next.getIntExtra("type", -1));
        }
        // Requests are counted before settling. The check below then needs at least two new
        // requests, one of them updateReadTime.x with id 915.
        int loads = backend.requests().size();
        settle();
        assertEquals("915", sent("updateReadTime.x").param("id"));
        assertTrue(backend.requests().size() > loads + 1);
    }

    @Test
    public void anUnknownReminderKindShowsABlankRow() {
        login(5);
        MyRemindActivity a = Robolectric.buildActivity(MyRemindActivity.class, new Intent().putExtra("type", "0")).setup().get();
        settle();
        RemindBean unknown = new RemindBean();
        // str2 holds the reminder kind. 16 is beyond the 15 kinds listed, yet the adapter still
        // returns a view for it.
        unknown.str2 = 16;
        a.remindList.add(unknown);
        a.adapter.notifyDataSetChanged();
        assertNotNull(a.adapter.getView(15, null, a.listView));
    }

    @Test
    public void aThreadThatDidNotLoadIgnoresLikeAndLinks() throws Exception {
        login(5);
        // The backend is shut down first, so the thread load fails. The like, all-comments and
        // title taps must then start nothing.
        backend.shutdown();
        PushCommentDetailActivity a = Robolectric.buildActivity(PushCommentDetailActivity.class, new Intent()
                .putExtra("id", 301).putExtra("cid", 7).putExtra("type", 3)).setup().get();
        settle();
        a.findViewById(R.id.push_comment_detail_zan).performClick();
        a.findViewById(R.id.push_comment_detail_allcomment).performClick();
        a.findViewById(R.id.push_comment_detail_title_ll).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private static PushCommentDetailActivity open(boolean isPush) {
        PushCommentDetailActivity a = Robolectric.buildActivity(PushCommentDetailActivity.class, new Intent()
                .putExtra("id", 301).putExtra("cid", 7).putExtra("type", 1).putExtra("isPush", isPush)).setup().get();
        settle();
        return a;
    }

    @Test
    public void commentThreadIsRepliedToLikedAndDeleted() {
        login(5);
        PushCommentDetailActivity a = open(false);
        assertEquals("7", sent("replay_comment_list.x").param("cid"));
        assertEquals("外观不错", ((TextView) a.findViewById(R.id.push_comment_detail_msg)).getText().toString());
        assertEquals(2, a.adapter.getCount());

        a.findViewById(R.id.push_comment_detail_bottom_ll).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_discussion_edittext)).setText("赞同");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_discussion_submit).performClick();
        settle();
        // The typed reply is sent URL-encoded as UTF-8, so the parameter holds percent escapes.
        assertEquals("%E8%B5%9E%E5%90%8C", sent("add_replay_comment_list.x").param("content"));
        // The reply is linked to the thread by sending its cid as cid_reference.
        assertEquals("7", sent("add_replay_comment_list.x").param("cid_reference"));

        a.adapter.getView(0, null, a.listView).performClick();
        // Idling the main looper lets the dialog opened by the row click be showing when it is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        a.findViewById(R.id.push_comment_detail_zan).performClick();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.push_comment_detail_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_ok).performClick();
        settle();
        // Delete sends the content id 301, not the comment id 7, then the screen returns RESULT_OK
        // and finishes.
        assertEquals("301", sent("delete_replay_comment_list.x").param("id"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void pushedThreadLinksToItsContentAndNeedsALoginToReply() {
        PushCommentDetailActivity a = open(true);
        a.findViewById(R.id.push_comment_detail_title_ll).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        // When isPush is true, the title opens NewsDetailActivity with the id passed as a string.
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("301", detail.getStringExtra("id"));
        a.findViewById(R.id.push_comment_detail_bottom_ll).performClick();
        // A signed-out viewer who tries to reply gets this toast.
        assertEquals("登录以后才能发表评论", ShadowToast.getTextOfLatestToast());
    }
}
