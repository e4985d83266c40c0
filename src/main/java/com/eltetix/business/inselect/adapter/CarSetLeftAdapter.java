/*
 * Backs the left, key-name column of a two-column comparison list whose rows are grouped by
 * prefix. Each row shows its key, and the first row of each prefix group also shows an inline
 * header with that prefix. As the PinnedHeaderListView scrolls, onScroll passes it the first
 * visible position. The list then calls getPinnedHeaderState and configurePinnedHeader, which
 * reuse the prefix lookups from getView to decide whether the floating header stays put or is
 * being pushed off by the next group, and what text it shows.
 */
package com.eltetix.business.inselect.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.business.inselect.PinnedHeaderListView;
import com.eltetix.entity.CarSetBean;

import java.util.List;

public class CarSetLeftAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter,
		AbsListView.OnScrollListener {
	private List<CarSetBean> dataList;// 数据源
	private LayoutInflater inflater;

	private int mLocationPosition = -1;

	public CarSetLeftAdapter(Context context, List<CarSetBean> dataList) {
		inflater = LayoutInflater.from(context);
		this.dataList = dataList;
	}

	/**
	 * Swaps the list reference rather than copying it; notifyDataSetChanged makes the list rebind
	 * its rows from the new data.
	 */
	public void refreshDatas(List<CarSetBean> dataList) {
		this.dataList = dataList;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EntityHolder entityHolder = null;

		if(convertView == null) {
			entityHolder = new EntityHolder();

			convertView = inflater.inflate(R.layout.car_set_left_listview_item, null);
			entityHolder.set_left_list_item_header_prefix = (TextView) convertView.findViewById(R.id.set_left_list_item_header_prefix);
			entityHolder.set_left_list_item_content_key = (TextView) convertView.findViewById(R.id.set_left_list_item_content_key);

			convertView.setTag(entityHolder);
		} else {
			entityHolder = (EntityHolder) convertView.getTag();
		}

		// A row starts a group when it is the first index holding its prefix. Example: prefixes
		// [A,A,B] show headers on rows 0 and 2 only.
		String prefix = getSectionForPosition(position);// 获得该位置首字

		if (getPositionForSection(prefix) == position) {
			entityHolder.set_left_list_item_header_prefix.setVisibility(View.VISIBLE);
			entityHolder.set_left_list_item_header_prefix.setText(dataList
					.get(position).getPrefix());
		} else {
			entityHolder.set_left_list_item_header_prefix.setVisibility(View.GONE);
		}
		
		entityHolder.set_left_list_item_content_key.setText(dataList
				.get(position).getK());

		return convertView;
	}

	private class EntityHolder {
		public TextView set_left_list_item_header_prefix;
		public TextView set_left_list_item_content_key;
	}
	
	/**
	 * 根据列表首字返回索引
	 */
	public int getPositionForSection(String str) {
		// Linear scan that returns the first matching index, or -1 when no row has the prefix;
		// each stored prefix must be non-null because equals is called on it.
		for (int i = 0; i < this.getCount(); i++) {
			String tmp = dataList.get(i).getPrefix();
			if (tmp.equals(str)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 返回索引所处位置的首字
	 */
	public String getSectionForPosition(int position) {
		return dataList.get(position).getPrefix();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView can reposition its floating header; scrolls from any other
		// list are ignored here.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}

	// 返回firstVisibleItem所处的表头状态：
	// 0 不绘制表头
	// 1 表头停放在列表顶端
	// 2 随着另一个表头View的滚动，而将该表头推出屏幕
	@Override
	public int getPinnedHeaderState(int position) {
		int realPosition = position;
		if (realPosition >= 0
				&& (mLocationPosition == -1 || mLocationPosition != realPosition)) {
			mLocationPosition = -1;
			// Example with prefixes [A,A,B]: position 1 looks at row 2, whose prefix B first
			// appears at 2, and 1 == 2-1 gives 2 (pushed off). Position 0 finds A first at 0 and
			// gives 1. The last row has no next row and gives 1; a negative position gives 0.
			if (dataList.size() > 1 && realPosition + 1 < dataList.size()) {
				int nextSectionPosition = getPositionForSection(getSectionForPosition(realPosition + 1));// 根据索引返回首字，在根据首字返回索引，得到下个标题的位置
				if (nextSectionPosition != -1 && realPosition == nextSectionPosition - 1) {// 当滚动到下一个标题的行数减一，显示便抹掉
					return 2;
				}
			}
			return 1;
		}
		return 0;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		TextView textView = (TextView) header.findViewById(R.id.set_left_list_header_prefix);
		// The header text follows the group of the row passed in; the alpha argument is not used.
		String text = dataList.get(position).getPrefix();
		textView.setText(text);
	}
}
