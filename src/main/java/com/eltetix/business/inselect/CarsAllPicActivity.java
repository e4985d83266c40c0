/*
 * Shows every picture of one part of a car model in a grid, optionally filtered to a single
 * colour. The model, part and starting colour come from the launching intent, loadPictures posts
 * them to the server, and CarsPicCallback handles the reply. Tapping the colour area opens a popup
 * list of colours backed by the shared colorItems list. Choosing a colour or the all-colours row
 * updates the check flags, stores them and the all-colours choice in preferences, reloads the
 * pictures and closes the popup.
 */
package com.eltetix.business.inselect;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.base.BaseAppCompatActivity;
import com.eltetix.business.inselect.adapter.ColorAdapter;
import com.eltetix.entity.AllColorBean;
import com.eltetix.entity.CarStylePicture;
import com.eltetix.entity.CarsPicItemBean;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class CarsAllPicActivity extends BaseAppCompatActivity {

    private LinearLayout backButton;
    List<AllColorBean> allColorList;
    GridView picGrid;
    ArrayList<CarsPicItemBean> picItems;
    ColorAdapter colorAdapter;
    private String part;
    private String cppDetailId;
    private LinearLayout colorLayout;
    private ListView colorListView;
    private RelativeLayout colorRow;
    private CheckBox allColorCheck;
    private PopupWindow colorPopup;
    private int page = 1;
    /**
     * Sent with page 1, so a single request asks for the whole set.
     */
    private int pageSize = 10000;
    /**
     * Shared by the colour adapter and both click handlers. The handlers change isCheck in place,
     * so the adapter sees the same objects.
     */
    List<AllColorBean> colorItems = new ArrayList<>();
    /**
     * "0" is the value the all-colours row sets, and onCreate replaces it with the intent's
     * colorId.
     */
    private String colorId = "0";

    /**
     * Inflates a fresh popup on each call, so its views and adapter are rebuilt every time.
     */
    private void showColorPopup() {
        View view = View.inflate(context, R.layout.select_car_color, null);
        colorListView = (ListView) view.findViewById(R.id.lv_car_color);
        colorRow = (RelativeLayout) view.findViewById(R.id.rl_color);
        allColorCheck = (CheckBox) view.findViewById(R.id.cb_is_check);
        // The all-colours box starts checked when no choice has been stored yet.
        allColorCheck.setChecked(utilHelper.getBoolean("selectAllColor", true));
        colorRow.setOnClickListener(this);
        colorAdapter = new ColorAdapter(context, colorItems);
        colorListView.setAdapter(colorAdapter);
        colorPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        colorPopup.setTouchable(true);
        colorPopup.setOutsideTouchable(true);
        // An empty but non-null background lets outside touches dismiss the popup on older Android
        // versions.
        colorPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        colorPopup.showAsDropDown(colorLayout, 0, 12);
        colorListView.setOnItemClickListener(this);
        // Requests the colour list for this model each time the popup opens, and AllColorCallback
        // handles the reply.
        initToolbar();
    }

    private void bindClickListeners() {
        colorLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void loadPictures() {
        showLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("cppDetailId", cppDetailId, new boolean[0]);
        httpParams.put("colorId", colorId, new boolean[0]);
        httpParams.put("part", part, new boolean[0]);
        httpParams.put("page", page, new boolean[0]);
        httpParams.put("pageSize", pageSize, new boolean[0]);
        com.lzy.okgo.OkGo.post("http://www.carapp.example/app/big_picture.x")
                .params(httpParams)
                .execute(new CarsPicCallback(CarsAllPicActivity.this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.ll_all_color_right:
                showColorPopup();
                break;
            case R.id.rl_color:
                utilHelper.putBoolean("selectAllColor", true);
                colorId = "0";
                // Clears every colour so none shows as selected, then saves the list as JSON so
                // the choice persists.
                for (int i = 0; i < colorItems.size(); i++) {
                    colorItems.get(i).isCheck = false;
                }
                utilHelper.putString("allColorBean", JSON.toJSONString(colorItems));
                // The reload starts before the popup is dismissed. The rl_color listener is
                // attached only in showColorPopup, after colorPopup has been built.
                loadPictures();
                colorPopup.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cars_all_pic);
        picGrid = findView(R.id.gv_car_all_pic);
        colorLayout = findView(R.id.ll_all_color_right);
        backButton = findView(R.id.ll_title_back);
        part = getIntent().getStringExtra("part");
        cppDetailId = getIntent().getStringExtra("cppDetailId");
        colorId = getIntent().getStringExtra("colorId");
        loadPictures();
        bindClickListeners();
    }

    /**
     * 颜色侧选择监听事件
     *
     * @param parent   适配器
     * @param view     点击的条目
     * @param position 位置
     * @param id       位置id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Selection is single-choice: all flags are cleared and only the tapped position is set.
        // For example, tapping item 2 of 4 leaves only item 2 checked.
        colorId = colorItems.get(position).id;
        utilHelper.putBoolean("selectAllColor", false);
        for (int i = 0; i < colorItems.size(); i++) {
            colorItems.get(i).isCheck = false;
        }
        colorItems.get(position).isCheck = true;
        utilHelper.putString("allColorBean", JSON.toJSONString(colorItems));
        loadPictures();
        colorPopup.dismiss();
    }

    /**
     * 获取所有的颜色
     */
    public void initToolbar() {
        showLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("cppDetailId", cppDetailId, new boolean[0]);
        com.lzy.okgo.OkGo.post("http://www.carapp.example/app/cppdetail/picture_color.x")
                .params(httpParams)
                .execute(new AllColorCallback(CarsAllPicActivity.this));
    }

    @Override
    public void onToolbarReady(Toolbar toolbar, android.support.v7.app.ActionBar actionBar) {
        // The action bar is hidden, and the layout's ll_title_back serves as the back control.
        actionBar.hide();
    }

    ArrayList<CarStylePicture> toCarStylePictures(List<CarsPicItemBean> allPictureBeen) {
        ArrayList<CarStylePicture> pictures = new ArrayList<>();
        // At most 500 pictures are converted, so a list of 620 yields 500 and a list of 30 yields
        // 30. Only desc and url are copied.
        int size = allPictureBeen.size() > 500 ? 500 : allPictureBeen.size();
        for(int i=0; i < size; i++) {
            CarStylePicture picture = new CarStylePicture();
            picture.setDesc(allPictureBeen.get(i).desc);
            picture.setUrl(allPictureBeen.get(i).url);
            pictures.add(picture);
        }
        return pictures;
    }

}
