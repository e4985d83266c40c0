/*
 * Shows filter results as rows with a picture, alias name and dealer price. Each row is bound from
 * the FilterCarBean at the same position in the constructor's list. A row is inflated once and its
 * child views are kept in an EntityHolder tag, so a recycled row is only rebound.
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

/**
 * 车型筛选结果
 */
public class FilterCarAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Replaced by the constructor argument, which is kept as the same list, so edits to it need
     * notifyDataSetChanged.
     */
    private List<FilterCarBean> data = new ArrayList<>();

    public FilterCarAdapter(Context c, List<FilterCarBean> datas) {
        mContext = c;
        data = datas;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public FilterCarBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EntityHolder entityHolder = null;
        if (convertView == null) {
            entityHolder = new EntityHolder();
            // Inflated with a null root, so the layout params declared on the item's root are not
            // applied at inflation time.
            convertView = View.inflate(mContext, R.layout.find_result_listview_item, null);
            entityHolder.result_list_item_iv_logo = (ImageView) convertView
                    .findViewById(R.id.result_list_item_iv_logo);
            entityHolder.result_list_item_tv_name = (TextView) convertView
                    .findViewById(R.id.result_list_item_tv_name);
            entityHolder.result_list_item_tv_price = (TextView) convertView
                    .findViewById(R.id.result_list_item_tv_price);
            convertView.setTag(entityHolder);
        } else {
            entityHolder = (EntityHolder) convertView.getTag();
        }
        FilterCarBean info = getItem(position);
        entityHolder.result_list_item_tv_name.setText(info.alias_name);
        entityHolder.result_list_item_tv_price.setText(info.dealer_price);
        // The picture value is used unchanged as the image address.
        ImageLoadUtils.displayPlaceholder(entityHolder.result_list_item_iv_logo, info.picture);
        return convertView;
    }

    private class EntityHolder {
        public ImageView result_list_item_iv_logo;
        public TextView result_list_item_tv_name;
        public TextView result_list_item_tv_price;
    }
}
