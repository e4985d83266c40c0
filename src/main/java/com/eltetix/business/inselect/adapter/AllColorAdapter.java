/*
 * Lists AllColorBean entries as a colour swatch, a name and a checkbox. getView takes the swatch
 * colour and name from the adapter's own list. It takes each checkbox state from a list of the
 * same bean type, parsed from the shared-preference string stored under "allColorBean" and matched
 * by the same position.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.eltetix.R;
import com.eltetix.entity.AllColorBean;
import com.eltetix.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class AllColorAdapter extends BaseAdapter{
    private Context mContext;
    private List<AllColorBean> data=new ArrayList<AllColorBean>();

    public AllColorAdapter(Context context,List<AllColorBean> allColorBeanList) {
        this.mContext=context;
        this.data=allColorBeanList;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AllColorBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ColorHolder holder=null;
        if(null==convertView){
            convertView= View.inflate(mContext, R.layout.all_color_list_item,null);
            holder=new ColorHolder();
            holder.ivAllColor= (ImageView) convertView.findViewById(R.id.iv_item_all_color);
            holder.tvColorDes= (TextView) convertView.findViewById(R.id.tv_item_all_text);
            holder.cbIsCheck= (CheckBox) convertView.findViewById(R.id.cb_item_is_check);
            holder.rlColor= (RelativeLayout) convertView.findViewById(R.id.rl_item_all);
            convertView.setTag(holder);
        }else{
            holder= (ColorHolder) convertView.getTag();
        }
        final AllColorBean info=getItem(position);
        // The stored list is parsed again on every bind, so a change saved under this key shows on
        // the next redraw; when parsing yields null, the box is left unchecked.
        List<AllColorBean> list = JSONArray.parseArray(SharedPreferenceUtil.getInstance().getS("allColorBean"),AllColorBean.class);
        if(null!=list) {
            if (list.get(position).isCheck) {
                holder.cbIsCheck.setChecked(true);
            } else {
                holder.cbIsCheck.setChecked(false);
            }
        }else{
            holder.cbIsCheck.setChecked(false);
        }
        // Color.parseColor needs a leading '#', so one is added when the value has none: "FF0000"
        // becomes "#FF0000", while "#FF0000" is used as is.
        holder.ivAllColor.setBackgroundColor(Color.parseColor(info.value.indexOf("#") == -1 ? ("#" + info.value) : info.value));
        holder.tvColorDes.setText(info.name);
        return convertView;
    }

    /**
     * Views of one row, found once at inflation and kept in its tag for reuse.
     */
    private class ColorHolder{
        ImageView ivAllColor;
        TextView tvColorDes;
        CheckBox cbIsCheck;
        RelativeLayout rlColor;
    }
}
