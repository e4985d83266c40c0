/*
 * Binds a list of cars to a RecyclerView. Each item shows the car's alias and picture, and tapping
 * it opens CarsInformationsActivity for that car's id. The list is held by reference, so callers
 * change their own list and notify the adapter to refresh.
 */
package com.eltetix.business.my.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.eltetix.business.inselect.CarsInformationsActivity;
import com.eltetix.entity.CarsBean;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

// 车辆列表 Adapter
public class InCarsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CarsBean> data = new ArrayList<>();

    private Context mContext ;

    public InCarsAdapter(Context mContext, List<CarsBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the item the RecyclerView's
        // layout params while leaving the adding of the view to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_in_cars, parent, false);
        InCarsHolder holder = new InCarsHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((InCarsHolder) holder).tvCarName.setText(data.get(position).alias_name);
        // A null or empty picture clears any image left over from a recycled item and shows the
        // no-image background. Otherwise ImageLoadUtils loads the picture with a placeholder.
        if (TextUtils.isEmpty(data.get(position).picture)) {
            ((InCarsHolder) holder).ivCarPic.setImageDrawable(null);
            ((InCarsHolder) holder).ivCarPic.setBackgroundResource(R.drawable.icon_nocarimg_280186);
        } else {
            ImageLoadUtils.displayPlaceholder(((InCarsHolder) holder).ivCarPic, data.get(position).picture);
        }
        ((InCarsHolder) holder).llInCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed when the item is bound, so the tap reads the car at that index
                // and sends its id as the extra cppDetailId.
                Intent intent = new Intent(mContext, CarsInformationsActivity.class);
                intent.putExtra("cppDetailId", data.get(position).id);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        Log.e("haha" , "size == " + data.size());
        return data.size();
    }

    /**
     * 车辆列表item 展示
     */
    private class InCarsHolder extends RecyclerView.ViewHolder {
        ImageView ivCarPic;
        TextView tvCarName;
        LinearLayout llInCar;

        /**
         * Looks up the three child views once per item view, so onBindViewHolder only sets
         * content.
         */
        public InCarsHolder(View itemView) {
            super(itemView);
            this.ivCarPic = (ImageView) itemView.findViewById(R.id.iv_cars_pic);
            this.tvCarName = (TextView) itemView.findViewById(R.id.tv_cars_name);
            this.llInCar = (LinearLayout) itemView.findViewById(R.id.ll_in_car);
        }
    }
}
