/*
 * Binds a list of InfoListItemBean entries into one of three row layouts chosen from each item's
 * images: text only, one picture, or three pictures. getItemViewType makes that choice, and
 * getView uses it twice: to inflate a new row with a matching holder, and, through
 * holder.viewType, to pick how to fill a recycled one. Every layout shows a title, a source, a
 * relative time, a click count and up to two # tags cut from the label. Each tag gets a fresh
 * click listener bound to the current item. cityName, set through setCityName, is passed to the
 * time formatter.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.entity.InfoListItemBean;
import com.eltetix.util.TimeFormatUtils;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class InfoListAdapter extends BaseAdapter {
    /**
     * Stays null until setCityName is called; getView passes it to
     * TimeFormatUtils.formatRelativeTime as it is.
     */
    private String cityName;
    Context context;
    private List<InfoListItemBean> items = new ArrayList<>();

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public InfoListItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value that getItemViewType returns (0 through 2), so that ListView
        // recycles rows only within the same layout.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // imgs holds a JSON array of image URLs and is parsed on every call, including the call
        // getView makes.
        List<String> imgs = JSON.parseArray(items.get(position).imgs, String.class);
        // Three or more images give layout 2; one or two images, or no images but a cover_image,
        // give layout 1; no images and no cover give 0. Example: two images and no cover yield 1.
        if ((imgs != null && imgs.size() != 0) || items.get(position).cover_image != null) {
            return imgs != null && imgs.size() >= 3 ? 2 : 1;
        }
        return 0;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public InfoListAdapter(Context context, List<InfoListItemBean> items) {
        {
            // The caller's list is kept by reference, so changes to it show after
            // notifyDataSetChanged.
            this.items = items;
        }
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;
        View view = null;
        // Computed up front so that a new row is inflated for the right layout; recycled rows
        // already match because ListView keys reuse on this type.
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case 0:
                    view = View.inflate(context, R.layout.info_fragment_no_img, null);
                    holder = new NoImageHolder();
                    ((NoImageHolder) holder).titleView = (TextView) view.findViewById(R.id.tv_no_img_title);
                    ((NoImageHolder) holder).labelOneView = (TextView) view.findViewById(R.id.tv_no_img_label_one);
                    ((NoImageHolder) holder).labelTwoView = (TextView) view.findViewById(R.id.tv_no_img_label_two);
                    ((NoImageHolder) holder).sourceView = (TextView) view.findViewById(R.id.tv_no_img_from);
                    ((NoImageHolder) holder).timeView = (TextView) view.findViewById(R.id.tv_no_img_time);
                    ((NoImageHolder) holder).lookCountView = (TextView) view.findViewById(R.id.tv_no_img_look_count);
                    ((NoImageHolder) holder).viewType = 0;
                    break;
                case 1:
                    view = View.inflate(context, R.layout.info_fragment_one_img, null);
                    holder = new OneImageHolder();
                    ((OneImageHolder) holder).titleView = (TextView) view.findViewById(R.id.tv_one_img_title);
                    ((OneImageHolder) holder).labelOneView = (TextView) view.findViewById(R.id.tv_one_img_labelone);
                    ((OneImageHolder) holder).labelTwoView = (TextView) view.findViewById(R.id.tv_one_img_labeltwo);
                    ((OneImageHolder) holder).sourceView = (TextView) view.findViewById(R.id.tv_one_img_from);
                    ((OneImageHolder) holder).timeView = (TextView) view.findViewById(R.id.tv_one_img_time);
                    ((OneImageHolder) holder).rightImageView = (ImageView) view.findViewById(R.id.iv_one_img_right);
                    ((OneImageHolder) holder).lookCountView = (TextView) view.findViewById(R.id.tv_one_img_look_count);
                    ((OneImageHolder) holder).viewType = 1;
                    break;
                case 2:
                    view = View.inflate(context, R.layout.info_fragment_list_item, null);
                    holder = new MultiImageHolder();
                    ((MultiImageHolder) holder).titleView = (TextView) view.findViewById(R.id.tv_info_title);
                    ((MultiImageHolder) holder).imageView1 = (ImageView) view.findViewById(R.id.iv_img1);
                    ((MultiImageHolder) holder).imageView2 = (ImageView) view.findViewById(R.id.iv_img2);
                    ((MultiImageHolder) holder).imageView3 = (ImageView) view.findViewById(R.id.iv_img3);
                    ((MultiImageHolder) holder).sourceView = (TextView) view.findViewById(R.id.tv_info_from);
                    ((MultiImageHolder) holder).timeView = (TextView) view.findViewById(R.id.tv_info_time);
                    ((MultiImageHolder) holder).videoPropertyView = (TextView) view.findViewById(R.id.tv_video_property);
                    ((MultiImageHolder) holder).carStyleView = (TextView) view.findViewById(R.id.tv_car_style);
                    ((MultiImageHolder) holder).likeCountView = (TextView) view.findViewById(R.id.tv_like_count);
                    ((MultiImageHolder) holder).viewType = 2;
                    break;
            }
            // getView's binding switch reads the holder's viewType, so a recycled row is filled
            // for the layout it was built with.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ItemHolder) view.getTag();
        }
        InfoListItemBean content = getItem(position);
        // The relative time is computed once per bind from create_time and the current city name.
        String timeStr = TimeFormatUtils.formatRelativeTime(cityName, content.create_time);
        int clickCount = content.click_count;
        String clickCountStr = "";
        // Counts of 1000 and up show thousands with one truncated decimal: 12345 gives 12 and 345
        // / 100 = 3, so "12.3K"; 1999 gives "1.9K".
        if (clickCount >= 1000) {
            clickCountStr = clickCount / 1000 + "." + clickCount % 1000 / 100 + "K";
        } else {
            clickCountStr = clickCount + "";
        }
        switch (holder.viewType) {
            case 0:
                NoImageHolder holder1 = (NoImageHolder) holder;
                holder1.titleView.setText(content.title);
                // An empty or null source falls back to a fixed label; a present source gets a
                // trailing space.
                if (TextUtils.isEmpty(content.source)) {
                    holder1.sourceView.setText("示例资讯");
                } else {
                    holder1.sourceView.setText(content.source + " ");
                }
                // The trimmed label splits at its first space: "SUV new car" gives "#SUV" and
                // "#new car". A label without an inner space fills only the first tag and hides
                // the second.
                if (content.label.trim().contains(" ")) {
                    String str = content.label.trim();
                    holder1.labelOneView.setText("#" + str.substring(0, str.indexOf(" ")).trim());
                    str = content.label.trim();
                    holder1.labelTwoView.setText("#" + str.substring(str.indexOf(" "), str.length()).trim());
                    holder1.labelTwoView.setVisibility(View.VISIBLE);
                } else {
                    // Unlike the other two layouts, this single tag keeps any spaces around the
                    // label.
                    holder1.labelOneView.setText("#" + content.label);
                    holder1.labelTwoView.setVisibility(View.GONE);
                }
                holder1.lookCountView.setText(clickCountStr);
                holder1.timeView.setText(timeStr);
                // Listeners are recreated on every bind, so a recycled row never acts on a
                // previous item.
                holder1.labelOneView.setOnClickListener(new LabelFirstWordClickListener(this, content));
                holder1.labelTwoView.setOnClickListener(new LabelRestClickListener(this, content));
                break;
            case 1:
                OneImageHolder holder2 = (OneImageHolder) holder;
                holder2.titleView.setText(content.title);
                if (content.label.trim().contains(" ")) {
                    String str = content.label.trim();
                    holder2.labelOneView.setText("#" + str.substring(0, str.indexOf(" ")).trim());
                    str = content.label.trim();
                    holder2.labelTwoView.setText("#" + str.substring(str.indexOf(" "), str.length()).trim());
                    holder2.labelTwoView.setVisibility(View.VISIBLE);
                } else {
                    holder2.labelOneView.setText("#" + content.label.trim());
                    holder2.labelTwoView.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(content.source)) {
                    holder2.sourceView.setText("示例资讯");
                } else {
                    holder2.sourceView.setText(content.source + " ");
                }
                holder2.lookCountView.setText(clickCountStr);
                // The single picture comes from cover_image, not from imgs.
                ImageLoadUtils.displayPlaceholder(holder2.rightImageView, content.cover_image);
                holder2.timeView.setText(timeStr);
                holder2.labelOneView.setOnClickListener(new LabelFirstWordTrimClickListener(this, content));
                holder2.labelTwoView.setOnClickListener(new LabelRestTrimClickListener(this, content));
                break;
            case 2:
                MultiImageHolder holder3 = (MultiImageHolder) holder;
                holder3.titleView.setText(content.title);
                if (TextUtils.isEmpty(content.source)) {
                    holder3.sourceView.setText("示例资讯");
                } else {
                    holder3.sourceView.setText(content.source + " ");
                }
                // Layout 2 is chosen only when imgs has at least three entries, so indexes 0 to 2
                // exist here.
                List<String> imgs = JSON.parseArray(content.imgs, String.class);
                // Each URL has "_6." replaced with "_w210.", so "a_6.jpg" becomes "a_w210.jpg";
                // URLs without that text load unchanged.
                ImageLoadUtils.displayPlaceholder(holder3.imageView1, imgs.get(0).replace("_6.", "_w210."));
                ImageLoadUtils.displayPlaceholder(holder3.imageView2, imgs.get(1).replace("_6.", "_w210."));
                ImageLoadUtils.displayPlaceholder(holder3.imageView3, imgs.get(2).replace("_6.", "_w210."));
                // In this layout the click count goes into likeCountView.
                holder3.likeCountView.setText(clickCountStr);
                // Here the two tags go into videoPropertyView and carStyleView, using the same
                // split rule as the other layouts.
                if (content.label.trim().contains(" ")) {
                    String str = content.label.trim();
                    holder3.videoPropertyView.setText("#" + str.substring(0, str.indexOf(" ")).trim());
                    str = content.label.trim();
                    holder3.carStyleView.setText("#" + str.substring(str.indexOf(" "), str.length()).trim());
                    holder3.carStyleView.setVisibility(View.VISIBLE);
                } else {
                    holder3.videoPropertyView.setText("#" + content.label.trim());
                    holder3.carStyleView.setVisibility(View.GONE);
                }
                holder3.videoPropertyView.setOnClickListener(new LabelFirstTokenClickListener(this, content));
                holder3.carStyleView.setOnClickListener(new LabelRestTokenClickListener(this, content));
                // Only this layout prefixes the time with a "▪ " marker.
                holder3.timeView.setText("▪ " + timeStr);
                break;

        }
        return view;
    }

    /**
     * Base holder whose viewType tells getView which subclass to cast to when binding.
     */
    private class ItemHolder {
        int viewType;
    }

    private class NoImageHolder extends ItemHolder {
        TextView titleView;
        TextView sourceView;
        TextView labelOneView;
        TextView labelTwoView;
        TextView timeView;
        TextView lookCountView;
    }

    private class OneImageHolder extends ItemHolder {
        TextView titleView;
        TextView sourceView;
        TextView labelOneView;
        TextView labelTwoView;
        TextView timeView;
        TextView lookCountView;
        ImageView rightImageView;
    }

    private class MultiImageHolder extends ItemHolder {
        TextView titleView;
        TextView sourceView;
        TextView videoPropertyView;
        TextView carStyleView;
        TextView timeView;
        TextView likeCountView;
        ImageView imageView1;
        ImageView imageView2;
        ImageView imageView3;
    }

}
