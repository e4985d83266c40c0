/*
 * Shows picture groups for one model detail id and lets the user filter them by colour.
 * onCreateView reads the fragment arguments, prepares one shared intent for the all-pictures
 * screen, adjusts the host activity's title bar and starts a POST whose response goes to
 * PicListCallback. Tapping the title bar's right area opens a colour popup that requests colours
 * through ColorListCallback. Picking a colour, or the "all" row, changes colorId, stores the check
 * state through utilHelper and reloads the pictures. Tapping a group layout opens the all-pictures
 * screen with the current colorId and that group's part.
 */
package com.eltetix.business.inselect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.base.BaseV4Fragment;
import com.eltetix.business.inselect.adapter.ColorAdapter;
import com.eltetix.entity.AllColorBean;
import com.eltetix.entity.CarStylePicture;
import com.eltetix.entity.CarsPicBean;
import com.eltetix.entity.CarsPicItemBean;
import com.eltetix.view.DisplayCompleteGridView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields without private are read by the callbacks and listeners in this package, which reach this
 * fragment through their own fragment field.
 */
public class PicFragment extends BaseV4Fragment {

    /**
     * Comes from the arguments and defaults to 0 when absent; it is sent with every request and as
     * an extra to the all-pictures screen.
     */
    private int cppDetailId;
    DisplayCompleteGridView exteriorGrid, spaceGrid, interiorGrid, officialGrid;
    private RelativeLayout exteriorLayout, spaceLayout, interiorLayout, officialLayout;
    /**
     * Reused for every group tap: cppDetailId is set once, while colorId and part are overwritten
     * on each tap before startActivity.
     */
    private Intent intent;
    /**
     * Dereferenced in onCreateView without a null check, so it must be assigned before the view is
     * created.
     */
    CarsInformationsActivity informationsActivity;
    /**
     * Indexed 0 to 3 by the group taps and at 1 by the interior item listener, so it must hold at
     * least four groups before any of those taps.
     */
    ArrayList<CarsPicBean> picBeans;
    private String aliasName;
    private PopupWindow colorPopup;
    private ListView colorListView;
    List<AllColorBean> allColors;
    /**
     * Passed straight to ColorAdapter; its isCheck flags are changed in place and the whole list
     * is stored as JSON under "allColorBean".
     */
    List<AllColorBean> colorBeans = new ArrayList<>();
    ColorAdapter colorAdapter;
    private RelativeLayout colorLayout;
    private CheckBox colorCheckBox;
    // 颜色的id 默认为0(全部)
    private int colorId = 0;
    private ArrayList<CarsPicItemBean> picItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pic, container, false);
        exteriorLayout = findView(view, R.id.rl_pic_waiguan);
        interiorLayout = findView(view, R.id.rl_pic_neishi);
        spaceLayout = findView(view, R.id.rl_pic_kongjian);
        officialLayout = findView(view, R.id.rl_pic_guanfang);
        exteriorGrid = findView(view, R.id.dcgv_waiguan);
        interiorGrid = findView(view, R.id.dcgv_neishi);
        spaceGrid = findView(view, R.id.dcgv_kongjian);
        officialGrid = findView(view, R.id.dcgv_guanfang);
        // getArguments() must not be null here; a missing "cppDetailId" gives 0.
        cppDetailId = getArguments().getInt("cppDetailId", 0);
        aliasName = getArguments().getString("alias_name");

        intent = new Intent(context, CarsAllPicActivity.class);
        // Concatenating with an empty string turns the id into a String extra, so 42 is sent as
        // "42".
        intent.putExtra("cppDetailId", cppDetailId + "");

        // Shows the alias as the big title and hides the small title, arrow, collect and pk areas.
        // The right area stays visible because it opens the colour popup.
        informationsActivity.titleBigView.setText(aliasName);
        informationsActivity.smallTitleView.setVisibility(View.GONE);
        informationsActivity.arrowDownLayout.setVisibility(View.GONE);
        informationsActivity.titleRightLayout.setVisibility(View.VISIBLE);
        informationsActivity.collectLayout.setVisibility(View.GONE);
        informationsActivity.pkLayout.setVisibility(View.GONE);
        informationsActivity.titleLayout.setOnClickListener(new PicFragmentClickListener(this));

        // The picture request is asynchronous, so the listeners are bound before picBeans is
        // filled by any response.
        loadPictures();
        bindClickListeners();
        return view;
    }

    /**
     * Builds a new popup and adapter on every call. The checkbox shows the stored "selectAllColor"
     * flag, which defaults to true. The colour request starts only after the popup is shown.
     */
    private void showColorPopup() {
        View faView = View.inflate(context, R.layout.select_car_color, null);
        colorListView = findView(faView, R.id.lv_car_color);
        colorLayout = findView(faView, R.id.rl_color);
        colorCheckBox = findView(faView, R.id.cb_is_check);
        colorCheckBox.setChecked(utilHelper.getBoolean("selectAllColor",true));
        colorLayout.setOnClickListener(this);
        colorAdapter = new ColorAdapter(context, colorBeans);
        colorListView.setAdapter(colorAdapter);
        colorPopup = new PopupWindow(faView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        colorPopup.setTouchable(true);
        colorPopup.setOutsideTouchable(true);
        // Gives the popup a background, which PopupWindow needs on older platform versions for
        // outside touches to dismiss it.
        colorPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Drops below the title's right area, 12 pixels lower.
        colorPopup.showAsDropDown(informationsActivity.titleRightLayout, 0, 12);
        colorListView.setOnItemClickListener(this);

        loadColors();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id is held as a string and parsed here, so "7" becomes colour 7; a non-numeric id
        // throws NumberFormatException.
        colorId = Integer.valueOf(colorBeans.get(position).id);
        utilHelper.putBoolean("selectAllColor", false);
        // Clearing every flag before setting the tapped one leaves exactly one colour checked.
        for (int i = 0; i < colorBeans.size(); i++) {
            colorBeans.get(i).isCheck = false;
        }
        colorBeans.get(position).isCheck = true;
        // Stores the updated check flags so later reads of "allColorBean" see the current
        // selection.
        utilHelper.putString("allColorBean", JSON.toJSONString(colorBeans));
        loadPictures();
        colorPopup.dismiss();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_title_right:
                showColorPopup();
                break;
            case R.id.rl_pic_waiguan:
                // Each group case sends the current colour as a string and the part of the
                // matching picBeans entry: 0 for exterior, 1 for interior, 2 for space and 3 for
                // official.
                intent.putExtra("colorId", colorId + "");
                intent.putExtra("part", picBeans.get(0).part);
                startActivity(intent);
                break;
            case R.id.rl_pic_neishi:
                intent.putExtra("colorId", colorId + "");
                intent.putExtra("part", picBeans.get(1).part);
                startActivity(intent);
                break;
            case R.id.rl_pic_kongjian:
                intent.putExtra("colorId", colorId + "");
                intent.putExtra("part", picBeans.get(2).part);
                startActivity(intent);
                break;
            case R.id.rl_pic_guanfang:
                intent.putExtra("colorId", colorId + "");
                intent.putExtra("part", picBeans.get(3).part);
                startActivity(intent);
                break;
            // The "all colours" row resets colorId to 0, clears every check flag and sets
            // "selectAllColor" back to true. It is the last case, so it needs no break.
            case R.id.rl_color:
                utilHelper.putBoolean("selectAllColor",true);
                colorId = 0;
                for (int i = 0; i < colorBeans.size(); i++) {
                    colorBeans.get(i).isCheck = false;
                }

                utilHelper.putString("allColorBean", JSON.toJSONString(colorBeans));
                loadPictures();
                colorPopup.dismiss();
        }
    }

    /**
     * Sends the current cppDetailId and colorId; each call creates a new PicListCallback bound to
     * this fragment to handle the response.
     */
    private void loadPictures() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("cppDetailId", cppDetailId);
        params.put("colorId", colorId);
        com.lzy.okgo.OkGo.post("http://www.carapp.example/api/cppdetail_picture.x")
                .params(params)
                .execute(new PicListCallback(this));
    }

    private void bindClickListeners() {
        exteriorLayout.setOnClickListener(this);
        interiorLayout.setOnClickListener(this);
        spaceLayout.setOnClickListener(this);
        officialLayout.setOnClickListener(this);
        informationsActivity.titleRightLayout.setOnClickListener(this);
    }

    /**
     * Copies desc and url from each item into a new CarStylePicture, keeping their order; an empty
     * list gives an empty result.
     */
    ArrayList<CarStylePicture> toCarStylePictures(List<CarsPicItemBean> list) {
        ArrayList<CarStylePicture> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CarStylePicture carStylePicture = new CarStylePicture();
            carStylePicture.setDesc(list.get(i).desc);
            carStylePicture.setUrl(list.get(i).url);
            result.add(carStylePicture);
        }
        return result;
    }

    /**
     * Requests the colours for cppDetailId only; the response is handled by a new
     * ColorListCallback bound to this fragment.
     */
    public void loadColors() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("cppDetailId", cppDetailId);
        com.lzy.okgo.OkGo.post("http://www.carapp.example/api/cppdetail/picture_color.x")
                .params(params)
                .execute(new ColorListCallback(this));
    }
}
