/*
 * Shows cars in a RecyclerView, each row an image and an alias name from a CarsBean in a
 * caller-owned list that is kept by reference. onBindViewHolder chooses between a fixed
 * placeholder drawable and ImageLoadUtils, depending on whether the bean has a picture. It also
 * sets a CarClickListener, which reads this adapter's cars and context fields when tapped.
 */
package com.eltetix.business.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.CarsBean;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车系适配器
 */
public class CarsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<CarsBean> cars = new ArrayList<>();

    Context context;

    public CarsAdapter(Context context, List<CarsBean> cars) {
        this.context = context;
        this.cars = cars;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_in_cars, parent, false);
        return new CarViewHolder(view);
    }

    @Override
    public int getItemCount() {
        Log.e("haha", "size == " + cars.size());
        return cars.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CarViewHolder carViewHolder = (CarViewHolder) holder;
        carViewHolder.carName.setText(cars.get(position).alias_name);
        // TextUtils.isEmpty treats both null and empty pictures as missing. The drawable is
        // cleared first because a recycled holder may still hold the previous car's loaded image,
        // which would cover the background placeholder.
        if(TextUtils.isEmpty(cars.get(position).picture)) {
            carViewHolder.carImage.setImageDrawable(null);
            carViewHolder.carImage.setBackgroundResource(R.drawable.icon_nocarimg_280186);
        }else{
            ImageLoadUtils.displayPlaceholder(carViewHolder.carImage, cars.get(position).picture);
        }
        // The listener goes on the inner layout rather than on itemView, so only taps inside that
        // layout open the details.
        carViewHolder.carLayout.setOnClickListener(new CarClickListener(this, position));

    }

    //车
    private class CarViewHolder extends RecyclerView.ViewHolder {
        ImageView carImage;
        TextView carName;
        LinearLayout carLayout;

        public CarViewHolder(View itemView) {
            super(itemView);
            carImage = (ImageView) itemView.findViewById(R.id.iv_cars_pic);
            carName = (TextView) itemView.findViewById(R.id.tv_cars_name);
            carLayout = (LinearLayout) itemView.findViewById(R.id.ll_in_car);
        }
    }
}
