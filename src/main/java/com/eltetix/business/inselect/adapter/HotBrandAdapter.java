/*
 * Adapts a list of HotBrandBean entries to grid cells that show a brand name and logo, reusing
 * cells through a holder kept in the view tag. A bean whose image is the literal "more" shows a
 * local icon. Any other bean gets a logo path built from its image prefix and id, loaded through
 * ImageLoadUtils.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.HotBrandBean;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

public class HotBrandAdapter extends BaseAdapter {

	private Context context;
	private List<HotBrandBean> brands;

	public HotBrandAdapter(Context context, List<HotBrandBean> brands) {
		this.context = context;
		this.brands = brands;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the grid shows no cells.
		if (null != brands) {
			return brands.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list or a negative position; a position past the end still
		// throws from List.get.
		if (null != brands && position >= 0) {
			return brands.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final HotBrandViewHolder holder;
		if (convertView == null) {
			// The cell is inflated against parent without being attached, so it keeps the grid's
			// layout params.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.choose_car_listview_hot_grid_item, parent, false);
			holder = new HotBrandViewHolder();
			holder.logoView = (ImageView) convertView
					.findViewById(R.id.list_item_hot_logo);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.list_item_hot_text);
			convertView.setTag(holder);
		} else {
			holder = (HotBrandViewHolder) convertView.getTag();
		}
		HotBrandBean bean = brands.get(position);
		holder.nameView.setText(bean.getName());
		if ("more".equals(bean.getImage())) {
			holder.logoView.setImageResource(R.drawable.icon_more_spot);
		} else {
			ImageLoadUtils.displayPlaceholder(holder.logoView,
					bean.getImage() + bean.getId() + "/" + bean.getId() + "_2.png");
		}
		return convertView;
	}

	static class HotBrandViewHolder {
		ImageView logoView;
		TextView nameView;
	}
}
