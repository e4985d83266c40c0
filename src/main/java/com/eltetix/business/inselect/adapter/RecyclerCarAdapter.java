/*
 * Binds same-level car entries to RecyclerView cards that show a picture, alias name and dealer
 * price. Each bind attaches a PositionClickListener carrying that bind's position. The
 * PositionClickListener then calls the OnItemClickListener set through setListener.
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
 * 同级车款列表的adapter
 * 
 * 
 */
public class RecyclerCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

	private Context context;
	private List<SameLevelCarListBean> items =new ArrayList<SameLevelCarListBean>();
	
	public RecyclerCarAdapter(Context context,List<SameLevelCarListBean> items){
		this.context=context;
		this.items=items;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
		View view = LayoutInflater.from(this.context).inflate(
				R.layout.cars_model_recycler_item, arg0, false);
		CarViewHolder holder = new CarViewHolder(view);
		return holder;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
	
	/**
	 * Null until setListener is called. PositionClickListener calls it without a check, so it must
	 * be set before any card is clicked.
	 */
	OnItemClickListener listener;
	
	public void setListener(OnItemClickListener listener){
		this.listener=listener;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder arg0, final int position) {
		CarViewHolder carViewHolder=(CarViewHolder)arg0;
		carViewHolder.name.setText(items.get(position).alias_name);
		// An empty or null dealer price shows a no-quote placeholder text instead.
		carViewHolder.price.setText(TextUtils.isEmpty(items.get(position).dealer_price)?"暂无报价":items.get(position).dealer_price);
		ImageLoadUtils.displayPlaceholder(carViewHolder.image, items.get(position).picture);
    	// The listener keeps the position from this bind. If items are inserted or removed without
    	// a rebind, a click reports that earlier position.
    	carViewHolder.container.setOnClickListener(new PositionClickListener(this, position));
	}

    private class CarViewHolder extends RecyclerView.ViewHolder{

        ImageView image;
        TextView name;
        TextView price;
        LinearLayout container;

    	public CarViewHolder(View view){
            super(view);
    		image=(ImageView)view.findViewById(R.id.iv_cars_pic);
    		name=(TextView)view.findViewById(R.id.tv_cars_name);
    		price=(TextView)view.findViewById(R.id.tv_cars_price);
            container = (LinearLayout)view.findViewById(R.id.ll_car_style);
    	}
    }
    
    public interface OnItemClickListener{
    	void onItemClick(int position);
    }
}
