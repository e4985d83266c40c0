/*
 * Backs a list of appraisal entries. Each row is inflated once from appraisal_list_item, and its
 * child views are cached in a holder stored as the view's tag. The row is then refilled from the
 * AppraisalBean at its position each time it is reused. The bean's type decides whether the star
 * rating block appears, and its bk value picks one of ten bundled pictures drawn with rounded
 * corners. Tapping a row hands the bean to AppraisalClickListener, which opens the detail screen
 * through this adapter's context.
 */
package com.eltetix.business.my.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.AppraisalBean;
import com.eltetix.util.DensityUtil;
import com.eltetix.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class AppraisalAdapter extends BaseAdapter {

	/**
	 * Starts as an empty list, but the constructor replaces it with the caller's list reference.
	 * The adapter therefore reads the caller's list directly, and changes to it appear after
	 * notifyDataSetChanged.
	 */
	private List<AppraisalBean> appraisals = new ArrayList<AppraisalBean>();
	/**
	 * Package-private so AppraisalClickListener can start activities from it.
	 */
	Context context;

	public AppraisalAdapter(Context context, List<AppraisalBean> appraisals) {
		this.context = context;
		this.appraisals = appraisals;
	}

	@Override
	public int getCount() {
		return appraisals.size();
	}

	@Override
	public AppraisalBean getItem(int position) {
		return appraisals.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AppraisalViewHolder holder;

		// A null convertView means no recycled row is available. The layout is inflated and its
		// views are looked up once, then the holder is kept as the tag so reused rows skip
		// findViewById.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.appraisal_list_item,
					null);
			holder = new AppraisalViewHolder();
			holder.picView = (ImageView) convertView
					.findViewById(R.id.iv_appraisal_pic);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_appraisal_title);
			holder.scoreView = (TextView) convertView
					.findViewById(R.id.tv_appraisal_star_score);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.rb_appraisal_yellow_star);
			holder.desView = (TextView) convertView
					.findViewById(R.id.tv_appraisal_des);
			holder.bgLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_bg);
			holder.totalScoreLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_total_score);
			convertView.setTag(holder);
		} else {
			holder = (AppraisalViewHolder) convertView.getTag();
		}

		AppraisalBean item = getItem(position);
		holder.titleView.setText(item.title);
		// The three fields are joined with no separator between them.
		holder.desView.setText(item.cpp_name + item.nian_xian + item.alias_name);
		holder.scoreView.setText(item.level + "分");

		// Type 0 hides the whole score block, and any other type shows it and sets the stars to
		// level. Both branches set visibility because a recycled row may still carry the other
		// state.
		if (item.type == 0) {
			holder.totalScoreLayout.setVisibility(View.GONE);
		} else {
			holder.totalScoreLayout.setVisibility(View.VISIBLE);
			holder.ratingBar.setRating(item.level);
		}

		// bk from 0 to 9 selects pic_0 to pic_9. The bitmap is decoded and rounded with a radius
		// of 10 converted by DensityUtil.dip2px on every bind. Any other bk matches no case, so a
		// recycled row keeps the picture of its previous item.
		switch (item.bk) {
		case 0:
			holder.picView.setImageBitmap(ImageUtils.roundCorners(
					BitmapFactory.decodeResource(context.getResources(),
							R.drawable.pic_0),
					DensityUtil.dip2px(context, 10)));
			break;
		case 1:
			holder.picView.setImageBitmap(ImageUtils.roundCorners(
					BitmapFactory.decodeResource(context.getResources(),
							R.drawable.pic_1),
					DensityUtil.dip2px(context, 10)));
			break;
		case 2:
			holder.picView.setImageBitmap(ImageUtils.roundCorners(
					BitmapFactory.decodeResource(context.getResources(),
							R.drawable.pic_2),
					DensityUtil.dip2px(context, 10)));
			break;
		case 3:
			holder.picView.setImageBitmap(ImageUtils.roundCorners(
					BitmapFactory.decodeResource(context.getResources(),
							R.drawable.pic_3),
					DensityUtil.dip2px(context, 10)));
			break;
		case 4:
			holder.picView.setImageBitmap(ImageUtils.roundCorners(
					BitmapFactory.decodeResource(context.getResources(),
							R.drawable.pic_4),
					DensityUtil.dip2px(context, 10)));
			break;
		case 5:
			holder.picView.setImageBitmap(ImageUtils.roundCorners(
					BitmapFactory.decodeResource(context.getResources(),
							R.drawable.pic_5),
					DensityUtil.dip2px(context, 10)));
			break;
		case 6:
			holder.picView.setImageBitmap(ImageUtils.roundCorners(
					BitmapFactory.decodeResource(context.getResources(),
							R.drawable.pic_6),
					DensityUtil.dip2px(context, 10)));
			break;
		case 7:
			holder.picView.setImageBitmap(ImageUtils.roundCorners(
					BitmapFactory.decodeResource(context.getResources(),
							R.drawable.pic_7),
					DensityUtil.dip2px(context, 10)));
			break;
		case 8:
			holder.picView.setImageBitmap(ImageUtils.roundCorners(
					BitmapFactory.decodeResource(context.getResources(),
							R.drawable.pic_8),
					DensityUtil.dip2px(context, 10)));
			break;
		case 9:
			holder.picView.setImageBitmap(ImageUtils.roundCorners(
					BitmapFactory.decodeResource(context.getResources(),
							R.drawable.pic_9),
					DensityUtil.dip2px(context, 10)));
			break;
		}

		// A new listener is made on each bind and captures the bean itself, so a tap opens the
		// item last bound to this row.
		convertView.setOnClickListener(new AppraisalClickListener(this, item));

		return convertView;
	}

	/**
	 * Holds one row's looked-up child views so getView can refill them without searching the
	 * layout again.
	 */
	private class AppraisalViewHolder {
		TextView titleView, scoreView, desView;
		ImageView picView;
		RatingBar ratingBar;
		LinearLayout bgLayout, totalScoreLayout;
	}

}
