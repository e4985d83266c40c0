package com.eltetix.business.recommend.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.NewsAllBeen;
import com.eltetix.util.TimeFormatUtils;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

public class NewsRankListAdapter extends BaseAdapter {
    /**
     * This field is package-private so NewsAllClickListener can start activities from it.
     */
    Context context;
    private List<NewsAllBeen> newsList;

    public NewsRankListAdapter(Context context, List<NewsAllBeen> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, so the ListView asks getView for no rows.
        return (newsList != null) ? newsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A negative position gives null, but a position past the end still throws from List.get.
        return (newsList != null && position >= 0) ? newsList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on every call. When a row is reused it is replaced by the one
        // stored in the tag, so only a newly inflated row fills it in.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_find_lists, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.item_find_list_image);
            holder.title = (TextView) convertView.findViewById(R.id.item_find_list_title);
            holder.time = (TextView) convertView.findViewById(R.id.item_find_list_time);
            holder.clickCount = (TextView) convertView.findViewById(R.id.item_find_list_look);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewsAllBeen news = newsList.get(position);
        holder.title.setText(news.title);
        ImageLoadUtils.displayIcon(holder.image, news.cover_image);
        holder.time.setText(TimeFormatUtils.formatSmartTime(news.create_time));
        holder.clickCount.setText(news.click_count);
        // A new listener is set on each call, so a reused row always opens the item it currently
        // shows.
        convertView.setOnClickListener(new NewsAllClickListener(this, news));

        return convertView;
    }

    private static class ViewHolder {
        ImageView image;
        TextView title;
        TextView time;
        TextView clickCount;
    }
}
