/*
 * Lists car models grouped by a key built from displacement and power. An inline header appears on
 * the first row of each group, and a pinned header follows scrolling. keyAt and positionOfKey
 * build the same key string and grouping compares those strings, so rows with equal keys must be
 * adjacent for each group to get one header. Each row shows the model year and description plus a
 * guide price in units of ten thousand, or a no-price text.
 */
package com.eltetix.business.inselect.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.business.inselect.PinnedHeaderListView;
import com.eltetix.entity.CarDescriptionSaleBean;

import java.util.List;

public class SeriesListAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener {

    private int lastPinnedPosition = -1;
    private PinnedHeaderListView listView;

    private LayoutInflater inflater;
    private Context context;

    private List<CarDescriptionSaleBean> cars;

    public SeriesListAdapter(Context context, List<CarDescriptionSaleBean> cars, PinnedHeaderListView listView) {
        inflater = LayoutInflater.from(context);
        this.cars = cars;
        this.context = context;
        this.listView = listView;
    }

    /**
     * 取得第一个与关键字相同的位置
     *
     * @param key 关键字
     * @return 关键字在列表中的位置,没有则返回-1
     */
    public int positionOfKey(String key) {
        // Rebuilds each row's key from its bean and returns the first row whose text equals key.
        for (int i = 0; i < getCount(); i++) {
            if (("排量" + cars.get(i).getPai_liang() + "L/" + cars.get(i).getZui_da_ma_li() + "KW").equals(key))
                return i;
        }
        return -1;
    }

    /**
     * Must keep the same format as positionOfKey; if the two differ, no lookup matches and every
     * inline header is hidden.
     */
    public String keyAt(int position) {
        return "排量" + cars.get(position).getPai_liang() + "L/" + cars.get(position).getZui_da_ma_li() + "KW";
    }

    @Override
    public int getCount() {
        return cars.size();
    }

    @Override
    public Object getItem(int position) {
        return cars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        SeriesViewHolder holder;
        if (convertView == null) {
            holder = new SeriesViewHolder();
            convertView = inflater.inflate(R.layout.item_series_list, null);
            holder.header = (LinearLayout) convertView.findViewById(R.id.item_series_list_header);
            holder.headerText = (TextView) convertView.findViewById(R.id.item_series_list_header_text);
            holder.contentName = (TextView) convertView.findViewById(R.id.item_series_list_content_name);
            holder.contentPrice = (TextView) convertView.findViewById(R.id.item_series_list_content_price);
            convertView.setTag(holder);
        } else {
            holder = (SeriesViewHolder) convertView.getTag();
        }
        CarDescriptionSaleBean bean = cars.get(position);
        // Example: rows keyed K1, K1, K2 get headers on rows 0 and 2.
        int one = positionOfKey(keyAt(position));
        if (one == position) {
            holder.header.setVisibility(View.VISIBLE);
            holder.headerText.setText("排量" + bean.getPai_liang() + "L/" + bean.getZui_da_ma_li() + "KW");
        } else {
            holder.header.setVisibility(View.GONE);
        }
        holder.contentName.setText(bean.getNian_xian() + "款" + bean.getPinpai_desc());
        // Example: a price of 158000 shows as 15.8 followed by the ten-thousand unit; zero or
        // negative prices show the no-price text.
        if (bean.getJia_ge() > 0) {
            holder.contentPrice.setText("指导价：" + (bean.getJia_ge() / 10000.0) + "万");
        } else {
            holder.contentPrice.setText("指导价：暂无");
        }
        return convertView;
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    // 返回值 0:隐藏头部 1:显示头部 2:头部被下一组推起
    @Override
    public int getPinnedHeaderState(int position) {

        // Negative positions hide the floating header.
        if (position < 0) {
            return 0;
        }
        if ((lastPinnedPosition != -1 && lastPinnedPosition == position)) {
            return 0;
        }
        lastPinnedPosition = -1;
        // With keys K1, K1, K2, position 1 finds K2 first at 2 and returns 2, so the header is
        // pushed up; the last row returns 1.
        if (cars.size() > 1 && position + 1 < cars.size()) {
            int p = positionOfKey(keyAt(position + 1));
            if (p != -1 && position == p - 1)
                return 2;
        }
        return 1;
    }

    @Override
    public void configurePinnedHeader(View headerView, int position, int alpha) {
        TextView textView;
        // Any exception while finding the TextView or reading the row, such as a position past the
        // end of the list, leaves the header text as it was.
        try {
            textView = (TextView) headerView.findViewById(R.id.cover_list_header);
            textView.setText("排量" + cars.get(position).getPai_liang() + "L/" + cars.get(position).getZui_da_ma_li() + "KW");
        } catch (Exception e) {
        }
    }

    /**
     * Kept in each row's tag so that rebinding a recycled row skips the view lookups.
     */
    private class SeriesViewHolder {
        public LinearLayout header;
        public TextView headerText;
        public TextView contentPrice;
        public TextView contentName;
    }

}
