/*
 * Collects a name, phone number, car model and city for a price inquiry and posts them as a
 * record. The car model and city are picked in other activities started for a result, and their
 * extras land in this activity's fields through onActivityResult. The car may also arrive preset
 * in the launching intent. Submission runs only after isInputValid passes, and BuyCarAskCallback
 * handles the reply.
 */
package com.eltetix.business.inselect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.my.MySettingSelectCityActivity;
import com.lzy.okgo.model.HttpParams;

/**
 * 询价买车
 */
public class BuyCarAskActivity extends BaseAppCompatActivity {

    private LinearLayout selectCarLayout;
    private EditText nameEdit;
    private EditText phoneEdit;
    private LinearLayout cityLayout;
    private TextView carText;
    private TextView cityText;
    private Button submitButton;
    private String carName;
    /**
     * Stays 0 until a city is picked, after which the picker's result overwrites it.
     */
    private int cityCode;
    private String dealerName;
    private String dealerId;
    private String cppId;
    private String carDetailId;
    private String cppName;

    /**
     * 检查输入是否合法
     *
     * @return 是否合法
     */
    private boolean isInputValid() {
        // Checks run in form order and stop at the first gap, so only one toast shows per tap. The
        // car check uses carDetailId rather than the label text, and the city check uses the label
        // text rather than cityCode.
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            showToast("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            showToast("请输入手机号");
            return false;
        }
        if (TextUtils.isEmpty(carDetailId)) {
            showToast("请选择车型");
            return false;
        }
        if (TextUtils.isEmpty(cityText.getText().toString())) {
            showToast("请选择地区");
            return false;
        }
        return true;
    }

    private void initViews() {
        selectCarLayout = findView(R.id.lay_select_car);
        nameEdit = findView(R.id.et_name);
        phoneEdit = findView(R.id.et_phone);
        cityLayout = findView(R.id.lay_select_city);
        carText = findView(R.id.tv_car);
        cityText = findView(R.id.tv_city);
        submitButton = findView(R.id.bt_submit);
    }

    private void setListeners() {
        selectCarLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void submitRequest() {
        // Name and phone are stored locally before the request is sent, so they are kept even if
        // the request fails.
        utilHelper.putString("uName", nameEdit.getText().toString());
        utilHelper.putString("uPhone", phoneEdit.getText().toString());
        showLoading();
        HttpParams httpParams = new HttpParams();
        // From this screen type is always sent as "0", and mapCityId carries the code from the
        // city picker.
        httpParams.put("type", "0", new boolean[0]);
        httpParams.put("uName", nameEdit.getText().toString(), new boolean[0]);
        httpParams.put("uPhone", phoneEdit.getText().toString(), new boolean[0]);
        httpParams.put("carDetailId", carDetailId, new boolean[0]);
        httpParams.put("mapCityId", cityCode, new boolean[0]);
        com.lzy.okgo.OkGo.post("http://www.carapp.example/app/add_uacRecord.x")
                .params(httpParams)
                .execute(new BuyCarAskCallback(BuyCarAskActivity.this));
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        toolbar.setTitle("询价买车");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker returns a code other than RESULT_OK and leaves every field as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 comes from the car picker. It sets the visible car label and
                // replaces the car and dealer details, including the carDetailId that isInputValid
                // requires.
                case 1:
                    carText.setText(data.getStringExtra("carName"));
                    dealerName = data.getStringExtra("cpp_DName");
                    dealerId = data.getStringExtra("cpp_DID");
                    cppId = data.getStringExtra("cppIdA");
                    carDetailId = data.getStringExtra("carDetailId");
                    cppName = data.getStringExtra("cppNameA");
                    break;
                case 2:
                    cityText.setText(data.getStringExtra("selectCity"));
                    // If the picker omits cityCode, 201 is stored instead.
                    cityCode = data.getIntExtra("cityCode", 201);
                    break;
                // Code 3 replaces the same car and dealer details as code 1 but leaves the car
                // label untouched.
                case 3:
                    dealerName = data.getStringExtra("cpp_DName");
                    dealerId = data.getStringExtra("cpp_DID");
                    cppId = data.getStringExtra("cppIdA");
                    carDetailId = data.getStringExtra("carDetailId");
                    cppName = data.getStringExtra("cppNameA");
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lay_select_car:
                Intent carsBrandIntent = new Intent(context, SelectCarsBrandActivity.class);
                // selectType "2" is passed to the brand picker, whose result comes back under
                // request code 1.
                carsBrandIntent.putExtra("selectType", "2");
                startActivityForResult(carsBrandIntent, 1);
                break;
            case R.id.lay_select_city:
                Intent cityIntent = new Intent(context, MySettingSelectCityActivity.class);
                cityIntent.putExtra("type", "MyProfileActivity_city");
                startActivityForResult(cityIntent, 2);
                break;
            case R.id.bt_submit:
                // Invalid input only shows a toast, and nothing is sent.
                if (isInputValid()) {
                    submitRequest();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car_ask);
        // A car chosen before this screen opened fills both the label and carDetailId, so the car
        // step of validation can already pass.
        carName = getIntent().getStringExtra("carName");
        carDetailId = getIntent().getStringExtra("carDetailId");
        initViews();
        carText.setText(carName);
        setListeners();
    }

}
