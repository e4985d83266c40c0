/*
 * Binds a list of city names to rows that can show a section header, and keeps a floating header
 * in step with scrolling. getView asks the indexer whether a row is the first of its section; if
 * so, it shows that row's label from pingyinlist above the name. Row 0 also shows the location and
 * selection icons. onScroll passes the first visible row to the list view. getPinnedHeaderState
 * and configurePinnedHeader read the same indexer to pick a header state and title.
 */
package com.eltetix.business.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.business.inselect.PinnedHeaderListView;
import com.eltetix.util.CountedSectionIndexer;

import java.util.List;

/**
 * The pinned header and the in-row headers both take their sections from the same
 * CountedSectionIndexer.
 */
public class CityAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter,
		AbsListView.OnScrollListener, SectionIndexer {

	private LayoutInflater inflater;
	private List<String> dataList;
	private CountedSectionIndexer mIndexer;
	/**
	 * Read at the same index as dataList, so it must have an entry at every position where a
	 * section starts.
	 */
	private List<String> pingyinlist;
	/**
	 * -1 means no position is held; while a position is held, getPinnedHeaderState returns 0 for
	 * that position.
	 */
	private int mLocationPosition = -1;

	@Override
	public int getCount() {
		return dataList.size();
	}

	public CityAdapter(List<String> dataList, CountedSectionIndexer mIndexer,
			Context context, List<String> pingyinlist) {
		inflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.pingyinlist = pingyinlist;
		this.mIndexer = mIndexer;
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
	public View getView(int position, View convertView, ViewGroup parent) {

		EntityHolder entityHolder;
		// Rows are inflated once and their child views cached in the tag, so recycled rows skip
		// the findViewById lookups.
		if (convertView == null) {
			entityHolder = new EntityHolder();
			convertView = inflater.inflate(R.layout.fragment_self_cityselect_listview_item, null);
			entityHolder.cityselect_list_item_header = (LinearLayout) convertView
					.findViewById(R.id.cityselect_list_item_header);
			entityHolder.cityselect_list_item_header_text = (TextView) convertView
					.findViewById(R.id.cityselect_list_item_header_text);
			entityHolder.cityselect_list_item_content_text = (TextView) convertView
					.findViewById(R.id.cityselect_list_item_content_text);
			entityHolder.cityselect_location = (ImageView) convertView
					.findViewById(R.id.cityselect_location);
			entityHolder.select_img = (ImageView) convertView
					.findViewById(R.id.selecte_img);
			convertView.setTag(entityHolder);
		} else {
			entityHolder = (EntityHolder) convertView.getTag();
		}
		// Only the first row shows the selection and location icons; the else branches hide them
		// on recycled rows that earlier showed them.
		if (position==0) {
			entityHolder.select_img.setVisibility(View.VISIBLE);
		}else {
			entityHolder.select_img.setVisibility(View.GONE);
		}
		if (position == 0) {
			entityHolder.cityselect_location.setVisibility(View.VISIBLE);
		} else {
			entityHolder.cityselect_location.setVisibility(View.GONE);
		}
		// A row shows a header only when its section starts at that row. For example, if section 1
		// starts at position 5, row 5 shows the header and rows 6 onward in that section hide it.
		int section = mIndexer.getSectionForPosition(position);
		if (mIndexer.getPositionForSection(section) == position) {
			entityHolder.cityselect_list_item_header.setVisibility(View.VISIBLE);
			entityHolder.cityselect_list_item_header_text.setText(pingyinlist
					.get(position));
		} else {
			entityHolder.cityselect_list_item_header.setVisibility(View.GONE);
		}
		entityHolder.cityselect_list_item_content_text.setText(dataList.get(position));

		return convertView;
	}

	private class EntityHolder {
		public TextView cityselect_list_item_content_text;
		public LinearLayout cityselect_list_item_header;
		public TextView cityselect_list_item_header_text;
		public ImageView cityselect_location;
		public ImageView select_img;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}

	/**
	 * Returns 0 for a negative position or the held mLocationPosition; otherwise it clears
	 * mLocationPosition first.
	 */
	public int getPinnedHeaderState(int position) {
		if (position < 0) {
			return 0;
		}
		if (mLocationPosition != -1 && mLocationPosition == position) {
			return 0;
		}
		mLocationPosition = -1;
		int realPosition = position;
		int section = mIndexer.getSectionForPosition(realPosition);
		// For the last section this lookup gives -1, so rows there always get 1. If the next
		// section starts at 8, position 7 gives 2.
		int nextSectionPosition = mIndexer.getPositionForSection(section + 1);
		// the last row of a section yields 2, any other row 1
		if (nextSectionPosition != -1
				&& realPosition == nextSectionPosition - 1) {
			return 2;
		} else {
			return 1;
		}
	}

	public void configurePinnedHeader(View header, int position, int alpha) {
		int realPosition = position;
		int section = mIndexer.getSectionForPosition(realPosition);
		// The title comes from the indexer's sections, not from pingyinlist, and each section
		// object is cast to String.
		String title = (String) mIndexer.getSections()[section];
		((TextView) header.findViewById(R.id.self_setting_list_header))
				.setText(title);
	}

	/**
	 * Returns null, while the two methods below forward to mIndexer.
	 */
	public Object[] getSections() {
		return null;
	}

	public int getPositionForSection(int section) {
		return mIndexer.getPositionForSection(section);
	}

	public int getSectionForPosition(int position) {
		return mIndexer.getSectionForPosition(position);
	}

}
