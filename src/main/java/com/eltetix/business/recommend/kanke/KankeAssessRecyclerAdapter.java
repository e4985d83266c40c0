/*
 * Binds assessment entries to a RecyclerView using the same item layout as KankeAssessAdapter.
 * onCreateViewHolder inflates the layout, and the holder looks up its children once.
 * onBindViewHolder fills them from the entry at the holder's adapter position, shows the author
 * avatar only for source 0, and attaches listeners that open the detail screen or a sort list for
 * the car name. The list is kept by reference, and getItemCount assumes it is non-null.
 */
package com.eltetix.business.recommend.kanke;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.KankeAssessListContentBeen;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

/**
 * The holder type is an inner class, so each holder keeps a reference to this adapter.
 */
public class KankeAssessRecyclerAdapter extends RecyclerView.Adapter<KankeAssessRecyclerAdapter.RecyclerViewHolder> {

    private List<KankeAssessListContentBeen> items;
    Context context;

    public KankeAssessRecyclerAdapter(Context context, List<KankeAssessListContentBeen> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int id) {
        // The position argument is not used; the index comes from holder.getAdapterPosition().
        KankeAssessListContentBeen item = items.get(holder.getAdapterPosition());
        holder.titleView.setText(item.title);
        com.eltetix.util.image.ImageLoadUtils.displayPlaceholder(holder.imageView, item.cover_image);
        holder.nameView.setText(item.u_name);
        // A "#" is put in front of the car name only for display; RecyclerTagClickListener still
        // passes the bare cpp_detail_name.
        holder.carView.setText("#" + item.cpp_detail_name);
        holder.commentView.setText(item.comment_count);
        holder.zanView.setText(item.zan_count);
        // The avatar is hidden first so that a recycled holder that showed a source-0 entry does
        // not keep it; only case 0 shows it again.
        holder.headView.setVisibility(View.GONE);
        switch (item.source) {
            case 0:
                holder.headView.setVisibility(View.VISIBLE);
                ImageLoadUtils.displayAvatar(holder.headView, item.u_head);
                holder.typeView.setText("用户口碑");
                holder.typeView.setBackgroundResource(R.drawable.icon_cepinleibie_lv);
                break;
            case 1:
                holder.typeView.setText("编辑精测");
                holder.typeView.setBackgroundResource(R.drawable.icon_cepinleibie_lan);
                break;
            case 2:
                holder.typeView.setText("热门评测");
                holder.typeView.setBackgroundResource(R.drawable.icon_cepinleibie_hei);
                break;
            // Text and background are cleared so that a recycled holder drops the label of its
            // previous entry.
            default:
                holder.typeView.setText("");
                holder.typeView.setBackgroundResource(0);
                break;
        }
        // Listeners are replaced on every bind so they always refer to the current entry.
        holder.convertView.setOnClickListener(new RecyclerDetailClickListener(this, item));
        holder.carView.setOnClickListener(new RecyclerTagClickListener(this, item));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_kanke_assess_list, parent, false));
    }

    @Override
    public int getItemCount() {
        // Throws if the constructor was given a null list, unlike KankeAssessAdapter.getCount.
        return items.size();
    }

    /**
     * The casts require the item layout to use these widget types for these ids; headView is used
     * only here, never by KankeAssessAdapter.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout convertView;
        ImageView imageView;
        TextView titleView;
        ImageView headView;
        TextView nameView;
        TextView carView;
        TextView commentView;
        TextView zanView;
        TextView typeView;

        public RecyclerViewHolder(View view) {
            super(view);
            convertView = (RelativeLayout) view.findViewById(R.id.item_kanke_assess_list_convertview);
            imageView = (ImageView) view.findViewById(R.id.item_kanke_assess_list_image);
            titleView = (TextView) view.findViewById(R.id.item_kanke_assess_list_title);
            headView = (ImageView) view.findViewById(R.id.item_kanke_assess_list_head);
            nameView = (TextView) view.findViewById(R.id.item_kanke_assess_list_name);
            carView = (TextView) view.findViewById(R.id.item_kanke_assess_list_car);
            commentView = (TextView) view.findViewById(R.id.item_kanke_assess_list_comment);
            zanView = (TextView) view.findViewById(R.id.item_kanke_assess_list_zan);
            typeView = (TextView) view.findViewById(R.id.item_kanke_assess_list_type);
        }
    }
}
