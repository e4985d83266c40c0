/*
 * Feeds the left column of a grouped settings table. Each row shows one item's key, and the first
 * row of each prefix group also shows the prefix as an inline header. positionOfPrefix returns
 * only the first match, so rows with the same prefix must be adjacent for each group to get a
 * single header. As the scroll listener, the adapter passes the first visible position to a
 * PinnedHeaderListView. getPinnedHeaderState and configurePinnedHeader then answer which state and
 * text the floating header takes for a given position.
 */
package com.eltetix.business.inselect.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.business.inselect.PinnedHeaderListView;
import com.eltetix.entity.CarSetBean;

import java.util.List;

public class LeftSettingAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener{

    private LayoutInflater inflater;
    private List<CarSetBean> items;
    private int selectedPosition = -1;

    public LeftSettingAdapter(Context context, List<CarSetBean> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Swaps the list by reference and redraws, so positions taken before the call no longer refer
     * to the same rows.
     */
    public void setItems(List<CarSetBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public String prefixAt(int position) {
        return items.get(position).getPrefix();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        LeftSettingHolder holder;
        if (convertView == null) {
            holder = new LeftSettingHolder();
            convertView = inflater.inflate(R.layout.car_set_left_listview_item, null);
            holder.prefixView = (TextView) convertView.findViewById(R.id.set_left_list_item_header_prefix);
            holder.keyView = (TextView) convertView.findViewById(R.id.set_left_list_item_content_key);
            convertView.setTag(holder);
        } else {
            holder = (LeftSettingHolder) convertView.getTag();
        }
        // A row is the first of its group exactly when the first index carrying its prefix is the
        // row itself. Example: prefixes A, A, B give headers on rows 0 and 2 only. This check
        // scans from the top for every row bound.
        int one = positionOfPrefix(prefixAt(position));
        if (one == position) {
            holder.prefixView.setVisibility(View.VISIBLE);
            holder.prefixView.setText(items.get(position).getPrefix());
        } else {
            holder.prefixView.setVisibility(View.GONE);
        }
        holder.keyView.setText(items.get(position).getK());
        return convertView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Other list types get no header update.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }


    /**
     * 跳转定位位置
     * @param prefix 关键字
     * @return 关键字在列表中的位置
     */
    public int positionOfPrefix(String prefix) {
        // Calls equals on each row's prefix, so every row must have a non-null prefix; returns -1
        // when no row matches.
        for (int i = 0; i < getCount(); i++) {
            if (items.get(i).getPrefix().equals(prefix))
                return i;
        }
        return -1;
    }

    // 返回值 0:隐藏头部 1:显示头部 2:头部被下一组推起
    @Override
    public int getPinnedHeaderState(int position) {

        // Negative positions hide the floating header.
        if (position < 0) {
            return 0;
        }
        if ((selectedPosition != -1 && selectedPosition == position)) {
            return 0;
        }
        selectedPosition = -1;
        // Returns 2 for the last row of a group, that is, when the next row is the first of its
        // own prefix. With prefixes A, A, B, position 1 finds B first at 2, and 1 == 2 - 1 gives
        // 2. Position 0 finds A first at 0 and gives 1. The last row has no next row and gives 1.
        if (items.size() > 1 && position + 1 < items.size()) {
            int p = positionOfPrefix(prefixAt(position + 1));
            if (p != -1 && position == p - 1)
                return 2;
        }
        return 1;
    }

    /**
     * Writes the prefix of the given position into the floating header, so the header names that
     * row's group.
     */
    @Override
    public void configurePinnedHeader(View headerView, int position, int alpha) {
        ((TextView) headerView.findViewById(R.id.set_left_list_header_prefix)).setText(items.get(position).getPrefix());
    }

    /**
     * Kept in each row's tag so that rebinding a recycled row skips the view lookups.
     */
    private class LeftSettingHolder {
        public TextView prefixView;
        public TextView keyView;
    }
}
