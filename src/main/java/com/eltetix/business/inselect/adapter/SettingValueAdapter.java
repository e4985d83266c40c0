/*
 * Supplies one cell per value of a single table row to a GridView. Each cell is a centred,
 * bordered TextView sized from two dimension resources. Every bind compares all values in the row
 * with the first one, so all cells of a row share one text colour. Four coded values are shown as
 * words, and any other value is shown as given.
 */
package com.eltetix.business.inselect.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltetix.R;

public class SettingValueAdapter extends BaseAdapter {
    private String[] values;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Read once from dimension resources as pixel sizes and used as each cell's fixed size.
     */
    private int itemWidth, itemHeight;

    public SettingValueAdapter(Context context, String[] v) {
        inflater = LayoutInflater.from(context);
        this.values = v;
        this.context = context;
        this.itemWidth = context.getResources().getDimensionPixelSize(R.dimen.car_item_setting_w);
        this.itemHeight = context.getResources().getDimensionPixelSize(R.dimen.car_item_setting_h);
    }

    @Override
    public int getCount() {
        return values.length;
    }

    @Override
    public Object getItem(int position) {
        return values[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        SettingValueHolder holder;
        if (convertView == null) {
            holder = new SettingValueHolder();
            // Cells are plain TextViews built in code rather than inflated, so the holder only
            // wraps the label.
            TextView label = new TextView(context);
            label.setTextSize(14);
            label.setTextColor(Color.parseColor("#4F4F4F"));
            label.setGravity(Gravity.CENTER);
            label.setBackgroundResource(R.drawable.car_set_item_item_border);
            label.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            holder.label = label;
            convertView = label;
            convertView.setTag(holder);
        } else {
            holder = (SettingValueHolder) convertView.getTag();
        }
        //各值不全相同时用红色标出
        int counter = 0;
        // Example: values {"5","5","6"} give a counter of 2, not 3, so every cell of that row is
        // red; a row of equal values stays grey. equals is called on values[0], so it must be
        // non-null.
        for (int i = 0, len = values.length; i < len; i++) {
            if (values[0].equals(values[i])) {
                counter++;
            }
        }
        if (counter == values.length) {
            holder.label.setTextColor(Color.parseColor("#4F4F4F"));
        } else {
            holder.label.setTextColor(Color.parseColor("#ff5959"));
        }
        // Calls equals on values[position], so every value must be non-null. Example: "2a" shows
        // the word for present and "-1a" the word for empty, while "2" is shown unchanged.
        if(values[position].equals("0a")){
            holder.label.setText("无");
        }else if(values[position].equals("1a")){
            holder.label.setText("选配");
        }else if(values[position].equals("2a")){
            holder.label.setText("有");
        }else if(values[position].equals("-1a")){
            holder.label.setText("空");
        }else{
            holder.label.setText(values[position]);
        }
        return convertView;
    }

    private class SettingValueHolder {
        public TextView label;
    }

}
