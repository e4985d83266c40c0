/*
 * Binds a list of InfoListItemBean entries to rows built from info_fragment_list_item for a
 * ListView. Inflated rows are reused through an InfoHolder kept in each view's tag. Each row shows
 * the title, the source, up to three images, a click count shortened with a K suffix, a label
 * split into two tappable parts, and a relative time worked out against the server time given by
 * setServerTime. Tapping either label part opens SearchActivity with that part as the "content"
 * extra.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eltetix.R;
import com.eltetix.business.search.SearchActivity;
import com.eltetix.entity.InfoListItemBean;
import com.eltetix.util.TimeUtil;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class InfoFragmentListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The constructor replaces this with the caller's list, which the adapter reads directly;
     * getCount treats a null list as empty.
     */
    private List<InfoListItemBean> data = new ArrayList<>();
    /**
     * Reference time handed to TimeUtil for every row; it stays null until setServerTime is
     * called.
     */
    private String serverTime;

    public InfoFragmentListAdapter(Context context, List<InfoListItemBean> list) {
        this.mContext = context;
        this.data = list;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public InfoListItemBean getItem(int i) {
        // Indexes the list with no range check, so i must be below getCount().
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        InfoHolder holder = null;
        // A null view means there is no recycled row, so the layout is inflated and its child
        // views are looked up once and cached in the tag; recycled rows reuse that holder.
        if (view == null){
            view = View.inflate(mContext , R.layout.info_fragment_list_item,null);
            holder = new InfoHolder();
            holder.tvInfoTitle = (TextView) view.findViewById(R.id.tv_info_title);
            holder.ivImg1 = (ImageView) view.findViewById(R.id.iv_img1);
            holder.ivImg2 = (ImageView) view.findViewById(R.id.iv_img2);
            holder.ivImg3 = (ImageView) view.findViewById(R.id.iv_img3);
            holder.tvInfoFrom = (TextView) view.findViewById(R.id.tv_info_from);
            holder.tvInfoTime = (TextView) view.findViewById(R.id.tv_info_time);
            holder.tvVideoProperty = (TextView) view.findViewById(R.id.tv_video_property);
            holder.tvVideoCar = (TextView) view.findViewById(R.id.tv_car_style);
            holder.tvLikeCount = (TextView) view.findViewById(R.id.tv_like_count);
            view.setTag(holder);
        }else {
            holder = (InfoHolder) view.getTag();
        }

        final InfoListItemBean info = getItem(i);
        holder.tvInfoTitle.setText(info.title);
        // A null or empty source falls back to a fixed source text; a present source is shown with
        // a trailing space.
        if(TextUtils.isEmpty(info.source)){
            holder.tvInfoFrom.setText("大众侃车");
        }else{
            holder.tvInfoFrom.setText(info.source + " ");
        }

        // imgs is a JSON array of URL strings. With no entries, only the first image gets
        // cover_image. Otherwise up to the first three URLs fill the images in order, the
        // images without a URL are cleared, and every "_6." in each URL becomes "_w210.".
        List<String> imageList = JSON.parseArray(info.imgs, String.class);
        // Handles both a null parse result and an empty array by falling back to cover_image.
        if(imageList == null || imageList.size() == 0 ){
            ImageLoadUtils.displayPlaceholder(holder.ivImg1 , info.cover_image);
            holder.ivImg2.setImageDrawable(null);
            holder.ivImg3.setImageDrawable(null);
        }else {
            ImageLoadUtils.displayPlaceholder(holder.ivImg1 , imageList.get(0).replace("_6." , "_w210."));
            if (imageList.size() > 1) {
                ImageLoadUtils.displayPlaceholder(holder.ivImg2 , imageList.get(1).replace("_6." , "_w210."));
            } else {
                holder.ivImg2.setImageDrawable(null);
            }
            if (imageList.size() > 2) {
                ImageLoadUtils.displayPlaceholder(holder.ivImg3 , imageList.get(2).replace("_6." , "_w210."));
            } else {
                holder.ivImg3.setImageDrawable(null);
            }
        }
        String temp ;
        int count = info.click_count;
        // Counts above 1000 are shown in thousands with one truncated decimal: 12345 gives 12,
        // then 345 / 100 = 3, so "12.3K". 1999 gives "1.9K", and exactly 1000 stays "1000".
        if(count > 1000){
            temp = (count / 1000) + "." + (count % 1000 / 100) + "K";
        }else {
            temp = count + "";
        }
        holder.tvLikeCount.setText(temp);

        // The trimmed label is split at its first space. " SUV Model X " trims to "SUV Model X"
        // with the space at index 3, so the property text is "SUV" and the car text is " Model X",
        // keeping its leading space. With no space, the whole untrimmed label goes to the property
        // view and the car view is hidden.
        if(info.label.trim().contains(" ")){
            holder.tvVideoProperty.setText(info.label.trim().substring(0 , info.label.trim().indexOf(" ")));
            holder.tvVideoCar.setText(info.label.trim().substring(info.label.trim().indexOf(" ")));
            holder.tvVideoCar.setVisibility(View.VISIBLE);
        }else {
            holder.tvVideoProperty.setText(info.label);
            holder.tvVideoCar.setVisibility(View.GONE);
        }

        // Listeners are attached again on every bind so a recycled row searches for the item it
        // now shows; info is final so the anonymous classes can capture it.
        holder.tvVideoProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext , SearchActivity.class);
                // Repeats the split used for display so the search text matches what the tapped
                // view shows.
                if(info.label.trim().contains(" ")){
                    intent.putExtra("content" , info.label.trim().substring(0 , info.label.trim().indexOf(" ")));
                }else {
                    intent.putExtra("content" , info.label);
                }
                mContext.startActivity(intent);
            }
        });
        holder.tvVideoCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext , SearchActivity.class);
                if(info.label.trim().contains(" ")){
                    // Passes the car part with its leading space, the same text shown in
                    // tvVideoCar.
                    intent.putExtra("content" , info.label.trim().substring(info.label.trim().indexOf(" ")));
                }else {
                    intent.putExtra("content" , info.label);
                }
                mContext.startActivity(intent);
            }
        });

        // Uses the value last given to setServerTime together with this item's create_time.
        holder.tvInfoTime.setText("▪ " + TimeUtil.getTimeFrom(serverTime , info.create_time));
        return view;
    }

    private class InfoHolder{
        private TextView tvInfoTitle , tvInfoFrom , tvInfoTime , tvVideoProperty , tvVideoCar , tvLikeCount;
        private ImageView ivImg1,ivImg2,ivImg3;
    }
}
