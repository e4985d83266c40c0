/*
 * Lets the user narrow cars by body type and by origin tags, fetches up to eight matching cars
 * from the server, shows them as check boxes, and posts the ids of the chosen cars. The three
 * listener objects and the two callbacks each receive this activity, and the package-visible lists
 * and final methods are where they meet. brandList and levelList feed requestCarList, carList
 * feeds updateCarCheckBoxes, and selectedCarList feeds submitSelection. The back button finishes
 * only this screen, while the finish button asks AppManager to exit the app.
 */
package com.eltetix.business.auth;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.entity.PreferenceCarBeen;
import com.eltetix.view.AppManager;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Description ：挑选爱车
 */
public class PreferenceThreeActivity extends BaseAppCompatActivity
{

    //返回
    private ImageView backImage;

    //完成
    private ImageView finishImage;

    //跑车、MPV、SUV、双厢车、三厢车复选框
    private CheckBox paocheCheckBox, mpvCheckBox, suvCheckBox, twoCarCheckBox, threeCarCheckBox;

    //德、美、欧、韩、日、自主、合资复选框
    private CheckBox deCheckBox, meiCheckBox, ouCheckBox, hanCheckBox, riCheckBox, ziCheckBox, heCheckBox;

    //热门标签
    private ImageView hotImage;

    //具体的车型
    private CheckBox oneCheckBox, twoCheckBox, threeCheckBox, fourCheckBox, fiveCheckBox, sixCheckBox, sevenCheckBox, eightCheckBox;

    //下一步
    private TextView nextText;

    /**
     * Reused across requests: each build first truncates its buffer with setLength(0), so text
     * from an earlier request or submission never carries over.
     */
    private StringBuffer brandBuffer = new StringBuffer(), levelBuffer = new StringBuffer(), idBuffer = new StringBuffer();

    /**
     * Package-visible so the listeners built with this activity can edit them. Each entry becomes
     * one comma-separated item in the "l" or "c" request parameter.
     */
    List<String> levelList = new ArrayList<>(), brandList = new ArrayList<>();

    /**
     * carList is indexed in step with the eight car boxes: entry n-1 labels box n. selectedCarList
     * holds the cars whose ids are posted on "next", in the order they were added.
     */
    List<PreferenceCarBeen> carList = new ArrayList<>(), selectedCarList = new ArrayList<>();

    /**
     * Each group of boxes shares one listener instance, and every instance holds this activity.
     * Field initializers run at construction, before onCreate, so these are non-null when
     * bindListeners attaches them.
     */
    CompoundButton.OnCheckedChangeListener brandListener = new TagCheckedListener(this),
            levelListener = new SecondTagCheckedListener(this),
            carListener = new CarBrandCheckedListener(this);


    /**
     * findViews must run before bindListeners, since bindListeners dereferences the view fields
     * and would throw NullPointerException on any that were still unset.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference_three);
        findViews();
        bindListeners();
    }

    /**
     * Hides the action bar so the screen's own back and finish images replace the toolbar.
     */
    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar)
    {
        actionBar.hide();
        hideToolbarLine();
    }

    /**
     * Routes the five body-type boxes to levelListener, the seven origin boxes to brandListener,
     * and the eight car boxes to carListener. Back, finish and next clicks all go to onClick.
     */
    private void bindListeners()
    {
        backImage.setOnClickListener(this);
        finishImage.setOnClickListener(this);
        paocheCheckBox.setOnCheckedChangeListener(levelListener);
        mpvCheckBox.setOnCheckedChangeListener(levelListener);
        suvCheckBox.setOnCheckedChangeListener(levelListener);
        twoCarCheckBox.setOnCheckedChangeListener(levelListener);
        threeCarCheckBox.setOnCheckedChangeListener(levelListener);
        deCheckBox.setOnCheckedChangeListener(brandListener);
        meiCheckBox.setOnCheckedChangeListener(brandListener);
        ouCheckBox.setOnCheckedChangeListener(brandListener);
        hanCheckBox.setOnCheckedChangeListener(brandListener);
        riCheckBox.setOnCheckedChangeListener(brandListener);
        ziCheckBox.setOnCheckedChangeListener(brandListener);
        heCheckBox.setOnCheckedChangeListener(brandListener);
        oneCheckBox.setOnCheckedChangeListener(carListener);
        twoCheckBox.setOnCheckedChangeListener(carListener);
        threeCheckBox.setOnCheckedChangeListener(carListener);
        fourCheckBox.setOnCheckedChangeListener(carListener);
        fiveCheckBox.setOnCheckedChangeListener(carListener);
        sixCheckBox.setOnCheckedChangeListener(carListener);
        sevenCheckBox.setOnCheckedChangeListener(carListener);
        eightCheckBox.setOnCheckedChangeListener(carListener);
        nextText.setOnClickListener(this);
    }

    /**
     * Each id must exist in activity_preference_three. A missing id leaves its field unusable, and
     * bindListeners or updateCarCheckBoxes would then fail on it.
     */
    private void findViews()
    {
        backImage = findView(R.id.preference_three_back);
        finishImage = findView(R.id.preference_three_finish);
        paocheCheckBox = findView(R.id.preference_three_jibie_paoche);
        mpvCheckBox = findView(R.id.preference_three_jibie_mpv);
        suvCheckBox = findView(R.id.preference_three_jibie_suv);
        twoCarCheckBox = findView(R.id.preference_three_jibie_twocar);
        threeCarCheckBox = findView(R.id.preference_three_jibie_threecar);
        deCheckBox = findView(R.id.preference_three_de);
        meiCheckBox = findView(R.id.preference_three_mei);
        ouCheckBox = findView(R.id.preference_three_ou);
        hanCheckBox = findView(R.id.preference_three_han);
        riCheckBox = findView(R.id.preference_three_ri);
        ziCheckBox = findView(R.id.preference_three_zi);
        heCheckBox = findView(R.id.preference_three_he);
        hotImage = findView(R.id.preference_three_hot);
        oneCheckBox = findView(R.id.preference_three_one);
        twoCheckBox = findView(R.id.preference_three_two);
        threeCheckBox = findView(R.id.preference_three_three);
        fourCheckBox = findView(R.id.preference_three_four);
        fiveCheckBox = findView(R.id.preference_three_five);
        sixCheckBox = findView(R.id.preference_three_six);
        sevenCheckBox = findView(R.id.preference_three_seven);
        eightCheckBox = findView(R.id.preference_three_eight);
        nextText = findView(R.id.preference_three_next);
    }

    /**
     * 根据级别与品牌查询车
     */
    final void requestCarList()
    {
        // The loading indicator is shown before the request goes out, and the request itself is
        // sent even when both lists are empty.
        showLoading();
        // Both buffers are cleared first because they are fields shared between calls.
        brandBuffer.setLength(0);
        levelBuffer.setLength(0);
        for (String s : brandList)
        {
            brandBuffer.append(s).append(",");
        }
        // Drops the trailing comma. For example, brandList ["A","B"] builds "A,B," and sends
        // "A,B". An empty list leaves the buffer empty and sends "".
        String brands = brandBuffer.length() != 0 ? brandBuffer.substring(0, brandBuffer.length() - 1) : "";
        for (String s : levelList)
        {
            levelBuffer.append(s).append(",");
        }
        String levels = levelBuffer.length() != 0 ? levelBuffer.substring(0, levelBuffer.length() - 1) : "";
        HttpParams params = new HttpParams();
        params.put("c", brands);
        params.put("l", levels);
        // A page size of 8 matches the eight car boxes, which is the most updateCarCheckBoxes can
        // label.
        params.put("pageSize", 8);
        // CarListCallback receives this activity and handles the response.
        com.lzy.okgo.OkGo.post("http://www.carpicks.example/api/login/getLoginRandCppDetailList.x")
                .params(params)
                .execute(new CarListCallback(this));
    }

    /**
     * 刷新车型状态
     */
    final void updateCarCheckBoxes()
    {
        // Shown first on every call; only the empty-list case hides it again.
        hotImage.setVisibility(View.VISIBLE);
        // Box n shows carList.get(n - 1).alias_name, and boxes past the list size become
        // INVISIBLE, which keeps their layout space. Hidden boxes keep their old text. A size above
        // 8 matches no case, so the hot label stays visible and every box keeps its previous text.
        switch (carList.size())
        {
            case 0:
                hotImage.setVisibility(View.INVISIBLE);
                oneCheckBox.setVisibility(View.INVISIBLE);
                twoCheckBox.setVisibility(View.INVISIBLE);
                threeCheckBox.setVisibility(View.INVISIBLE);
                fourCheckBox.setVisibility(View.INVISIBLE);
                fiveCheckBox.setVisibility(View.INVISIBLE);
                sixCheckBox.setVisibility(View.INVISIBLE);
                sevenCheckBox.setVisibility(View.INVISIBLE);
                eightCheckBox.setVisibility(View.INVISIBLE);
                break;
            case 1:
                oneCheckBox.setVisibility(View.VISIBLE);
                twoCheckBox.setVisibility(View.INVISIBLE);
                threeCheckBox.setVisibility(View.INVISIBLE);
                fourCheckBox.setVisibility(View.INVISIBLE);
                fiveCheckBox.setVisibility(View.INVISIBLE);
                sixCheckBox.setVisibility(View.INVISIBLE);
                sevenCheckBox.setVisibility(View.INVISIBLE);
                eightCheckBox.setVisibility(View.INVISIBLE);
                oneCheckBox.setText(carList.get(0).alias_name);
                break;
            case 2:
                oneCheckBox.setVisibility(View.VISIBLE);
                twoCheckBox.setVisibility(View.VISIBLE);
                threeCheckBox.setVisibility(View.INVISIBLE);
                fourCheckBox.setVisibility(View.INVISIBLE);
                fiveCheckBox.setVisibility(View.INVISIBLE);
                sixCheckBox.setVisibility(View.INVISIBLE);
                sevenCheckBox.setVisibility(View.INVISIBLE);
                eightCheckBox.setVisibility(View.INVISIBLE);
                oneCheckBox.setText(carList.get(0).alias_name);
                twoCheckBox.setText(carList.get(1).alias_name);
                break;
            case 3:
                oneCheckBox.setVisibility(View.VISIBLE);
                twoCheckBox.setVisibility(View.VISIBLE);
                threeCheckBox.setVisibility(View.VISIBLE);
                fourCheckBox.setVisibility(View.INVISIBLE);
                fiveCheckBox.setVisibility(View.INVISIBLE);
                sixCheckBox.setVisibility(View.INVISIBLE);
                sevenCheckBox.setVisibility(View.INVISIBLE);
                eightCheckBox.setVisibility(View.INVISIBLE);
                oneCheckBox.setText(carList.get(0).alias_name);
                twoCheckBox.setText(carList.get(1).alias_name);
                threeCheckBox.setText(carList.get(2).alias_name);
                break;
            case 4:
                oneCheckBox.setVisibility(View.VISIBLE);
                twoCheckBox.setVisibility(View.VISIBLE);
                threeCheckBox.setVisibility(View.VISIBLE);
                fourCheckBox.setVisibility(View.VISIBLE);
                fiveCheckBox.setVisibility(View.INVISIBLE);
                sixCheckBox.setVisibility(View.INVISIBLE);
                sevenCheckBox.setVisibility(View.INVISIBLE);
                eightCheckBox.setVisibility(View.INVISIBLE);
                oneCheckBox.setText(carList.get(0).alias_name);
                twoCheckBox.setText(carList.get(1).alias_name);
                threeCheckBox.setText(carList.get(2).alias_name);
                fourCheckBox.setText(carList.get(3).alias_name);
                break;
            case 5:
                oneCheckBox.setVisibility(View.VISIBLE);
                twoCheckBox.setVisibility(View.VISIBLE);
                threeCheckBox.setVisibility(View.VISIBLE);
                fourCheckBox.setVisibility(View.VISIBLE);
                fiveCheckBox.setVisibility(View.VISIBLE);
                sixCheckBox.setVisibility(View.INVISIBLE);
                sevenCheckBox.setVisibility(View.INVISIBLE);
                eightCheckBox.setVisibility(View.INVISIBLE);
                oneCheckBox.setText(carList.get(0).alias_name);
                twoCheckBox.setText(carList.get(1).alias_name);
                threeCheckBox.setText(carList.get(2).alias_name);
                fourCheckBox.setText(carList.get(3).alias_name);
                fiveCheckBox.setText(carList.get(4).alias_name);
                break;
            case 6:
                oneCheckBox.setVisibility(View.VISIBLE);
                twoCheckBox.setVisibility(View.VISIBLE);
                threeCheckBox.setVisibility(View.VISIBLE);
                fourCheckBox.setVisibility(View.VISIBLE);
                fiveCheckBox.setVisibility(View.VISIBLE);
                sixCheckBox.setVisibility(View.VISIBLE);
                sevenCheckBox.setVisibility(View.INVISIBLE);
                eightCheckBox.setVisibility(View.INVISIBLE);
                oneCheckBox.setText(carList.get(0).alias_name);
                twoCheckBox.setText(carList.get(1).alias_name);
                threeCheckBox.setText(carList.get(2).alias_name);
                fourCheckBox.setText(carList.get(3).alias_name);
                fiveCheckBox.setText(carList.get(4).alias_name);
                sixCheckBox.setText(carList.get(5).alias_name);
                break;
            case 7:
                oneCheckBox.setVisibility(View.VISIBLE);
                twoCheckBox.setVisibility(View.VISIBLE);
                threeCheckBox.setVisibility(View.VISIBLE);
                fourCheckBox.setVisibility(View.VISIBLE);
                fiveCheckBox.setVisibility(View.VISIBLE);
                sixCheckBox.setVisibility(View.VISIBLE);
                sevenCheckBox.setVisibility(View.VISIBLE);
                eightCheckBox.setVisibility(View.INVISIBLE);
                oneCheckBox.setText(carList.get(0).alias_name);
                twoCheckBox.setText(carList.get(1).alias_name);
                threeCheckBox.setText(carList.get(2).alias_name);
                fourCheckBox.setText(carList.get(3).alias_name);
                fiveCheckBox.setText(carList.get(4).alias_name);
                sixCheckBox.setText(carList.get(5).alias_name);
                sevenCheckBox.setText(carList.get(6).alias_name);
                break;
            case 8:
                oneCheckBox.setVisibility(View.VISIBLE);
                twoCheckBox.setVisibility(View.VISIBLE);
                threeCheckBox.setVisibility(View.VISIBLE);
                fourCheckBox.setVisibility(View.VISIBLE);
                fiveCheckBox.setVisibility(View.VISIBLE);
                sixCheckBox.setVisibility(View.VISIBLE);
                sevenCheckBox.setVisibility(View.VISIBLE);
                eightCheckBox.setVisibility(View.VISIBLE);
                oneCheckBox.setText(carList.get(0).alias_name);
                twoCheckBox.setText(carList.get(1).alias_name);
                threeCheckBox.setText(carList.get(2).alias_name);
                fourCheckBox.setText(carList.get(3).alias_name);
                fiveCheckBox.setText(carList.get(4).alias_name);
                sixCheckBox.setText(carList.get(5).alias_name);
                sevenCheckBox.setText(carList.get(6).alias_name);
                eightCheckBox.setText(carList.get(7).alias_name);
                break;
        }
    }

    /**
     * 新车型列表到来前取消勾选，使提交的车型与勾选显示的一致
     */
    final void clearCarChecks()
    {
        // CompoundButton.setChecked only notifies its listener when the state actually changes. So
        // each box that was checked fires carListener with isChecked false, and boxes already
        // unchecked stay silent.
        for (CheckBox box : new CheckBox[]{oneCheckBox, twoCheckBox, threeCheckBox, fourCheckBox, fiveCheckBox, sixCheckBox, sevenCheckBox, eightCheckBox})
        {
            box.setChecked(false);
        }
    }

    /**
     * 提交所选车型
     */
    private void submitSelection()
    {
        // Unlike requestCarList, the trailing comma is kept here. Selected ids 3 and 7 are sent as
        // "3,7,", and an empty selection sends "".
        idBuffer.setLength(0);
        for (PreferenceCarBeen been : selectedCarList)
        {
            idBuffer.append(been.id).append(",");
        }
        // Loading is shown only after the id string is built, right before the request is posted.
        showLoading();
        HttpParams params = new HttpParams();
        params.put("aiche_id", idBuffer.toString());
        // PreferenceThreeCallback receives this activity and handles the server reply.
        com.lzy.okgo.OkGo.post("http://www.carpicks.example/api/login/updateAiChe.x")
                .params(params)
                .execute(new PreferenceThreeCallback(this));
    }

    @Override
    public void onClick(View v)
    {
        // Ids not listed here are ignored. Back closes only this activity, while finish hands off
        // to AppManager.exitApp.
        switch (v.getId())
        {
            case R.id.preference_three_back:
                finish();
                break;
            case R.id.preference_three_finish:
                AppManager.getInstance().exitApp();
                break;
            case R.id.preference_three_next:
                submitSelection();
                break;
        }
    }
}
