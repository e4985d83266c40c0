/*
 * Binds a list of NewsAllBeen items to rows of a BaseAdapter list, each row showing a title, up to
 * three images, source and time, up to two label tags and a comment count. getView inflates a row
 * once, stores its views in a holder kept as the view's tag, and on every bind resets each view's
 * content, visibility and click listener so recycled rows never show the previous item's state.
 * Tag clicks open SearchActivity with the tag text, a row click opens NewsDetailActivity with the
 * item id, and the delete icon reports the row position to the OnDeleteListener given at
 * construction.
 */
package com.eltetix.business.recommend.news;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.app.ElteTixAppliction;
import com.eltetix.business.search.SearchActivity;
import com.eltetix.entity.NewsAllBeen;
import com.eltetix.util.DensityUtil;
import com.eltetix.util.TimeUtil;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsAllListAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; a null list gives zero rows from getCount.
     */
    private List<NewsAllBeen> data;
    private Context mContext;
    private OnDeleteListener listener;

    /**
     * Receives only the row position captured when the row was bound, not the item itself.
     */
    public interface OnDeleteListener {
        void deleteClick(int position);
    }

    public NewsAllListAdapter(Context mContext, List<NewsAllBeen> data, OnDeleteListener listener) {
        this.mContext = mContext;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the list is null or the position is negative, otherwise the item at
        // that index.
        return data != null && position >= 0 ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id shifts when earlier items are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This fresh holder is used only for a newly inflated row; a recycled row replaces it with
        // the holder stored in its tag.
        NewsAllHolder holder = new NewsAllHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news_all_list, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.item_news_all_list_title);
            holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.item_news_all_list_ll);

            holder.oneImage = (ImageView) convertView.findViewById(R.id.item_news_all_list_one);
            holder.twoImage = (ImageView) convertView.findViewById(R.id.item_news_all_list_two);
            holder.threeImage = (ImageView) convertView.findViewById(R.id.item_news_all_list_three);

            holder.time = (TextView) convertView.findViewById(R.id.item_news_all_list_time);
            holder.flag = (TextView) convertView.findViewById(R.id.item_news_all_list_flag);
            holder.car = (TextView) convertView.findViewById(R.id.item_news_all_list_car);
            holder.comment = (TextView) convertView.findViewById(R.id.item_news_all_list_comment);
            holder.delete = (ImageView) convertView.findViewById(R.id.item_news_all_list_delete);
            convertView.setTag(holder);
        } else {
            holder = (NewsAllHolder) convertView.getTag();
        }
        final NewsAllBeen been = data.get(position);
        // Three equal columns after subtracting 32 dp; with a 1080 px screen and a 96 px result
        // from dip2px, w = (1080 - 96) / 3 = 328.
        int w = (ElteTixAppliction.getInstance().screenWidth - DensityUtil.dip2px(mContext, 24 + 8)) / 3;
        // Integer division truncates at each step: with the same numbers, 984 / 3 = 328, 328 / 3 =
        // 109, times 2 gives 218.
        int h = (ElteTixAppliction.getInstance().screenWidth - DensityUtil.dip2px(mContext, 24 + 8)) / 3 / 3 * 2;
        // One params object is shared by all three images so they always stay the same size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
        holder.oneImage.setLayoutParams(layoutParams);
        holder.twoImage.setLayoutParams(layoutParams);
        holder.threeImage.setLayoutParams(layoutParams);
        List<String> images = new ArrayList<>();
        // imgs holds a JSON array of URL strings; when it is empty the list stays empty and the
        // row falls back to cover_image.
        if (!TextUtils.isEmpty(been.imgs)) {
            images.addAll(JSON.parseArray(been.imgs, String.class));
        }
        // Every branch sets all three image visibilities because a recycled row keeps the last
        // item's state; INVISIBLE rather than GONE keeps the empty slots' space so shown images
        // stay in place, and beyond three URLs only the first three are shown.
        switch (images.size()) {
            case 0:
                if (!TextUtils.isEmpty(been.cover_image)) {
                    holder.imageLayout.setVisibility(View.VISIBLE);
                    ImageLoadUtils.displayPlaceholder(holder.oneImage, been.cover_image);
                    holder.oneImage.setVisibility(View.VISIBLE);
                    holder.twoImage.setVisibility(View.INVISIBLE);
                    holder.threeImage.setVisibility(View.INVISIBLE);
                } else {
                    holder.imageLayout.setVisibility(View.GONE);
                }
                break;
            case 1:
                holder.imageLayout.setVisibility(View.VISIBLE);
                // replace swaps every "_6." in the URL for "_w210."; an empty entry is passed on
                // as an empty string.
                ImageLoadUtils.displayPlaceholder(holder.oneImage, TextUtils.isEmpty(images.get(0)) ? "" : images.get(0).replace("_6.", "_w210."));
                holder.oneImage.setVisibility(View.VISIBLE);
                holder.twoImage.setVisibility(View.INVISIBLE);
                holder.threeImage.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.imageLayout.setVisibility(View.VISIBLE);
                ImageLoadUtils.displayPlaceholder(holder.oneImage, TextUtils.isEmpty(images.get(0)) ? "" : images.get(0).replace("_6.", "_w210."));
                ImageLoadUtils.displayPlaceholder(holder.twoImage, TextUtils.isEmpty(images.get(1)) ? "" : images.get(1).replace("_6.", "_w210."));
                holder.oneImage.setVisibility(View.VISIBLE);
                holder.twoImage.setVisibility(View.VISIBLE);
                holder.threeImage.setVisibility(View.INVISIBLE);
                break;
            default:
                holder.imageLayout.setVisibility(View.VISIBLE);
                ImageLoadUtils.displayPlaceholder(holder.oneImage, TextUtils.isEmpty(images.get(0)) ? "" : images.get(0).replace("_6.", "_w210."));
                ImageLoadUtils.displayPlaceholder(holder.twoImage, TextUtils.isEmpty(images.get(1)) ? "" : images.get(1).replace("_6.", "_w210."));
                ImageLoadUtils.displayPlaceholder(holder.threeImage, TextUtils.isEmpty(images.get(2)) ? "" : images.get(2).replace("_6.", "_w210."));
                holder.oneImage.setVisibility(View.VISIBLE);
                holder.twoImage.setVisibility(View.VISIBLE);
                holder.threeImage.setVisibility(View.VISIBLE);
                break;
        }
        holder.title.setText(been.title);
        // Shown as the source, a "·" separator, then the time formatted by TimeUtil.
        holder.time.setText(been.source + "·" + TimeUtil.timeToTimeString1(been.create_time));
        final String flags;

        // The label is split on single spaces: "a b c" gives "a" as the flag and "b" as the car
        // tag, and later tokens are ignored; a label without a space gives only the flag.
        String[] strings = been.label.split(" ");
        // Copied to a final local so the click listener captures this bind's tag, not one from a
        // later rebind of the same row.
        flags = strings[0];
        holder.flag.setText(strings[0]);
        holder.flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//搜索标签
                Intent intent = new Intent(mContext, SearchActivity.class);
                intent.putExtra("content", flags);
                mContext.startActivity(intent);
            }
        });

        if (strings.length >= 2) {
            final String cars = strings[1];
            holder.car.setVisibility(View.VISIBLE);
            holder.car.setText(strings[1]);
            holder.car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//搜索标签
                    Intent intent = new Intent(mContext, SearchActivity.class);
                    intent.putExtra("content", cars);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Hides a tag left over from a recycled row while keeping its space in the layout.
            holder.car.setVisibility(View.INVISIBLE);
        }

        holder.comment.setText(been.comment_count + "评");

        // Set again on every bind so a recycled row opens the item it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳转详情
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("id", been.id);
                mContext.startActivity(intent);
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//删除
                // Reports the position from this bind, which can be stale if the list changes
                // without a refresh.
                listener.deleteClick(position);
            }
        });

        return convertView;
    }

    private static class NewsAllHolder {
        TextView title;
        LinearLayout imageLayout;
        ImageView oneImage;
        ImageView twoImage;
        ImageView threeImage;
        TextView time;
        TextView flag;
        TextView car;
        TextView comment;
        ImageView delete;
    }
}
