/*
 * Binds SameLevelCarListBean entries to cards built from cars_model_recycler_item in a
 * RecyclerView, showing each car's name, dealer price and picture. Taps on a card's layout are
 * passed to a MyOnItemClickListener along with the bound position, so a listener must be
 * registered through setOnMyClickListener before any card is tapped.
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
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.SameLevelCarListBean;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查车(有意向)车类型的recyclerView的adapter
 */
public class RecyclerViewCarsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<SameLevelCarListBean> datas = new ArrayList<>();
    /**
     * Set only through setOnMyClickListener and null until then; each card click calls it.
     */
    private RecyclerViewCarsAdapter.MyOnItemClickListener mListener;

    public RecyclerViewCarsAdapter(Context context , List<SameLevelCarListBean> list) {
        this.mContext = context;
        this.datas = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the layout params come from the
        // RecyclerView while the RecyclerView itself adds the view.
        View v = LayoutInflater.from(mContext).inflate(R.layout.cars_model_recycler_item , viewGroup , false);
        RecyclerViewCarsAdapter.MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    /**
     * Fills one card from datas at position i; a null or empty dealer_price shows a fixed no-quote
     * text in place of a price.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, final int i) {
        ((MyViewHolder)viewholder).tvCarsName.setText(datas.get(i).alias_name);
        ((MyViewHolder)viewholder).tvCarsPrice.setText(TextUtils.isEmpty(datas.get(i).dealer_price) ? "暂无报价" : datas.get(i).dealer_price);
        ImageLoadUtils.displayPlaceholder(((MyViewHolder)viewholder).ivCarsPic,datas.get(i).picture);

        ((MyViewHolder)viewholder).llCarStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this card was bound.
                mListener.myItemListner(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor is used directly, so it must not be null.
        return datas.size();
    }


    private class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivCarsPic;
        private TextView tvCarsName;
        private TextView tvCarsPrice;
        private LinearLayout llCarStyle;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivCarsPic = (ImageView) itemView.findViewById(R.id.iv_cars_pic);
            tvCarsName = (TextView) itemView.findViewById(R.id.tv_cars_name);
            tvCarsPrice = (TextView) itemView.findViewById(R.id.tv_cars_price);
            llCarStyle = (LinearLayout) itemView.findViewById(R.id.ll_car_style);
        }
    }

    /**
     * Callback that receives the adapter position of a tapped card.
     */
    public interface MyOnItemClickListener{
        void myItemListner(int position);
    }

    public void setOnMyClickListener(RecyclerViewCarsAdapter.MyOnItemClickListener listener){
        this.mListener = listener;
    }

}
