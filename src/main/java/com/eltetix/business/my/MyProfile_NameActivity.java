/*
 * Lets the user pick a birthday on a DatePicker and posts it to the server. The picker's change
 * listener and the first call in onCreate both rebuild the birthday string from the picker, so the
 * field tracks the shown date. The save button sends that string, and ProfileNameCallback receives
 * the reply. Extras on the starting intent switch the screen from the text row to the picker.
 */
package com.eltetix.business.my;

import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

public class MyProfile_NameActivity extends BaseAppCompatActivity {

    private LinearLayout backLayout;
    private TextView titleView;
    private TextView saveView;
    private String year;
    private String month;
    private String day;
    LinearLayout textLayout;
    DatePicker datePicker;
    EditText nameEdit;
    String birthday;

    /**
     * Shows the loading indicator before posting; the value sent is whatever refreshBirthday built
     * last.
     */
    private void saveBirthday() {
        showLoading();

        HttpParams params = new HttpParams();
        params.put("birthday", birthday);

        OkGo

                .post("http://www.autoapp.example/app/login/updateBirthday.x")

                .params(params)

                .execute(new ProfileNameCallback(this));
    }

    /**
     * Ignores the values passed in and rereads year, month and day from the picker through
     * refreshBirthday.
     */
    private class DateChangedListener implements DatePicker.OnDateChangedListener {

        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            refreshBirthday();
        }
    }
    private void setClickListeners() {
        backLayout.setOnClickListener(this);
        saveView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_name_title_back:
                finish();
                break;
            case R.id.tv_name_title_baocun:
                saveBirthday();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile__name);
        this.hideActionBar();
        textLayout=(LinearLayout)findViewById(R.id.text_layout);
        nameEdit=(EditText)findViewById(R.id.handcar_re_profile_name_et);
        datePicker = (DatePicker) findViewById(R.id.datetPicker);

        backLayout = findView(R.id.ll_name_title_back);
        titleView = findView(R.id.tv_name_title);
        saveView = findView(R.id.tv_name_title_baocun);

        titleView.setText("更改生日");

        // Re-initialising with the picker's own current date keeps the shown date and only
        // attaches the change listener.
        datePicker.init(datePicker.getYear(),datePicker.getMonth(), datePicker.getDayOfMonth(),
               new DateChangedListener());

        // Builds birthday once up front, so saving without touching the picker sends the date
        // shown at start rather than null.
        refreshBirthday();

        initToolbar();
        setClickListeners();
    }
    /**
     * 初始化界面
     */
    public void initToolbar() {
        // Only when the intent carries extras is the text row hidden and the picker shown; without
        // extras the layout's own visibility stays.
        if (getIntent().getExtras() != null) {

            nameEdit.setHint("2014-01-01");
            textLayout.setVisibility(View.GONE);
            datePicker.setVisibility(View.VISIBLE);
        }
    }

    public void refreshBirthday() {
        // DatePicker months are zero-based, hence the +1 below. No zero padding is added, so month
        // index 2 and day 5 give year-3-5.
        year = datePicker.getYear() + "-";
        month = String.valueOf((datePicker.getMonth() + 1));
        day = "-" + datePicker.getDayOfMonth();
        birthday =year+month+day;
    }
}
