/*
 * Adapts a list of history strings to rows, showing the title header only on the first row.
 * getView inflates or reuses a row and attaches three click listeners that call the
 * SearchHistoryListener given to the constructor: one deletes that row, one clears all, and one
 * picks the row's text.
 */
package com.eltetix.business.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    /**
     * Package-private so the click listener classes can reach it; they read it at click time
     * rather than keeping their own copy.
     */
    SearchHistoryListener listener;

    public interface SearchHistoryListener {
        void onItemDelete(int position);

        void onClearAll();

        void onItemClick2(int position);
    }

    public SearchHistoryAdapter(Context context, List<String> items,SearchHistoryListener listener) {
        this.context = context;
        this.items = items;
        this.listener=listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a negative position.
        return (items != null && position >= 0) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so removing an entry shifts the ids of every later row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_history_list, parent, false);

            //标题布局
            viewHolder.titleLayout=(LinearLayout)convertView.findViewById(R.id.item_search_history_title);
            viewHolder.clearAllLayout=(LinearLayout)convertView.findViewById(R.id.item_search_history_all_delete);
            viewHolder.messageLayout=(LinearLayout)convertView.findViewById(R.id.item_search_history_msg_ll);
            viewHolder.titleLine=convertView.findViewById(R.id.item_search_history_title_line);

            viewHolder.messageView = (TextView) convertView.findViewById(R.id.item_search_history_msg);
            viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.item_search_history_delete);

            convertView.setTag(viewHolder);
        } else {
            // A reused row carries the ViewHolder stored in its tag when it was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //如果是第一条数据，加上title
        if (position == 0) {
            viewHolder.titleLayout.setVisibility(View.VISIBLE);
            viewHolder.titleLine.setVisibility(View.VISIBLE);
        }else{
            viewHolder.titleLayout.setVisibility(View.GONE);
            viewHolder.titleLine.setVisibility(View.GONE);
        }

        viewHolder.messageView.setText(items.get(position));

        //删除单个
        viewHolder.deleteButton.setOnClickListener(new HistoryDeleteClickListener(this, position));

        //清除全部
        viewHolder.clearAllLayout.setOnClickListener(new ClearAllClickListener(this));

        //搜索内容
        viewHolder.messageLayout.setOnClickListener(new HistoryItemClickListener(this, position));

        return convertView;
    }


    private static class ViewHolder {
        TextView messageView;
        ImageView deleteButton;

        LinearLayout titleLayout;//标题
        LinearLayout clearAllLayout;//清除全部
        LinearLayout messageLayout;//内容
        View titleLine;
    }
}
