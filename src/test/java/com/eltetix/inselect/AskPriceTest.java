/*
 * Drives the price-enquiry form through its checks in order. Each press of submit while a field is
 * missing shows the toast for the first missing one: name, then phone, then car model, then
 * region. The test therefore fills the fields one at a time. The model and region come back as
 * activity results from the brand picker and the city picker. Only when all four are set does
 * submit send the enquiry with the chosen ids and phone, show the success toast and finish.
 */
package com.eltetix.inselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.eltetix.R;
import com.eltetix.ScreenTestBase;
import com.eltetix.business.inselect.BuyCarAskActivity;
import com.eltetix.business.inselect.SelectCarsBrandActivity;
import com.eltetix.business.my.MySettingSelectCityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 7: ask for a price, with its four checks. */
public class AskPriceTest extends ScreenTestBase {

    @Test
    public void checksEveryFieldThenSubmits() {
        BuyCarAskActivity activity = Robolectric.buildActivity(BuyCarAskActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The empty form must stop at the name check, because the later checks only show once the
        // earlier fields are filled.
        activity.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_name)).setText("张三");
        activity.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        activity.findViewById(R.id.bt_submit).performClick();
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.lay_select_car).performClick();
        // The picker is started for a result, so the test takes it from the for-result queue and
        // answers it below through receiveResult.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(SelectCarsBrandActivity.class.getName(), pick.getComponent().getClassName());
        // selectType 2 asks the picker to hand the model back instead of adding it to the PK list;
        // CarPickerTest covers both modes.
        assertEquals("2", pick.getStringExtra("selectType"));
        // The returned carDetailId 3002 reappears as the carDetailId of the submitted enquiry.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("carName", "速腾 2016款豪华型").putExtra("carDetailId", "3002"));
        activity.findViewById(R.id.bt_submit).performClick();
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.lay_select_city).performClick();
        Intent city = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MySettingSelectCityActivity.class.getName(), city.getComponent().getClassName());
        // cityCode is put as the int 12 but asserted as the string "12", so the request carries
        // the number as text.
        shadow.receiveResult(city, Activity.RESULT_OK, new Intent().putExtra("selectCity", "北京").putExtra("cityCode", 12));
        activity.findViewById(R.id.bt_submit).performClick();
        // settle lets the enquiry request and its answer run before the sent request and the toast
        // are read.
        settle();
        assertEquals("3002", sent("add_uacRecord.x").param("carDetailId"));
        assertEquals("12", sent("add_uacRecord.x").param("mapCityId"));
        assertEquals("13800000000", sent("add_uacRecord.x").param("uPhone"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit closes the form.
        assertTrue(activity.isFinishing());
    }
}
