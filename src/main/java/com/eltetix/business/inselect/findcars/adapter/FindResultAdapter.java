/*
 * Adapts a list of FilterCarBean objects to list rows that show a logo image, a name and a dealer
 * price. Each recycled row reuses its views through a ViewHolder kept in the row's tag.
 */
package com.eltetix.business.inselect.findcars.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.FilterCarBean;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

//查询结果适配器
public class FindResultAdapter extends BaseAdapter {

    private Context context;

    private List<FilterCarBean> items = new ArrayList<>();


    public FindResultAdapter(Context context, List<FilterCarBean> carModels) {
        this.context = context;
        // Keeps the caller's list object itself, so rows added to it show up once
        // notifyDataSetChanged is called.
        this.items = carModels;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FilterCarBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so click handlers must work from the position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;
        // A new row is inflated and its three views looked up once. Recycled rows reuse the holder
        // from their tag and skip the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.find_result_listview_item, null);
            viewHolder.logoView = (ImageView) view
                    .findViewById(R.id.result_list_item_iv_logo);
            viewHolder.nameView = (TextView) view
                    .findViewById(R.id.result_list_item_tv_name);
            viewHolder.priceView = (TextView) view
                    .findViewById(R.id.result_list_item_tv_price);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        FilterCarBean model = getItem(position);

        viewHolder.nameView.setText(model.alias_name);
        viewHolder.priceView.setText(model.dealer_price);
        // The logo is set on every bind, so a recycled row is given the current model's picture.
        ImageLoadUtils.displayPlaceholder(viewHolder.logoView, model.picture);//车型图像
        return view;
    }

    private class ViewHolder {
        public ImageView logoView;
        public TextView nameView;
        public TextView priceView;
    }

}
