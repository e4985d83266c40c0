/*
 * Lists the user's car series and adds one extra cell, up to six cells in all. The first item's
 * favoritesId decides the layout. If it is "0", the extra cell comes first and a car row at
 * position p reads list index p - 1. Otherwise the extra cell comes last and a car row reads index
 * p. When uid is 0, taps on the extra cell and on the favorite icon open login. Otherwise the
 * extra cell opens the car finder and the icon passes the list index to the listener. Tapping a
 * car row opens its details.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.eltetix.business.auth.LoginActivity;
import com.eltetix.business.inselect.CarsInformationsActivity;
import com.eltetix.business.inselect.FindCarsActivity;
import com.eltetix.entity.CarsInfosBean;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class CarsSelectFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference from the caller. Car rows call datas.get(0), and they only exist when the
     * list isn't empty.
     */
    private List<CarsInfosBean> datas = new ArrayList<>();
    private Context mContext;
    /**
     * A uid of 0 makes taps on the extra cell and on the favorite icon open login.
     */
    private int uid;

    public CarsSelectFragmentAdapter(Context context, List<CarsInfosBean> carsInfoBean, int uid) {
        this.mContext = context;
        this.datas = carsInfoBean;
        this.uid = uid;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // With an empty list the count is 1, and the only position gets type 0.
        if(datas.size()==0){
            type=0;
        }else if(("0").equals(datas.get(0).favoritesId)){
            if(position==0){
                type=0;
            }else {
                type=1;
            }
        }else{
            if(position==getItemCount()-1){
                type=0;
            }else {
                type=1;
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Type 0 gets the extra-cell layout and every other type gets a car row. This matches the
        // instanceof check in onBindViewHolder.
        if(viewType==0){
            v = mInflater.inflate(R.layout.recycler_carsselect_emp, parent, false);
            holder = new MyViewHolder1(v);
        }else{
            v = mInflater.inflate(R.layout.recycler_carsselect, parent, false);
            holder = new MyViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MyViewHolder1){
            ((MyViewHolder1)holder).llAddCars.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(uid!=0){
                        Intent intent = new Intent(mContext, FindCarsActivity.class);
                        intent.putExtra("type",10);
                        mContext.startActivity(intent);
                    }else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("type",1);
                        mContext.startActivity(intent);
                    }
                }
            });
        }else {
            // This offset skips the leading extra cell. It is final so the click listeners below
            // can capture it.
            final int index = ("0").equals(datas.get(0).favoritesId) ? position - 1 : position;
            ((MyViewHolder) holder).tvTitle.setText(datas.get(index).alias_name);
            ((MyViewHolder) holder).guidePrice.setText("指导价：" + (TextUtils.isEmpty(datas.get(index).zhi_dao_jia) ? "暂无报价" : datas.get(index).zhi_dao_jia));
            ((MyViewHolder) holder).referencePrice.setText("参考价：" + (TextUtils.isEmpty(datas.get(index).dealer_price) ? "暂无报价" : datas.get(index).dealer_price));
            // With no picture, the drawable is cleared first, so a recycled row doesn't keep an
            // earlier image over the placeholder background.
            if (TextUtils.isEmpty(datas.get(index).picture)) {
                ((MyViewHolder) holder).ivCarImg.setImageDrawable(null);
                ((MyViewHolder) holder).ivCarImg.setBackgroundResource(R.drawable.icon_nocarimg_fang);
            } else {
                ImageLoadUtils.displayPlaceholder(((MyViewHolder) holder).ivCarImg, datas.get(index).picture);
            }
            // Every car row gets the same icon, chosen from the first item's favoritesId rather
            // than its own.
            if (("0").equals(datas.get(0).favoritesId)) {
                ((MyViewHolder) holder).ivFav.setBackgroundResource(R.drawable.icon_chexishoucang);
            } else {
                ((MyViewHolder) holder).ivFav.setBackgroundResource(R.drawable.icon_chexishoucangyihou);
            }
            ((MyViewHolder) holder).ivFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (uid != 0) {
                        // Car rows read datas at the adapter position less any leading add
                        // cell. The listener gets that same index. setIvClickListener must be
                        // called before a tap with a nonzero uid.
                        ivClickListener.ivClick(index);
                    } else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("type", 1);
                        mContext.startActivity(intent);
                    }
                }
            });
            ((MyViewHolder) holder).llRecyclerItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CarsInformationsActivity.class);
                    // The details screen gets the series id and its alias name as extras.
                    intent.putExtra("cppDetailId", datas.get(index).id);
                    intent.putExtra("alias_name", datas.get(index).alias_name);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One cell is added for the extra cell, up to a cap of 6. With 8 items, 6 cells show 5
        // cars. With 2 items, 3 cells show 2 cars.
        return datas.size()>5?6:datas.size()+1;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, guidePrice, referencePrice;
        ImageView ivCarImg, ivFav;
        LinearLayout llRecyclerItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_car_title);
            referencePrice = (TextView) itemView.findViewById(R.id.tv_cankao_price);
            guidePrice = (TextView) itemView.findViewById(R.id.tv_zhidao_price);
            ivCarImg = (ImageView) itemView.findViewById(R.id.iv_car_img);
            ivFav = (ImageView) itemView.findViewById(R.id.iv_fav);
            llRecyclerItem= (LinearLayout) itemView.findViewById(R.id.ll_recycler_item);

        }
    }

    /**
     * Holds only the tappable layout of the extra cell. That cell binds no list data.
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder {

        RelativeLayout llAddCars;

        public MyViewHolder1(View itemView) {
            super(itemView);
            llAddCars = (RelativeLayout) itemView.findViewById(R.id.ll_add_cars);

        }
    }
    /**
     * Receives the index into the adapter's list.
     */
    public interface OnIvClickListener{
        void ivClick(int position);
    }
    /**
     * This stays null until setIvClickListener is called.
     */
    private OnIvClickListener ivClickListener;
    public void setIvClickListener(OnIvClickListener ivClickListener){
        this.ivClickListener=ivClickListener;
    }
}
