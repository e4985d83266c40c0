/*
 * Backs the right, values column of the two-column comparison list. Each row holds a GridView with
 * one cell per value of a CarSetBean, filled by a new CarSetItemAdapter. It is given both
 * ListViews, so each scroll of its own list moves the other list to the same first position and
 * pixel offset, keeping the rows of the two columns level. Group headers follow the same prefix
 * rules as the left adapter, but the pinned header text is cleared. The column count and grid
 * width come from the first bean at construction and keep those values after refreshDatas.
 */
package com.eltetix.business.inselect.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.business.inselect.PinnedHeaderListView;
import com.eltetix.entity.CarSetBean;
import com.eltetix.util.DensityUtil;

import java.util.List;

public class CarSetRightAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter,
		AbsListView.OnScrollListener {
	private List<CarSetBean> dataList;// 数据源
	private LayoutInflater inflater;

	private int mLocationPosition = -1;

	private Context context;
	/**
	 * 当前list
	 */
	private ListView currentListView;
	/**
	 * 另外一个list
	 */
	private ListView relateListView;

	private CarSetItemAdapter carSetItemAdapter;

	private int itemNum;
	private int gvWidth = 0;

	public CarSetRightAdapter(Context context, List<CarSetBean> dataList,
			ListView currentListView, ListView otherListView) {
		inflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.context = context;
		this.currentListView = currentListView;
		this.relateListView = otherListView;
		// Needs a non-empty list whose first bean has a non-null value array; every row is laid
		// out with this many columns.
		this.itemNum = dataList.get(0).getV().length;
		// Example: 4 values per row passes 600 to DensityUtil.dip2px.
		this.gvWidth = DensityUtil.dip2px(context,itemNum*150);
	}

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

			convertView = inflater.inflate(R.layout.car_set_right_listview_item, null);
			entityHolder.set_right_list_item_header = convertView.findViewById(R.id.set_right_list_item_header);
			entityHolder.set_right_list_item_gv_width = (LinearLayout) convertView.findViewById(R.id.set_right_list_item_gv_width);
			entityHolder.set_right_list_item_gv = (GridView) convertView.findViewById(R.id.set_right_list_item_gv);

			convertView.setTag(entityHolder);
		} else {
			entityHolder = (EntityHolder) convertView.getTag();
		}

		String prefix = getSectionForPosition(position);// 获得该位置首字
		// The header spacer shows on the first row of each group, as the left column does, so both
		// columns gain the same extra height; no text is set on it here.
		if (getPositionForSection(prefix) == position) {
			entityHolder.set_right_list_item_header.setVisibility(View.VISIBLE);
		} else {
			entityHolder.set_right_list_item_header
					.setVisibility(View.GONE);
		}

		// The width is written only when it differs, so recycled rows that already carry gvWidth
		// are left alone.
		if (entityHolder.set_right_list_item_gv_width.getLayoutParams().width != gvWidth) {
			entityHolder.set_right_list_item_gv_width.getLayoutParams().width = gvWidth;
		}

		// A new grid adapter is created on every bind; the field keeps only the one built last.
		carSetItemAdapter = new CarSetItemAdapter(context, dataList.get(position).getV());

		// One column per value puts a row's whole value array on a single grid line.
		entityHolder.set_right_list_item_gv.setNumColumns(itemNum);
		entityHolder.set_right_list_item_gv.setAdapter(carSetItemAdapter);

		return convertView;
	}

	private class EntityHolder {
		public View set_right_list_item_header;

		public LinearLayout set_right_list_item_gv_width;
		public GridView set_right_list_item_gv;
	}

	/**
	 * 根据列表首字返回索引
	 */
	public int getPositionForSection(String str) {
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
		// getChildAt(0) is null while the list has no visible rows, and then no sync is done.
		if (currentListView.getChildAt(0) != null) {
			Rect r = new Rect();
			// r starts empty at 0,0, so the offset moves its top to the child's top minus the
			// list's scroll; the intersect of an empty rect fails and leaves r as it is. Example:
			// a top row 30 px above the list top gives r.top = -30, and the other list is set to
			// the same first position at -30. The boolean result is ignored.
			getChildVisibleRect(currentListView.getChildAt(0), r, currentListView);
			relateListView.setSelectionFromTop(currentListView.getFirstVisiblePosition(),
					r.top);
		}

		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}

	/**
	 * 1.返回一个view针对其parent的可见区域。 2.如果至少可见一个点，返回true。
	 * 
	 * @param child
	 *            第一个可见view
	 * @param r
	 *            获取第一个可见View在父listView界面的位置
	 */
	public boolean getChildVisibleRect(View child, Rect r, ListView listView) {
		// Converts the child's position into the list's own coordinates by removing the list's
		// scroll.
		int dx = child.getLeft() - listView.getScrollX();
		int dy = child.getTop() - listView.getScrollY();

		r.offset(dx, dy);

		int width = listView.getRight() - listView.getLeft();
		int height = listView.getBottom() - listView.getTop();

		return r.intersect(0, 0, width, height);
	}

	// 返回firstVisibleItem所处的表头状态：
	// 0 不绘制表头
	// 1 需要绘制表头
	// 2 随着另一个表头View的滚动，而将该表头推出屏幕
	@Override
	public int getPinnedHeaderState(int position) {
		int realPosition = position;
		if (realPosition >= 0
				&& (mLocationPosition == -1 || mLocationPosition != realPosition)) {
			mLocationPosition = -1;
			// Same rule as the left adapter without the size check; a single-row list has no next
			// row and gives 1.
			if (realPosition + 1 < dataList.size()) {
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
		TextView textView = (TextView) header.findViewById(R.id.set_right_list_header_prefix);
		// The right pinned header always shows an empty string, while the left adapter fills its
		// header with the prefix.
		String text = "";
		textView.setText(text);
	}
}
