/*
 * Backs the grid inside a review row of the recommend list: each cell shows a cover image, a
 * source flag, a title, text, and comment and like counts, and a tap opens
 * KankeAssessDetailActivity with that review's id. Cells alternate by position, so even positions
 * get the left lamp image and a left-aligned flag and odd positions get the right ones. Views are
 * recycled through a holder stored as the view's tag, so each bind resets everything it sets.
 */
package com.eltetix.business.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.entity.RecommendKankeBeen;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

public class KankeAdapter extends BaseAdapter {
    /**
     * Package-visible so KankeClickListener can start activities from it.
     */
    Context context;
    private List<RecommendKankeBeen> kankeList;

    public KankeAdapter(Context mContext, List<RecommendKankeBeen> mKankeList) {
        context = mContext;
        kankeList = mKankeList;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty grid rather than failing.
        return kankeList != null ? kankeList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a negative position; other positions go straight to
        // List.get.
        return kankeList != null && position >= 0 ? kankeList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This fresh holder is filled only when a view is inflated; for a recycled view it is
        // replaced by the one in the tag.
        KankeViewHolder viewHolder = new KankeViewHolder();

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_assess_item, parent, false);

            viewHolder.coverImage = (ImageView) convertView.findViewById(R.id.item_recommend_assess_image_cover);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.item_recommend_assess_image);
            viewHolder.flagView = (TextView) convertView.findViewById(R.id.item_recommend_assess_flag);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_recommend_assess_title);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.item_recommend_assess_content);
            viewHolder.commentView = (TextView) convertView.findViewById(R.id.item_recommend_assess_comment);
            viewHolder.zanView = (TextView) convertView.findViewById(R.id.item_recommend_assess_zan);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (KankeViewHolder) convertView.getTag();
        }

        RecommendKankeBeen kanke = kankeList.get(position);

        // New layout params are built on every bind so the alignment rule from a recycled view's
        // previous position is not carried over.
        RelativeLayout.LayoutParams flagParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Example: position 4 gets the left lamp and a left flag, position 5 the right lamp and a
        // right flag.
        if (isLeftAligned(position)) {
            viewHolder.coverImage.setImageResource(R.drawable.lamp_left);
            flagParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            viewHolder.coverImage.setImageResource(R.drawable.lamp_right);
            flagParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        viewHolder.flagView.setLayoutParams(flagParam);

        ImageLoadUtils.displayPlaceholder(viewHolder.image, kanke.cover_image);

        // Any other source clears the flag's text and background, so a recycled view does not
        // keep its previous flag.
        switch (kanke.source) {
            case 0:
                viewHolder.flagView.setText("用户口碑");
                viewHolder.flagView.setBackgroundResource(R.drawable.blue_hot_box_background);
                break;
            case 1:
                viewHolder.flagView.setText("编辑精测");
                viewHolder.flagView.setBackgroundResource(R.drawable.yellow_hot_box_background);
                break;
            case 2:
                viewHolder.flagView.setText("热车评测");
                viewHolder.flagView.setBackgroundResource(R.drawable.red_hot_box_background);
                break;
            default:
                viewHolder.flagView.setText("");
                viewHolder.flagView.setBackgroundResource(0);
                break;
        }

        viewHolder.titleView.setText(kanke.title);
        viewHolder.contentView.setText(kanke.commentContent);
        viewHolder.commentView.setText(kanke.comment_count);
        viewHolder.zanView.setText(kanke.zan_count);

        // A new listener is set on each bind so a tap opens the review now shown, not the one the
        // view held before it was recycled.
        convertView.setOnClickListener(new KankeClickListener(this, kanke));

        return convertView;
    }

    public boolean isLeftAligned(int position) {
        // Tests the lowest bit: 6 & 1 is 0, so even positions are left; 7 & 1 is 1, so odd
        // positions are right.
        return (position & 1) != 1;
    }

    /**
     * Caches the child views found once at inflation so later binds skip findViewById.
     */
    private static class KankeViewHolder {
        ImageView coverImage;
        ImageView image;
        TextView flagView;
        TextView titleView;
        TextView contentView;
        TextView commentView;
        TextView zanView;
    }
}
