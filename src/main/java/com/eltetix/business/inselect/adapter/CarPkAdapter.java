/*
 * Binds CarPkModel entries to rows with a name and a checkbox for picking cars to compare.
 * Checkbox changes go to a PkCheckListener bound to that row's model.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.CarPkModel;

import java.util.ArrayList;
import java.util.List;

public class CarPkAdapter extends BaseAdapter {

	private Context context;
	private List<CarPkModel> models = new ArrayList<CarPkModel>();

	public CarPkAdapter(Context context, List<CarPkModel> models) {
		this.context = context;
		this.models = models;
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getItem and getItemId return fixed values, so callers use
		// the models list directly.
		return models == null ? 0 : models.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CarPkViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.car_add_car_pk_item_layout, null);
			viewHolder = new CarPkViewHolder();
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.add_car_item_name);
			viewHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.pk_check);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CarPkViewHolder) convertView.getTag();
		}

		CarPkModel pkModel = models.get(position);

		// The previous listener is detached first because a recycled row still holds a
		// PkCheckListener for its old model. Without this, setting the checked state would report
		// the change against the wrong model.
		viewHolder.checkBox.setOnCheckedChangeListener(null);
		if (pkModel.isChecked()) {
			viewHolder.checkBox.setChecked(true);
		} else {
			viewHolder.checkBox.setChecked(false);
		}

		// Removes every occurrence of the text null from the name, so "X null" displays as "X ".
		viewHolder.nameText.setText(pkModel.getName().replace("null", ""));

		viewHolder.checkBox.setOnCheckedChangeListener(new PkCheckListener(this, pkModel));

		return convertView;
	}

	private class CarPkViewHolder {
		public CheckBox checkBox;
		public TextView nameText;
	}

}
