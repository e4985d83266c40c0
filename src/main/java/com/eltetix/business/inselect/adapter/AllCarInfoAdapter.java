/*
 * Feeds an expandable list where each group is one inner list of AllCarInfoItemBean entries.
 * getGroupCount and getChildrenCount read the nested list sizes, getGroupView labels a group from
 * its first entry, and getChildView fills one row per entry through getChild. Both view methods
 * inflate a layout only when no recycled view is passed; otherwise they reuse the holder kept in
 * the view's tag.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.AllCarInfoItemBean;

import java.util.ArrayList;
import java.util.List;

public class AllCarInfoAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<List<AllCarInfoItemBean>> data = new ArrayList<>();

    /**
     * Keeps the caller's list itself, not a copy, so the outer list and every inner list must stay
     * non-null for all later calls.
     */
    public AllCarInfoAdapter(Context context,List<List<AllCarInfoItemBean>> allCarInfoBeanList) {
        this.mContext = context;
        this.data = allCarInfoBeanList;
    }

    @Override
    public int getGroupCount() {
        //返回父控件的数量
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public AllCarInfoItemBean getChild(int groupPosition, int childPosition) {
        return  data.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        AllCarInfoAdapter.TitleHolder holder = null;
        if(null == convertView){
            convertView = View.inflate(mContext, R.layout.car_all_info_title,null);
            holder = new AllCarInfoAdapter.TitleHolder();
            holder.tvPaiLiang = (TextView) convertView.findViewById(R.id.tv_praise_pailiang);
            convertView.setTag(holder);
        }else{
            holder = (AllCarInfoAdapter.TitleHolder) convertView.getTag();
        }
        // The label comes from the group's first entry, so every group must hold at least one
        // item; for example, pai_liang 1.5 and zui_da_ma_li 110 give "1.5L/110KW".
        holder.tvPaiLiang.setText(data.get(groupPosition).get(0).pai_liang+"L/"+data.get(groupPosition).get(0).zui_da_ma_li+"KW");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        AllCarInfoAdapter.BodyHolder holder = null;
        if(null == convertView){
            convertView = View.inflate(mContext, R.layout.car_allinfo_body,null);
            holder = new AllCarInfoAdapter.BodyHolder();
            holder.tvCarDes = (TextView) convertView.findViewById(R.id.tv_praise_car_des);
            holder.tvPraiseCount = (TextView) convertView.findViewById(R.id.tv_item_praise_count);
            convertView.setTag(holder);
        }else{
            holder = (AllCarInfoAdapter.BodyHolder) convertView.getTag();
        }
        // Positions index data directly through getChild. The row text is the nian_xian value
        // followed by 款 and pinpai_desc, and the count line is reviewCount followed by 篇口碑.
        AllCarInfoItemBean info = getChild(groupPosition,childPosition);
        holder.tvCarDes.setText(info.nian_xian+"款"+info.pinpai_desc);
        holder.tvPraiseCount.setText(info.reviewCount+"篇口碑");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Cached child views for a group header, stored as the inflated view's tag so recycled views
     * skip findViewById.
     */
    private class TitleHolder{
        TextView tvPaiLiang;
    }

    private class BodyHolder{
        TextView tvCarDes;
        TextView tvPraiseCount;
    }

}
