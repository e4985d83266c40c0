/*
 * Fills a list of recommended assessment rows from a list of RecommendKankeBeen items, with the
 * lamp image and the flag position alternating by row index. getView inflates the row layout only
 * when no recycled view is given. It caches the child views in a holder stored as the view's tag,
 * then binds the cover image, source flag, title, content and counts. Tapping a row opens
 * KankeAssessDetailActivity with the item's id as the "id" extra.
 */
package com.eltetix.business.recommend;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetix.R;
import com.eltetix.business.recommend.kanke.KankeAssessDetailActivity;
import com.eltetix.entity.RecommendKankeBeen;
import com.eltetix.util.image.ImageLoadUtils;

import java.util.List;

public class RecommendAssessAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * May be null, in which case getCount reports zero rows and getItem returns null.
     */
    private List<RecommendKankeBeen> data;

    public RecommendAssessAdapter(Context context, List<RecommendKankeBeen> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null && position >= 0 ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so an id follows the position rather than the item if
        // data is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AssessViewHolder holder = new AssessViewHolder();
        // A recycled view already carries its holder as the tag, so the findViewById lookups run
        // once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_assess_item, parent, false);
            holder.imageCover = (ImageView) convertView.findViewById(R.id.item_recommend_assess_image_cover);
            holder.image = (ImageView) convertView.findViewById(R.id.item_recommend_assess_image);
            holder.flag = (TextView) convertView.findViewById(R.id.item_recommend_assess_flag);
            holder.title = (TextView) convertView.findViewById(R.id.item_recommend_assess_title);
            holder.content = (TextView) convertView.findViewById(R.id.item_recommend_assess_content);
            holder.comment = (TextView) convertView.findViewById(R.id.item_recommend_assess_comment);
            holder.zan = (TextView) convertView.findViewById(R.id.item_recommend_assess_zan);
            convertView.setTag(holder);
        } else {
            holder = (AssessViewHolder) convertView.getTag();
        }
        // Final so the click listener set below can capture it; each bind installs a new listener,
        // so a recycled row opens its current item.
        final RecommendKankeBeen been = data.get(position);
        // A fresh params object on every bind means a rule added for an earlier row does not carry
        // over; row 0 gets lamp_left with left alignment, row 1 lamp_right with right alignment.
        RelativeLayout.LayoutParams parm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (isOdd(position)) {
            holder.imageCover.setImageResource(R.drawable.lamp_left);
            parm.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            holder.imageCover.setImageResource(R.drawable.lamp_right);
            parm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        holder.flag.setLayoutParams(parm);
        ImageLoadUtils.displayPlaceholder(holder.image, been.cover_image);
        // Source values other than 0, 1 or 2 leave the flag's text and background unchanged.
        switch (been.source) {
            case 0:
                holder.flag.setText("用户口碑");
                holder.flag.setBackgroundResource(R.drawable.blue_hot_box_background);
                break;
            case 1:
                holder.flag.setText("编辑精测");
                holder.flag.setBackgroundResource(R.drawable.yellow_hot_box_background);
                break;
            case 2:
                holder.flag.setText("热车评测");
                holder.flag.setBackgroundResource(R.drawable.red_hot_box_background);
                break;
        }
        holder.title.setText(been.title);
        holder.content.setText(been.commentContent);
        holder.comment.setText(been.comment_count);
        holder.zan.setText(been.zan_count);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, KankeAssessDetailActivity.class);
                intent.putExtra("id", been.id);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    public boolean isOdd(int num) {
        // True when the lowest bit is clear, so 0 and 4 give true and 3 gives false.
        return ((num & 1) == 1) ? false : true;
    }

    /**
     * Holds one row's child views so rebinding a recycled row skips the view lookups.
     */
    private static class AssessViewHolder {
        TextView flag;
        ImageView imageCover;
        ImageView image;
        TextView title;
        TextView content;
        TextView comment;
        TextView zan;
    }
}
