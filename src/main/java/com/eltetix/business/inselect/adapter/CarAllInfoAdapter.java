/*
 * Shows car trims in an expandable list with one group per inner list. Each group header is built
 * from the group's first item as displacement in litres and maximum power in kW. Each child shows
 * model year, trim description and review count. Both kinds of view cache their TextViews in a
 * holder stored as the view's tag.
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

/**
 * 
 * 车款列表适配器，按排量和功率分组
 * 
 *
 */
public class CarAllInfoAdapter extends BaseExpandableListAdapter {
	private Context context;
	/**
	 * The constructor argument replaces this list. Each inner list must be non-empty, because
	 * getGroupView reads its first element.
	 */
	private List<List<AllCarInfoItemBean>> groups = new ArrayList<List<AllCarInfoItemBean>>();

	public CarAllInfoAdapter(Context context,
			List<List<AllCarInfoItemBean>> groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public AllCarInfoItemBean getChild(int arg0, int arg1) {
		return groups.get(arg0).get(arg1);
	}

	@Override
	public long getChildId(int arg0, int arg1) {
		// Every child id and group id is 0, and hasStableIds reports false to match.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		CarInfoChildViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.car_allinfo_body, null);
			viewHolder = new CarInfoChildViewHolder();
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.tv_praise_car_des);
			viewHolder.reviewCount = (TextView) convertView
					.findViewById(R.id.tv_item_praise_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CarInfoChildViewHolder) convertView.getTag();
		}
		AllCarInfoItemBean bean = getChild(groupPosition, childPosition);
		// Joins the model year, a year suffix and the trim description, then the review count with
		// a review suffix.
		viewHolder.title.setText(bean.nian_xian + "款"
				+ bean.pinpai_desc);
		viewHolder.reviewCount.setText(bean.reviewCount + "篇口碑");

		return convertView;
	}

	@Override
	public int getChildrenCount(int arg0) {
		return groups.get(arg0).size();
	}

	@Override
	public Object getGroup(int arg0) {
		// No group object is exposed, so callers reach items through getChild.
		return null;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int arg0) {
		return 0;
	}

	@Override
	public View getGroupView(int arg0, boolean arg1, View convertView,
			ViewGroup arg3) {
		CarInfoGroupViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.car_all_info_title,
					null);
			viewHolder = new CarInfoGroupViewHolder();
			viewHolder.engineText = (TextView) convertView
					.findViewById(R.id.tv_praise_pailiang);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CarInfoGroupViewHolder) convertView.getTag();
		}
		// For a first item with pai_liang 1.5 and zui_da_ma_li 110, the header reads 1.5L/110KW.
		viewHolder.engineText.setText(groups.get(arg0).get(0).pai_liang + "L/"
				+ groups.get(arg0).get(0).zui_da_ma_li + "KW");
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

	private class CarInfoGroupViewHolder {
		TextView engineText;
	}

	private class CarInfoChildViewHolder {
		TextView title;
		TextView reviewCount;
	}
}
