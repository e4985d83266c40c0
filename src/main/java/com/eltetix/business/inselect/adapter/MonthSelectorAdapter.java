/*
 * Backs a list of month labels in which one position can be highlighted and positions from
 * limitIndex onward can be shown grayed out. The highlighted position starts at count - 1 and
 * changes only through updateSelection, which also turns highlighting on or off and triggers a
 * redraw. getView applies the highlight first and the gray-out last.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltetix.R;

import java.util.List;

public class MonthSelectorAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    private int selectedIndex;
    private boolean selectionEnabled;
    private boolean grayOutEnabled;
    private int limitIndex;
    private int count;

    public MonthSelectorAdapter(Context context, List<String> items, boolean grayOutEnabled, int count, int limitIndex, boolean clickable) {
        this.context = context;
        this.items = items;
        this.grayOutEnabled = grayOutEnabled;
        this.count = count;
        this.limitIndex = limitIndex;
        // With count 12, position 11 starts highlighted; count 0 gives -1, which matches no row.
        this.selectedIndex = (this.count - 1);
        this.selectionEnabled = clickable;
    }

    /**
     * Both values take effect on the redraw that notifyDataSetChanged requests; index is not
     * range-checked.
     */
    public void updateSelection(boolean enabled, int index) {
        this.selectionEnabled = enabled;
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public int getCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        // Negative positions return null, but a position at or past the list size still throws
        // from List.get.
        if ((this.items == null) || (position < 0)) {
            return null;
        }
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        MonthHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.pop_month_selector_item, parent, false);
            holder = new MonthHolder();

            holder.monthView = ((TextView) view.findViewById(R.id.pop_month_selector_month));
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MonthHolder) convertView.getTag();
        }
        holder.monthView.setText(this.items.get(position));
        if (this.selectionEnabled) {
            if (this.selectedIndex == position) {
                view.setBackgroundResource(R.color.red_check);
                holder.monthView.setTextColor(-1);
            } else {
                view.setBackgroundResource(R.drawable.line_two);
                holder.monthView.setTextColor(-16777216);
            }
        } else {
            view.setBackgroundResource(R.drawable.line_two);
            holder.monthView.setTextColor(-16777216);
        }
        // Runs after the highlight colors, so a grayed position keeps gray text even when it is
        // the selected one; with limitIndex 3, positions 3 and up are grayed.
        if ((this.grayOutEnabled) && (position > this.limitIndex - 1)) {
            holder.monthView.setTextColor(this.context.getResources().getColor(R.color.light_gray));
        }
        return view;
    }

    static class MonthHolder {
        TextView monthView;
    }
}
