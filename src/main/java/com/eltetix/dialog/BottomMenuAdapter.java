/*
 * Shows one row per string in a list, using a single-text item layout. Each new row's text view is
 * cached in a holder stored on the row's tag, so recycled rows skip the lookup. The list passed in
 * is held by reference, and a null list yields zero rows.
 */
package com.eltetix.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltetix.R;

import java.util.List;

/**
 * @Description 底部菜单适配器
 */
public class BottomMenuAdapter extends BaseAdapter {

	private Context context;
	private List<String> items;

	public BottomMenuAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return null != items ? items.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		// Returns null for a null list or a negative index, while an index at or past the size
		// goes to the list unchanged.
		if(null != items && i >=0){
			return items.get(i);
		}else{
			return null;
		}
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		if(null == convertView){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_bottom_menu,viewGroup,false);
			holder = new ViewHolder();
			holder.titleView = (TextView)convertView.findViewById(R.id.item_bottom_menu_text);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		// Assumes items is non-null, which holds whenever getCount reported at least one row.
		holder.titleView.setText(items.get(i));
		return convertView;
	}

	static class ViewHolder {
		TextView titleView;
	}
}
