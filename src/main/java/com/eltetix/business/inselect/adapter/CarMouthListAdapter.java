/*
 * Binds a list of evaluation entries to rows of car_mouth_list_item, reusing each row's child
 * views through a holder stored in the view's tag. Each bind fills the cover image, author name,
 * car name, title and counts. It then styles a type badge from the entry's source and attaches two
 * click listeners; these read this adapter's context to open either a detail screen or a listing
 * for the car name. The list passed in is kept by reference, so changes the caller makes to it
 * show on the next bind.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.CarMouthListBean;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class CarMouthListAdapter extends BaseAdapter {

	/**
	 * Package-visible so the click listeners in this package can start activities with it.
	 */
	Context context;

	/**
	 * The constructor replaces this empty default with the caller's list, so getCount always reads
	 * the caller's list.
	 */
	private List<CarMouthListBean> items = new ArrayList<CarMouthListBean>();


	public CarMouthListAdapter(Context context, List<CarMouthListBean> items) {
		this.context = context;
		this.items = items;

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public CarMouthListBean getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MouthViewHolder holder;
		// Child views are inflated and looked up once per new row; a recycled row takes the same
		// holder back from its tag and skips the findViewById calls.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.car_mouth_list_item, null);
			holder = new MouthViewHolder();
			holder.picture = (ImageView) convertView.findViewById(R.id.iv_mouth_car_pic);
			holder.carDesc = (TextView) convertView.findViewById(R.id.tv_mouth_car_des);
			holder.carName = (TextView) convertView.findViewById(R.id.tv_mouth_car);
			holder.fromText = (TextView) convertView.findViewById(R.id.tv_mouth_from);
			holder.commentCount = (TextView) convertView.findViewById(R.id.tv_mouth_comment);
			holder.zanCount = (TextView) convertView.findViewById(R.id.tv_mouth_zan);
			holder.typeText = (TextView) convertView.findViewById(R.id.item_mouth_assess_list_type);
			holder.userPic = (ImageView) convertView.findViewById(R.id.car_mouth_user_pic);
			convertView.setTag(holder);
		}else{
			holder = (MouthViewHolder) convertView.getTag();
		}
		final CarMouthListBean bean = getItem(position);

		ImageLoadUtils.displayPlaceholder(holder.picture, bean.cover_image);
		
		holder.fromText.setText(bean.u_name);
		// Example: a name "X1" shows as "#X1"; the car-name listener passes the name without this
		// prefix.
		holder.carName.setText("#" + bean.cpp_detail_name  );
		holder.carDesc.setText(bean.title);
		holder.zanCount.setText(bean.zan_count);
		holder.commentCount.setText(bean.comment_count);

		switch (bean.source) {  //评测来源 0:用户口碑 1:编辑精测 2:热门评测
			case 0: {
				holder.typeText.setText("用户口碑");
				holder.typeText.setBackgroundResource(R.drawable.icon_cepinleibie_lv);
				// Each known source sets the avatar's visibility explicitly, because a recycled
				// row may still show the avatar left by an earlier user entry.
				holder.userPic.setVisibility(View.VISIBLE);
				ImageLoadUtils.displayAvatar(holder.userPic, bean.u_head);
				break;
			}
			case 1: {
				holder.typeText.setText("编辑精测");
				holder.typeText.setBackgroundResource(R.drawable.icon_cepinleibie_lan);
				holder.userPic.setVisibility(View.GONE);
				break;
			}
			case 2: {
				holder.typeText.setText("热门评测");
				holder.typeText.setBackgroundResource(R.drawable.icon_cepinleibie_hei);
				holder.userPic.setVisibility(View.GONE);
				break;
			}
			default:
				break;
		}



		// New listeners are attached on every bind, so a recycled row opens the entry it now shows
		// rather than the one it was first built for.
		convertView.setOnClickListener(new MouthAssessClickListener(this, bean));
		holder.carName.setOnClickListener(new MouthCarClickListener(this, bean));

		return convertView;
	}

	private class MouthViewHolder{
		ImageView picture;
		TextView carDesc,carName,fromText,commentCount,zanCount,typeText;
		ImageView userPic;
	}
}
