/*
 * Fills one grid row with a centred TextView per string in datas, each sized by two dimension
 * resources read once in the constructor. Every getView call recolours its cell by comparing all
 * entries with the first. A row whose values all match is grey; a row with any difference is red,
 * so rows that differ stand out. Four coded values are replaced by fixed Chinese labels before
 * display, and any other value is shown as it is.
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

public class CarSetItemAdapter extends BaseAdapter {
	private String[] datas;
	private LayoutInflater inflater;
	private Context mContext;

	private int w ;
	private int h ;

	public CarSetItemAdapter(Context c, String[] datas) {
		inflater = LayoutInflater.from(c);
		this.datas = datas;
		this.mContext = c;
		// Pixel sizes, so every cell gets the same fixed width and height through the
		// AbsListView.LayoutParams set below.
		w = c.getResources().getDimensionPixelSize(R.dimen.car_item_setting_w);
		h = c.getResources().getDimensionPixelSize(R.dimen.car_item_setting_h);
	}

	@Override
	public int getCount() {
		return datas.length;
	}

	@Override
	public Object getItem(int position) {
		return datas[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EntityHolder entityHolder;

		// Cells are built in code rather than inflated; the holder is stored as the tag so a
		// recycled view skips this setup.
		if (convertView == null) {
			entityHolder = new EntityHolder();
			TextView textView = new TextView(mContext);
			textView.setTextSize(14);
			textView.setTextColor(Color.parseColor("#4F4F4F"));
			textView.setGravity(Gravity.CENTER);
			textView.setBackgroundResource(R.drawable.car_set_item_item_border);


			AbsListView.LayoutParams params = new AbsListView.LayoutParams(w,h);
			textView.setLayoutParams(params);

			convertView = textView;

			entityHolder.gridview_item = textView;
			convertView.setTag(entityHolder);
		} else {
			entityHolder = (EntityHolder) convertView.getTag();
		}

		// 控制显示效果
		// 当所有item数据都一样时，颜色一样
		int tmp_count = 0;
		int datas_length = datas.length;
		// The scan is repeated for each cell, so a row of n cells does n*n comparisons per full
		// draw. Example: {"2a","2a","1a"} gives tmp_count 2 of 3, so every cell in that row is
		// red.
		for (int i = 0; i < datas_length; i++) {
			if (datas[0].equals(datas[i])) {
				++tmp_count;
			}
		}
		// 所有item数据都一样时，
		if (tmp_count == datas_length) {
			entityHolder.gridview_item.setTextColor(Color.parseColor("#4F4F4F"));
		} else {
			entityHolder.gridview_item.setTextColor(Color.parseColor("#ff5959"));
		}

		// Only exact matches of the four codes are relabelled; other text, such as "3a", is shown
		// unchanged.
		if (datas[position].equals("0a")) {
			entityHolder.gridview_item.setText("无");
		} else if (datas[position].equals("1a")){
			entityHolder.gridview_item.setText("选配");
		} else if (datas[position].equals("2a")){
			entityHolder.gridview_item.setText("有");
		} else if (datas[position].equals("-1a")){
			entityHolder.gridview_item.setText("空");
		} else {
			entityHolder.gridview_item.setText(datas[position]);
		}

		return convertView;
	}

	private class EntityHolder {
		public TextView gridview_item;
	}
}
