/*
 * Shows a grid of car picture thumbnails, three to a row. Each cell is a third of the screen width
 * less a 14dp margin, with height two thirds of its width. When type is 0 the grid is capped at
 * six items, and any other type shows the whole list. Each URL has "_6." swapped for "_1." before
 * loading.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltetix.R;
import com.eltetix.app.ElteTixAppliction;
import com.eltetix.entity.CarsPicItemBean;
import com.eltetix.util.DensityUtil;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车系列表 每项的图册
 *
 */

public class CarsPicListitemAdapter extends BaseAdapter {

	private Context mContext;
	private List<CarsPicItemBean> data = new ArrayList<CarsPicItemBean>();
	private int type;
	public CarsPicListitemAdapter(Context mContext, List<CarsPicItemBean> imageListBean, int type) {
		this.mContext = mContext;
		this.data = imageListBean;
		this.type = type;
	}

	@Override
	public int getCount() {
		if (type == 0) {
			// With type 0 and a list of 10, only positions 0–5 are shown. A list of 4 shows all 4.
			return data.size()<6?data.size():6;
		} else {
			return data.size();
		}
	}

	@Override
	public CarsPicItemBean getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.car_pic_list_item,
					null);
			holder = new ViewHolder();
			holder.ivCarPic = (ImageView) convertView.findViewById(R.id.iv_gv_pic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CarsPicItemBean info = getItem(position);
        /*
        将gridView分成3列，每列宽度
         */
		ElteTixAppliction.getInstance();
		// For example, if screenWidth is 1080 and dip2px returns 42, the width is (1080 - 42) / 3
		// = 346.
		int width = (ElteTixAppliction.screenWidth - DensityUtil.dip2px(mContext, 14.0F))/ 3;
        /*
            计算每项高度
         */
		int height = (width / 3) *2;
		/*
        根据每项的宽度高度设置图片宽高
         */
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				width, height);
		// The height divides before it multiplies, so it truncates: 346 / 3 = 115, then × 2 = 230.
		holder.ivCarPic.setLayoutParams(params);

		// String.replace swaps every "_6." in the URL, not just the first. A null url throws here.
		ImageLoadUtils.displayPlaceholder(holder.ivCarPic, info.url.replace("_6.",
				"_1."));

		return convertView;
	}

	private class ViewHolder {
		ImageView ivCarPic;
	}
}
