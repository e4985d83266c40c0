/*
 * List adapter for the article feed: each row shows title, author avatar and nick, a 16:9 cover,
 * creation time, comment and view counts, and opens the article detail on click. It keeps the very
 * list object the caller passes in, so changes the caller makes to that list appear once the
 * adapter is notified. Rows are recycled through a ViewHolder kept in each row's tag.
 */
package com.eltetix.business.recommend.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.app.ElteTixAppliction;
import com.eltetix.entity.NewsKankeBeen;
import com.eltetix.util.DensityUtil;
import com.eltetix.util.TimeFormatUtils;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

/**
 * 资讯-侃客-列表适配器
 */
public class NewsKankeAdapter extends BaseAdapter {

    /**
     * Package-visible so the row click listener can start activities from it.
     */
    Context context;

    /**
     * May be null, in which case getCount reports 0.
     */
    private List<NewsKankeBeen> articles;

    public NewsKankeAdapter(Context context, List<NewsKankeBeen> list) {
        super();
        this.context = context;
        this.articles = list;
    }

    /**
     * Caches a row's child views so recycled rows skip the findViewById lookups.
     */
    private static class ViewHolder {
        TextView titleView;
        ImageView headImage;
        TextView nameView;
        ImageView coverImage;
        TextView timeView;
        TextView commentView;
        TextView lookView;
    }

    @Override
    public int getCount() {
        if (articles != null) {
            return articles.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // A null list or a negative position yields null.
        if (articles != null && position >= 0) {
            return articles.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, not an article id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // With no recycled row a new one is inflated and its holder cached in the tag; otherwise
        // the cached holder is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_find_yunmei, parent, false);

            holder.coverImage = (ImageView) convertView.findViewById(R.id.item_find_yunmei_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_find_yunmei_title);
            holder.headImage = (ImageView) convertView.findViewById(R.id.item_find_yunmei_head);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_find_yunmei_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_find_yunmei_time);
            holder.commentView = (TextView) convertView.findViewById(R.id.item_find_yunmei_comment);
            holder.lookView = (TextView) convertView.findViewById(R.id.item_find_yunmei_look);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NewsKankeBeen article = articles.get(position);

        holder.titleView.setText(article.title);
        ImageLoadUtils.displayAvatar(holder.headImage, article.u_head);
        holder.nameView.setText(article.nick);

        // 封面按 16:9 铺满屏宽（左右各留边距）
        int imageWidth = ElteTixAppliction.getInstance().screenWidth - DensityUtil.dp2px(context, 28);
        // Integer division runs before the multiply: on a 1080 px screen at 3x density, 28 dp is
        // 84 px, so width is 996 and height is 996 / 16 * 9 = 62 * 9 = 558.
        int imageHeight = (ElteTixAppliction.getInstance().screenWidth - DensityUtil.dp2px(context, 28)) / 16 * 9;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        holder.coverImage.setLayoutParams(layoutParams);
        ImageLoadUtils.displayPlaceholder(holder.coverImage, article.cover_image);

        // When create_time is empty the time view is left as it was.
        if (!TextUtils.isEmpty(article.create_time)) {
            holder.timeView.setText(TimeFormatUtils.formatSmartTime(article.create_time));
        }
        holder.commentView.setText(article.comment_count);
        holder.lookView.setText(article.click_count);

        // A new listener is attached on every bind so a recycled row opens the article it
        // currently shows.
        convertView.setOnClickListener(new ItemClickListener(this, article));

        return convertView;

    }

}
