/*
 * Tests the brief review flow and its drafts. It also holds the static helpers click, pickCar and
 * draftsData that other test classes import. The chooser screen hands off to
 * CreateKankeBriefAssessActivity and finishes. The brief screen checks, in order: login, title,
 * content, a length of at least 100 and the car, and then posts the review. Leaving with content
 * saves a draft through a dialog, and a reopened draft keeps its car when saved again.
 */
package com.eltetix.kanke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.business.inselect.SelectCarsBrandActivity;
import com.eltetix.business.recommend.kanke.CreateKankeAssessActivity;
import com.eltetix.business.recommend.kanke.CreateKankeBriefAssessActivity;
import com.eltetix.entity.DraftsBeen;
import com.eltetix.util.AppPreferences;
import com.eltetix.view.imagetext.RichTextEditor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.Arrays;

public class KankeWriteTest extends ScreenTestBase {

    /**
     * ShadowToast reports the latest toast, which may come from an earlier step. So pass a toast
     * only when this click is expected to show one, and pass null to skip the check.
     */
    static void click(Activity activity, int id, String toast) {
        activity.findViewById(id).performClick();
        if (toast != null) assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks that the picker is opened with selectType "2", then feeds back a fixed car. Callers
     * expect carDetailId 55, the name "轩逸 2019款 1.6L" and the picture address.
     */
    static void pickCar(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectCarsBrandActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("2", pick.getStringExtra("selectType"));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("picture", "http://img.example/c.jpg")
                .putExtra("carDetailId", "55").putExtra("cpp_DName", "轩逸").putExtra("carName", "2019款 1.6L"));
    }

    /**
     * Raw JSON of the saved drafts under the "DraftsData" key. Callers parse it as a DraftsBeen
     * list and read entry 0.
     */
    static String draftsData() {
        return AppPreferences.getInstance().getString("DraftsData");
    }

    @Test
    public void briefReviewIsCheckedAndPublished() throws Exception {
        CreateKankeAssessActivity chooser = Robolectric.buildActivity(CreateKankeAssessActivity.class).setup().get();
        chooser.findViewById(R.id.create_kanke_brief).performClick();
        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(CreateKankeBriefAssessActivity.class.getName(), next.getComponent().getClassName());
        // The chooser finishes once it has started the brief screen, so back does not return to
        // it.
        assertTrue(chooser.isFinishing());

        CreateKankeBriefAssessActivity brief = Robolectric.buildActivity(CreateKankeBriefAssessActivity.class, next).setup().get();
        click(brief, R.id.create_kanke_brief_assess_submit, "请先登录");
        // The login toast comes with a start of LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(brief).getNextStartedActivity().getComponent().getClassName());
        login(3);
        click(brief, R.id.create_kanke_brief_assess_submit, "请输入测评标题");
        ((EditText) brief.findViewById(R.id.create_kanke_brief_assess_title)).setText("一个月用车感受");
        click(brief, R.id.create_kanke_brief_assess_submit, "请输入测评内容");
        RichTextEditor editor = brief.findViewById(R.id.create_kanke_brief_assess_content);
        editor.appendText("油耗很低。");
        // "油耗很低。" is 5 characters, below 100. Appending 100 more gives 105, which passes the next
        // check.
        click(brief, R.id.create_kanke_brief_assess_submit, "测评内容至少100字");
        char[] more = new char[100];
        Arrays.fill(more, '好');
        editor.appendText(new String(more));
        click(brief, R.id.create_kanke_brief_assess_submit, "请选择测评车款");
        pickFromGallery(brief, R.id.create_kanke_brief_assess_add_image, () -> editor.getEditData().contains("<img src=\"http://img.example/up1.jpg\" />"));
        pickCar(brief, R.id.create_kanke_brief_assess_car_ll);
        // The car label joins cpp_DName and carName with one space.
        assertEquals("轩逸 2019款 1.6L", ((TextView) brief.findViewById(R.id.create_kanke_brief_assess_car_name)).getText().toString());
        click(brief, R.id.create_kanke_brief_assess_submit, null);
        settle();
        assertEquals("55", sent("add_simple_kkreview.x").param("carDetailId"));
        // The title is sent URL-encoded as UTF-8.
        assertEquals(URLEncoder.encode("一个月用车感受", "UTF-8"), sent("add_simple_kkreview.x").param("title"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(brief.isFinishing());
    }

    @Test
    public void briefDraftIsSavedOnLeavingAndKeepsItsCarWhenReopened() {
        login(3);
        CreateKankeBriefAssessActivity brief = Robolectric.buildActivity(CreateKankeBriefAssessActivity.class).setup().get();
        ((EditText) brief.findViewById(R.id.create_kanke_brief_assess_title)).setText("草稿标题");
        pickCar(brief, R.id.create_kanke_brief_assess_car_ll);
        // Back with content opens the save dialog. Pressing save stores the draft and finishes.
        click(brief, R.id.create_kanke_brief_assess_back, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_drafts_save).performClick();
        assertTrue(brief.isFinishing());
        DraftsBeen draft = JSON.parseArray(draftsData(), DraftsBeen.class).get(0);
        // type 1 with flag 侃客测评 marks a brief review draft. Kanwen drafts use 5 and 侃文.
        assertEquals(1, draft.type);
        assertEquals("侃客测评", draft.flag);

        // The reopened screen gets the draft and is not given a car again. The second save must
        // still carry the car fields restored from the draft.
        CreateKankeBriefAssessActivity again = Robolectric.buildActivity(CreateKankeBriefAssessActivity.class,
                new Intent().putExtra("drafts", draft)).setup().get();
        assertEquals("草稿标题", ((EditText) again.findViewById(R.id.create_kanke_brief_assess_title)).getText().toString());
        click(again, R.id.create_kanke_brief_assess_back, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_drafts_save).performClick();
        draft = JSON.parseArray(draftsData(), DraftsBeen.class).get(0);
        assertEquals("轩逸 2019款 1.6L", draft.carName);
        assertEquals("http://img.example/c.jpg", draft.carImage);
    }
}
