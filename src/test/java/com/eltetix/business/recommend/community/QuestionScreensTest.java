/*
 * Exercises the community question screens: the question list, the two-step ask flow with its
 * drafts, publishing, the question detail page and the login gate for guests. AnswerScreensTest
 * also imports its static helpers. start builds and settles a screen, next pops the next started
 * intent and checks its target class, and click taps a dialog view and settles. Drafts are read
 * back from AppPreferences as a JSON array under DraftsData to check what the ask screen saved.
 */
package com.eltetix.business.recommend.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.dialog.DraftsDialog;
import com.eltetix.entity.DraftsBeen;
import com.eltetix.util.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class QuestionScreensTest extends ScreenTestBase {

    /**
     * setup() drives the activity through create, start and resume. settle() then delivers
     * responses to requests made on startup, so callers see loaded data.
     */
    static <T extends Activity> T start(Class<T> screen, Intent extras) {
        T activity = Robolectric.buildActivity(screen, extras).setup().get();
        settle();
        return activity;
    }

    /**
     * Intents are popped in start order. If none is queued, getComponent on null throws and the
     * test fails.
     */
    static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Settling after the click lets any request the dialog triggers complete before assertions
     * run.
     */
    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        settle();
    }

    @Test
    public void questionListPagesAndReloadsWhenAQuestionIsPublished() {
        CommunityListActivity activity = start(CommunityListActivity.class, new Intent());
        // The first page is requested with index_t -1. Loading more sends id 20 and index_t 3 and
        // appends, giving 4 rows.
        assertEquals("-1", sent("jiaoliutaolun/getbloglist.x").param("index_t"));
        assertEquals(2, activity.adapter.getCount());
        activity.onLoadMore();
        settle();
        assertEquals("20", sent("getbloglist.x").param("id"));
        assertEquals("3", sent("getbloglist.x").param("index_t"));
        assertEquals(4, activity.adapter.getCount());
        // The publish broadcast reloads from id 0 and replaces the rows, back to 2.
        activity.sendBroadcast(new Intent("com.questions.finish"));
        settle();
        assertEquals("0", sent("getbloglist.x").param("id"));
        assertEquals(2, activity.adapter.getCount());
        activity.findViewById(R.id.community_create).performClick();
        next(activity, QuestionsActivity.class);
    }

    @Test
    public void askingChecksTheTitleShowsSimilarQuestionsAndGoesOn() {
        QuestionsActivity activity = start(QuestionsActivity.class, new Intent());
        activity.findViewById(R.id.questions_next).performClick();
        assertEquals("请输入你的问题", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.questions_content)).setText(" 家用车 ");
        // Typing alone triggers the similar-question search once settled, with surrounding spaces
        // trimmed from the key.
        settle();
        assertEquals("家用车", sent("querybykey.x").param("key"));
        assertEquals(2, activity.adapter.getCount());
        // Row 1 of the suggestions opens its question with id 32.
        activity.adapter.getView(1, null, activity.listView).performClick();
        assertEquals(32, next(activity, QuestionDetailActivity.class).getIntExtra("id", 0));
        activity.findViewById(R.id.questions_next).performClick();
        Intent step2 = next(activity, QuestionsNextActivity.class);
        assertEquals("家用车", step2.getStringExtra("title"));
        // Request code 1 returns the body and car name from step two; both go into the draft.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("msg", "正文").putExtra("carName", "卡罗拉"));
        login(5);
        // Finishing with a title shows the drafts dialog. Saving stores a list whose first draft
        // holds title, body, car tag, type 3 and the flag text.
        activity.finish();
        click(ShadowDialog.getLatestDialog(), R.id.dialog_drafts_save);
        assertTrue(activity.isFinishing());
        List<DraftsBeen> drafts = JSON.parseArray(AppPreferences.getInstance().getString("DraftsData"), DraftsBeen.class);
        assertEquals("家用车|正文|卡罗拉|3|我的提问", drafts.get(0).title + "|" + drafts.get(0).content + "|"
                + drafts.get(0).carTag + "|" + drafts.get(0).type + "|" + drafts.get(0).flag);

        // Reopening from the draft prefills the title. Saving again replaces that draft instead of
        // adding one, leaving one entry, and broadcasts com.drafts.refresh.
        QuestionsActivity reopened = start(QuestionsActivity.class, new Intent().putExtra("drafts", drafts.get(0)));
        assertEquals("家用车", ((TextView) reopened.findViewById(R.id.questions_content)).getText().toString());
        ((EditText) reopened.findViewById(R.id.questions_content)).setText("家用车选哪款");
        reopened.finish();
        click(ShadowDialog.getLatestDialog(), R.id.dialog_drafts_save);
        drafts = JSON.parseArray(AppPreferences.getInstance().getString("DraftsData"), DraftsBeen.class);
        assertEquals(1, drafts.size());
        assertEquals("家用车选哪款", drafts.get(0).title);
        assertEquals("com.drafts.refresh", shadowOf(reopened.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void publishingNeedsACarTagAndClosesBothAskSteps() {
        login(5);
        QuestionsActivity ask = start(QuestionsActivity.class, new Intent());
        ((EditText) ask.findViewById(R.id.questions_content)).setText("家用车");
        QuestionsNextActivity activity = start(QuestionsNextActivity.class, new Intent()
                .putExtra("title", "家用车").putExtra("msg", "").putExtra("carName", ""));
        // Step two queries tags by the title and preselects the returned car series.
        assertEquals("家用车", sent("querytagbytitle.x").param("title"));
        assertEquals("卡罗拉", ((TextView) activity.findViewById(R.id.questions_next_flag)).getText().toString());
        // Removing the tag makes OK fail with the missing-series toast. The add row opens car
        // selection with type 11, and the TO_GET_CARS_INFO broadcast sets the tag from alias_name.
        activity.findViewById(R.id.questions_next_flag_delete).performClick();
        activity.findViewById(R.id.questions_next_ok).performClick();
        assertEquals("请选择一个相关车系", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.questions_next_add_flag_ll).performClick();
        assertEquals(11, next(activity, com.eltetix.business.inselect.FindCarsActivity.class).getIntExtra("type", 0));
        activity.sendBroadcast(new Intent("TO_GET_CARS_INFO").putExtra("alias_name", "思域"));
        settle();
        ((EditText) activity.findViewById(R.id.questions_next_content)).setText(" 哪款省油？ ");
        // Content is trimmed before sending. Success finishes this screen with msg in the result
        // and finishes the first step too, without raising the drafts dialog.
        activity.findViewById(R.id.questions_next_ok).performClick();
        settle();
        assertEquals("5|家用车|哪款省油？|思域", form("jiaoliutaolun/add.x", "uid", "title", "content", "chexi_tag"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals("哪款省油？", shadowOf(activity).getResultIntent().getStringExtra("msg"));
        assertTrue(ask.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DraftsDialog);
    }

    @Test
    public void questionDetailListsAnswersCollectsAndOpensItsParts() {
        login(5);
        QuestionDetailActivity activity = start(QuestionDetailActivity.class, new Intent().putExtra("id", 21));
        // getone is sent with bid 21, id 0 and the logged-in user id 5.
        assertEquals("21|0|5", form("getone.x", "bid", "id", "uid"));
        assertEquals("十万左右买什么车省油？", activity.titleView.getText().toString());
        assertEquals("#卡罗拉", activity.carButton.getText().toString());
        assertEquals(3, activity.answers.size());
        // Answer flags come back as 2 then 1, and the list keeps that order.
        assertEquals(2, activity.answers.get(0).flag);
        assertEquals(1, activity.answers.get(1).flag);
        // Collecting sends type 4 with the question id; a second click removes it by favoritesId
        // 31.
        activity.collectionButton.performClick();
        settle();
        assertEquals("4|21", form("add_favorites.x", "type", "valueId"));
        activity.collectionButton.performClick();
        settle();
        assertEquals("31", sent("delete_favorites.x").param("favoritesId"));
        // Answer rows pass id and bid as string extras, unlike the int extras used by the other
        // rows.
        activity.adapter.getView(2, null, activity.listView).performClick();
        Intent answer = next(activity, AnswerDetailActivity.class);
        assertEquals("53|21", answer.getStringExtra("id") + "|" + answer.getStringExtra("bid"));
        activity.findViewById(R.id.question_detail_comment_ll).performClick();
        assertEquals(21, next(activity, CommentListActivity.class).getIntExtra("bid", 0));
        activity.findViewById(R.id.question_detail_invited).performClick();
        assertEquals(21, next(activity, InviteListActivity.class).getIntExtra("id", 0));
        // The answer editor is started for a result with code 1. A RESULT_OK reply reloads the
        // list, which must still hold 3 answers.
        activity.findViewById(R.id.question_detail_my).performClick();
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        settle();
        assertEquals(3, activity.answers.size());
    }

    @Test
    public void guestsAreSentToLogin() {
        // With no login, collecting, commenting, liking, favoriting, replying and submitting an
        // answer each redirect to LoginActivity; type 1 is checked on the first.
        QuestionDetailActivity detail = start(QuestionDetailActivity.class, new Intent().putExtra("id", 21));
        detail.collectionButton.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, next(detail, LoginActivity.class).getIntExtra("type", 0));
        CommentListActivity comments = start(CommentListActivity.class, new Intent().putExtra("bid", 21));
        comments.findViewById(R.id.comment_list_bottom_ll).performClick();
        assertEquals("登录以后才能发表评论", ShadowToast.getTextOfLatestToast());
        next(comments, LoginActivity.class);
        AnswerDetailActivity answer = start(AnswerDetailActivity.class, new Intent().putExtra("id", "51").putExtra("bid", "21"));
        // Each of the three clicks must start LoginActivity, popped one at a time.
        for (int id : new int[]{R.id.answer_detail_zan_ll, R.id.answer_detail_collection, R.id.answer_detail_say}) {
            answer.findViewById(id).performClick();
            next(answer, LoginActivity.class);
        }
        AnswerActivity write = start(AnswerActivity.class, new Intent().putExtra("id", 21));
        write.findViewById(R.id.answer_submit).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        next(write, LoginActivity.class);
    }

    /** The named fields of the last form sent to the endpoint, joined with "|". */
    String form(String endpoint, String... names) {
        StringBuilder out = new StringBuilder();
        // sent(endpoint) is looked up again for every name. A null param value is appended as the
        // text null.
        for (String name : names) out.append(out.length() > 0 ? "|" : "").append(sent(endpoint).param(name));
        return out.toString();
    }
}
