/*
 * Covers the in-depth review flow and the tag screens. CreateKankeMajorAssessActivity checks the
 * title and then the car. Each indicator row opens MajorTypeActivity with a type and a star value,
 * and its result fills the row and the total score. Publishing posts the indicators as a
 * URL-encoded JSON list of UploadMajorBeen. A draft passed in the "drafts" extra restores an
 * indicator and the total. AddFlagActivity, CreateFlagActivity and NewFlagActivity pick, cap at
 * six, delete and add tags. The click and pickCar helpers come from KankeWriteTest.
 */
package com.eltetix.kanke;

import static com.eltetix.kanke.KankeWriteTest.click;
import static com.eltetix.kanke.KankeWriteTest.pickCar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.recommend.kanke.AddFlagActivity;
import com.eltetix.business.recommend.kanke.CreateFlagActivity;
import com.eltetix.business.recommend.kanke.CreateKankeMajorAssessActivity;
import com.eltetix.business.recommend.kanke.MajorTypeActivity;
import com.eltetix.business.recommend.kanke.NewFlagActivity;
import com.eltetix.entity.DraftsBeen;
import com.eltetix.entity.FlagBeen;
import com.eltetix.entity.UploadMajorBeen;
import com.eltetix.view.imagetext.RichTextEditor;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KankeMajorTest extends ScreenTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void majorReviewRatesAnIndicatorAndPublishes() throws Exception {
        login(3);
        CreateKankeMajorAssessActivity major = Robolectric.buildActivity(CreateKankeMajorAssessActivity.class).setup().get();
        // Submit runs its checks in order and stops at the first failure with a toast. The test
        // satisfies them one by one: title first, then car.
        click(major, R.id.create_kanke_major_assess_submit, "请输入测评标题");
        ((EditText) major.findViewById(R.id.create_kanke_major_assess_title)).setText("途观L深度测评");
        click(major, R.id.create_kanke_major_assess_submit, "请选择测评车款");

        // A null toast means only the click is made. This row starts the indicator editor.
        click(major, R.id.create_kanke_major_assess_waiguan_ll, null);
        Intent edit = shadowOf(major).getNextStartedActivity();
        assertEquals(0, edit.getIntExtra("type", -1));
        // Before any rating the editor is handed 3 stars.
        assertEquals(3f, edit.getFloatExtra("star", 0), 0);
        // The editor is built from the exact intent the create screen started, so type 0 reaches
        // it and gives the title 外观.
        MajorTypeActivity type = Robolectric.buildActivity(MajorTypeActivity.class, edit).setup().get();
        assertEquals("外观", text(type, R.id.major_type_title));
        click(type, R.id.major_type_submit, "请输入评测内容");
        RichTextEditor content = type.findViewById(R.id.major_type_content);
        content.appendText("前脸霸气，线条流畅。");
        // The lambda is the condition given to the helper for the picked image. Here it holds once
        // the editor's data contains the uploaded image tag.
        pickFromGallery(type, R.id.major_type_add_image, () -> content.getEditData().contains("<img src=\"http://img.example/up1.jpg\" />"));
        ((RatingBar) type.findViewById(R.id.major_type_star)).setRating(4);
        click(type, R.id.major_type_submit, null);
        assertEquals(Activity.RESULT_OK, shadowOf(type).getResultCode());
        // The result is sent back with the same intent that was started, so the create screen can
        // match it to its request.
        shadowOf(major).receiveResult(edit, Activity.RESULT_OK, shadowOf(type).getResultIntent());
        // A rating of 4 is shown as "4分" on the indicator row.
        assertEquals("4分", text(major, R.id.create_kanke_major_assess_waiguan_score));
        // The filled block replaces the 外观 row and names the indicator itself.
        assertEquals(View.GONE, major.findViewById(R.id.create_kanke_major_assess_waiguan_ll).getVisibility());
        ArrayList<View> named = new ArrayList<>();
        major.findViewById(R.id.create_kanke_major_assess_waiguan_content_ll).findViewsWithText(named, "外观", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(named.stream().anyMatch(v -> "外观".equals(((TextView) v).getText().toString())));
        // With a single rated indicator at 4, the total reads 4.0分. The restored draft below gives
        // 3 and shows 3.0分.
        assertEquals("4.0分", text(major, R.id.create_kanke_major_assess_total_score));

        pickCar(major, R.id.create_kanke_major_assess_car_ll);
        click(major, R.id.create_kanke_major_assess_submit, null);
        settle();
        assertEquals("55", sent("add_specialty_kkreview.x").param("carDetailId"));
        // The contents parameter is URL-encoded JSON. It is decoded, parsed as a list, and its
        // first entry is the 外观 indicator.
        UploadMajorBeen sentBeen = JSON.parseArray(URLDecoder.decode(sent("add_specialty_kkreview.x").param("contents"), "UTF-8"), UploadMajorBeen.class).get(0);
        assertEquals(4, sentBeen.score);
        // Each indicator's content is URL-encoded again inside the JSON, so it is decoded a second
        // time. It holds the text followed by the image tag.
        assertEquals("前脸霸气，线条流畅。<img src=\"http://img.example/up1.jpg\" />", URLDecoder.decode(sentBeen.content, "UTF-8"));
        assertEquals("创建测评成功", ShadowToast.getTextOfLatestToast());
        assertTrue(major.isFinishing());
    }

    @Test
    public void restoredMajorDraftShowsItsTotal() throws Exception {
        // The indicator is built in code. dianping_type 1 puts it in the 内饰 block. Its content is
        // URL-encoded in the same way an upload is.
        UploadMajorBeen been = new UploadMajorBeen();
        been.score = 3;
        been.dianping_type = 1;
        been.labels = new ArrayList<>();
        been.content = URLEncoder.encode("内饰做工好", "UTF-8");
        DraftsBeen draft = new DraftsBeen();
        draft.type = 2;
        draft.title = "草稿";
        draft.majorList = new ArrayList<>(Collections.singletonList(been));
        // The draft goes in as the "drafts" extra, so the screen fills itself from it at setup and
        // no server call is needed.
        CreateKankeMajorAssessActivity major = Robolectric.buildActivity(CreateKankeMajorAssessActivity.class,
                new Intent().putExtra("drafts", draft)).setup().get();
        assertEquals("内饰做工好", text(major, R.id.create_kanke_major_assess_neishi_content));
        ArrayList<View> named = new ArrayList<>();
        major.findViewById(R.id.create_kanke_major_assess_neishi_content_ll).findViewsWithText(named, "内饰", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(named.stream().anyMatch(v -> "内饰".equals(((TextView) v).getText().toString())));
        assertEquals("3.0分", text(major, R.id.create_kanke_major_assess_total_score));
    }

    @Test
    public void tagsArePickedLimitedToSixCreatedAndDeleted() {
        NewFlagActivity newFlag = Robolectric.buildActivity(NewFlagActivity.class, new Intent().putExtra("type", 0)).setup().get();
        // Before login, saving a new tag is refused with the login toast.
        click(newFlag, R.id.new_flag_submit, "请先登录");
        login(3);
        // Five tags are handed in as already chosen. That leaves one free slot under the cap of
        // six.
        ArrayList<FlagBeen> five = new ArrayList<>();
        for (String name : new String[]{"大气", "好开", "皮实", "安静", "便宜"}) {
            FlagBeen flag = new FlagBeen();
            flag.name = name;
            five.add(flag);
        }
        AddFlagActivity add = Robolectric.buildActivity(AddFlagActivity.class, new Intent().putExtra("type", 0).putExtra("data", five)).setup().get();
        settle();
        TagFlowLayout hot = add.findViewById(R.id.add_flag_hot_flag);
        TagFlowLayout chosen = add.findViewById(R.id.add_flag_add_flag);
        assertEquals(3, hot.getChildCount());
        hot.getChildAt(0).performClick();
        // 5 chosen plus the hot tag just clicked makes 6.
        assertEquals(6, chosen.getChildCount());
        hot.getChildAt(1).performClick();
        // A seventh tag is refused and nothing is added.
        assertEquals("不能添加更多的标签", ShadowToast.getTextOfLatestToast());
        chosen.getChildAt(0).performClick();
        hot.getChildAt(0).performClick();
        // After removing one chosen tag and clicking hot tag 0 again, five remain. That count is
        // what the custom tag screen receives as num.
        assertEquals(5, chosen.getChildCount());
        click(add, R.id.add_flag_custom, null);
        assertEquals(5, shadowOf(add).getNextStartedActivity().getIntExtra("num", 0));

        // num 5 leaves one slot. Picking row 0 fills it, so picking row 1 is refused with the
        // limit toast.
        CreateFlagActivity own = Robolectric.buildActivity(CreateFlagActivity.class, new Intent().putExtra("type", 0).putExtra("num", 5)).setup().get();
        settle();
        ListView list = own.findViewById(R.id.create_flag_listview);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        assertEquals("不能添加更多的标签", ShadowToast.getTextOfLatestToast());
        // A long press on row 0 opens a delete dialog. Confirming sends that tag's user_tid 11 and
        // drops the row.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_ok).performClick();
        settle();
        assertEquals("11", sent("kkreview_delete_user_tag.x").param("user_tid"));
        assertEquals(1, list.getAdapter().getCount());

        ((EditText) newFlag.findViewById(R.id.new_flag_name)).setText("  ");
        // A name made only of spaces counts as empty.
        click(newFlag, R.id.new_flag_submit, "请输入标签内容");
        ((EditText) newFlag.findViewById(R.id.new_flag_name)).setText("隔音好");
        click(newFlag, R.id.new_flag_submit, null);
        settle();
        assertEquals("隔音好", sent("kkreview_add_user_tag.x").param("name"));
        assertTrue(newFlag.isFinishing());
        // After the new tag is saved, the list on the still-open CreateFlagActivity grows back to
        // 2 without being rebuilt.
        assertEquals(2, list.getAdapter().getCount());
        click(own, R.id.create_flag_submit, null);
        // The chosen tags come back as a serializable "list" extra. Only 隔音好 is in it, because row
        // 0, picked earlier, was the row deleted.
        List<FlagBeen> picked = (List<FlagBeen>) shadowOf(own).getResultIntent().getSerializableExtra("list");
        assertEquals(1, picked.size());
        assertEquals("隔音好", picked.get(0).name);
    }
}
