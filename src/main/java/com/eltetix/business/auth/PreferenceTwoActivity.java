/*
 * Collects a price range and a set of feature tags from the user and posts them together when
 * "next" is pressed. Each checked box adds its visible label to selectedNames and each unchecked
 * one removes it; "next" joins the labels with commas and sends them alongside priceRange. The
 * finish button opens MainActivity, broadcasts "com.finish.register" and closes this screen. A
 * receiver for that same action is registered in onCreate and unregistered in onDestroy.
 */
package com.eltetix.business.auth;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.MainActivity;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.view.SeekBarPressure;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Description ：挑选爱好
 */
public class PreferenceTwoActivity extends BaseAppCompatActivity implements CompoundButton.OnCheckedChangeListener
{

    //返回
    private ImageView backImage;

    //完成
    private ImageView finishImage;

    //价格滑动条
    private SeekBarPressure priceSeekBar;

    //十二个特点复选框
    private CheckBox transmissionCheckBox, appearanceCheckBox, suvCheckBox,
            entryCheckBox, monthlyCheckBox, spaceCheckBox,
            powerCheckBox, economyCheckBox, travelCheckBox,
            displacementCheckBox, comfortCheckBox, familyCheckBox;

    //女性参考复选框
    private CheckBox femaleCheckBox;

    //商务参考复选框
    private CheckBox businessCheckBox;

    //下一步按钮
    private TextView nextText;

    /**
     * Truncated with setLength(0) before each join, so earlier presses leave nothing behind.
     */
    private StringBuffer selectedNamesBuffer = new StringBuffer();
    /**
     * Holds label texts in the order they were checked. Two boxes with the same text would add two
     * equal entries, and unchecking either one removes only the first of them.
     */
    private List<String> selectedNames = new ArrayList<>();

    //价格区间, 默认 5-9
    String priceRange = "5-9";

    /**
     * Entries are keyed by the box's current text, so a label changed while its box is checked
     * would no longer be found on uncheck.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked)
        {
            selectedNames.add(buttonView.getText().toString());
        } else
        {
            selectedNames.remove(buttonView.getText().toString());
        }
    }

    @Override
    public void onClick(View v)
    {
        // Ids not listed here are ignored.
        switch (v.getId())
        {
            case R.id.preference_two_back:
                finish();
                break;
            case R.id.preference_two_finish:
                startActivity(new Intent(context, MainActivity.class));
                // This broadcast uses the same action that registerFinishReceiver listens for.
                sendBroadcast(new Intent("com.finish.register"));
                finish();
                break;
            case R.id.preference_two_next:
                selectedNamesBuffer.setLength(0);
                for (String selectedName : selectedNames)
                {
                    selectedNamesBuffer.append(selectedName).append(",");
                }
                // Drops the trailing comma. For example, ["SUV","Family"] becomes "SUV,Family",
                // and with nothing checked the value sent is "".
                String funPoint = TextUtils.isEmpty(selectedNamesBuffer.toString()) ? "" : selectedNamesBuffer.substring(0, selectedNamesBuffer.length() - 1);
                submitFunPoints(funPoint);
                break;
        }
    }

    /**
     * findViews must precede bindListeners, which dereferences the view fields. The receiver is
     * registered here so that onDestroy can unregister it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference_two);
        findViews();
        bindListeners();
        registerFinishReceiver();
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar)
    {
        actionBar.hide();
        hideToolbarLine();
    }

    /**
     * finishReceiver comes from its field initializer, so it is normally the same object
     * registered in onCreate.
     */
    @Override
    protected void onDestroy()
    {
        if (finishReceiver != null)
        {
            unregisterReceiver(finishReceiver);
        }
        super.onDestroy();
    }

    /**
     * 提交喜好数据
     */
    private void submitFunPoints(String funPoints)
    {
        // Sends the current priceRange, which is "5-9" unless something has changed it, together
        // with the joined labels. PreferenceTwoCallback receives this activity and handles the
        // reply.
        showLoading();
        HttpParams params = new HttpParams();
        params.put("price", priceRange);
        params.put("fun_point", funPoints);
        com.lzy.okgo.OkGo.post("http://www.carpicks.example/api/regist/selectionPrice.x")
                .params(params)
                .execute(new PreferenceTwoCallback(this));
    }

    private void registerFinishReceiver()
    {

        // Listens only for the "com.finish.register" action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.finish.register");
        registerReceiver(finishReceiver, intentFilter);
    }

    /**
     * Declared below its use, but field initializers run at construction, so it is already set
     * when onCreate calls registerFinishReceiver.
     */
    private BroadcastReceiver finishReceiver = new PreferenceTwoFinishReceiver(this);

    private void bindListeners()
    {
        // The listener is attached before the initial low and high values 1 and 2 are set and
        // notifyStopped is called, so any callback those calls trigger reaches
        // RangeChangeListener.
        priceSeekBar.setOnSeekBarChangeListener(new RangeChangeListener(this));
        priceSeekBar.setProgressLowInt(1);
        priceSeekBar.setProgressHighInt(2);
        priceSeekBar.notifyStopped();
        backImage.setOnClickListener(this);
        finishImage.setOnClickListener(this);
        transmissionCheckBox.setOnCheckedChangeListener(this);
        appearanceCheckBox.setOnCheckedChangeListener(this);
        suvCheckBox.setOnCheckedChangeListener(this);
        entryCheckBox.setOnCheckedChangeListener(this);
        monthlyCheckBox.setOnCheckedChangeListener(this);
        spaceCheckBox.setOnCheckedChangeListener(this);
        powerCheckBox.setOnCheckedChangeListener(this);
        economyCheckBox.setOnCheckedChangeListener(this);
        travelCheckBox.setOnCheckedChangeListener(this);
        displacementCheckBox.setOnCheckedChangeListener(this);
        comfortCheckBox.setOnCheckedChangeListener(this);
        familyCheckBox.setOnCheckedChangeListener(this);
        femaleCheckBox.setOnCheckedChangeListener(this);
        businessCheckBox.setOnCheckedChangeListener(this);
        nextText.setOnClickListener(this);
    }

    /**
     * Every id must exist in activity_preference_two. An unset field would make bindListeners
     * throw.
     */
    private void findViews()
    {
        backImage = findView(R.id.preference_two_back);
        finishImage = findView(R.id.preference_two_finish);
        priceSeekBar = findView(R.id.preference_two_seekbar);
        transmissionCheckBox = findView(R.id.preference_two_biansu);
        appearanceCheckBox = findView(R.id.preference_two_yanzhi);
        suvCheckBox = findView(R.id.preference_two_suv);
        entryCheckBox = findView(R.id.preference_two_rumen);
        monthlyCheckBox = findView(R.id.preference_two_yueye);
        spaceCheckBox = findView(R.id.preference_two_kongjian);
        powerCheckBox = findView(R.id.preference_two_dongli);
        economyCheckBox = findView(R.id.preference_two_jingji);
        travelCheckBox = findView(R.id.preference_two_lvyou);
        displacementCheckBox = findView(R.id.preference_two_pailiang);
        comfortCheckBox = findView(R.id.preference_two_shushi);
        familyCheckBox = findView(R.id.preference_two_yijia);
        femaleCheckBox = findView(R.id.preference_two_nvxing);
        businessCheckBox = findView(R.id.preference_two_shangwu);
        nextText = findView(R.id.preference_two_next);
    }
}
