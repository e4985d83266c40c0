/*
 * Backs a ListView of assessment entries. getView reuses rows through a holder kept in the view
 * tag, then fills in title, cover image, author, car name, counts and a source badge from the
 * entry at that position. Tapping a row opens KankeAssessDetailActivity with the entry id; tapping
 * the car name opens SearchActivity with that name as the search content. The adapter keeps the
 * caller's list reference and reads it on every bind, so changes to that list show up after the
 * adapter is notified.
 */
package com.eltetix.business.recommend.kanke;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.business.search.SearchActivity;
import com.eltetix.entity.KankeAssessListContentBeen;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

public class KankeAssessListAdapter extends BaseAdapter {

    private Context mContext;

    private List<KankeAssessListContentBeen> data;

    public KankeAssessListAdapter(Context mContext, List<KankeAssessListContentBeen> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view shows nothing instead of failing.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list or the position is negative.
        return data != null && position >= 0 ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the entries
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AssessViewHolder holder = new AssessViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_kanke_assess_list, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.item_kanke_assess_list_image);
            holder.title = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_title);
            holder.name = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_name);
            holder.car = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_car);
            holder.comment = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_comment);
            holder.zan = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_zan);
            holder.type = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_type);
            // The holder rides on the row's tag, so recycled rows take the else branch and skip
            // the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (AssessViewHolder) convertView.getTag();
        }
        final KankeAssessListContentBeen been = data.get(position);
        holder.title.setText(been.title);
        ImageLoadUtils.displayPlaceholder(holder.image, been.cover_image);
        holder.name.setText(been.u_name);
        holder.car.setText(been.cpp_detail_name);
        holder.comment.setText(been.comment_count);
        holder.zan.setText(been.zan_count);

        // source picks the badge: 0, 1 and 2 each have their own label and drawable. Any other
        // value clears the text and sets background resource 0, which removes the background, so a
        // recycled row never keeps a badge from the entry it showed before.
        switch (been.source) {
            case 0:
                holder.type.setText("用户口碑");
                holder.type.setBackgroundResource(R.drawable.icon_cepinleibie_lv);
                break;
            case 1:
                holder.type.setText("编辑精测");
                holder.type.setBackgroundResource(R.drawable.icon_cepinleibie_lan);
                break;
            case 2:
                holder.type.setText("热门评测");
                holder.type.setBackgroundResource(R.drawable.icon_cepinleibie_hei);
                break;
            default:
                holder.type.setText("");
                holder.type.setBackgroundResource(0);
                break;
        }

        // Listeners are replaced on every bind, and each captures the final been, so a recycled
        // row always acts on the entry it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, KankeAssessDetailActivity.class);
                i.putExtra("id", been.id);
                mContext.startActivity(i);
            }
        });

        // The car name has its own listener, so a tap on it opens search instead of the row's
        // detail screen.
        holder.car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                intent.putExtra("content", been.cpp_detail_name);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches the seven views looked up once per inflated row.
     */
    private static class AssessViewHolder {
        ImageView image;
        TextView title;
        TextView name;
        TextView car;
        TextView comment;
        TextView zan;
        TextView type;
    }
}
