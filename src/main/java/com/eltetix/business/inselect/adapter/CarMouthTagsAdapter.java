/*
 * Supplies tag views to a FlowLayout tag group, one TextView per MouthListItemBean showing its
 * name followed by its count in brackets. The type given to the constructor decides how many tags
 * appear (type 0 shows at most nine) and which colour scheme items of a non-"0" type get. tid
 * marks the item, matched by numeric id, that is drawn as selected. getCount limits the positions
 * asked for, and getView styles each one on its own, so the constructor fields are the only state
 * the calls share.
 */
package com.eltetix.business.inselect.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.MouthListItemBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarMouthTagsAdapter extends TagAdapter<MouthListItemBean> {
    private Context mContext;
    private List<MouthListItemBean> data = new ArrayList<>();
    private int type;
    private int tid;
    public CarMouthTagsAdapter(Context mContext, List<MouthListItemBean> data,int type,int tid) {
        super(data);
        // The same list is handed to the superclass, so getItem here and the TagAdapter index the
        // same items.
        this.data = data;
        this.mContext = mContext;
        this.type = type;
        this.tid = tid;
    }

    @Override
    public int getCount() {
        // Example: type 0 with 12 items gives 9 and with 4 items gives 4; any other type shows all
        // 12.
        int count = 9;
        if (type == 0) {
           if (data.size() > 9){
               count = 9;
           } else {
               count = data.size();
           }
        } else {
            count = data.size();
        }
        return count;
    }

    @Override
    public MouthListItemBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public View getView(FlowLayout parent, int position, MouthListItemBean info) {
        // A fresh view is inflated for every tag with no parent; the holder is local and never
        // stored as a tag, so it only groups the lookup.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.car_mouth_tags_item,null);
        CarMouthTagsHolder holder = new CarMouthTagsHolder();
        holder.tvMouthDes = (TextView) convertView.findViewById(R.id.tv_mouth_des);
        holder.tvMouthDes.setText(info.name +"("+info.count +")" );
        // Items of type "0" always get the red scheme whatever the adapter type; a null type fails
        // this check and falls to the else branch.
        if ("0".equals(info.type)) {
            // Integer.valueOf throws NumberFormatException when id is not a decimal integer. The
            // selected tag gets black text on the filled red background, the others red text on a
            // transparent red box.
            if (tid == Integer.valueOf(info.id)) {
                holder.tvMouthDes.setTextColor(ContextCompat.getColor(mContext, R.color.title_black));
                holder.tvMouthDes.setBackgroundResource(R.drawable.red_box_no_line_bg);
            } else {
                holder.tvMouthDes.setTextColor(ContextCompat.getColor(mContext, R.color.red_check));
                holder.tvMouthDes.setBackgroundResource(R.drawable.red_box_transparency_bg);
            }
        } else {
            // Adapter type 0 uses a white outline scheme; any other type shows unselected tags as
            // a black box on white and the selected one on filled red.
            if (type == 0) {
                if (tid == Integer.valueOf(info.id)) {
                    holder.tvMouthDes.setTextColor(ContextCompat.getColor(mContext, R.color.title_black));
                    holder.tvMouthDes.setBackgroundResource(R.drawable.white_box_no_line_bg);
                } else {
                    holder.tvMouthDes.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    holder.tvMouthDes.setBackgroundResource(R.drawable.white_box_transparency_bg);
                }
            } else {
                if (tid == Integer.valueOf(info.id)) {
                    holder.tvMouthDes.setTextColor(ContextCompat.getColor(mContext, R.color.title_black));
                    holder.tvMouthDes.setBackgroundResource(R.drawable.red_box_no_line_bg);
                } else {
                    holder.tvMouthDes.setTextColor(ContextCompat.getColor(mContext, R.color.title_black));
                    holder.tvMouthDes.setBackgroundResource(R.drawable.black_box_white_bg);
                }
            }
        }
        return convertView;
    }
    private class CarMouthTagsHolder{
        TextView tvMouthDes;
    }
}
