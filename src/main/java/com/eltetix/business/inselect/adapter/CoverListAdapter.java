/*
 * Lists car covers grouped by name under pinned headers, and each row shows alias name, dealer
 * price and a picture. findPositionByName returns the first row with a given name, and a row
 * starts a group when that equals its own position. getView, getPinnedHeaderState and
 * configurePinnedHeader all rely on this test, so rows sharing a name must be adjacent. The list
 * view passed in is handed to ListImageLoader for rows that have no picture.
 */
package com.eltetix.business.inselect.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.business.inselect.PinnedHeaderListView;
import com.eltetix.entity.BrandCarCoverBean;
import com.eltetix.util.ListImageLoader;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

public class CoverListAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener {

	private LayoutInflater inflater;
	private List<BrandCarCoverBean> covers;
	private Context context;
	private PinnedHeaderListView listView;

	public CoverListAdapter(Context context, List<BrandCarCoverBean> covers,
			PinnedHeaderListView listView) {
		this.inflater = LayoutInflater.from(context);
		this.covers = covers;
		this.context = context;
		this.listView = listView;
	}

	public int findPositionByName(String name) {
		// A linear scan from the top, costing up to one comparison per row on each call. Returns
		// -1 when no name matches.
		for (int i = 0; i < getCount(); i++) {
			if (covers.get(i).getName().equals(name))
				return i;
		}
		return -1;
	}

	public String getNameAt(int position) {
		return covers.get(position).getName();
	}

	@Override
	public int getCount() {
		return covers.size();
	}

	@Override
	public Object getItem(int position) {
		return covers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private int pinnedSection = -1;

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CoverViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new CoverViewHolder();
			convertView = inflater.inflate(
					R.layout.fragment_find_cover_listview_item, null);

			viewHolder.headerText = (TextView) convertView
					.findViewById(R.id.cover_list_item_header_text);
			viewHolder.contentImage = (ImageView) convertView
					.findViewById(R.id.cover_list_item_content_img);
			viewHolder.contentName = (TextView) convertView
					.findViewById(R.id.cover_list_item_content_name);
			viewHolder.contentPrice = (TextView) convertView
					.findViewById(R.id.cover_list_item_content_price);

			convertView.setTag(viewHolder);
		} else
			viewHolder = (CoverViewHolder) convertView.getTag();

		// With names X, X, Y, row 2 finds first index 2 and shows a Y header, while row 1 finds 0
		// and hides its header.
		if (findPositionByName(getNameAt(position)) == position) {
			viewHolder.headerText.setVisibility(View.VISIBLE);
			viewHolder.headerText.setText(covers.get(position).getName());
		} else
			viewHolder.headerText.setVisibility(View.GONE);

		viewHolder.contentName.setText(covers.get(position).getAlias_name());
		viewHolder.contentPrice.setText(covers.get(position).getDealer_price());

		String url = "http://images.example/file/a/carcover/"
				+ covers.get(position).getAlias_id() + "/"
				+ covers.get(position).getAlias_id() + "_3.jpg";
		// The built image address is stored as the image view's tag before either loader runs.
		viewHolder.contentImage.setTag(url);

		// A non-empty picture is used directly. Otherwise the alias-id path is loaded through
		// ListImageLoader with the list view.
		if(!TextUtils.isEmpty(covers.get(position).getPicture())){
			ImageLoadUtils.displayPlaceholder(viewHolder.contentImage, covers.get(position).getPicture());
		}else{
			ListImageLoader.getInstance(context).display(listView, viewHolder.contentImage, url);
		}

		return convertView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public int getPinnedHeaderState(int position) {
		// Returns 0 for negative positions and 2 when the next row is the first of a new name
		// group; otherwise it returns 1. With names X, X, Y, position 1 looks up Y at row 2, whose
		// first index 2 equals 1 + 1, so it returns 2. Position 0 finds X at index 0 and returns
		// 1.
		if (position < 0 || position == pinnedSection) {
			return 0;
		} else {
			pinnedSection = -1;
			if (covers.size() > 1 && position + 1 < covers.size()) {
				int nowPosition = findPositionByName(getNameAt(position + 1));
				if (nowPosition != -1 && position == nowPosition - 1) {
					return 2;
				}
			}
		}
		return 1;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		// Shows the name of the row at position. Any exception, such as an out-of-range position
		// on an empty list, is caught and the header text is left as it was.
		try {
			TextView letterText = (TextView) header
					.findViewById(R.id.cover_list_header);
			letterText.setText(covers.get(position).getName());
		} catch (Exception e) {

		}
	}

	private class CoverViewHolder {
		public ImageView contentImage;
		public TextView headerText;
		public TextView contentName;
		public TextView contentPrice;
	}

}
