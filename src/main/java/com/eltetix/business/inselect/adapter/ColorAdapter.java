/*
 * Lists colour options with a swatch, a name and a checkbox. The checkbox state comes from a JSON
 * list saved in AppPreferences, not from the bound list.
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

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.entity.AllColorBean;
import com.eltetix.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜色区域 颜色adapter
 * 
 * 
 */
public class ColorAdapter extends BaseAdapter {

	private Context context;
	private List<AllColorBean> colors = new ArrayList<AllColorBean>();

	public ColorAdapter(Context context, List<AllColorBean> colors) {
		this.context = context;
		this.colors = colors;

	}

	@Override
	public int getCount() {
		return colors.size();
	}

	@Override
	public AllColorBean getItem(int arg0) {
		return colors.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// All item ids are 0.
		return 0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ColorViewHolder viewHolder = null;
		if (arg1 == null) {
			arg1 = View.inflate(context, R.layout.all_color_list_item, null);
			viewHolder = new ColorViewHolder();
			viewHolder.swatch = (ImageView) arg1
					.findViewById(R.id.iv_item_all_color);
			viewHolder.name = (TextView) arg1
					.findViewById(R.id.tv_item_all_text);
			viewHolder.checkBox = (CheckBox) arg1
					.findViewById(R.id.cb_item_is_check);
			viewHolder.container = (RelativeLayout) arg1
					.findViewById(R.id.rl_item_all);

			arg1.setTag(viewHolder);
		} else {
			viewHolder = (ColorViewHolder) arg1.getTag();
		}
		AllColorBean bean = getItem(arg0);
		
		// Re-reads and parses the saved list on every bind. The entry at the same index decides
		// the checkbox, so the saved list must have at least as many entries as colors, in the
		// same order. When nothing parses to a list, the box is unchecked.
		String selectedColors = AppPreferences.getInstance().getString("allColorBean");		
		List<AllColorBean> selected = JSON.parseArray(selectedColors, AllColorBean.class);		
		if(selected != null && selected.get(arg0).isCheck){
			viewHolder.checkBox.setChecked(true);
		}
		else{
			viewHolder.checkBox.setChecked(false);
		}

		// Adds # when it is missing, so FF0000 becomes #FF0000. Color.parseColor throws
		// IllegalArgumentException for text it cannot parse.
		viewHolder.swatch.setBackgroundColor(Color.parseColor(bean.value.indexOf("#") == -1?"#"+bean.value:bean.value));
		viewHolder.name.setText(bean.name);
		
		return arg1;
	}

	private class ColorViewHolder {
		ImageView swatch;
		TextView name;
		CheckBox checkBox;
		RelativeLayout container;
	}
}
