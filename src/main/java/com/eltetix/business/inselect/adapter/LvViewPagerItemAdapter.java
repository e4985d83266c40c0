/*
 * Feeds an ExpandableListView in which each group is a list of NianXianAndPaiLiangBean entries and
 * each child is one entry. Group rows show displacement and power. Child rows show model year,
 * trim and price, plus three buttons: asking for a price opens BuyCarAskActivity, the calculator
 * opens BuyCarCalculatorAction, and compare appends the car to a JSON list kept in shared
 * preferences under "pk". The compare list holds at most eight cars, each with a distinct id, and
 * every successful add sends a TO_UPDATA_PK_COUNT broadcast.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.eltetix.R;
import com.eltetix.business.inselect.BuyCarAskActivity;
import com.eltetix.business.inselect.buycarcalculator.BuyCarCalculatorAction;
import com.eltetix.entity.CarPkModel;
import com.eltetix.entity.NianXianAndPaiLiangBean;
import com.eltetix.util.MoneyUtil;
import com.eltetix.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandableListView ViewPager的子fragment的adapter
 */
public class LvViewPagerItemAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Shared instance; the constructor calls init with the context before any click reads or
     * writes "pk".
     */
    public SharedPreferenceUtil mSp;
    /**
     * The outer index is the group position and the inner index is the child position; getChild,
     * getChildrenCount and both view methods index into it with no range checks.
     */
    private List<List<NianXianAndPaiLiangBean>> datas = new ArrayList<>();
    /**
     * Series name placed before each child's year and trim when building names for the other
     * screens and for compare entries.
     */
    private String carName;
    /**
     * Scratch list rebuilt from the stored list on each compare click before being serialized
     * back; it carries nothing from one click to the next.
     */
    private List<CarPkModel> modelList = new ArrayList<>();

    public LvViewPagerItemAdapter(Context context , List<List<NianXianAndPaiLiangBean>> list, String carName) {
        this.mSp = SharedPreferenceUtil.getInstance();
        this.mContext = context;
        this.datas = list;
        this.carName = carName;

        mSp.init(mContext);
    }


    @Override
    public Object getChild(int i, int i1) {
        return datas.get(i).get(i1);
    }

    @Override
    public int getGroupCount() {
        return datas.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return datas.get(i).size();
    }

    @Override
    public Object getGroup(int i) {
        return datas.get(i);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions, and hasStableIds below reports them as stable.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children are not selectable; taps are handled by the three button layouts inside each
        // child row.
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        TitleHolder titleHolder = null;
        if (view == null){
            view = View.inflate(mContext , R.layout.lv_viewpager_item_title ,null);
            titleHolder = new TitleHolder();
            titleHolder.tvPaiLiang = (TextView) view.findViewById(R.id.tv_pailiang);

            view.setTag(titleHolder);
        }else {
            titleHolder = (TitleHolder) view.getTag();
        }
        // Each pass overwrites the same TextView, so the header ends up with the last child's
        // values; for example, pai_liang 1.5 and zui_da_ma_li 110 give "1.5L/110KW".
        for(int m = 0; m<datas.get(i).size();m++){
            titleHolder.tvPaiLiang.setText(datas.get(i).get(m).pai_liang + "L/" + datas.get(i).get(m).zui_da_ma_li + "KW");
        }

        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        BodyHolder bodyHolder = null;
        // With no recycled view, the body layout is inflated and its views are cached in a
        // BodyHolder tag; otherwise the cached holder is reused.
        if (view == null) {
            view = View.inflate(mContext , R.layout.lv_viewpager_item_body , null);
            bodyHolder = new BodyHolder();
            bodyHolder.tvCarName = (TextView) view.findViewById(R.id.tv_car_name);
            bodyHolder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
            bodyHolder.llXunJia = (LinearLayout) view.findViewById(R.id.ll_xunjia);
            bodyHolder.llDuiBi = (LinearLayout) view.findViewById(R.id.ll_duibi);
            bodyHolder.llJiSuan = (LinearLayout) view.findViewById(R.id.ll_jisuan);

            view.setTag(bodyHolder);
        }else {
            bodyHolder = (BodyHolder) view.getTag();
        }
        final NianXianAndPaiLiangBean info = (NianXianAndPaiLiangBean) getChild(i , i1);

        bodyHolder.tvCarName.setText(info.nian_xian + "款" + info.pinpai_desc);
        // jia_ge is text that must parse as an integer for Integer.valueOf; the formatted amount
        // is followed by the unit 万.
        bodyHolder.tvPrice.setText(MoneyUtil.formatMoney(Integer.valueOf(info.jia_ge)) + "万");

        bodyHolder.llXunJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BuyCarAskActivity.class);
                intent.putExtra("carName" , carName + " " + info.nian_xian + "款" + info.pinpai_desc);
                // The ask screen receives info.id, while the compare entry below uses
                // car_detail_id as its car id.
                intent.putExtra("carDetailId" , info.id);
                mContext.startActivity(intent);
            }
        });
        bodyHolder.llDuiBi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the serialized compare list; a missing or empty value means no car has
                // been added yet.
                String pkStr = mSp.getS("pk");
                CarPkModel model = new CarPkModel();
                model.setCarId(Integer.valueOf(info.car_detail_id));
                model.setName(carName + " " + info.nian_xian + "款" + info.pinpai_desc);

                // The first entry is saved with the same toast and broadcast as later entries.
                if(TextUtils.isEmpty(pkStr)){
                    Toast.makeText(mContext, "加入对比成功" , Toast.LENGTH_SHORT).show();
                    modelList.clear();
                    modelList.add(model);
                    mSp.save("pk" , JSON.toJSONString(modelList));

                    Intent intent = new Intent();
                    intent.setAction("TO_UPDATA_PK_COUNT");
                    mContext.sendBroadcast(intent);
                }else {
                    List<CarPkModel> list = JSONArray.parseArray(pkStr , CarPkModel.class);
                    List<Integer> intList = new ArrayList<>();
                    // The size is checked before adding, so a stored list of 7 grows to 8, and a
                    // list of 8 is refused with a toast.
                    if(list.size() < 8){
                        for(CarPkModel item : list){
                            intList.add(item.getCarId());
                        }
                        // Duplicates are found by car id only, using the ids gathered from the
                        // stored entries.
                        if(intList.contains(model.getCarId())){
                            Toast.makeText(mContext, "不能选择相同的车辆进行对比" , Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(mContext, "加入对比成功" , Toast.LENGTH_SHORT).show();
                            // The scratch list is cleared and refilled from storage, so the saved
                            // JSON is the stored list with the new car appended.
                            modelList.clear();
                            modelList.addAll(list);
                            modelList.add(model);
                            mSp.save("pk", JSON.toJSONString(modelList));

                            Intent intent = new Intent();
                            // Tells listeners the compare count changed. It is sent after
                            // every successful add.
                            intent.setAction("TO_UPDATA_PK_COUNT");
                            mContext.sendBroadcast(intent);
                        }


                    }else {
                        Toast.makeText(mContext, "最多选择8辆进行对比" , Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        bodyHolder.llJiSuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BuyCarCalculatorAction.class);
                intent.putExtra("carName" , carName + " " + info.nian_xian + "款" + info.pinpai_desc);
                // The calculator gets the price as a double parsed from the same jia_ge text.
                intent.putExtra("carPrice" , Double.valueOf(info.jia_ge));
                mContext.startActivity(intent);
            }
        });

        return view;
    }

    private class BodyHolder{
        private TextView tvCarName , tvPrice;
        private LinearLayout llXunJia , llDuiBi , llJiSuan;
    }

    private class TitleHolder{
        private TextView tvPaiLiang;
    }
}
