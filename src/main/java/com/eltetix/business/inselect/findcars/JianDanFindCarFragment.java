/*
 * Lets the user pick a price range on a two-thumb seek bar and at most one feature filter from
 * nine tagged buttons, fetches a matching-car count, and opens FindResultActivity with those
 * choices. bindViews tags each button with its filter string and collects the buttons.
 * setupListeners then wires the shared click listener, the seek listener and the starting thumb
 * positions. Each call to selectFilter toggles the highlight and calls loadTotalCount, whose reply
 * goes to JianDanCountCallback. Pressing the result button passes priceRange, totalCount,
 * selectedFilter and type to the activity.
 */
package com.eltetix.business.inselect.findcars;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.base.BaseV4Fragment;
import com.eltetix.view.SeekBarPressureFindCar;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class JianDanFindCarFragment extends BaseV4Fragment {
    TextView priceView;
    private SeekBarPressureFindCar priceSeekBar;
    Button resultButton;

    /**
     * Sent as the "p" parameter and as the "priceChoose" extra; starts at "5-8".
     */
    String priceRange = "5-8";

    private Button femaleFirstButton;
    private Button goodLookingButton;
    private Button suvButton;
    private Button businessButton;
    private Button powerButton;
    private Button performanceButton;
    private Button maintainButton;
    private Button safeButton;
    private Button othersButton;

    /**
     * An empty string means no filter is chosen; otherwise it holds the chosen button's tag.
     */
    private  String selectedFilter;

    /**
     * Filled by bindViews in tag order; selectFilter walks this list to restyle the buttons.
     */
    private List<Button> filterButtons = new ArrayList<>();
    private View rootView;

    private View.OnClickListener buttonClickListener = new JianDanButtonClickListener(this);

    /**
     * Null when no button is highlighted; selectFilter compares by reference against it.
     */
    private Button selectedButton;

    private String searchText = "";
    /**
     * Forwarded as the "total" extra; it is 0 until something assigns it.
     */
    int totalCount;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_jian_dan_find_car, container, false);
        bindViews(rootView);
        setupListeners();

        return rootView;
    }

    private void setupListeners() {
        // filterButtons must already be filled by bindViews, which onCreateView calls first.
        for (Button button : filterButtons) {
            button.setOnClickListener(buttonClickListener);
        }

        // This fragment's onClick handles the result button; the nine filter buttons use
        // buttonClickListener instead.
        resultButton.setOnClickListener(this);

        priceSeekBar.setOnSeekBarChangeListener(new JianDanPriceSeekListener(this));

        //设置两个按钮的位置
        priceSeekBar.setProgressLowInt(1);
        priceSeekBar.setProgressHighInt(2);
        priceSeekBar.notifyFinished();
    }

    final void loadTotalCount() {
        // Shows loading before posting the current price range and filter.
        showLoading();

        HttpParams params = new HttpParams();
        params.put("p", priceRange, new boolean[0]);
        params.put("fun", selectedFilter, new boolean[0]);

        com.lzy.okgo.OkGo.post("http://www.carsearch.example/xuanche/m_total_tiaojianXuanche.x")
                .params(params)
                .execute(new JianDanCountCallback(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.jiandan_find_car_result:
                // getArguments() must not be null. The extras are built from the current fields at
                // the moment of the click.
                startActivity(new Intent(context, FindResultActivity.class)
                    .putExtra("priceChoose", priceRange)
                    .putExtra("total", totalCount)
                    .putExtra("fun", selectedFilter)
                    .putExtra("type", getArguments().getInt("type",0)));

                // For type 11 or 10 the host activity is finished after starting the results, so
                // Back does not return to it; for any other type it stays.
                if(getArguments().getInt("type",0)==11){
                    getActivity().finish();
                }if (getArguments().getInt("type",0)==10){
                    getActivity().finish();
                }
                break;
        }

    }

    private void bindViews(View view) {

        priceView = findView(view, R.id.jiandan_price);
        priceSeekBar = findView(view, R.id.jiandan_car_price_seekBar);

        resultButton = findView(view, R.id.jiandan_find_car_result);
        selectedFilter = "";
        femaleFirstButton = findView(view, R.id.jian_dan_women_first);
        goodLookingButton = findView(view, R.id.good_looking);
        suvButton = findView(view, R.id.suv_car);
        businessButton = findView(view, R.id.business_administrative);
        powerButton = findView(view, R.id.power_control);
        performanceButton = findView(view, R.id.performance_height);
        maintainButton = findView(view, R.id.maintain_car);
        safeButton = findView(view, R.id.safe_height);
        othersButton = findView(view, R.id.others_lab);

        // These tags are the values later sent as "fun" and passed as the "fun" extra.
        femaleFirstButton.setTag("女生首选");
        goodLookingButton.setTag("颜值高");
        suvButton.setTag("硬派越野");
        businessButton.setTag("商务行政");
        powerButton.setTag("动力控制");
        performanceButton.setTag("性价比高");
        maintainButton.setTag("养车便宜");
        safeButton.setTag("安全性高");
        othersButton.setTag("其他");

        filterButtons.add(femaleFirstButton);
        filterButtons.add(goodLookingButton);
        filterButtons.add(suvButton);
        filterButtons.add(businessButton);
        filterButtons.add(powerButton);
        filterButtons.add(performanceButton);
        filterButtons.add(maintainButton);
        filterButtons.add(safeButton);
        filterButtons.add(othersButton);
    }

    /**
     * There are three cases. If nothing is selected and button A is clicked, A turns pink and
     * selectedFilter becomes A's tag. Clicking A again resets its look, sets the filter to "" and
     * clears selectedButton. Clicking B while A is selected restyles all buttons so that only B is
     * highlighted. The count is reloaded in each case.
     */
    final void selectFilter(Button clicked) {
        if (selectedButton != null && selectedButton == clicked) {
            clicked.setBackgroundResource(R.drawable.fragment_find_filter_ic_normal);
            clicked.setTextColor(getResources().getColor(R.color.text_color));
            selectedFilter = "";
            selectedButton = null;
        } else {
            selectedButton = clicked;

            for (Button button : filterButtons) {
                if (button == clicked) {
                    button.setBackgroundResource(R.color.pink);
                    button.setTextColor(getResources().getColor(android.R.color.white));
                    selectedFilter = (String) button.getTag();
                } else {
                    button.setBackgroundResource(R.drawable.fragment_find_filter_ic_normal);
                    button.setTextColor(getResources().getColor(R.color.text_color));
                }
            }
        }

        loadTotalCount();
    }
}
