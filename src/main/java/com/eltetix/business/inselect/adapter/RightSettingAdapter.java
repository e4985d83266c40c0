/*
 * Feeds the right side of the settings table. Each row holds a GridView with one cell per car,
 * backed by a new SettingValueAdapter over that row's values. The column count comes from the
 * first row at construction, and the width is 150 dp per column converted to pixels; removeColumn
 * keeps both in step. As a scroll listener it copies the left list's first visible position and
 * pixel offset onto the right list so the two scroll together, then forwards the first visible
 * position to a PinnedHeaderListView. Grouping by prefix uses the same first-match rule as the
 * left adapter.
 */
package com.eltetix.business.inselect.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.business.inselect.PinnedHeaderListView;
import com.eltetix.entity.CarSetBean;
import com.eltetix.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RightSettingAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener {

    private LayoutInflater inflater;
    private List<CarSetBean> items;
    private int selectedPosition = -1;
    private Context context;
    /**
     * Holds only the adapter created for the most recently bound row; each row's grid keeps its
     * own.
     */
    private SettingValueAdapter valueAdapter;
    private int columnCount; //显示数据列数
    private int columnWidth; //表格总宽度
    /**
     * onScroll always reads the left list and moves the right one, so both lists are needed here.
     */
    private ListView leftListView, rightListView;

    public RightSettingAdapter(Context context, List<CarSetBean> items, ListView leftListView, ListView rightListView) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.leftListView = leftListView;
        this.rightListView = rightListView;
        // Needs a non-empty list whose first row holds every car's value, since items.get(0)
        // throws on an empty list. Example: 3 values give 3 columns and a width of dip2px(450).
        String[] v = items.get(0).getV();
        this.columnCount = v.length;
        this.columnWidth = DensityUtil.dip2px(context, this.columnCount * 150); //gridview设置宽度

    }

    public void setItems(List<CarSetBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public String prefixAt(int position) {
        return items.get(position).getPrefix();
    }

    /**
     * 跳转定位位置
     * @param prefix 关键字
     * @return 关键字在列表中的位置
     */
    public int positionOfPrefix(String prefix) {
        for (int i = 0; i < getCount(); i++) {
            if (items.get(i).getPrefix().equals(prefix))
                return i;
        }
        return -1;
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
        RightSettingHolder holder;
        if (convertView == null) {
            holder = new RightSettingHolder();
            convertView = inflater.inflate(R.layout.car_set_right_listview_item, null);
            holder.headerView = convertView.findViewById(R.id.set_right_list_item_header);
            holder.widthContainer = (LinearLayout) convertView.findViewById(R.id.set_right_list_item_gv_width);
            holder.gridView = (GridView) convertView.findViewById(R.id.set_right_list_item_gv);
            convertView.setTag(holder);
        } else {
            holder = (RightSettingHolder) convertView.getTag();
        }
        // Shows the header strip only on the first row of each prefix group, matching the left
        // list's inline headers so the rows on both sides line up.
        int one = positionOfPrefix(prefixAt(position));
        if (one == position) {
            holder.headerView.setVisibility(View.VISIBLE);
        } else {
            holder.headerView.setVisibility(View.GONE);
        }
        // The width is rewritten only when it differs, for example after removeColumn has narrowed
        // the table.
        if (holder.widthContainer.getLayoutParams().width != this.columnWidth) {
            holder.widthContainer.getLayoutParams().width = this.columnWidth;
        }
        // A new grid adapter is created on every bind, so a recycled row shows the values of its
        // current position.
        valueAdapter = new SettingValueAdapter(context, items.get(position).getV());
        holder.gridView.setNumColumns(this.columnCount);
        holder.gridView.setAdapter(valueAdapter);
        return convertView;
    }

    /**
     * Takes one car's value out of every row of rows (all rows, shown or filtered out) and
     * redraws the rows one column narrower.
     */
    public void removeColumn(List<CarSetBean> rows, int column) {
        for (CarSetBean row : rows) {
            List<String> v = new ArrayList<String>(Arrays.asList(row.getV()));
            // An int argument selects List.remove(int), which drops by index; column must lie from
            // 0 to length - 1 or this throws. Example: {"a","b","c"} with column 1 becomes
            // {"a","c"}.
            v.remove(column);
            // Beans are changed in place, so any other list holding the same beans also sees the
            // narrower arrays.
            row.setV(v.toArray(new String[v.size()]));
        }
        // Example: 3 columns become 2 and the width becomes dip2px(300); the redraw applies both
        // to every row.
        this.columnCount--;
        this.columnWidth = DensityUtil.dip2px(context, this.columnCount * 150);
        notifyDataSetChanged();
    }

    private class RightSettingHolder {
        public View headerView;
        public LinearLayout widthContainer;
        public GridView gridView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // While the left list has no children there is nothing to align to, so the sync is
        // skipped.
        if (this.leftListView.getChildAt(0) != null) {
            Rect rect = new Rect();
            // onScroll uses rect.top, set by the offset step, as the pixel offset for the right
            // list's first row, so both lists show the same partly scrolled row; the boolean
            // result is not used here.
            this.isViewVisibleInList(this.leftListView.getChildAt(0), rect, this.leftListView);
            this.rightListView.setSelectionFromTop(this.leftListView.getFirstVisiblePosition(), rect.top);
        }
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    public boolean isViewVisibleInList(View view, Rect rect, ListView list) {
        // The offset moves the empty rect to the child's position less the list's scroll.
        // intersect then compares it with the list's bounds, 0,0 to its width and height, and
        // changes rect only when they overlap.
        rect.offset(view.getLeft() - list.getScrollX(), view.getTop() - list.getScrollY());
        int leftOffset = 0;
        int topOffset = 0;
        int scrWidth = list.getRight() - list.getLeft();
        int scrHeight = list.getBottom() - list.getTop();
        return rect.intersect(leftOffset, topOffset, scrWidth, scrHeight);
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
        if ((selectedPosition != -1 && selectedPosition == position)) {
            return 0;
        }
        selectedPosition = -1;
        // Returns 2 when the next row begins a new prefix group, as in the left adapter; the last
        // row has no next row and gets 1.
        if (position + 1 < items.size()) {
            int p = positionOfPrefix(prefixAt(position + 1));
            if (p != -1 && position == p - 1)
                return 2;
        }
        return 1;
    }

    /**
     * Sets the same text for every position, regardless of which row the header belongs to.
     */
    @Override
    public void configurePinnedHeader(View headerView, int position, int alpha) {
        ((TextView) headerView.findViewById(R.id.set_right_list_header_prefix)).setText("");
    }

}
