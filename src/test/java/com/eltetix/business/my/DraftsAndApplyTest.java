/*
 * Covers the drafts list and the kanke application page. Drafts are seeded as a JSON array in the
 * DraftsData preference before DraftsActivity is built. row measures and lays out the RecyclerView
 * at 1080 by 1920 so a holder exists for the position before one of its children is clicked. The
 * first test walks through sending, editing and deleting a draft and checks both the adapter and
 * the saved preference. The second passes a phone and code to the application page's bridge and
 * checks the request, the result and the saved user.
 */
package com.eltetix.business.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.recommend.kanke.CreateKankeBriefAssessActivity;
import com.eltetix.entity.DraftsBeen;
import com.eltetix.util.AppPreferences;
import com.eltetix.util.jsbridge.WebBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DraftsAndApplyTest extends ScreenTestBase {

    /**
     * Two drafts: a type 1 review with short content tied to car detail 101, and a type 3 entry
     * with a carTag. The send checks below depend on these fields.
     */
    private static final String DRAFTS = "[{\"type\":1,\"title\":\"思域短评\",\"content\":\"还行\",\"carDetailId\":\"101\",\"flag\":\"测评\",\"time\":\"1797400000000\"},"
            + "{\"type\":3,\"title\":\"油耗高吗\",\"content\":\"想买思域\",\"carTag\":\"思域\",\"flag\":\"提问\",\"time\":\"1797400000000\"}]";

    private static View row(DraftsActivity a, int position, int id) {
        RecyclerView list = a.findViewById(R.id.drafts_recyclerview);
        // Without measure and layout the RecyclerView creates no holders, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void draftsAreCheckedSentEditedAndDeleted() {
        AppPreferences.getInstance().putString("DraftsData", DRAFTS);
        DraftsActivity a = Robolectric.buildActivity(DraftsActivity.class).setup().get();
        assertEquals(2, a.adapter.getItemCount());
        // Sending while signed out stops at a login toast, before the draft itself is checked.
        row(a, 1, R.id.item_drafts_send).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        login(5);
        row(a, 0, R.id.item_drafts_send).performClick();
        // The type 1 draft is refused with a length toast and sends nothing. The type 3 draft is
        // sent, and its carTag becomes chexi_tag.
        assertEquals("测评内容至少100字", ShadowToast.getTextOfLatestToast());
        row(a, 1, R.id.item_drafts_send).performClick();
        settle();
        assertEquals("思域", sent("jiaoliutaolun/add.x").param("chexi_tag"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // A sent draft is removed from the adapter and from the saved JSON, which leaves the
        // review at position 0.
        assertEquals(1, a.adapter.getItemCount());
        assertTrue(!AppPreferences.getInstance().getString("DraftsData").contains("油耗高吗"));

        row(a, 0, R.id.item_drafts_edit).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(CreateKankeBriefAssessActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("思域短评", ((DraftsBeen) edit.getSerializableExtra("drafts")).title);

        // Deleting takes a long press on the row, then the confirm button of the dialog it opens.
        row(a, 0, R.id.item_drafts_ll).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_ok).performClick();
        assertEquals(0, a.adapter.getItemCount());
    }

    @Test
    public void kankeApplicationFromThePageIsSubmitted() {
        login(5);
        KanWenApplyActivity a = Robolectric.buildActivity(KanWenApplyActivity.class).setup().get();
        // Calls the bridge entry with a JSON object holding phone and authCode. Idling the main
        // looper then runs what is queued on the main thread, and settle lets the request finish.
        WebBridge.JumpAd((WebView) a.findViewById(R.id.wv_kanwen), "{\"phone\":\"13800000000\",\"authCode\":\"2468\"}");
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        assertEquals("13800000000", sent("addKanKe.x").param("phone"));
        // The page's authCode is sent as parameter code.
        assertEquals("2468", sent("addKanKe.x").param("code"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("1", shadowOf(a).getResultIntent().getStringExtra("isOk"));
        // A successful registration stores kk_uid 1 on the saved user.
        assertEquals(1, AppPreferences.getInstance().getUserInfo().kk_uid);
    }
}
