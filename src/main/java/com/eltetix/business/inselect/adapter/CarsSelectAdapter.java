/*
 * Feeds a RecyclerView with car entries, where each CarsInfosBean becomes either a full car row or
 * an add-car row, depending on its type field. getItemViewType maps type 0 to view type 0 and
 * everything else to 1. onCreateViewHolder inflates the matching layout. onBindViewHolder fills
 * car rows with name, prices, picture and favourite state. Taps go to separate listener classes
 * that receive this adapter and the row position, and the OnCarClickListener set from outside is
 * kept in a package-visible field.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.CarsInfosBean;
import com.eltetix.util.AppPreferences;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class CarsSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * The constructor replaces this empty list with the caller's list by reference, so later
	 * changes to that list must be followed by a notify call on this adapter.
	 */
	List<CarsInfosBean> cars = new ArrayList<>();
	OnCarClickListener listener;
	Context context;
	AppPreferences dataStore = AppPreferences.getInstance();

	public CarsSelectAdapter(Context context, List<CarsInfosBean> cars) {
		this.context = context;
		this.cars = cars;
	}

	@Override
	public int getItemCount() {
		return cars.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 marks a real car. Any other value, for example 2, is treated as the add-car slot
		// and mapped to view type 1.
		if (cars.get(position).type == 0) {
			return 0;
		}
		return 1;
	}

	public void setOnCarClickListener(OnCarClickListener listener) {
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		RecyclerView.ViewHolder holder = null;
		// View type 1 gets the recycler_carsselect_emp layout wrapped in AddCarViewHolder; every
		// other type gets the car row layout.
		if (1 == viewType) {
			View view = inflater.inflate(R.layout.recycler_carsselect_emp, parent, false);
			holder = new AddCarViewHolder(view);
		} else {
			View view = inflater.inflate(R.layout.recycler_carsselect, parent, false);
			holder = new CarViewHolder(view);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
		// The holder class, not the item type, picks the branch. This works because
		// onCreateViewHolder ties each view type to exactly one holder class.
		if (vh instanceof AddCarViewHolder) {
			((AddCarViewHolder) vh).addCarLayout.setOnClickListener(new LikeClickListener(this));
		} else {
			// Any exception while binding is caught and ignored. If one is thrown partway through,
			// the fields set before it keep their new values and the later ones keep what the
			// recycled row last showed.
			try {
				((CarViewHolder) vh).titleView.setText(cars.get(position).alias_name);
				((CarViewHolder) vh).guidePriceView.setText("指导价：" +
						(TextUtils.isEmpty(cars.get(position).zhi_dao_jia) ? "暂无报价" :
								cars.get(position).zhi_dao_jia));
				((CarViewHolder) vh).referencePriceView.setText("参考价：" +
						(TextUtils.isEmpty(cars.get(position).dealer_price) ? "暂无报价" :
								cars.get(position).dealer_price));
				// A null or empty picture clears the image and sets the no-image background;
				// otherwise the URL is passed to ImageLoadUtils.displayPlaceholder.
				if(TextUtils.isEmpty(cars.get(position).picture)) {
					((CarViewHolder) vh).carImage.setImageDrawable(null);
					((CarViewHolder) vh).carImage.setBackgroundResource(R.drawable.icon_nocarimg_fang);
				}else {
					ImageLoadUtils.displayPlaceholder(((CarViewHolder) vh).carImage,
							cars.get(position).picture);
				}
				// Only a favoritesId of exactly "0" shows the not-favourited icon; any other
				// value, including null, shows the favourited one.
				if("0".equals(cars.get(position).favoritesId)){
					((CarViewHolder) vh).favIcon.setBackgroundResource(R.drawable.icon_chexishoucang);
				}else {
					((CarViewHolder) vh).favIcon.setBackgroundResource(R.drawable.icon_chexishoucangyihou);
				}
				((CarViewHolder) vh).favIcon.setOnClickListener(new LoginPositionClickListener(this,position));
				((CarViewHolder) vh).itemLayout.setOnClickListener(new CarInfoClickListener(this,position));
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Holder for the add-car row; its one cached view is the ll_add_cars layout that takes the
	 * click.
	 */
	class AddCarViewHolder extends RecyclerView.ViewHolder {
		RelativeLayout addCarLayout;

		public AddCarViewHolder(View item) {
			super(item);
			addCarLayout = (RelativeLayout) item.findViewById(R.id.ll_add_cars);
		}
	}

	/**
	 * Caches the views of one car row so that rebinding avoids repeated findViewById lookups.
	 */
	private class CarViewHolder extends RecyclerView.ViewHolder {
		TextView titleView;
		TextView referencePriceView;
		TextView guidePriceView;
		ImageView carImage;
		ImageView favIcon;
		LinearLayout itemLayout;

		public CarViewHolder(View item) {
			super(item);
			titleView = (TextView) item.findViewById(R.id.tv_car_title);
			referencePriceView = (TextView) item.findViewById(R.id.tv_cankao_price);
			guidePriceView = (TextView) item.findViewById(R.id.tv_zhidao_price);
			carImage = (ImageView) item.findViewById(R.id.iv_car_img);
			favIcon = (ImageView) item.findViewById(R.id.iv_fav);
			itemLayout = (LinearLayout)item.findViewById(R.id.ll_recycler_item);
		}
	}

	/**
	 * Callback for a car tap, given the row position.
	 */
	public interface OnCarClickListener {
		void onCarClick(int pos);
	}
}
