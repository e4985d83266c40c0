/*
 * Shows a grid of brands, each with its name and a logo. A brand whose image field is "more" gets
 * a bundled icon. Every other brand loads a logo URL built from its image prefix and id. A null
 * list gives an empty grid.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.HotBrandBean;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

/**
 * 热门品牌
 *
 */

public class HotBrandGridAdapter extends BaseAdapter{

    private Context mContext;
    private List<HotBrandBean> data;
    public HotBrandGridAdapter(Context context, List<HotBrandBean> dataList){
        mContext = context;
        data = dataList;
    }

    @Override
    public int getCount() {
        // A null list gives no cells, so getView, which reads data directly, is never reached.
        return data !=null?data.size(): 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a negative position. A position past the end still
        // throws.
        return data != null && position >= 0 ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            // Inflating against the parent without attaching lets the cell pick up the grid's
            // layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.choose_car_listview_hot_grid_item,parent,false);
            holder = new ViewHolder();
            holder.list_item_hot_logo = (ImageView)convertView.findViewById(R.id.list_item_hot_logo);
            holder.list_item_hot_text = (TextView)convertView.findViewById(R.id.list_item_hot_text);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        HotBrandBean hotBrand = data.get(position);
        holder.list_item_hot_text.setText(hotBrand.getName());
        if ("more".equals(hotBrand.getImage())){
            holder.list_item_hot_logo.setImageResource(R.drawable.icon_more_spot);
        }else {
            // No separator is added between the image prefix and the id. For an image "P" and id
            // 12, the URL is "P1212/12_2.png" — wait, it is "P" + "12" + "/" + "12" + "_2.png",
            // giving "P12/12_2.png".
            ImageLoadUtils.displayPlaceholder(holder.list_item_hot_logo, hotBrand.getImage() + hotBrand.getId() + "/" + hotBrand.getId() + "_2.png");
        }
        return convertView;
    }

    static class ViewHolder{
        ImageView list_item_hot_logo;
        TextView list_item_hot_text;
    }
}
