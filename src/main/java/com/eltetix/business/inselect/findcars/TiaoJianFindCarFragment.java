/*
 * Drives a screen that filters cars by price range, level, displacement, country and gearbox. Each
 * choice button carries its query code as a view tag. Tapping one toggles it within its group,
 * stores the tag or a reset value in the matching choice string and calls requestFilteredCars.
 * That method posts all five choices and writes the returned match count on the result button. The
 * result button then opens FindResultActivity with the same choices and count, while two gearbox
 * tabs swap button layouts under a sliding flag image.
 */
package com.eltetix.business.inselect.findcars;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.app.ElteTixAppliction;
import com.eltetix.base.BaseV4Fragment;
import com.eltetix.view.SeekBarPressureFindCar;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 按价格、车级、排量、国别、变速箱等条件筛选车型
 */
public class TiaoJianFindCarFragment extends BaseV4Fragment implements View.OnClickListener {

    private ImageView flagImage;
    private SeekBarPressureFindCar priceSeekBar;
    TextView priceText;
    private TextView levelText, paiText, guoText, bianText;
    Button filterResultButton;
    private Button selectedLevel, selectedPai, selectedGuo, selectedBian;
    private Button levelButton1, levelButton2,
            levelButton3, levelButton4, levelButton5, levelButton6,
            levelButton7, levelButton8, levelButton9, levelButton10;
    private Button paiButton1, paiButton2, paiButton3,
            paiButton4, paiButton5, paiButton6;
    private Button guoButton1, guoButton2, guoButton3,
            guoButton4, guoButton5, guoButton6,
            guoButton7, guoButton8;
    private Button bianButton1, bianButton2, bianButton3, bianButton4,bianButton5,bianButton6;
    private Button bianTabButton1, bianTabButton2;
    private LinearLayout bianLayout1, bianLayout2;
    /**
     * These are horizontal translations for the tab flag, a quarter of the screen width either
     * side of its layout position; a 1080-pixel-wide screen gives -270 and 270.
     */
    private int flagOffsetLeft, flagOffsetRight;
    private View headView;
    /**
     * Each group list lets the select methods restyle every button in that group and lets
     * setupListeners attach one shared listener per group.
     */
    private List<Button> levelButtons = new ArrayList<>();
    private List<Button> paiButtons = new ArrayList<>();
    private List<Button> guoButtons = new ArrayList<>();
    private List<Button> bianButtons = new ArrayList<>();
    /**
     * Like priceText, filterResultButton and totalCount, this is package-private so other classes
     * in this package can reach it; the value has the form low-high.
     */
    String priceChoice = "5-8";
    /**
     * These reset values mean no filter: the select methods put back "0" for level, country and
     * gearbox and "" for displacement when a selected button is tapped again.
     */
    private String levelChoice = "0", paiChoice = "", guoChoice = "0", bianChoice = "0";
    /**
     * This holds the last match count from the server, 0 until a request succeeds, and goes to the
     * result screen as the total extra.
     */
    int totalCount = 0;

    //车级
    private View.OnClickListener levelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectLevel((Button) v);
        }
    };

    //排量
    private View.OnClickListener paiClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectPai((Button) v);
        }
    };

    //国别
    private View.OnClickListener guoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectGuo((Button) v);
        }
    };

    //变速箱
    private View.OnClickListener bianClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectBian((Button) v);
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in headView so onResume can look the views up again.
        headView = inflater.inflate(R.layout.headview_tianjian_find_car, container, false);
        flagOffsetLeft = -ElteTixAppliction.getInstance().screenWidth/4;
        flagOffsetRight = ElteTixAppliction.getInstance().screenWidth/4;
        // bindViews must run before setupListeners, which walks the button lists it fills, and
        // before resetFlagPosition, which needs flagImage.
        bindViews(headView);
        setupListeners();
        // The flag starts at the right offset, where the second gearbox tab's animation ends.
        resetFlagPosition();
        return headView;
    }

    @Override
    public void onResume(){
        super.onResume();
        // This re-runs the lookups and tag assignments on the view created in onCreateView, so it
        // depends on onCreateView having run first.
        bindViews(headView);
    }

    /**
     * Finds every control under view, tags each choice button with the code it sends to the
     * server, and appends the buttons to their group lists.
     */
    private void bindViews(View view) {
        //价格
        priceSeekBar = (SeekBarPressureFindCar) view.findViewById(R.id.filter_find_car_price_seekBar);
        flagImage = (ImageView) view.findViewById(R.id.filter_find_car_image_flag);
        //车级
        levelButton1 = (Button) view.findViewById(R.id.filter_find_car_level1);
        levelButton2 = (Button) view.findViewById(R.id.filter_find_car_level2);
        levelButton3 = (Button) view.findViewById(R.id.filter_find_car_level3);
        levelButton4 = (Button) view.findViewById(R.id.filter_find_car_level4);
        levelButton5 = (Button) view.findViewById(R.id.filter_find_car_level5);
        levelButton6 = (Button) view.findViewById(R.id.filter_find_car_level6);
        levelButton7 = (Button) view.findViewById(R.id.filter_find_car_level7);
        levelButton8 = (Button) view.findViewById(R.id.filter_find_car_level8);
        levelButton9 = (Button) view.findViewById(R.id.filter_find_car_level9);
        levelButton10 = (Button) view.findViewById(R.id.filter_find_car_level10);
        // Level tags do not follow button order: levelButton4 to levelButton7 carry 5 to 8 and
        // levelButton8 carries 4, so tapping levelButton8 sends l=4.
        levelButton1.setTag("1");
        levelButton2.setTag("2");
        levelButton3.setTag("3");
        levelButton4.setTag("5");
        levelButton5.setTag("6");
        levelButton6.setTag("7");
        levelButton7.setTag("8");
        levelButton8.setTag("4");
        levelButton9.setTag("9");
        levelButton10.setTag("10");

        //排量
        paiButton1 = (Button) view.findViewById(R.id.filter_find_car_pai1);
        paiButton2 = (Button) view.findViewById(R.id.filter_find_car_pai2);
        paiButton3 = (Button) view.findViewById(R.id.filter_find_car_pai3);
        paiButton4 = (Button) view.findViewById(R.id.filter_find_car_pai4);
        paiButton5 = (Button) view.findViewById(R.id.filter_find_car_pai5);
        paiButton6 = (Button) view.findViewById(R.id.filter_find_car_pai6);

        // Displacement tags are ranges written low-high and sent unchanged as the pl parameter;
        // the last one gives the text 5.0--1.
        paiButton1.setTag("0-1.3");
        paiButton2.setTag("1.3-1.6");
        paiButton3.setTag("1.6-2.0");
        paiButton4.setTag("2.0-3.0");
        paiButton5.setTag("3.0-5.0");
        paiButton6.setTag("5.0--1");
        //国别
        guoButton1 = (Button) view.findViewById(R.id.filter_find_car_guo1);
        guoButton2 = (Button) view.findViewById(R.id.filter_find_car_guo2);
        guoButton3 = (Button) view.findViewById(R.id.filter_find_car_guo3);
        guoButton4 = (Button) view.findViewById(R.id.filter_find_car_guo4);
        guoButton5 = (Button) view.findViewById(R.id.filter_find_car_guo5);
        guoButton6 = (Button) view.findViewById(R.id.filter_find_car_guo6);
        guoButton7 = (Button) view.findViewById(R.id.filter_find_car_guo7);
        guoButton8 = (Button) view.findViewById(R.id.filter_find_car_guo8);
        // Country tags go out as c and are not in button order; for example, guoButton3 carries 1
        // and guoButton8 carries 1000.
        guoButton1.setTag("2");
        guoButton2.setTag("3");
        guoButton3.setTag("1");
        guoButton4.setTag("10");
        guoButton5.setTag("9");
        guoButton6.setTag("12");
        guoButton7.setTag("11");
        guoButton8.setTag("1000");
        //变速箱
        bianButton1 = (Button) view.findViewById(R.id.filter_find_car_btn_bian1);
        bianButton2 = (Button) view.findViewById(R.id.filter_find_car_btn_bian2);
        bianButton3 = (Button) view.findViewById(R.id.filter_find_car_btn_bian3);
        bianButton4 = (Button) view.findViewById(R.id.filter_find_car_btn_bian4);
        bianButton5 = (Button) view.findViewById(R.id.filter_find_car_btn_bian5);
        bianButton6 = (Button) view.findViewById(R.id.filter_find_car_btn_bian6);
        // Gearbox tags go out as bsx; bianButton2 and bianButton3 carry 3 and 2, swapped relative
        // to their numbering.
        bianButton1.setTag("1");
        bianButton2.setTag("3");
        bianButton3.setTag("2");
        bianButton4.setTag("4");
        bianButton5.setTag("5");
        bianButton6.setTag("6");

        filterResultButton = (Button) view.findViewById(R.id.filter_find_car_result);
        priceText = (TextView) view.findViewById(R.id.filter_find_car_price);
        levelText = (TextView) view.findViewById(R.id.filter_find_car_level);
        paiText = (TextView) view.findViewById(R.id.filter_find_car_pai);
        guoText = (TextView) view.findViewById(R.id.filter_find_car_guo);
        bianText = (TextView) view.findViewById(R.id.filter_find_car_bian);
        // onClick uses the two tab buttons and their layouts to switch between the two gearbox
        // button rows.
        bianTabButton1 = (Button) view.findViewById(R.id.filter_find_car_bian1);
        bianTabButton2 = (Button) view.findViewById(R.id.filter_find_car_bian2);
        bianLayout1 = (LinearLayout) view.findViewById(R.id.filter_find_car_llyt_bian1);
        bianLayout2 = (LinearLayout) view.findViewById(R.id.filter_find_car_llyt_bian2);

        levelButtons.add(levelButton1);
        levelButtons.add(levelButton2);
        levelButtons.add(levelButton3);
        levelButtons.add(levelButton4);
        levelButtons.add(levelButton5);
        levelButtons.add(levelButton6);
        levelButtons.add(levelButton7);
        levelButtons.add(levelButton8);
        levelButtons.add(levelButton9);
        levelButtons.add(levelButton10);

        paiButtons.add(paiButton1);
        paiButtons.add(paiButton2);
        paiButtons.add(paiButton3);
        paiButtons.add(paiButton4);
        paiButtons.add(paiButton5);
        paiButtons.add(paiButton6);

        guoButtons.add(guoButton1);
        guoButtons.add(guoButton2);
        guoButtons.add(guoButton3);
        guoButtons.add(guoButton4);
        guoButtons.add(guoButton5);
        guoButtons.add(guoButton6);
        guoButtons.add(guoButton7);
        guoButtons.add(guoButton8);

        bianButtons.add(bianButton1);
        bianButtons.add(bianButton2);
        bianButtons.add(bianButton3);
        bianButtons.add(bianButton4);
        bianButtons.add(bianButton5);
        bianButtons.add(bianButton6);
    }

    /**
     * One shared listener is attached per group, so a button added to a group list in bindViews
     * becomes selectable here.
     */
    private void setupListeners() {
        for (Button button : levelButtons) {
            button.setOnClickListener(levelClickListener);
        }
        for (Button button : paiButtons) {
            button.setOnClickListener(paiClickListener);
        }
        for (Button button : guoButtons) {
            button.setOnClickListener(guoClickListener);
        }

        for (Button button : bianButtons) {
            button.setOnClickListener(bianClickListener);
        }
        // The result button and the two gearbox tabs are wired to this fragment's onClick.
        filterResultButton.setOnClickListener(this);
        bianTabButton1.setOnClickListener(this);
        bianTabButton2.setOnClickListener(this);

        // The listener is attached before the initial low and high values and notifyFinished, so
        // it is in place for anything those calls report.
        priceSeekBar.setOnSeekBarChangeListener(new TiaoJianPriceSeekListener(this));
        priceSeekBar.setProgressLowInt(1);
        priceSeekBar.setProgressHighInt(2);
        priceSeekBar.notifyFinished();
    }

    private void resetFlagPosition() {
        flagImage.setTranslationX(flagOffsetRight);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then acts on the three ids this
        // fragment wires to itself.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.filter_find_car_result:
                // The choice strings go out unchanged, so with nothing chosen displacement is ""
                // and level, gearbox and country are "0".
                Intent intent = new Intent(context, FindResultActivity.class);
                intent.putExtra("priceChoose", priceChoice);
                intent.putExtra("levelChoose", levelChoice);
                intent.putExtra("paiChoose", paiChoice);
                intent.putExtra("bianChoose", bianChoice);
                intent.putExtra("guoChoose", guoChoice);
                intent.putExtra("total", totalCount);
                // getArguments() must be non-null here; a missing type reads as 0.
                intent.putExtra("type",getArguments().getInt("type",0));
                startActivity(intent);
                // For types 10 and 11 the host activity closes after launching the results, so
                // going back skips this screen; other types keep it on the stack.
                if(getArguments().getInt("type",0)==10){
                    getActivity().finish();
                }
                if (getArguments().getInt("type",0)==11){
                    getActivity().finish();
                }
                break;
            case R.id.filter_find_car_bian1:
                // Disabling the active tab's button stops it from being tapped again while its
                // layout shows; the flag slides over 500 ms from the right offset to the left one.
                bianTabButton1.setEnabled(false);
                bianTabButton2.setEnabled(true);
                bianLayout1.setVisibility(View.VISIBLE);
                bianLayout2.setVisibility(View.GONE);
                ObjectAnimator.ofFloat(flagImage,"translationX",flagOffsetRight,flagOffsetLeft)
                        .setDuration(500).start();
                break;
            case R.id.filter_find_car_bian2:
                // This mirrors the first tab: the flag slides from the left offset back to the
                // right one.
                bianTabButton2.setEnabled(false);
                bianTabButton1.setEnabled(true);
                bianLayout2.setVisibility(View.VISIBLE);
                bianLayout1.setVisibility(View.GONE);
                ObjectAnimator.ofFloat(flagImage,"translationX",flagOffsetLeft,flagOffsetRight)
                        .setDuration(500).start();
                break;
            default:
                break;
        }
    }


    /**
     * Posts all current choices and writes the number of matching cars on the result button; every
     * group selection change calls it, and the loading indicator stays up until the reply arrives.
     */
    final void requestFilteredCars() {
        showLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("l",levelChoice,new boolean[0]);
        // A price of 0-0 is sent as 0-1, and the rewrite is stored back in priceChoice, so the
        // result screen also receives 0-1.
        if ("0-0".equals(priceChoice)) {
            priceChoice = "0-1";
        }
        httpParams.put("p",priceChoice,new boolean[0]);
        httpParams.put("pl", paiChoice,new boolean[0]);
        httpParams.put("bsx", bianChoice,new boolean[0]);
        httpParams.put("c", guoChoice,new boolean[0]);
        // ok and ot are always sent as 0 and 1.
        httpParams.put("ok","0",new boolean[0]);
        httpParams.put("ot","1",new boolean[0]);
        com.lzy.okgo.OkGo.post("http://www.carguide.example/xuanche/m_total_tiaojianXuanche.x")
                .params(httpParams)
                .execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The count sits three levels deep: the outer info value is parsed again as
                    // JSON, its own info likewise, and total is read from that; an inner info of
                    // {"total":37} puts 37 into the button label.
                    JSONObject jsonObject = new JSONObject(s);
                    String chexi = jsonObject.optString("info");
                    // optString yields the text null for a JSON null, which this check treats as
                    // no result, leaving the button unchanged.
                    if (chexi == null || chexi.equals("null")) {
                    } else {
                        // A missing key gives an empty string, which fails to parse and falls into
                        // the catch block.
                        JSONObject jsonObject1 = new JSONObject(chexi);
                        String info = jsonObject1.optString("info");
                        if (info == null || info.equals("null")) {
                        } else {
                            JSONObject jsonObject2 = new JSONObject(info);
                            // optInt returns 0 when total is absent, so the button can show a
                            // count of 0.
                            int total = jsonObject2.optInt("total");
                            totalCount = total;

                            filterResultButton.setText("搜索" + totalCount + "辆车");
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only logged; the previous count and button text stay.
                    Log.e("TiaoJianFindCarFragment", "error message :" + e.getMessage());
                }finally {
                    // This hides the loading indicator on every success path, including parse
                    // failures.
                    dismissLoading();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception failureException) {
                // On a transport error the count and button text are left as they were.
                dismissLoading();
                showToast(failureException.getMessage());
            }
        });
    }

    /**
     * Toggles a gearbox button. Tapping the selected one restores its normal style, clears the
     * gearbox label and resets bianChoice to 0. Tapping another makes it the only pink, white-text
     * button in the group and takes its tag as bianChoice.
     */
    final void selectBian(Button selectedButton){
        if (selectedBian != null && selectedBian == selectedButton) {
            selectedButton.setBackgroundResource(R.drawable.fragment_find_filter_ic_normal);
            selectedButton.setTextColor(getResources().getColor(R.color.text_color));
            bianText.setText("");
            bianChoice = "0";
            selectedBian = null;
        } else {
            selectedBian = selectedButton;
            for (Button button : bianButtons) {
                if (button == selectedButton) {
                    button.setBackgroundResource(R.color.pink);
                    button.setTextColor(getResources().getColor(android.R.color.white));
                    bianChoice = (String) button.getTag();
                } else {
                    button.setBackgroundResource(R.drawable.fragment_find_filter_ic_normal);
                    button.setTextColor(getResources().getColor(R.color.text_color));
                }
            }
        }
        // The request also runs on deselection, so clearing a filter refreshes the count.
        requestFilteredCars();
    }

    /**
     * This is the same toggle for countries; deselection resets guoChoice to 0.
     */
    final void selectGuo(Button selectedButton){
        if (selectedGuo != null && selectedGuo == selectedButton) {
            selectedButton.setBackgroundResource(R.drawable.fragment_find_filter_ic_normal);
            selectedButton.setTextColor(getResources().getColor(R.color.text_color));
            guoText.setText("");
            guoChoice = "0";
            selectedGuo = null;
        } else {
            selectedGuo = selectedButton;
            for (Button button : guoButtons) {
                if (button == selectedButton) {
                    button.setBackgroundResource(R.color.pink);
                    button.setTextColor(getResources().getColor(android.R.color.white));
                    guoChoice = (String) button.getTag();
                } else {
                    button.setBackgroundResource(R.drawable.fragment_find_filter_ic_normal);
                    button.setTextColor(getResources().getColor(R.color.text_color));
                }
            }
        }
        requestFilteredCars();
    }

    /**
     * This is the same toggle for displacement, except that deselection resets paiChoice to an
     * empty string rather than 0.
     */
    final void selectPai(Button pTarget) {
        if (selectedPai != null && selectedPai == pTarget) {
            pTarget.setBackgroundResource(R.drawable.fragment_find_filter_ic_normal);
            pTarget.setTextColor(getResources().getColor(R.color.text_color));
            paiText.setText("");
            paiChoice = "";
            selectedPai = null;
        } else {
            selectedPai = pTarget;
            for (Button button : paiButtons) {
                if (button == pTarget) {
                    button.setBackgroundResource(R.color.pink);
                    button.setTextColor(getResources().getColor(android.R.color.white));
                    paiChoice = (String) button.getTag();
                } else {
                    button.setBackgroundResource(R.drawable.fragment_find_filter_ic_normal);
                    button.setTextColor(getResources().getColor(R.color.text_color));
                }
            }
        }
        requestFilteredCars();
    }

    /**
     * This is the same toggle for levels; the comparison is by reference, so only the exact button
     * object held in selectedLevel counts as already chosen.
     */
    final void selectLevel(Button pTarget) {
        if (selectedLevel != null && selectedLevel == pTarget) {
            pTarget.setBackgroundResource(R.drawable.fragment_find_filter_ic_normal);
            pTarget.setTextColor(getResources().getColor(R.color.text_color));
            levelText.setText("");
            levelChoice = "0";
            selectedLevel = null;
        } else {
            selectedLevel = pTarget;
            for (Button button : levelButtons) {
                if (button == pTarget) {
                    button.setBackgroundResource(R.color.pink);
                    button.setTextColor(getResources().getColor(android.R.color.white));
                    levelChoice = (String) button.getTag();
                } else {
                    button.setBackgroundResource(R.drawable.fragment_find_filter_ic_normal);
                    button.setTextColor(getResources().getColor(R.color.text_color));
                }
            }
        }
        requestFilteredCars();
    }
}
