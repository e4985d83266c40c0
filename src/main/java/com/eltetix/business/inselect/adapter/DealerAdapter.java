/*
 * Binds a list of DealerBean entries to list rows that show a dealer's short name and address,
 * with tap areas for calling, promotions and the map. getView reuses rows through a holder kept in
 * the row tag. It then attaches new click handlers on every bind, so each handler refers to the
 * dealer shown now. Call taps are reported through the OnCallClickListener kept in callListener,
 * which DealerCallClickListener reads.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.DealerBean;

import java.util.ArrayList;
import java.util.List;

public class DealerAdapter extends BaseAdapter {
	Context context;
	private List<DealerBean> dealers = new ArrayList<DealerBean>();
	OnCallClickListener callListener;

	public DealerAdapter(Context context, List<DealerBean> dealers) {
		this.context = context;
		this.dealers = dealers;
	}

	@Override
	public int getCount() {
		return dealers.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DealerViewHolder dvh = null;
		if (convertView == null) {
			// The row is inflated without a parent, so the layout_ attributes on the row's root
			// view are ignored.
			convertView = View.inflate(context, R.layout.dealer_list_item, null);
			dvh = new DealerViewHolder();
			dvh.nameView = (TextView) convertView.findViewById(R.id.tv_4s_name);
			dvh.addressView = (TextView) convertView.findViewById(R.id.tv_4s_address);
			dvh.callLayout = (LinearLayout) convertView.findViewById(R.id.ll_call_phone);
			dvh.newsLayout = (LinearLayout) convertView.findViewById(R.id.ll_cuxiao);
			dvh.addressLayout = (RelativeLayout) convertView.findViewById(R.id.rl_4s_address);
			// The holder is stored in the tag, so recycled rows skip the lookups above.
			convertView.setTag(dvh);
		} else {
			dvh = (DealerViewHolder) convertView.getTag();
		}

		DealerBean db = getItem(position);
		dvh.nameView.setText(db.dealerShortName);
		dvh.addressView.setText(db.address);
		// The promotions handler captures the bean itself, not the position, and is attached only
		// when newsUrl is non-empty.
		if (!TextUtils.isEmpty(db.newsUrl)) {
			dvh.newsLayout.setOnClickListener(new DealerNewsClickListener(this,db));
		} else {
			// 复用的条目不能保留上一个经销商的促销链接
			dvh.newsLayout.setOnClickListener(null);
		}
		// Unlike the other two handlers, the call handler gets the position, so the registered
		// callback receives an index into this list.
		dvh.callLayout.setOnClickListener(new DealerCallClickListener(this,position));
		dvh.addressLayout.setOnClickListener(new DealerMapClickListener(this,db));

		return convertView;
	}

	public void setOnCallClickListener(OnCallClickListener listener) {
		this.callListener = listener;
	}

	@Override
	public DealerBean getItem(int arg0) {
		return dealers.get(arg0);
	}

	private class DealerViewHolder {
		TextView nameView;
		TextView addressView;
		LinearLayout callLayout;
		LinearLayout newsLayout;
		RelativeLayout addressLayout;
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	/**
	 * Receives the position of the dealer whose call area was tapped.
	 */
	public interface OnCallClickListener {
		void onCallClick(int pos);
	}
}
