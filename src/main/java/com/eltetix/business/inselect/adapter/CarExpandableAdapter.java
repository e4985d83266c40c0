/*
 * Feeds an expandable list of car variants. Each group header shows text built from the group's
 * pai_liang and zui_da_ma_li values. Each child row shows a car's name and price, plus three click
 * targets that open BuyCarAskActivity, add the car to the comparison list, or open
 * BuyCarCalculatorAction. The comparison list is stored as JSON under the "pk" key of
 * AppPreferences; getChildView reads it to pick each row's icon, and PkClickListener writes it
 * through the shared cache and pkModels fields. The constructor registers a receiver that redraws
 * the rows on UPDATA_PK_ALPHA, so unregisterPkReceiver has to be called before the context is
 * released.
 */
package com.eltetix.business.inselect.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.entity.CarPkModel;
import com.eltetix.entity.NianXianAndPaiLiangBean;
import com.eltetix.util.AppPreferences;
import com.eltetix.util.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

public class CarExpandableAdapter extends BaseExpandableListAdapter {
    Context context;
    /**
     * The outer list holds one entry per group header and the inner list holds the car rows shown
     * under that header; the constructor keeps the caller's list by reference.
     */
    private List<List<NianXianAndPaiLiangBean>> groups = new ArrayList<>();//生成数据源，二维
    String seriesName;
    /**
     * Shared preferences wrapper; PkClickListener reads and writes the "pk" entry through this
     * same field.
     */
    public AppPreferences cache = AppPreferences.getInstance();
    /**
     * Scratch list that PkClickListener clears and refills before saving it as JSON.
     */
    List<CarPkModel> pkModels = new ArrayList<>();
    private BroadcastReceiver pkReceiver = new PkAlphaReceiver(this);

    public CarExpandableAdapter(Context context, List<List<NianXianAndPaiLiangBean>> groups, String names) {
        this.context = context;
        this.groups = groups;
        seriesName = names;
        // Initialized here so that getChildView can read the "pk" entry through the cache.
        cache.init(context);
        // Registering in the constructor ties the receiver to this context; the owner calls
        // unregisterPkReceiver to release it.
        registerPkReceiver();
    }

    //注册广播
    private void registerPkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATA_PK_ALPHA");
        // The highest priority only affects ordering among the receivers of ordered broadcasts.
        filter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(pkReceiver, filter);
    }

    public void unregisterPkReceiver() {
        // Android throws IllegalArgumentException if this runs while the receiver is not
        // registered, for example on a second call.
        context.unregisterReceiver(pkReceiver);
    }
    /**
     * 获取分组的个数
     *
     *
     */
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * 获取指定分组中的子选项的个数
     *
     *
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).size();
    }

    /**
     * 获取指定的分组数据
     *
     *
     */
    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * 获取指定分组中的指定子选项数据
     *
     *
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    /**
     * 获取指定分组的ID, 这个ID必须是唯一的
     *
     *
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * 获取子选项的ID, 这个ID必须是唯一的
     *
     *
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * 分组和子选项是否持有稳定的ID, 就是说底层数据的改变会不会影响到它们
     *
     *
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 获取显示指定组的视图对象
     *	isExpanded：groupPosition位置的分组列表是否被用户展开
     *	convertView：复用的视图
     *	parent：分组列表依附的父窗体
     *
     **/

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.lv_viewpager_item_title, null);
            holder = new GroupHolder();
            holder.displacementView = (TextView) convertView.findViewById(R.id.tv_pailiang);

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Each pass overwrites the text, so the header shows the last child's values: pai_liang
        // 1.5 and zui_da_ma_li 110 give "1.5L/110KW". An empty group leaves the recycled text as
        // it was.
        for (int i = 0; i < groups.get(groupPosition).size(); i++) {
            holder.displacementView.setText(groups.get(groupPosition).get(i).pai_liang + "L/" + groups.get(groupPosition).get(i).zui_da_ma_li + "KW");
        }
        return convertView;
    }

    //子列表数据
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CarChildHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.lv_viewpager_item_body, null);
            holder = new CarChildHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_car_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.inquiryLayout = (LinearLayout) convertView.findViewById(R.id.ll_xunjia);
            holder.pkLayout = (LinearLayout) convertView.findViewById(R.id.ll_duibi);
            holder.calculatorLayout = (LinearLayout) convertView.findViewById(R.id.ll_jisuan);
            holder.pkIconView = (ImageView) convertView.findViewById(R.id.iv_pk);
            holder.pkTextView = (TextView) convertView.findViewById(R.id.tv_pk);
            convertView.setTag(holder);
        } else {
            holder = (CarChildHolder) convertView.getTag();
        }
        NianXianAndPaiLiangBean carBean = (NianXianAndPaiLiangBean) getChild(groupPosition, childPosition);
        holder.nameView.setText(carBean.nian_xian + "款" + carBean.pinpai_desc);
        holder.priceView.setText(MoneyUtil.formatMoney(Integer.valueOf(carBean.jia_ge).intValue()) + "万");
        // The stored comparison list decides the icon. An empty entry, or a list without this
        // car's id, shows the normal icon and light_blue text; a match shows the dimmed icon and
        // blue20 text.
        String car = cache.getString("pk");
        if (TextUtils.isEmpty(car)) {
            holder.pkIconView.setBackgroundResource(R.drawable.icon_jiaruduibi);
            holder.pkTextView.setTextColor(ContextCompat.getColor(context, R.color.light_blue));
        } else {
            List<CarPkModel> list = JSON.parseArray(car, CarPkModel.class);
            List<Integer> ids = new ArrayList<Integer>();
            for (CarPkModel c : list) {
                ids.add(c.getCarId());
            }
            // contains compares boxed Integers with equals, so ids match by value.
            if (ids.contains(Integer.valueOf(carBean.car_detail_id))) {
                holder.pkIconView.setBackgroundResource(R.drawable.icon_jiaruduibi_20tmd);
                holder.pkTextView.setTextColor(ContextCompat.getColor(context, R.color.blue20));
            } else {
                holder.pkIconView.setBackgroundResource(R.drawable.icon_jiaruduibi);
                holder.pkTextView.setTextColor(ContextCompat.getColor(context, R.color.light_blue));
            }
        }
        // New listeners on each bind keep a recycled row's actions pointed at its current car.
        holder.inquiryLayout.setOnClickListener(new AskClickListener(this, carBean));
        // The holder is passed along so the comparison click can read this row's icon position and
        // fade this row's views.
        holder.pkLayout.setOnClickListener(new PkClickListener(this, carBean, holder));
        holder.calculatorLayout.setOnClickListener(new CalculatorClickListener(this, carBean));
        return convertView;
    }

    /**
     * 子列表是否可选中
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable; their actions come only from the three click targets.
        return false;
    }

    private class GroupHolder {
        TextView displacementView;
    }

    class CarChildHolder {
        TextView nameView;
        TextView priceView;
        LinearLayout inquiryLayout;
        LinearLayout pkLayout;
        LinearLayout calculatorLayout;
        ImageView pkIconView;
        TextView pkTextView;

        private CarChildHolder() {
        }
    }

    /**
     * Fades the view from full to 0.2 opacity over 1100 ms. With fillAfter false the view returns
     * to full opacity afterwards, and HighlightAnimationListener then switches the icon and label
     * to the dimmed look.
     */
    final void startFadeAnimation(View view, ImageView imageview, TextView labelView1) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.2F);
        alphaAnimation.setDuration(1100L);
        alphaAnimation.setFillAfter(false);
        view.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new HighlightAnimationListener(this, imageview, labelView1));
    }

}
