/*
 * Binds a list of assessment entries to the rows of a ListView-style view, inflating one item
 * layout per entry. getView reuses recycled row views through a holder kept in the view tag, then
 * fills in the text, the cover image and a label for the entry's source. It also attaches two
 * listeners that share this adapter's context: tapping the row opens the detail screen and tapping
 * the car name opens search. The adapter keeps the caller's list reference, so a caller that
 * changes that list must call notifyDataSetChanged.
 */
package com.eltetix.business.recommend.kanke;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.KankeAssessListContentBeen;

import java.util.List;

public class KankeAssessAdapter extends BaseAdapter {

    private List<KankeAssessListContentBeen> items;
    /**
     * Package-visible so that AdapterDetailClickListener and AdapterTagClickListener can start
     * activities from it.
     */
    Context context;

    public KankeAssessAdapter(Context context, List<KankeAssessListContentBeen> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // A null list or a negative position returns null, but a position at or past the size
        // still reaches List.get and throws.
        if (items != null && position >= 0) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes whenever entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on every call but is thrown away when a recycled view already
        // carries one in its tag.
        AdapterViewHolder holder = new AdapterViewHolder();
        // On first use of a row view, the children are looked up once and cached in the tag, so
        // later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_kanke_assess_list, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_kanke_assess_list_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_title);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_name);
            holder.carView = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_car);
            holder.commentView = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_comment);
            holder.zanView = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_zan);
            holder.typeView = (TextView) convertView.findViewById(R.id.item_kanke_assess_list_type);
            convertView.setTag(holder);
        } else {
            holder = (AdapterViewHolder) convertView.getTag();
        }
        // Assumes items is non-null, which holds whenever getCount reported at least one row.
        KankeAssessListContentBeen item = items.get(position);
        holder.titleView.setText(item.title);
        com.eltetix.util.image.ImageLoadUtils.displayPlaceholder(holder.imageView, item.cover_image);
        holder.nameView.setText(item.u_name);
        holder.carView.setText(item.cpp_detail_name);
        holder.commentView.setText(item.comment_count);
        holder.zanView.setText(item.zan_count);
        // Source 0, 1 and 2 each set a label and background; any other value clears both.
        switch (item.source) {
            case 0:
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
            // Clearing is needed because a recycled row may still show the label and background of
            // its previous entry.
            default:
                holder.typeView.setText("");
                holder.typeView.setBackgroundResource(0);
                break;
        }

        // New listeners replace the ones from the row's previous entry, so a tap always acts on
        // the entry now shown.
        convertView.setOnClickListener(new com.eltetix.business.recommend.kanke.AdapterDetailClickListener(this, item));
        holder.carView.setOnClickListener(new com.eltetix.business.recommend.kanke.AdapterTagClickListener(this, item));
        return convertView;
    }

    private static class AdapterViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView nameView;
        TextView carView;
        TextView commentView;
        TextView zanView;
        TextView typeView;
    }
}
